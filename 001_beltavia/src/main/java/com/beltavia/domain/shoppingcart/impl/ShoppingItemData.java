/*
 * Maps a shopping item's key/value pair, inherited from AbstractItemData, to the TSHOPPINGITEMDATA
 * table, adding a generated long primary key and creation and last-modified timestamps. Each
 * public getter and setter checks pcStateManager: with none attached it reads or writes the field
 * directly, otherwise it reports the access or change to OpenJPA's state manager. The three fields
 * of this class take the indices just after the superclass's managed fields, in the order
 * creationDate, lastModifiedDate, uidPk. Every index-based method subtracts pcInheritedFieldCount
 * and hands negative results to the superclass. Externalizable serialization handles the
 * superclass data first, then these three fields in that same order.
 */
package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.DatabaseCreationDate;
import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.domain.impl.AbstractItemData;

import java.io.Externalizable;
import java.util.Date;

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

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.util.LongId;

/**
 * The persistible Data object for <code>ShoppingItem</code>. 
 */
@Entity
@Table(name = ShoppingItemData.TABLE_NAME)
@SuppressWarnings({"PMD.TooManyMethods", "PMD.PrematureDeclaration"})
public class ShoppingItemData extends AbstractItemData implements DatabaseCreationDate,
		DatabaseLastModifiedDate, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 4449647744232193936L;
	// Stays 0 until an id is generated or pcCopyKeyFieldsFromObjectId copies one from a LongId.
	private long uidPk;
	/**
	 * The name of the table for the entity.
	 */
	public static final String TABLE_NAME = "TSHOPPINGITEMDATA";

	/**
	 * Default constructor.
	 * 
	 * 
	 */
	public ShoppingItemData() {
		// Key and value start as null; the static registration below also builds its instance
		// through this constructor.
		super(null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param key the key of the field
	 * @param value the value of the field
	 */
	public ShoppingItemData(final String key, final String value) {
		super(key, value);

	}

	/**
	 * Get the unique identifier for this entity.
	 * 
	 * @return the unique id of this entity.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSHOPPINGITEMDATA")
	@TableGenerator(name = "TSHOPPINGITEMDATA", table = "JPA_GENERATED_KEYS", 
			pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = "TSHOPPINGITEMDATA", allocationSize = 10000)
	public long getUidPk() {

// Ids come from the JPA_GENERATED_KEYS row keyed TSHOPPINGITEMDATA, and each allocation reserves
// 10000 values. An instance with no state manager reads the field directly; a managed one first
// reports absolute index pcInheritedFieldCount + 2 so the manager can load the value before it is
// read.
if (pcStateManager == null) return pcgetUidPk();
int idx = pcInheritedFieldCount + 2;
pcStateManager.accessingField(idx);
return pcgetUidPk();
	}

	/**
	 * Set the uidPk for this entity.
	 * 
	 * @param uidPk the uid primary key of this entity
	 */
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) { pcsetUidPk(uidPk); return; }
// Hands both the old and the new value to the manager instead of assigning, so the change is
// tracked.
pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
	}

	private Date lastModifiedDate;

	/**
	 * Get the time and date that this <code>ShoppingItem</code> was last modified.
	 * 
	 * @return the time and date that this <code>ShoppingItem</code> was last
	 *         modified
	 *         
	 */
	@Basic
    @Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	public Date getLastModifiedDate() {
		if (pcStateManager == null) return pcgetLastModifiedDate();
// Offset 1 matches the position of lastModifiedDate in pcFieldNames.
int idx = pcInheritedFieldCount + 1;
pcStateManager.accessingField(idx);
return pcgetLastModifiedDate();
	}

	/**
	 * Set the date and time that this item was last modified.
	 * 
	 * @param lastModifiedDate the date and time that the item was last modified
	 * 
	 */
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (pcStateManager == null) { pcsetLastModifiedDate(lastModifiedDate); return; }
pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLastModifiedDate(), lastModifiedDate, 0);
	}

	private Date creationDate;

	/**
	 * Get the time and date that this <code>ShoppingItem</code> was created.
	 * 
	 * @return the time and date that this <code>ShoppingItem</code> was created
	 *         
	 */
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATION_DATE", nullable = false)
	public Date getCreationDate() {
		if (pcStateManager == null) return pcgetCreationDate();
// Offset 0 matches the position of creationDate in pcFieldNames.
int idx = pcInheritedFieldCount + 0;
pcStateManager.accessingField(idx);
return pcgetCreationDate();
	}

	/**
	 * Set the date and time that this ShoppingItem was created.
	 * 
	 * @param creationDate the date and time that the ShoppingItem was created
	 * 
	 */
	public void setCreationDate(final Date creationDate) {
		if (pcStateManager == null) { pcsetCreationDate(creationDate); return; }
pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCreationDate(), creationDate, 0);
	}

	@Override
	public int hashCode() {
		// Delegates to the superclass, so objects that equals accepts still share a hash code,
		// because equals only adds a type check.
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// Rejects null and anything that is not a ShoppingItemData before the superclass
		// comparison runs.
		if (!(obj instanceof ShoppingItemData)) {
			return false;
		}
		return super.equals(obj);
	}
