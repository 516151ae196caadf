/*
 * Holds, for one category, a map of top-seller products keyed by product uid, and stores it as a
 * JPA entity under OpenJPA's persistence-capable contract. The public getters and setters for the
 * three fields go through a StateManager when one is attached. When none is attached they read and
 * write the fields directly through the pc-prefixed accessors. The state manager reaches the
 * fields by index (categoryUid 0, topSellerProducts 1, uidPk 2, each offset by
 * pcInheritedFieldCount) through pcProvideField and pcReplaceField. A static block registers the
 * field metadata with PCRegistry, and the Externalizable methods write and read state in one fixed
 * order.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.TopSeller;
import com.beltavia.domain.catalog.TopSellerProduct;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Top seller, contains the logic to manage a collection of top seller products.
 *
 */
@Entity
@Table(name = "TTOPSELLER")
@DataCache(enabled = false)
public class TopSellerImpl extends AbstractPersistableImpl implements TopSeller, PersistenceCapable, Externalizable {

	/**
	 * Initial capacity of the hash map initialization.
	 */
	private static final int INITIAL_CAPACITY = 4;

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Database table name.
	 */
	public static final String TABLE_NAME = "TTOPSELLER";

	private long categoryUid;

	private Map<Long, TopSellerProduct> topSellerProducts;

	private long uidPk;
	
	/**
	 * The starting HashMap only survives on plain construction; pcNewInstance with clear set
	 * replaces it with null.
	 */
	public TopSellerImpl() {
		// initialize with a reasonable capacity
		topSellerProducts = new HashMap<Long, TopSellerProduct>(INITIAL_CAPACITY);
	}
	
