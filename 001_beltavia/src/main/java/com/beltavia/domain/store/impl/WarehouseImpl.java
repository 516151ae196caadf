package com.beltavia.domain.store.impl;

import com.beltavia.domain.store.Warehouse;
import com.beltavia.domain.store.WarehouseAddress;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Database persistent implementation of <code>Warehouse</code>.
 */
@Entity
@Table(name = WarehouseImpl.TABLE_NAME,
	uniqueConstraints = @UniqueConstraint(columnNames = "CODE"))
@DataCache(enabled = true)
@FetchGroups({
	@FetchGroup(name = "orderStoreAndWarehouse", attributes = {@FetchAttribute(name = "code")})
})

@SuppressWarnings({"PMD.TooManyFields", "PMD.UseEqualsToCompareStrings"})
public class WarehouseImpl extends AbstractPersistableImpl implements Warehouse, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * The name of the table to which this class is mapped.
	 */
	public static final String TABLE_NAME = "TWAREHOUSE";

	private String name;

	private int pickDelay;

	private WarehouseAddress address;

	private String code;

	private long uidPk;

	/**
	 * Get the name.
	 * 
	 * @return the name.
	 */
	@Basic(optional = false)
	@Column(name = "NAME")
	@Override
	public String getName() {
		if (pcStateManager == null) {
			return pcgetName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetName();
	}

	/**
	 * Set the name.
	 * 
	 * @param name the name of the warehouse, e.g. "East Coast"
	 */
	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetName(), name, 0);
	}

	/**
	 * Get the pick delay for this warehouse.
	 * 
	 * @return the pick delay
	 */
	@Column(name = "PICK_DELAY")
	@Override
	public int getPickDelay() {
		if (pcStateManager == null) {
			return pcgetPickDelay();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetPickDelay();
	}

	/**
	 * Sets the pick delay for this warehouse.
	 * 
	 * @param hours the pick delay
	 */
	@Override
	public void setPickDelay(final int hours) {
		if (pcStateManager == null) {
			pcsetPickDelay(hours);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, pcgetPickDelay(), hours, 0);
	}

	/**
	 * Get the address.
	 * 
	 * @return the address.
	 */
	@OneToOne(targetEntity = WarehouseAddressImpl.class, cascade = CascadeType.ALL, optional = false)
	@JoinColumn(name = "ADDRESS_UID")
	@ForeignKey
	@Override
	public WarehouseAddress getAddress() {
		if (pcStateManager == null) {
			return pcgetAddress();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAddress();
	}

	/**
	 * Set the address.
	 * 
	 * @param address the address.
	 */
	@Override
	public void setAddress(final WarehouseAddress address) {
		if (pcStateManager == null) {
			pcsetAddress(address);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAddress(), address, 0);
	}


	/**
	 * Get the UID for this warehouse.
	 * @return the UID.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME,
	table = "JPA_GENERATED_KEYS",
	pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	/**
	 * Sets the Uid for this warehouse.
	 * @param uidPk the UID.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Get the code.
	 * 
	 * @return the code
	 */
	@Basic(optional = false)
	@Column(name = "CODE", length = 64, unique = true)
	@Override
	public String getCode() {
		if (pcStateManager == null) {
			return pcgetCode();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCode();
	}

	/**
	 * Set the code.
	 * 
	 * @param sharedId the code
	 */
	@Override
	public void setCode(final String sharedId) {
		if (pcStateManager == null) {
			pcsetCode(sharedId);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetCode(), sharedId, 0);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof WarehouseImpl)) {
			return false;
		}
		WarehouseImpl that = (WarehouseImpl) obj;
		return Objects.equals(this.pcgetCode(), that.pcgetCode());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.pcgetCode());
	}
	protected WarehouseAddress pcgetAddress() {
		return address;
	}
	protected void pcsetAddress(WarehouseAddress val) {
		address = val;
	}
	protected String pcgetCode() {
		return code;
	}
	protected void pcsetCode(String val) {
		code = val;
	}
	protected String pcgetName() {
		return name;
	}
	protected void pcsetName(String val) {
		name = val;
	}
	protected int pcgetPickDelay() {
		return pickDelay;
	}
	protected void pcsetPickDelay(int val) {
		pickDelay = val;
	}

	/**
	 * Enhancer-generated methods.
	 * 
	 * DO NOT EDIT THE METHOD SIGNATURES OF THE FOLLOWING ITEMS.
	 * 
	 */
	static Class warehouseAddressClass;
	static Class stringClass;
	static Class warehouseImplClass;
	private static int pcInheritedFieldCount = 0;
	private static String[] pcFieldNames = {"address", "code", "name", "pickDelay", "uidPk"};
	private static Class[] pcFieldTypes = {(warehouseAddressClass != null ? warehouseAddressClass : (warehouseAddressClass = classForName("com.beltavia.domain.store.WarehouseAddress"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Integer.TYPE, Long.TYPE};
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26};
	private static Class pcPCSuperclass = null;
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;

	// Registers this class's persistent field metadata with OpenJPA.
	static {
		PCRegistry.register(warehouseImplClass != null ? warehouseImplClass : (warehouseImplClass = classForName("com.beltavia.domain.store.impl.WarehouseImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "WarehouseImpl", new WarehouseImpl());
	}
	
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
	protected void pcClearFields() {
		pcsetAddress(null);
		pcsetCode(null);
		pcsetName(null);
		pcsetPickDelay(0);
		pcsetUidPk(0L);
	}
	
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		WarehouseImpl result = new WarehouseImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}
	
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		WarehouseImpl result = new WarehouseImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}
	
	protected static int pcGetManagedFieldCount() {
		return 5;
	}
	
	public void pcReplaceField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
        pcsetAddress((WarehouseAddress) pcStateManager.replaceObjectField(this, index));
			break;
		case 1:
        pcsetCode(pcStateManager.replaceStringField(this, index));
			break;
		case 2:
        pcsetName(pcStateManager.replaceStringField(this, index));
			break;
		case 3:
        pcsetPickDelay(pcStateManager.replaceIntField(this, index));
			break;
		case 4:
        pcsetUidPk(pcStateManager.replaceLongField(this, index));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}
	
	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
        pcStateManager.providedObjectField(this, index, pcgetAddress());
			break;
		case 1:
        pcStateManager.providedStringField(this, index, pcgetCode());
			break;
		case 2:
        pcStateManager.providedStringField(this, index, pcgetName());
			break;
		case 3:
        pcStateManager.providedIntField(this, index, pcgetPickDelay());
			break;
		case 4:
        pcStateManager.providedLongField(this, index, pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}
	
	protected void pcCopyField(WarehouseImpl obj, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetAddress(obj.pcgetAddress());
			break;
		case 1:
			pcsetCode(obj.pcgetCode());
			break;
		case 2:
			pcsetName(obj.pcgetName());
			break;
		case 3:
			pcsetPickDelay(obj.pcgetPickDelay());
			break;
		case 4:
			pcsetUidPk(obj.pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcCopyFields(Object fromObject, int[] indices) {
		WarehouseImpl obj = (WarehouseImpl) fromObject;
		if (obj.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; ++i) {
        pcCopyField(obj, indices[i]);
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
	
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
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
	
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}
	
	public void pcReplaceStateManager(StateManager sm)
	throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
			return;
		}
		this.pcStateManager = sm;
	}
	
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object obj) {
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object obj) {
		LongId oid = (LongId) obj;
		consumer.storeLongField(pcInheritedFieldCount + 4, oid.getId());
	}
	
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId oid = (LongId) obj;
		pcsetUidPk(oid.getId());
	}
	
	public Object pcNewObjectIdInstance(Object obj) {
		return new LongId((warehouseImplClass != null ? warehouseImplClass : (warehouseImplClass = classForName("com.beltavia.domain.store.impl.WarehouseImpl"))), (String) obj);
	}
	
	public Object pcNewObjectIdInstance() {
		return new LongId((warehouseImplClass != null ? warehouseImplClass : (warehouseImplClass = classForName("com.beltavia.domain.store.impl.WarehouseImpl"))), pcgetUidPk());
	}
	
	protected long pcgetUidPk() {
		return uidPk;
	}
	protected void pcsetUidPk(long val) {
		uidPk = val;
	}
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}
		return (pcisDetachedStateDefinitive() ? Boolean.FALSE : null);
	}
	private boolean pcisDetachedStateDefinitive() {
		return false ;
	}
	
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}
	
	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}
	
	protected void pcReadUnmanaged(ObjectInput in)
	throws IOException, ClassNotFoundException {
	}
	
	protected void pcWriteUnmanaged(ObjectOutput out)
	throws IOException {
	}
	
	public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}
	
	protected void readExternalFields(ObjectInput in)
	throws IOException, ClassNotFoundException {
		pcsetAddress((WarehouseAddress) in.readObject());
		pcsetCode((String) in.readObject());
		pcsetName((String) in.readObject());
		pcsetPickDelay(in.readInt());
		pcsetUidPk(in.readLong());
	}
	
	public void writeExternal(ObjectOutput out)
	throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}
	
	protected void writeExternalFields(ObjectOutput out)
	throws IOException {
		out.writeObject(pcgetAddress());
		out.writeObject(pcgetCode());
		out.writeObject(pcgetName());
		out.writeInt(pcgetPickDelay());
		out.writeLong(pcgetUidPk());
	}
}