static Class dateClass;
static Class shoppingItemDataClass;
static Class abstractItemDataClass;
// Count of fields the superclass manages, added to the local indices 0 to 2 to form the absolute
// indices the state manager uses.
private static int pcInheritedFieldCount = AbstractItemData.pcGetManagedFieldCount();
// This order sets the local indices used by every switch below.
private static String[] pcFieldNames = new String[] { "creationDate", "lastModifiedDate", "uidPk" };
// Class objects are cached in the static fields above and loaded through loadClass on first use.
private static Class[] pcFieldTypes = new Class[] { (dateClass==null)?(dateClass=loadClass("java.util.Date")):dateClass, (dateClass==null)?(dateClass=loadClass("java.util.Date")):dateClass, Long.TYPE };
private static byte[] pcFieldFlags = new byte[] { 26, 26, 26 };
// Must be set before the static block below, since static initializers run in textual order and
// pcRegister passes this value.
private static Class pcPCSuperclass = (abstractItemDataClass==null)?(abstractItemDataClass=loadClass("com.beltavia.domain.impl.AbstractItemData")):abstractItemDataClass;
static {
// Registers field names, types, flags and superclass with OpenJPA's PCRegistry when the class is
// loaded.
pcRegister();
}
private static void pcRegister() {
org.apache.openjpa.enhance.PCRegistry.register(shoppingItemDataClass == null?(shoppingItemDataClass = loadClass("com.beltavia.domain.shoppingcart.impl.ShoppingItemData")):shoppingItemDataClass,new String[] { "creationDate", "lastModifiedDate", "uidPk" },new Class[] { (dateClass==null)?(dateClass=loadClass("java.util.Date")):dateClass, (dateClass==null)?(dateClass=loadClass("java.util.Date")):dateClass, Long.TYPE },new byte[] { 26, 26, 26 },pcPCSuperclass, "ShoppingItemData",new ShoppingItemData());
}
public int pcGetEnhancementContractVersion() { return 2; }
// Turns the checked exception into an error so the call can be used inside static field
// initializers.
static Class loadClass(String cls) { try { return Class.forName(cls); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }
// Clears the superclass fields first, then resets these to null, null and 0.
protected void pcClearFields() { super.pcClearFields(); pcsetCreationDate(null);
pcsetLastModifiedDate(null);
pcsetUidPk(0);
 }
// With clear set, the fields are reset before the manager is attached; the LongId value in oid
// then becomes uidPk.
public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid, boolean clear) { ShoppingItemData result = new ShoppingItemData(); if (clear) result.pcClearFields(); result.pcStateManager = sm; result.pcCopyKeyFieldsFromObjectId(oid); return result; }
public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) { ShoppingItemData result = new ShoppingItemData(); if (clear) result.pcClearFields(); result.pcStateManager = sm; return result; }
// Example: if the superclass manages 2 fields, this returns 5 and uidPk sits at absolute index 4.
protected static int pcGetManagedFieldCount() { return 3 + AbstractItemData.pcGetManagedFieldCount(); }
// Example: with 2 inherited fields, index 4 becomes local 2 and takes a long from the manager,
// while index 1 becomes -1 and goes to the superclass with its original value restored. Local
// indices above 2 throw IllegalArgumentException.
public void pcReplaceField(int index) { index -= pcInheritedFieldCount; if (index < 0) { super.pcReplaceField(index + pcInheritedFieldCount); return; } switch (index) {
	case 0: pcsetCreationDate((Date) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount)); break;
case 1: pcsetLastModifiedDate((Date) pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount)); break;
case 2: pcsetUidPk(pcStateManager.replaceLongField(this, index + pcInheritedFieldCount)); break;
default: throw new IllegalArgumentException();
 } }
public void pcReplaceFields(int[] indices) { for (int i = 0; i < indices.length; i++) { pcReplaceField(indices[i]); } }
// Mirror of pcReplaceField: pushes the current value of the field to the manager instead of taking
// a new one.
public void pcProvideField(int index) { index -= pcInheritedFieldCount; if (index < 0) { super.pcProvideField(index + pcInheritedFieldCount); return; }switch (index) {
case 0: pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, pcgetCreationDate()); break;
case 1: pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, pcgetLastModifiedDate()); break;
case 2: pcStateManager.providedLongField(this, index + pcInheritedFieldCount, pcgetUidPk()); break;
default: throw new IllegalArgumentException();}
 }
