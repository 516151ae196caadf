/*
 * Maps one stock record for a SKU code and warehouse onto the TINVENTORY table, holding its
 * on-hand, reserved, allocated and reorder figures and a restock date. Each of the nine managed
 * fields goes through an OpenJPA StateManager when one is attached. Accessors call accessingField
 * before a read and a setting*Field method on a write, each with a fixed field index, and touch
 * the field directly when pcStateManager is null. The pc* methods let the manager replace, supply
 * and copy fields by that same index, which is the field's position in pcFieldNames plus
 * pcInheritedFieldCount. Externalizable reads and writes the fields in one fixed order so a
 * detached copy can cross a stream.
 */
package com.beltavia.inventory.domain.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.inventory.domain.Inventory;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * <p>
 * Default implementation of <code>Inventory</code>.
 * </p>
 * <p>
 * <code>quantityOnHand</code> is the quantity to which this instance refers.
 * </p>
 */
@Entity
@Table(name = InventoryImpl.TABLE_NAME)
@FetchGroup(name = "productIndex", attributes = {
		@FetchAttribute(name = "quantityOnHandInternal"),
		@FetchAttribute(name = "reservedQuantityInternal"),
		@FetchAttribute(name = "allocatedQuantity"),
		@FetchAttribute(name = "warehouseUid")
})
@DataCache(enabled = false)
public class InventoryImpl extends AbstractEntityImpl implements Inventory,
		PersistenceCapable, Externalizable {

	/**
	 * The default serial version UID for this class.
	 */
	private static final long serialVersionUID = 5000000001L;

    /** TINVENTORY table name. */
	public static final String TABLE_NAME = "TINVENTORY";

	// Managed index 1 (quantityOnHandInternal). It is also written and read in the unmanaged
	// section of the serialized form.
	private int quantityOnHand;

	// Managed index 4 (reservedQuantityInternal). It is also carried in the unmanaged section of
	// the serialized form.
	private int reservedQuantity;

	// Managed index 2 (reorderMinimumInternal). It is also carried in the unmanaged section of the
	// serialized form.
	private int reorderMinimum;

	// Managed index 5. This is the only mutable object field, so readExternalFields asks an
	// attached state manager to proxy it.
	private Date restockDate;

	// Managed index 7 and the primary key. With no state manager attached, a nonzero value makes
	// pcIsDetached answer TRUE.
	private long uidPk;

	// Managed index 3. It starts at 1 for an instance built by the constructor, and pcClearFields
	// sets it to 0.
	private int reorderQuantity = 1;

	// Managed index 8 and nullable. Together with skuCode it decides equals and hashCode unless
	// both instances are persisted.
	private Long warehouseUid;

	// Managed index 6, mapped to a not-null column.
	private String skuCode;

	// Managed index 0, first in the alphabetical pcFieldNames order.
	private int allocatedQuantity;

	// Not listed in pcFieldNames, so the state manager never tracks it. It moves only through
	// pcWriteUnmanaged and pcReadUnmanaged.
	private String guid;

	// Marked @Transient so JPA maps the column on getQuantityOnHandInternal instead. This getter
	// only routes to that managed read.
	@Override
	@Transient
	public int getQuantityOnHand() {
		return getQuantityOnHandInternal();
	}

	/**
	 * Sets the quantity on hand for the associated SKU.
	 *
	 * @param quantityOnHand
	 *            the quantity on hand; must not be negative
	 */
	@Override
	@Transient
	public void setQuantityOnHand(final int quantityOnHand) {
		// Rejects a negative value before the state manager sees any change, so a failed call
		// leaves the field and its dirty state as they were. For example, -3 throws "Cannot set
		// negative quantity [-3]".
		if (quantityOnHand < 0) {
			throw new EpDomainException(String.format("Cannot set negative quantity [%s]", quantityOnHand));
		}
		setQuantityOnHandInternal(quantityOnHand);
	}

	/**
	 * @return quantity on hand.
	 */
	protected @Basic @Column(name = "QUANTITY_ON_HAND")
	int getQuantityOnHandInternal() {
		// New or detached instances have no manager and read the raw field.
		if (pcStateManager == null) {
			return pcgetQuantityOnHandInternal();
		}
		// let the state manager load the field before it is read
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		// Index 1 is this field's slot in pcFieldNames, not its declaration order. A wrong offset
		// would load or dirty another column.
		return pcgetQuantityOnHandInternal();
	}

	protected void setQuantityOnHandInternal(final int quantityOnHand) {
		if (pcStateManager == null) {
			pcsetQuantityOnHandInternal(quantityOnHand);
			return;
		}
		// Hands the manager the old value, read raw, together with the new one so it can record
		// the change. Every setter here passes 0 as the last argument.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 1, pcgetQuantityOnHandInternal(), quantityOnHand, 0);
	}

	@Override
	@Transient
	public int getReservedQuantity() {
		return getReservedQuantityInternal();
	}

	@Override
	@Transient
	public void setReservedQuantity(final int reservedQuantity) {
		// Keeps the same non-negative rule as setQuantityOnHand, with a fixed message.
		if (reservedQuantity < 0) {
			throw new EpDomainException("Cannot set negative reserved quantity.");
		}
		setReservedQuantityInternal(reservedQuantity);
	}

	/**
	 * @return the reserved quantity.
	 */
	protected @Basic @Column(name = "RESERVED_QUANTITY")
	int getReservedQuantityInternal() {
		if (pcStateManager == null) {
			return pcgetReservedQuantityInternal();
		}
		// Index 4 follows the alphabetical order in pcFieldNames, where reservedQuantityInternal
		// comes after reorderQuantity.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetReservedQuantityInternal();
	}

	protected void setReservedQuantityInternal(final int reservedQuantity) {
		if (pcStateManager == null) {
			pcsetReservedQuantityInternal(reservedQuantity);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 4, pcgetReservedQuantityInternal(), reservedQuantity, 0);
	}

	@Override
	@Transient
	public int getReorderMinimum() {
		return getReorderMinimumInternal();
	}

	@Override
	@Transient
	public void setReorderMinimum(final int reorderMinimum) {
		// Zero is allowed; only values below it throw.
		if (reorderMinimum < 0) {
			throw new EpDomainException("Cannot set negative reorder minimum");
		}
		setReorderMinimumInternal(reorderMinimum);
	}

	/**
	 * @return reorder minimum.
	 */
	protected @Basic @Column(name = "REORDER_MINIMUM")
	int getReorderMinimumInternal() {
		if (pcStateManager == null) {
			return pcgetReorderMinimumInternal();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetReorderMinimumInternal();
	}

	protected void setReorderMinimumInternal(final int reorderMinimum) {
		if (pcStateManager == null) {
			pcsetReorderMinimumInternal(reorderMinimum);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetReorderMinimumInternal(), reorderMinimum, 0);
	}

	/**
	 * @return the restock date.
	 */
	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "RESTOCK_DATE", nullable = true)
	public Date getRestockDate() {
		// May return null, since the column is nullable.
		if (pcStateManager == null) {
			return pcgetRestockDate();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetRestockDate();
	}

	@Override
	public void setRestockDate(final Date restockDate) {
		if (pcStateManager == null) {
			pcsetRestockDate(restockDate);
			return;
		}
		// The old Date reference is passed as it is, so the manager compares references and values
		// it holds, not a copy made here.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetRestockDate(), restockDate, 0);
	}

    @Override
    @Id
    @Column(name = "UIDPK")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
    @TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
    	valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Key field. pcNewObjectIdInstance and pcCopyKeyFieldsFromObjectId also read and write it
		// raw.
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * @return the stock reorder quantity.
	 */
	@Override
	@Basic
	@Column(name = "REORDER_QUANTITY")
	public int getReorderQuantity() {
		if (pcStateManager == null) {
			return pcgetReorderQuantity();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetReorderQuantity();
	}

	@Override
	public void setReorderQuantity(final int reorderQuantity) {
		// Accepts any int: no range check runs before the write.
		if (pcStateManager == null) {
			pcsetReorderQuantity(reorderQuantity);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, pcgetReorderQuantity(), reorderQuantity, 0);
	}

	/**
	 * @return ID of this inventory's warehouse.
	 */
	@Override
	@Basic
	@Column(name = "WAREHOUSE_UID")
	public Long getWarehouseUid() {
		if (pcStateManager == null) {
			return pcgetWarehouseUid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return pcgetWarehouseUid();
	}

	@Override
	public void setWarehouseUid(final Long warehouseUid) {
		if (pcStateManager == null) {
			pcsetWarehouseUid(warehouseUid);
			return;
		}
		// Null is accepted and stored like any other value.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 8, pcgetWarehouseUid(), warehouseUid, 0);
	}

	@Override
	@Basic
	@Column(name = "PRODUCTSKU_SKUCODE", nullable = false)
	public String getSkuCode() {
		if (pcStateManager == null) {
			return pcgetSkuCode();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetSkuCode();
	}

	@Override
	public void setSkuCode(final String skuCode) {
		if (pcStateManager == null) {
			pcsetSkuCode(skuCode);
			return;
		}
		// Strings go through settingStringField rather than settingObjectField, matching
		// replaceStringField in pcReplaceField.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetSkuCode(), skuCode, 0);
	}

	/**
	 * @return the quantity allocated.
	 */
	@Override
	@Basic
	@Column(name = "ALLOCATED_QUANTITY")
	public int getAllocatedQuantity() {
		if (pcStateManager == null) {
			return pcgetAllocatedQuantity();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAllocatedQuantity();
	}

	/**
	 * Set the allocated quantity.
	 *
	 * @param allocatedQuantity
	 *            the quantity to allocate.
	 */
	@Override
	public void setAllocatedQuantity(final int allocatedQuantity) {
		// Like setReorderQuantity, this stores any int without a range check.
		if (pcStateManager == null) {
			pcsetAllocatedQuantity(allocatedQuantity);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 0, pcgetAllocatedQuantity(), allocatedQuantity, 0);
	}

	// The hash comes from skuCode and warehouseUid whether or not the entity is persisted, so it
	// holds across a save and a persisted and an unpersisted instance that equals matches share it.
	@Override
	public int hashCode() {
        return Objects.hash(skuCode, warehouseUid);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof InventoryImpl)) {
			return false;
		}
		InventoryImpl other = (InventoryImpl) obj;
		// When both sides are persisted, only uidPk decides. Two rows with uidPk 5 are equal even
		// if their skuCode differs, and rows 5 and 6 are unequal even when sku and warehouse
		// match. Fields are read directly, not through the managed accessors.
		if (isPersisted() && other.isPersisted()) {
			return this.uidPk == other.uidPk;
		}
		// Otherwise the natural key decides. An unsaved instance for sku "A" in warehouse 3 equals
		// a saved one with the same pair, consistent with hashCode.
		return Objects.equals(skuCode, other.skuCode)
				&& Objects.equals(warehouseUid, other.warehouseUid);
	}

    @Override
	@Transient
	public String getGuid() {
		// A plain field with no manager call, unlike the persistent accessors.
		return guid;
	}

    @Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}

    // Tells OpenJPA which PersistenceCapable contract version these methods follow.
    public int pcGetEnhancementContractVersion() {
        return 2;
    }
	

	// Rethrows a missing class as NoClassDefFoundError, which is unchecked, so the static
	// initializers below can call it.
	static Class loadClass(String s)
	{
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Class caches filled on first use by the conditional expressions below. Each is null until
	// then.
	static Class dateClass;
	static Class stringClass;
	static Class longClass;
	static Class inventoryImplClass;
	
	// This order fixes every managed index: a position here plus pcInheritedFieldCount is the
	// number used in accessors, switches and key copying. Names ending in Internal match the fetch
	// group attributes on the class. Adding a field means changing this array, pcFieldTypes,
	// pcFieldFlags, the count, each switch and both serialization methods together.
	private static String[] pcFieldNames = {
		"allocatedQuantity",
		"quantityOnHandInternal",
		"reorderMinimumInternal",
		"reorderQuantity",
		"reservedQuantityInternal",
		"restockDate",
		"skuCode",
		"uidPk",
		"warehouseUid"
	};
	
	// Parallel to pcFieldNames by position. Static initializers run in text order, so the caches
	// are still null here and loadClass fills them.
	private static Class[] pcFieldTypes = {
		Integer.TYPE,
		Integer.TYPE,
		Integer.TYPE,
		Integer.TYPE,
		Integer.TYPE,
		dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date")),
		stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
		Long.TYPE,
		longClass != null ? longClass : (longClass = loadClass("java.lang.Long"))
	};
	
	// One flag byte per field, in the same order as pcFieldNames; all nine hold the same value.
	private static byte[] pcFieldFlags = {
		26,
		26,
		26,
		26,
		26,
		26,
		26,
		26,
		26
	};
	
	// Not assigned in this class, so it reaches PCRegistry.register as null.
	private static Class pcPCSuperclass;
	
	static {
		// Registers the field metadata when the class loads. It also hands over a
		// constructor-built instance, whose reorderQuantity is 1, as the template for
		// pcNewInstance.
		PCRegistry.register(inventoryImplClass != null ? inventoryImplClass : (inventoryImplClass = loadClass("com.beltavia.inventory.domain.impl.InventoryImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "InventoryImpl", new InventoryImpl());
	}
	
	// Transient, so it is skipped by default serialization; writeExternal and readExternal handle
	// it explicitly.
	protected transient StateManager pcStateManager;
	
	// Private and never assigned here, so it keeps the int default 0, and local indexes equal
	// absolute ones.
	private static int pcInheritedFieldCount;
	
	// Resets all nine managed fields to Java defaults, including reorderQuantity to 0 rather than
	// the constructor's 1. guid is left as it is.
	protected void pcClearFields()
	{
		pcsetAllocatedQuantity(0);
		pcsetQuantityOnHandInternal(0);
		pcsetReorderMinimumInternal(0);
		pcsetReorderQuantity(0);
		pcsetReservedQuantityInternal(0);
		pcsetRestockDate(null);
		pcsetSkuCode(null);
		pcsetUidPk(0L);
		pcsetWarehouseUid(null);
	}
	
	// The manager is assigned directly because the fresh instance has none to hand over. obj must
	// be a LongId, or the cast in pcCopyKeyFieldsFromObjectId throws ClassCastException.
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag)
	{
		InventoryImpl inventoryImpl = new InventoryImpl();
		if (flag)
		{
			inventoryImpl.pcClearFields();
		}
		inventoryImpl.pcStateManager = stateManager;
		inventoryImpl.pcCopyKeyFieldsFromObjectId(obj);
		return inventoryImpl;
	}
	
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag)
	{
		InventoryImpl inventoryImpl = new InventoryImpl();
		if (flag)
		{
			inventoryImpl.pcClearFields();
		}
		inventoryImpl.pcStateManager = stateManager;
		return inventoryImpl;
	}
	
	protected static int pcGetManagedFieldCount()
	{
		// Nine local fields plus zero inherited ones, matching the length of each metadata array.
		return 9 + 0;
	}
	
	public void pcReplaceField(int n)
	{
		// Converts an absolute index to a local one. With offset 0, index 5 selects restockDate
		// and pulls a Date from replaceObjectField.
		int n2 = n - pcInheritedFieldCount;
		// Indexes below the offset would belong to a superclass; since there are none, they are
		// rejected.
		if (n2 < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (n2)
		{
		case 0:
			pcsetAllocatedQuantity(pcStateManager.replaceIntField(this, n));
			break;
		case 1:
			pcsetQuantityOnHandInternal(pcStateManager.replaceIntField(this, n));
			break;
		case 2:
			pcsetReorderMinimumInternal(pcStateManager.replaceIntField(this, n));
			break;
		case 3:
			pcsetReorderQuantity(pcStateManager.replaceIntField(this, n));
			break;
		case 4:
			pcsetReservedQuantityInternal(pcStateManager.replaceIntField(this, n));
			break;
		case 5:
			pcsetRestockDate((Date)pcStateManager.replaceObjectField(this, n));
			break;
		case 6:
			pcsetSkuCode((String)pcStateManager.replaceStringField(this, n));
			break;
		case 7:
			pcsetUidPk(pcStateManager.replaceLongField(this, n));
			break;
		case 8:
			pcsetWarehouseUid((Long)pcStateManager.replaceObjectField(this, n));
			break;
		// Local indexes above 8 match no field.
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcReplaceFields(int[] fields)
	{
		// Runs in array order and does nothing for an empty array. A bad index throws after the
		// earlier entries have already been replaced.
		for (int i = 0; i < fields.length; i++)
		{
			pcReplaceField(fields[i]);
		}
	}
	
	// The reverse of pcReplaceField: it gives the manager the current raw value at that index.
	public void pcProvideField(int n)
	{
		int n2 = n - pcInheritedFieldCount;
		if (n2 < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (n2)
		{
		case 0:
			pcStateManager.providedIntField(this, n, pcgetAllocatedQuantity());
			break;
		case 1:
			pcStateManager.providedIntField(this, n, pcgetQuantityOnHandInternal());
			break;
		case 2:
			pcStateManager.providedIntField(this, n, pcgetReorderMinimumInternal());
			break;
		case 3:
			pcStateManager.providedIntField(this, n, pcgetReorderQuantity());
			break;
		case 4:
			pcStateManager.providedIntField(this, n, pcgetReservedQuantityInternal());
			break;
		case 5:
			pcStateManager.providedObjectField(this, n, pcgetRestockDate());
			break;
		case 6:
			pcStateManager.providedStringField(this, n, pcgetSkuCode());
			break;
		case 7:
			pcStateManager.providedLongField(this, n, pcgetUidPk());
			break;
		case 8:
			pcStateManager.providedObjectField(this, n, pcgetWarehouseUid());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(int[] fields)
	{
		for (int i = 0; i < fields.length; i++)
		{
			pcProvideField(fields[i]);
		}
	}
	
	// Copies raw values from another instance without any manager notification.
	protected void pcCopyField(InventoryImpl inventoryImpl, int n)
	{
		int n2 = n - pcInheritedFieldCount;
		if (n2 < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (n2)
		{
		case 0:
			pcsetAllocatedQuantity(inventoryImpl.pcgetAllocatedQuantity());
			break;
		case 1:
			pcsetQuantityOnHandInternal(inventoryImpl.pcgetQuantityOnHandInternal());
			break;
		case 2:
			pcsetReorderMinimumInternal(inventoryImpl.pcgetReorderMinimumInternal());
			break;
		case 3:
			pcsetReorderQuantity(inventoryImpl.pcgetReorderQuantity());
			break;
		case 4:
			pcsetReservedQuantityInternal(inventoryImpl.pcgetReservedQuantityInternal());
			break;
		case 5:
			pcsetRestockDate(inventoryImpl.pcgetRestockDate());
			break;
		case 6:
			pcsetSkuCode(inventoryImpl.pcgetSkuCode());
			break;
		case 7:
			pcsetUidPk(inventoryImpl.pcgetUidPk());
			break;
		case 8:
			pcsetWarehouseUid(inventoryImpl.pcgetWarehouseUid());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcCopyFields(Object obj, int[] fields)
	{
		InventoryImpl inventoryImpl = (InventoryImpl)obj;
		// The shared-manager check runs first, so two unmanaged instances pass it and then fail
		// with IllegalStateException.
		if (inventoryImpl.pcStateManager != pcStateManager)
		{
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null)
		{
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++)
		{
			pcCopyField(inventoryImpl, fields[i]);
		}
	}
	
	public Object pcGetGenericContext()
	{
		if (pcStateManager == null)
		{
			return null;
		}
		return pcStateManager.getGenericContext();
	}
	
	public Object pcFetchObjectId()
	{
		if (pcStateManager == null)
		{
			return null;
		}
		return pcStateManager.fetchObjectId();
	}
	
	// These status queries return false or null for an unmanaged instance instead of throwing.
	public boolean pcIsDeleted()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		return pcStateManager.isDeleted();
	}
	
	@Override
	public boolean pcIsDirty()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		// Runs RedefinitionHelper.dirtyCheck on the manager before reading its dirty flag.
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}
	
	public boolean pcIsNew()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		return pcStateManager.isNew();
	}
	
	public boolean pcIsPersistent()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		return pcStateManager.isPersistent();
	}
	
	public boolean pcIsTransactional()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		return pcStateManager.isTransactional();
	}
	
	public boolean pcSerializing()
	{
		if (pcStateManager == null)
		{
			return false;
		}
		return pcStateManager.serializing();
	}
	
	public void pcDirty(String str)
	{
		if (pcStateManager == null)
		{
			return;
		}
		pcStateManager.dirty(str);
	}
	
	@Override
	public StateManager pcGetStateManager()
	{
		return pcStateManager;
	}
	
	public Object pcGetVersion()
	{
		if (pcStateManager == null)
		{
			return null;
		}
		return pcStateManager.getVersion();
	}
	
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException
	{
		// An attached manager chooses its own replacement and returns the one to keep. Only an
		// unmanaged instance takes the argument directly.
		if (pcStateManager != null)
		{
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}
	
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object obj)
	{
		// Both forms throw InternalException; an id for this type comes from pcNewObjectIdInstance
		// instead.
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object obj)
	{
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object obj)
	{
		LongId longId = (LongId)obj;
		// Stores the id in the consumer at uidPk's absolute index, 7 plus the offset, and leaves
		// this object unchanged.
		fieldConsumer.storeLongField(7 + pcInheritedFieldCount, longId.getId());
	}
	
	public void pcCopyKeyFieldsFromObjectId(Object obj)
	{
		LongId longId = (LongId)obj;
		pcsetUidPk(longId.getId());
	}
	
	public Object pcNewObjectIdInstance(Object obj)
	{
		// Parses the id from its string form. The no-argument form below wraps the current uidPk,
		// so an unsaved instance yields id 0.
		return new LongId(inventoryImplClass != null ? inventoryImplClass : (inventoryImplClass = loadClass("com.beltavia.inventory.domain.impl.InventoryImpl")), (String)obj);
	}
	
	public Object pcNewObjectIdInstance()
	{
		return new LongId(inventoryImplClass != null ? inventoryImplClass : (inventoryImplClass = loadClass("com.beltavia.inventory.domain.impl.InventoryImpl")), pcgetUidPk());
	}
	
	protected int pcgetAllocatedQuantity()
	{
		// The raw pc* accessors bypass the manager. The switches, copying, serialization and the
		// managed accessors use them after notifying the manager.
		return allocatedQuantity;
	}
	
	protected void pcsetAllocatedQuantity(int n)
	{
		allocatedQuantity = n;
	}
	
	protected int pcgetQuantityOnHandInternal()
	{
		return quantityOnHand;
	}
	
	protected void pcsetQuantityOnHandInternal(int n)
	{
		quantityOnHand = n;
	}
	
	protected int pcgetReorderMinimumInternal()
	{
		return reorderMinimum;
	}
	
	protected void pcsetReorderMinimumInternal(int n)
	{
		reorderMinimum = n;
	}
	
	protected int pcgetReorderQuantity()
	{
		return reorderQuantity;
	}
	
	protected void pcsetReorderQuantity(int n)
	{
		reorderQuantity = n;
	}
	
	protected int pcgetReservedQuantityInternal()
	{
		return reservedQuantity;
	}
	
	protected void pcsetReservedQuantityInternal(int n)
	{
		reservedQuantity = n;
	}
	
	protected Date pcgetRestockDate()
	{
		return restockDate;
	}
	
	protected void pcsetRestockDate(Date date)
	{
		restockDate = date;
	}
	
	protected String pcgetSkuCode()
	{
		return skuCode;
	}
	
	protected void pcsetSkuCode(String str)
	{
		skuCode = str;
	}
	
	protected long pcgetUidPk()
	{
		return uidPk;
	}
	
	protected void pcsetUidPk(long l)
	{
		uidPk = l;
	}
	
	protected Long pcgetWarehouseUid()
	{
		return warehouseUid;
	}
	
	protected void pcsetWarehouseUid(Long long1)
	{
		warehouseUid = long1;
	}


    public Boolean pcIsDetached() {
        // An attached manager's answer is final.
        if (pcStateManager != null) { 
                if (pcStateManager.isDetached())
                        return Boolean.TRUE;
                else 
                        return Boolean.FALSE;
        }
        // A detached state that is set and is not the DESERIALIZED marker counts as detached.
        if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
                return Boolean.TRUE;
        
        // With no manager, any nonzero key counts as detached; for example, a copy carrying uidPk
        // 42.
        if (pcgetUidPk() != 0 )
                return Boolean.TRUE;
        if (pcisDetachedStateDefinitive())
                return Boolean.FALSE;
        // Null means the state could not be determined from this instance alone.
        return null;
    }
    
    private boolean pcisDetachedStateDefinitive() {
            return false; 
    }
    
    // Transient, and written explicitly by writeExternal when no manager is attached.
    private transient Object pcDetachedState;
    
    public Object pcGetDetachedState()
    {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state)
    {
        pcDetachedState = state;
    }
    

    @Override
    public void readExternal(java.io.ObjectInput in)
	throws java.io.IOException, ClassNotFoundException
    {
        // Reads in exactly the order writeExternal writes: four unmanaged values, detached state,
        // state manager, then managed fields.
        pcReadUnmanaged(in);
        pcSetDetachedState(in.readObject());
        // When no manager was attached at write time, the stream holds null here, so
        // pcStateManager stays null.
        pcReplaceStateManager((StateManager) in.readObject());
        readExternalFields(in);
    }
    
    /** 
    * Read field values from a stream, and handle proxying for mutable state
    */
    protected void readExternalFields (java.io.ObjectInput in)
    	throws java.io.IOException, ClassNotFoundException
    {
        // Follows writeExternalFields' order and types exactly. The three quantities read here
        // overwrite the values pcReadUnmanaged set earlier.
        pcsetAllocatedQuantity(in.readInt());
        pcsetQuantityOnHandInternal(in.readInt());
		pcsetReorderMinimumInternal(in.readInt());
		pcsetReorderQuantity(in.readInt());
		pcsetReservedQuantityInternal(in.readInt());
		pcsetRestockDate((Date) in.readObject());
															// enable proxying for this field
        if (pcStateManager != null)
        	pcStateManager.proxyDetachedDeserialized(5);
        pcsetSkuCode((String) in.readObject());
        pcsetUidPk(in.readLong());
        pcsetWarehouseUid((Long) in.readObject());
    }
    
    
    /**
     * Read unmanaged fields from stream
     */
    protected void pcReadUnmanaged(java.io.ObjectInput in)
        throws java.io.IOException, ClassNotFoundException
    {
        // Restores three quantities and guid in the order pcWriteUnmanaged wrote them.
        quantityOnHand = in.readInt();
		reservedQuantity = in.readInt();
		reorderMinimum = in.readInt();
		guid = (String) in.readObject();
    	}
    
    @Override
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException
    {
        pcWriteUnmanaged(out);
        if (pcStateManager != null) {
            // When writeDetached returns true, the manager has written the rest itself and the
            // field section is skipped.
            if (pcStateManager.writeDetached(out)) return; 
        } else {
            // Writes the detached state and then null in the state-manager slot, matching the two
            // readObject calls in readExternal.
            out.writeObject(pcGetDetachedState());
            out.writeObject(null);
        }
        writeExternalFields(out);        
    } 
    
    /** 
    * Write field values to a stream
    */
    protected void writeExternalFields (java.io.ObjectOutput out)
    	throws java.io.IOException
    {
        // Types and order must match readExternalFields; any drift misaligns every later value in
        // the stream.
        out.writeInt(pcgetAllocatedQuantity());
        out.writeInt(pcgetQuantityOnHandInternal());
		out.writeInt(pcgetReorderMinimumInternal());
		out.writeInt(pcgetReorderQuantity());
		out.writeInt(pcgetReservedQuantityInternal());
		out.writeObject(pcgetRestockDate());
        out.writeObject(pcgetSkuCode());
        out.writeLong(pcgetUidPk());
        out.writeObject(pcgetWarehouseUid());
    }
    
    /** 
     * Write unmanaged fields to a stream
     */    
    protected void pcWriteUnmanaged(java.io.ObjectOutput out) throws java.io.IOException
    {
        // Paired with pcReadUnmanaged, which reads back these four values in this order.
        out.writeInt(quantityOnHand);
		out.writeInt(reservedQuantity);
		out.writeInt(reorderMinimum);
		out.writeObject(guid);
    }

}