	/**
	 * @return the topSellerProducts
	 */
	@Override
	@OneToMany(targetEntity = TopSellerProductImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@MapKey(name = "productUid")
	@ElementJoinColumn(name = "TOP_SELLER_UID", nullable = false)
	@ElementForeignKey
	@ElementDependent
	public Map<Long, TopSellerProduct> getTopSellerProducts() {
		if (pcStateManager == null) {
			return pcgetTopSellerProducts();
		}
		// Reports the read of field 1 first, so the state manager can load the map before the
		// local field is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetTopSellerProducts();
	}

	/**
	 * @param topSellerProducts the topSellerProducts to set
	 */
	@Override
	public void setTopSellerProducts(final Map<Long, TopSellerProduct> topSellerProducts) {
		if (pcStateManager == null) {
			pcsetTopSellerProducts(topSellerProducts);
			return;
		}
		// Does not assign the field itself. It passes the current map, read through
		// pcgetTopSellerProducts so no access is reported, and the new map to the state manager,
		// which then stores the value.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetTopSellerProducts(), topSellerProducts, 0);
	}
	
	/**
	 * Returns the key set of the product map, which per the Map contract is a live view. Removing
	 * a uid from it removes that entry, and a null map makes this throw NullPointerException.
	 */
	@Override
	@Transient
	public Collection<Long> getProductUids() {
		return getTopSellerProducts().keySet();
	}

	/**
	 * @return the categoryUid
	 */
	@Override
	@Basic
	@Column(name = "CATEGORY_UID")
	public long getCategoryUid() {
		if (pcStateManager == null) {
			return pcgetCategoryUid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCategoryUid();
	}

	/**
	 * @param categoryUid the categoryUid to set
	 */
	@Override
	public void setCategoryUid(final long categoryUid) {
		if (pcStateManager == null) {
			pcsetCategoryUid(categoryUid);
			return;
		}
		// The old value and the new value both go to the state manager, which stores the new one;
		// the trailing 0 is passed through unchanged.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 0, pcgetCategoryUid(), categoryUid, 0);
	}

	/**
	 * Gets the unique identifier.
	 * 
	 * @return the unique identifier
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TTOPSELLER")
	@TableGenerator(name = "TTOPSELLER", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = "TTOPSELLER")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}
	
	/**
	 * Sets the unique identifier.
	 * 
	 * @param uidPk the unique identifier
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Changing the primary key on a managed instance is left to the state manager to accept or
		// reject.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}

	/** Persistence Data. **/

	private static int pcInheritedFieldCount;

	/**
	 * Field names in index order. Index 0, 1 and 2 here must match the switch cases in
	 * pcReplaceField, pcProvideField and pcCopyField, and the type and flag arrays below.
	 */
	private static String[] pcFieldNames = { "categoryUid", "topSellerProducts", "uidPk" };

	static Class mapClass;

	static Class topSellerImplClass;

	/**
	 * Resolves java.util.Map once and caches it in mapClass; later lookups reuse the cached Class.
	 */
	private static Class[] pcFieldTypes = new Class[] { Long.TYPE,
			(mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")), Long.TYPE };

	private static byte[] pcFieldFlags = new byte[] { 26, 10, 26 };

	private static Class pcPCSuperclass;

	/**
	 * Null means the instance is unmanaged. Every pc method below checks this first and returns a
	 * neutral value (null, false or nothing) in that case.
	 */
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so the static
	 * initializers that call it need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets each managed field to its Java default. This includes setting the map to null, not to
	 * an empty map.
	 */
	protected void pcClearFields() {
		pcsetCategoryUid(0L);
		pcsetTopSellerProducts(null);
		pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		TopSellerImpl result = new TopSellerImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// With an oid this copies the LongId value into uidPk, so the new instance carries its key
		// before any other field is loaded.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		TopSellerImpl result = new TopSellerImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	static {
		// Runs after the static field initializers above it in textual order, so the names, types
		// and flags arrays are already filled when handed to PCRegistry together with a prototype
		// instance.
		PCRegistry.register((topSellerImplClass != null) ? topSellerImplClass
				: (topSellerImplClass = classForName("com.beltavia.domain.catalog.impl.TopSellerImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "TopSellerImpl",
				new TopSellerImpl());
	}

	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	/**
	 * Example: with pcInheritedFieldCount 0, index 1 gives i 1 and the map is replaced from
	 * replaceObjectField. A negative i, or an i above 2, throws IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}

		switch (i) {
		case 0:
			this.categoryUid = pcStateManager.replaceLongField(this, index);
			return;
		case 1:
			this.topSellerProducts = ((Map) pcStateManager.replaceObjectField(this, index));
			return;
		case 2:
			this.uidPk = pcStateManager.replaceLongField(this, index);
			return;
		}

		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] arg) {
		for (int i = 0; i < arg.length; ++i) {
			pcReplaceField(arg[i]);
		}
	}

	/**
	 * Mirror of pcReplaceField: it pushes the current value of the indexed field to the state
	 * manager instead of pulling one from it.
	 */
	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}

		switch (i) {
		case 0:
			pcStateManager.providedLongField(this, index, pcgetCategoryUid());
			return;
		case 1:
			pcStateManager.providedObjectField(this, index, pcgetTopSellerProducts());
			return;
		case 2:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			return;
		}

		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] arg) {
		for (int i = 0; i < arg.length; ++i) {
			pcProvideField(arg[i]);
		}
	}

	/**
	 * Copies the raw field value, so both instances share the same map object after case 1.
	 */
	protected void pcCopyField(TopSellerImpl objPC, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}

		switch (i) {
		case 0:
			pcsetCategoryUid(objPC.pcgetCategoryUid());
			return;
		case 1:
			pcsetTopSellerProducts(objPC.pcgetTopSellerProducts());
			return;
		case 2:
			pcsetUidPk(objPC.pcgetUidPk());
			return;
		}

		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object obj, int[] fieldNumbers) {
		TopSellerImpl objPC = (TopSellerImpl) obj;
		// Copying is allowed only between instances that share the same non-null state manager.
		// Otherwise it throws IllegalArgumentException or IllegalStateException.
		if (objPC.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldNumbers.length; ++i) {
			pcCopyField(objPC, fieldNumbers[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		// The helper gets a chance to check the fields for changes before the state manager's
		// dirty flag is read.
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * With no state manager, the new one is taken as is. Otherwise the current one decides, and
	 * its returned manager is kept.
	 */
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (pcStateManager == null) {
			pcStateManager = sm;
			return;
		}

		pcStateManager = pcStateManager.replaceStateManager(sm);
	}

	/**
	 * Both key-to-oid copies always throw InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/**
	 * Casts to LongId, so any other id type throws ClassCastException. The id goes to absolute
	 * index 2 plus the inherited count, which is uidPk.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		LongId o = (LongId) oid;
		consumer.storeLongField(2 + pcInheritedFieldCount, o.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	/**
	 * Builds a LongId for this class from a string form of the key. A non-String argument throws
	 * ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object oid) {
		return new LongId(
				(topSellerImplClass != null) ? topSellerImplClass
						: (topSellerImplClass = classForName("com.beltavia.domain.catalog.impl.TopSellerImpl")),
				(String) oid);
	}

	/**
	 * Builds the id from the current uidPk, so an unsaved instance with uidPk 0 yields an id of 0.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(
				(topSellerImplClass != null) ? topSellerImplClass
						: (topSellerImplClass = classForName("com.beltavia.domain.catalog.impl.TopSellerImpl")),
				pcgetUidPk());
	}

	protected long pcgetCategoryUid() {
		return this.categoryUid;
	}

	protected void pcsetCategoryUid(long param) {
		this.categoryUid = param;
	}

	protected Map pcgetTopSellerProducts() {
		return this.topSellerProducts;
	}

	protected void pcsetTopSellerProducts(Map param) {
		this.topSellerProducts = param;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long param) {
		this.uidPk = param;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return (pcStateManager.isDetached()) ? Boolean.TRUE : Boolean.FALSE;
		}

		// With no state manager, any detached state other than the DESERIALIZED marker counts as
		// detached.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}

		// A non-zero key also counts as detached. For example, uidPk 42 with no state manager
		// returns TRUE.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}

		// pcisDetachedStateDefinitive always returns false, so this line always returns null,
		// meaning unknown.
		return (pcisDetachedStateDefinitive()) ? Boolean.FALSE : null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object state) {
		this.pcDetachedState = state;
	}

	/**
	 * Reads in the order writeExternal writes: unmanaged data (none), the detached state, a state
	 * manager, and then the three fields.
	 */
	@Override
	public void readExternal(ObjectInput oin) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(oin);
		pcSetDetachedState(oin.readObject());
		// writeExternal writes null here when there was no state manager, so the instance is then
		// rebuilt unmanaged.
		pcReplaceStateManager((StateManager) oin.readObject());
		readExternalFields(oin);
	}

	protected void readExternalFields(ObjectInput oin) throws IOException, ClassNotFoundException {
		pcsetCategoryUid(oin.readLong());
		pcsetTopSellerProducts((Map) oin.readObject());
		// After the map is read, the state manager is told about field 1 so it can handle the
		// deserialized collection.
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(1);
		}
		pcsetUidPk(oin.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput oin) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput oout) throws IOException {
		pcWriteUnmanaged(oout);
		if (pcStateManager != null) {
			// When the state manager writes the detached form itself and returns true, the field
			// block is skipped, and the reader must match that format.
			if (pcStateManager.writeDetached(oout)) {
				return;
			}
		} else {
			// Writes the detached state followed by a null standing for the state manager, which
			// lines up with the two readObject calls in readExternal.
			oout.writeObject(pcGetDetachedState());
			oout.writeObject(null);
		}
		writeExternalFields(oout);
	}

	/**
	 * The order is long, object, long, and readExternalFields must read in the same sequence or
	 * the values shift.
	 */
	protected void writeExternalFields(ObjectOutput oout) throws IOException {
		oout.writeLong(pcgetCategoryUid());
		oout.writeObject(pcgetTopSellerProducts());
		oout.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput oout) throws IOException {
	}

}