public void pcProvideFields(int[] indices) { for (int i = 0; i < indices.length; i++) { pcProvideField(indices[i]); } }
// Copies through the raw accessors, so the state manager is not told about these assignments.
protected void pcCopyField(ShoppingItemData obj, int index) { index -= pcInheritedFieldCount; if (index < 0) { super.pcCopyField(obj, index + pcInheritedFieldCount);return; } 
switch (index) {
	case 0: pcsetCreationDate(obj.pcgetCreationDate()); break;
case 1: pcsetLastModifiedDate(obj.pcgetLastModifiedDate()); break;
case 2: pcsetUidPk(obj.pcgetUidPk()); break;
default: throw new IllegalArgumentException();}
 }
// Both objects must share the same non-null state manager; a different manager throws
// IllegalArgumentException, and no manager throws IllegalStateException.
public void pcCopyFields(Object obj, int[] indices) { ShoppingItemData other = (ShoppingItemData) obj;
 if (other.pcStateManager != pcStateManager) throw new IllegalArgumentException(); if (pcStateManager == null) throw new IllegalStateException();
 for (int i = 0; i < indices.length; i++) pcCopyField(other,indices[i]); }
public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object obj) { throw new org.apache.openjpa.util.InternalException(); }
public void pcCopyKeyFieldsToObjectId(java.lang.Object obj) { throw new org.apache.openjpa.util.InternalException(); }
public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object obj) {
super.pcCopyKeyFieldsFromObjectId(fc, obj);
 // The superclass handles its key fields first; uidPk is then stored at its absolute index, and
 // any id that is not a LongId fails the cast.
 LongId oid = (LongId) obj; fc.storeLongField(pcInheritedFieldCount + 2, oid.getId()); }
public void pcCopyKeyFieldsFromObjectId(java.lang.Object obj) {
super.pcCopyKeyFieldsFromObjectId(obj);
 LongId oid = (LongId) obj; pcsetUidPk(oid.getId()); }
// Builds the id from its string form, so any argument that is not a String fails the cast.
public java.lang.Object pcNewObjectIdInstance(java.lang.Object obj) { return new LongId((shoppingItemDataClass==null)?(shoppingItemDataClass=loadClass("com.beltavia.domain.shoppingcart.impl.ShoppingItemData")):shoppingItemDataClass,(String)obj); }
// Builds the id from the current uidPk, which is 0 if no id has been assigned yet.
public java.lang.Object pcNewObjectIdInstance() { return new LongId((shoppingItemDataClass==null)?(shoppingItemDataClass=loadClass("com.beltavia.domain.shoppingcart.impl.ShoppingItemData")):shoppingItemDataClass,this.pcgetUidPk()); }
 protected java.util.Date pcgetCreationDate() { return creationDate; }
protected void pcsetCreationDate(java.util.Date val) { creationDate = val; }
protected java.util.Date pcgetLastModifiedDate() { return lastModifiedDate; }
protected void pcsetLastModifiedDate(java.util.Date val) { lastModifiedDate = val; }
protected long pcgetUidPk() { return uidPk; }
protected void pcsetUidPk(long val) { uidPk = val; }
// Reads in exactly the order writeExternal writes: unmanaged superclass data, detached state,
// state manager, then the field values.
public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
pcReadUnmanaged(in);
pcSetDetachedState(in.readObject());
pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) in.readObject());
readExternalFields(in);
}
protected void readExternalFields(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
super.readExternalFields(in);
 // Must match the order in writeExternalFields, or values would land in the wrong fields or the
 // casts would fail.
 pcsetCreationDate((Date) in.readObject());
if (pcStateManager != null) pcStateManager.proxyDetachedDeserialized(2);
pcsetLastModifiedDate((Date) in.readObject());
if (pcStateManager != null) pcStateManager.proxyDetachedDeserialized(3);
pcsetUidPk(in.readLong());
}
protected void pcReadUnmanaged(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
super.pcReadUnmanaged(in);
}
public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
pcWriteUnmanaged(out);
// If an attached manager's writeDetached returns true, the manager has written the state itself
// and the field values are skipped. With no manager, the detached state and a null manager are
// written so readExternal finds two objects in those positions.
if (pcStateManager != null) { if (pcStateManager.writeDetached(out)) return; } else {
out.writeObject(pcGetDetachedState());
out.writeObject(null);
}
writeExternalFields(out);
}
protected void writeExternalFields(java.io.ObjectOutput out) throws java.io.IOException {
super.writeExternalFields(out);
out.writeObject(pcgetCreationDate());
out.writeObject(pcgetLastModifiedDate());
// Written as a primitive long to match the readLong call in readExternalFields.
out.writeLong(pcgetUidPk());
}
// Writes only the superclass data, since this class adds no unmanaged fields of its own.
protected void pcWriteUnmanaged(java.io.ObjectOutput out) throws java.io.IOException {
super.pcWriteUnmanaged(out);
}
}
