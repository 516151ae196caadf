/*
 * Maps one product's membership in one category to a row of TPRODUCTCATEGORY, holding the
 * product's featured order in that category and whether that category is its default. Every public
 * getter and setter follows OpenJPA's PersistenceCapable contract: with no state manager attached
 * it reads or writes the field directly; otherwise it reports the access or change to
 * pcStateManager, which moves values in and out through pcReplaceField and pcProvideField. All
 * field-level methods share one index scheme, the position in pcFieldNames plus
 * pcInheritedFieldCount. Externalizable serialization writes, and then reads back, the detached
 * state, a state-manager slot and the five fields in one fixed order.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.Category;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductCategory;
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.UniqueConstraint;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.persistence.jdbc.VersionStrategy;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default implementation of <code>ProductCategory</code>.
 */
@Entity
@VersionStrategy("state-comparison")
@Table(name = ProductCategoryImpl.TABLE_NAME,
		uniqueConstraints = { @UniqueConstraint(columnNames = { "PRODUCT_UID", "CATEGORY_UID" }) })
@SuppressWarnings({ "PMD.CouplingBetweenObjects" })
@FetchGroups({
	// Both groups load category, product and the default flag, and productIndex also loads
	// featuredProductOrder, so a query using either group gets the link row's references in one
	// fetch.
	@FetchGroup(name = "productIndex",
			attributes = { 
				@FetchAttribute(name = "category"),
				@FetchAttribute(name = "featuredProductOrder"),
				@FetchAttribute(name = "product"),
				@FetchAttribute(name = "defaultCategory") }),
	@FetchGroup(name = "linkProductCategory",
			attributes = { 
				@FetchAttribute(name = "category"),
				@FetchAttribute(name = "product"),
				@FetchAttribute(name = "defaultCategory") }) 
})
public class ProductCategoryImpl extends AbstractPersistableImpl implements ProductCategory, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * The database table name.
	 */
	public static final String TABLE_NAME = "TPRODUCTCATEGORY";

	// Field index 0 in pcFieldNames; the mapping annotations sit on the getters, so JPA reads
	// state through them rather than through these fields.
	private Category category;

	// Index 2; compareTo treats 0 as having no explicit featured position.
	private int featuredProductOrder;

	// Index 3; writeExternalFields writes this reference explicitly, so the transient modifier
	// does not keep it out of this class's own serialized form.
	private transient Product product;

	private boolean defaultCategory;

	// Index 4 and the sole identity value; pcIsDetached treats any non-zero value as proof the row
	// was stored before.
	private long uidPk;

	// Offset added to each local index 0 to 4 to form the field number the state manager uses; the
	// switch methods subtract it again.
	private static int pcInheritedFieldCount;

	/** Managed field names, in the order of their field indices. */
	private static String[] pcFieldNames = { "category", "defaultCategory", "featuredProductOrder", "product", "uidPk" };

	// Types in the same order as pcFieldNames; the Category and Product classes are resolved
	// lazily through classForName and cached in the static fields declared below.
	private static Class[] pcFieldTypes = { ProductCategoryImpl.categoryClass != null
			? ProductCategoryImpl.categoryClass
			: (ProductCategoryImpl.categoryClass = classForName("com.beltavia.domain.catalog.Category")),
			boolean.class, int.class,
			ProductCategoryImpl.productClass != null
			? ProductCategoryImpl.productClass
			: (ProductCategoryImpl.productClass = classForName("com.beltavia.domain.catalog.Product")),
			long.class };

	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26 };

	private static Class pcPCSuperclass;

	// Null while the instance is unmanaged; every pc method checks it first and falls back to
	// plain field access or a fixed default answer.
	protected transient StateManager pcStateManager;

	static Class categoryClass;

	static Class productClass;

	static Class productCategoryImplClass;

	// Set by pcSetDetachedState and read by pcIsDetached and writeExternal.
	private transient Object pcDetachedState;

	// registers the persistent metadata of this class with OpenJPA
	static {
		// Textually after the metadata arrays, so they are already filled when passed here. The
		// spare instance given to PCRegistry lets OpenJPA create new instances through
		// pcNewInstance without reflection.
		PCRegistry.register(productCategoryImplClass != null
				? productCategoryImplClass
				: (productCategoryImplClass = classForName("com.beltavia.domain.catalog.impl.ProductCategoryImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ProductCategoryImpl",
				new ProductCategoryImpl());
	}

	@Override
	@ManyToOne(targetEntity = AbstractCategoryImpl.class, cascade = { CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "CATEGORY_UID", nullable = false)
	@ForeignKey(name = "TPRODUCTCATEGORY_IBFK_2")
	public Category getCategory() {
		// Unmanaged instances skip notification; a managed one first calls accessingField so the
		// state manager can load the category if it is not yet fetched.
		if (pcStateManager == null) {
			return pcgetCategory();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCategory();
	}

	@Override
	public void setCategory(final Category category) {
		if (pcStateManager == null) {
			pcsetCategory(category);
			return;
		}
		// The state manager receives both the old and the new value and stores the new one back
		// through pcReplaceField, so the field is never assigned directly here.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCategory(), category, 0);
	}

	@Override
	@Basic
	@Column(name = "FEAT_PRODUCT_ORDER")
	public int getFeaturedProductOrder() {
		if (pcStateManager == null) {
			return pcgetFeaturedProductOrder();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetFeaturedProductOrder();
	}

	@Override
	public void setFeaturedProductOrder(final int featuredProductOrder) {
		if (pcStateManager == null) {
			pcsetFeaturedProductOrder(featuredProductOrder);
			return;
		}
		// Index 2 matches the featuredProductOrder slot in pcFieldNames; a wrong index would make
		// the state manager track or replace a different field.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetFeaturedProductOrder(), featuredProductOrder, 0);
	}

	@Override
	@ManyToOne(targetEntity = ProductImpl.class, cascade = { CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "PRODUCT_UID", nullable = false)
	@ForeignKey(name = "TPRODUCTCATEGORY_IBFK_1")
	// No inverse mapping
	public Product getProduct() {
		if (pcStateManager == null) {
			return pcgetProduct();
		}
		// Index 3 is product; the same pattern as getCategory applies.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetProduct();
	}

	@Override
	public void setProduct(final Product product) {
		if (pcStateManager == null) {
			pcsetProduct(product);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetProduct(), product, 0);
	}
	
	@Override
	@Basic
	@Column(name = "DEFAULT_CATEGORY")
	public boolean isDefaultCategory() {
		if (pcStateManager == null) {
			return pcisDefaultCategory();
		}
		// Index 1 is defaultCategory, which lies between category and featuredProductOrder because
		// the indices follow alphabetical order.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcisDefaultCategory();
	}

	@Override
	public void setDefaultCategory(final boolean defaultCategory) {
		if (pcStateManager == null) {
			pcsetDefaultCategory(defaultCategory);
			return;
		}
		pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 1, pcisDefaultCategory(), defaultCategory, 0);
	}

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Index 4 is the primary key; changing it on a managed instance still goes through the
		// state manager like any other field.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}
	
	// Orders two links inside one category: explicit positions ascend and unordered entries (0) go
	// last. For orders 3 and 0 the result is -1, for 0 and 5 it is 1, for 2 and 5 it is 2 - 5 =
	// -3, and for 0 and 0 it is 0.
	@Override
	public int compareTo(final ProductCategory otherProductCategory) throws EpDomainException {
		if (otherProductCategory == null) {
			throw new EpDomainException("Object to compare with is null.");
		}

		// Links are comparable only within one category, judged by category uidPk; comparing
		// across categories throws instead of returning a value.
		if (this.getCategory().getUidPk() != otherProductCategory.getCategory().getUidPk()) {
			throw new EpDomainException("Cannot compare two productCategories in different categories");
		}

		// an order value of 0 sorts after all explicitly ordered entries
		if (this.getFeaturedProductOrder() == 0 && otherProductCategory.getFeaturedProductOrder() != 0) {
			return 1;
		} else if (this.getFeaturedProductOrder() != 0 && otherProductCategory.getFeaturedProductOrder() == 0) {
			return -1;
		} else {
			return this.getFeaturedProductOrder() - otherProductCategory.getFeaturedProductOrder();
		}
	}

	// Equality and hashCode both use only the category and product pair, the same pair covered by
	// the table's unique constraint; order, default flag and uidPk are ignored. The fields are
	// read directly, so the state manager is not told of these reads.
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true; // NOPMD
		}
		if (!(obj instanceof ProductCategoryImpl)) {
			return false; // NOPMD
		}
		final ProductCategoryImpl productCategory = (ProductCategoryImpl) obj;
		return Objects.equals(category, productCategory.category)
				&& Objects.equals(product, productCategory.product);
	}

	@Override
	public int hashCode() {
		return Objects.hash(category, product);
	}
	
	@Override
	public String toString() {
		// Only the order and category are printed; the product reference is left out.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
			.append("featuredProductOrder", getFeaturedProductOrder())
			.append("category", getCategory())
			.toString();
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Turns a missing class into NoClassDefFoundError, so a failed lookup during static
	// initialisation surfaces as an error rather than a checked exception.
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets all five fields to Java defaults; a uidPk of 0 then counts as never persisted in
	// pcIsDetached.
	protected void pcClearFields() {
		pcsetCategory(null);
		pcsetDefaultCategory(false);
		pcsetFeaturedProductOrder(0);
		pcsetProduct(null);
		pcsetUidPk(0L);
	}

	// Builds a fresh instance, optionally cleared, attaches the given state manager and copies the
	// key out of objectId, which must be a LongId or the cast fails.
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		ProductCategoryImpl instance = new ProductCategoryImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		ProductCategoryImpl instance = new ProductCategoryImpl();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	// Five, one for each entry in pcFieldNames.
	protected static int pcGetManagedFieldCount() {
		return 5;
	}

	// Pulls a value from the state manager into one field. With pcInheritedFieldCount 0, field
	// number 2 gives local index 2 and stores replaceIntField's result into featuredProductOrder;
	// a negative or larger-than-4 local index throws IllegalArgumentException.
	public void pcReplaceField(final int fieldIndex) {
		int localIndex = fieldIndex - pcInheritedFieldCount;
		if (localIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (localIndex) {
			case 0:
				pcsetCategory((Category) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 1:
				pcsetDefaultCategory(pcStateManager.replaceBooleanField(this, fieldIndex));
				return;
			case 2:
				pcsetFeaturedProductOrder(pcStateManager.replaceIntField(this, fieldIndex));
				return;
			case 3:
				pcsetProduct((Product) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 4:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	// Applies pcReplaceField to each index in turn; an empty array does nothing, and a bad index
	// stops the loop partway through with an exception.
	public void pcReplaceFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	// The reverse of pcReplaceField: hands the current raw value of one field to the state
	// manager, using the same index rules.
	public void pcProvideField(final int fieldIndex) {
		int localIndex = fieldIndex - pcInheritedFieldCount;
		if (localIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (localIndex) {
			case 0:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetCategory());
				return;
			case 1:
				pcStateManager.providedBooleanField(this, fieldIndex, pcisDefaultCategory());
				return;
			case 2:
				pcStateManager.providedIntField(this, fieldIndex, pcgetFeaturedProductOrder());
				return;
			case 3:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetProduct());
				return;
			case 4:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	// Copies one raw field value from a source instance without notifying any state manager; the
	// index rules match pcReplaceField.
	protected void pcCopyField(final ProductCategoryImpl source, final int fieldIndex) {
		int localIndex = fieldIndex - pcInheritedFieldCount;
		if (localIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (localIndex) {
			case 0:
				pcsetCategory(source.pcgetCategory());
				return;
			case 1:
				pcsetDefaultCategory(source.pcisDefaultCategory());
				return;
			case 2:
				pcsetFeaturedProductOrder(source.pcgetFeaturedProductOrder());
				return;
			case 3:
				pcsetProduct(source.pcgetProduct());
				return;
			case 4:
				pcsetUidPk(source.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	// Both instances must share the same state manager and it must be non-null; the identity check
	// runs first, so two unmanaged instances fail with IllegalStateException, while differing
	// managers fail with IllegalArgumentException.
	public void pcCopyFields(final Object sourceObject, final int[] fieldIndices) {
		ProductCategoryImpl source = (ProductCategoryImpl) sourceObject;
		if (source.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(source, fieldIndices[i]);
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

	// RedefinitionHelper.dirtyCheck runs before the state manager's dirty flag is read, giving it
	// a chance to record changes that did not pass through the setters.
	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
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

	public void pcDirty(final String fieldName) {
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

	// When a manager is already attached, it decides what replaces it, so the new manager is not
	// assigned blindly; only an unmanaged instance takes the argument directly.
	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	// Both variants always throw InternalException; an id for this class is built from uidPk by
	// pcNewObjectIdInstance instead.
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
		throw new InternalException();
	}

	// Field number 4 plus the offset is uidPk, so the consumer receives the LongId's value as the
	// primary key.
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
		LongId id = (LongId) objectId;
		consumer.storeLongField(4 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
		pcsetUidPk(((LongId) objectId).getId());
	}

	// The key must be a String, because the cast fails for any other type.
	public Object pcNewObjectIdInstance(final Object key) {
		return new LongId(productCategoryImplClass != null
				? productCategoryImplClass
				: (productCategoryImplClass = classForName("com.beltavia.domain.catalog.impl.ProductCategoryImpl")),
				(String) key);
	}

	// Wraps the current uidPk, so an instance that has never been stored yields an id of 0.
	public Object pcNewObjectIdInstance() {
		return new LongId(productCategoryImplClass != null
				? productCategoryImplClass
				: (productCategoryImplClass = classForName("com.beltavia.domain.catalog.impl.ProductCategoryImpl")),
				pcgetUidPk());
	}

	protected Category pcgetCategory() {
		return category;
	}

	protected void pcsetCategory(final Category category) {
		this.category = category;
	}

	protected boolean pcisDefaultCategory() {
		return defaultCategory;
	}

	protected void pcsetDefaultCategory(final boolean defaultCategory) {
		this.defaultCategory = defaultCategory;
	}

	protected int pcgetFeaturedProductOrder() {
		return featuredProductOrder;
	}

	protected void pcsetFeaturedProductOrder(final int featuredProductOrder) {
		this.featuredProductOrder = featuredProductOrder;
	}

	protected Product pcgetProduct() {
		return product;
	}

	protected void pcsetProduct(final Product product) {
		this.product = product;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	// A managed instance asks its state manager. An unmanaged one counts as detached if it holds a
	// detached-state object other than the DESERIALIZED marker, or if uidPk is non-zero (42 gives
	// TRUE). Because pcisDetachedStateDefinitive returns false, an unmanaged instance with uidPk 0
	// and no detached state gives null, meaning undetermined.
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// an assigned primary key means the instance was persisted before
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(final Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}

	// Reads in exactly the order writeExternal writes: unmanaged part, detached state,
	// state-manager slot, then fields.
	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		// The writer stores null in this slot when it had no state manager, so
		// pcReplaceStateManager(null) leaves the instance unmanaged.
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	// The order here (object, boolean, int, object, long) must match writeExternalFields; any
	// mismatch misreads every value after the first difference.
	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetCategory((Category) input.readObject());
		pcsetDefaultCategory(input.readBoolean());
		pcsetFeaturedProductOrder(input.readInt());
		pcsetProduct((Product) input.readObject());
		pcsetUidPk(input.readLong());
	}

	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
		// no unmanaged state to read
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		// When writeDetached returns true, the state manager has written the whole detached form
		// and nothing more is written here.
		if (pcStateManager != null) {
			// the state manager may write the detached form itself
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// Without a state manager, the detached state and a null placeholder for the manager
			// are written, so readExternal's two readObject calls stay aligned.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	// The order follows the field indices 0 to 4, the same order readExternalFields reads them in.
	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		output.writeObject(pcgetCategory());
		output.writeBoolean(pcisDefaultCategory());
		output.writeInt(pcgetFeaturedProductOrder());
		output.writeObject(pcgetProduct());
		output.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
		// no unmanaged state to write
	}
	
}
