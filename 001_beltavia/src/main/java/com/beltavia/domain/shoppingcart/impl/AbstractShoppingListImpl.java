/*
 * Persists a shopping list's GUID and owning shopper uid, and routes reads and writes of those two
 * fields through an OpenJPA StateManager when one is attached, or straight to the fields when none
 * is. A static block registers the field names, types and flags with PCRegistry, and the relative
 * index order (0 = guid, 1 = shopperUid) is shared by every switch, copy and clear method. The
 * Shopper object itself is kept only in a transient field. It travels through Java serialization
 * alongside the detached state and state manager, and readExternal must read items in the same
 * order writeExternal writes them.
 */
package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.shopper.Shopper;
import com.beltavia.domain.shoppingcart.ShoppingList;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.MappedSuperclass;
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
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.util.UserException;

/**
 * Abstract class to hold shared behaviour between concrete subclass shopping lists.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@DataCache(enabled = false)
@FetchGroups(value = {
		@FetchGroup(name = "dependentChildrenInfiniteDepth", attributes = {
				@FetchAttribute(name = "guid")})
})
public abstract class AbstractShoppingListImpl extends AbstractLegacyEntityImpl implements ShoppingList,
		Externalizable, org.apache.openjpa.enhance.PersistenceCapable {

	private static final long serialVersionUID = 5000000001L;
	
	// Not mapped for persistence (the getter is @Transient); it survives only through
	// pcWriteUnmanaged and pcReadUnmanaged.
	private Shopper shopper;
	private long shopperUid;
	private String guid;
	

	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		// With no state manager the field is read directly; otherwise the manager is told which
		// absolute field index is being accessed before the value is returned.
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetGuid();
	}

	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		// The assignment is handed to the manager along with the old and new values instead of
		// being written here.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	}

	@Override
	public void setShopper(final Shopper shopper) {
		this.shopper = shopper;
		// Routing the uid through setShopperUid keeps the persisted column in step with the
		// transient object under a state manager; a null shopper throws NullPointerException here.
		setShopperUid(shopper.getUidPk());
	}

	@Override
	@Transient
	public Shopper getShopper() {
		return shopper;
	}

	public void setShopperUid(final long shopperUid) {
		if (pcStateManager == null) {
			pcsetShopperUid(shopperUid);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetShopperUid(), shopperUid, 0);
	}

	@Basic
	@Column(name = "SHOPPER_UID")
	public long getShopperUid() {
		if (pcStateManager == null) {
			return pcgetShopperUid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetShopperUid();
	}
	
	// ****************** FIELD ENHANCEMENT *******************

	public Boolean pcIsDetached(){
		if(pcStateManager != null)
			return pcStateManager.isDetached() ? Boolean.TRUE: Boolean.FALSE;
		// A null detached state or the DESERIALIZED marker is inconclusive; because
		// pcisDetachedStateDefinitive returns false, that case yields null (unknown) instead of
		// FALSE.
		if(pcGetDetachedState() == null || pcGetDetachedState() == (org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED))
			if(pcisDetachedStateDefinitive())
				return Boolean.FALSE;
			else
				return null;
		return Boolean.TRUE;
	}

	private boolean pcisDetachedStateDefinitive(){
		return false;
	}
	private transient Object pcDetachedState;
	static Class stringClass;
	static Class shoppingListImplClass;
	// Never assigned in this class, so it stays 0 and absolute field indices equal the relative
	// ones.
	private static int pcInheritedFieldCount;
	// Array position is the relative field index; the switch cases, pcClearFields and
	// pcGetManagedFieldCount all depend on this order.
	private static String[] pcFieldNames = { "guid", "shopperUid" };
	private static Class[] pcFieldTypes = { (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, Long.TYPE };
	private static byte[] pcFieldFlags = { 26, 26 };
	private static Class pcPCSuperclass;
	protected transient StateManager pcStateManager;

	static {
		// Registers this class's field metadata once at class load, with pcPCSuperclass still
		// null.
		PCRegistry.register((shoppingListImplClass == null) ? (shoppingListImplClass = loadClass("com.beltavia.domain.shoppingcart.impl.AbstractShoppingListImpl"))
				: shoppingListImplClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AbstractShoppingListImpl", null);
	}

	public int pcGetEnhancementContractVersion(){
		return 2;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is turned into an Error, so class initialization fails rather than
			// continuing with a null type.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields(){
		pcsetGuid(null);
		pcsetShopperUid(0);
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear){
		// The class is abstract, so the manager cannot create instances of it; either overload
		// always throws.
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear){
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount(){
		return 2;
	}

	public void pcReplaceField(int index){
		// Maps an absolute index to a relative one, e.g. index 1 with 0 inherited fields gives
		// diff 1 and replaces shopperUid; index 2 falls to the default and throws.
		int diff = index - pcInheritedFieldCount;
		if (diff < 0)
			throw new IllegalArgumentException();
		switch (diff) {
		case 0:
			// Pulls the new value from the manager and stores it without going back through the
			// intercepting setter.
			pcsetGuid((String) pcStateManager.replaceStringField(this, index));
			break;
		case 1:
			pcsetShopperUid(pcStateManager.replaceLongField(this, index));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] indices){
		for (int i = 0; i < indices.length; i++)
			pcReplaceField(indices[i]);
	}

	public void pcProvideField(int index){
		int diff = index - pcInheritedFieldCount;
		if (diff < 0)
			throw new IllegalArgumentException();
		switch (diff) {
		case 0:
			// Pushes the current raw value to the manager, the inverse of pcReplaceField.
			pcStateManager.providedStringField(this, index, pcgetGuid());
			break;
		case 1:
			pcStateManager.providedLongField(this, index, pcgetShopperUid());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] indices){
		for (int i = 0; i < indices.length; i++)
			pcProvideField(indices[i]);
	}

	protected void pcCopyField(AbstractShoppingListImpl other, int index){
		int diff = index - pcInheritedFieldCount;
		if (diff < 0)
			throw new IllegalArgumentException();
		switch (diff) {
		case 0:
			pcsetGuid(other.pcgetGuid());
			break;
		case 1:
			pcsetShopperUid(other.pcgetShopperUid());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object o, int[] indices){
		AbstractShoppingListImpl other = (AbstractShoppingListImpl) o;
		// Both instances must share one non-null manager; the identity check runs first, then the
		// null check.
		if (other.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < indices.length; i++)
			pcCopyField(other, indices[i]);
	}

	public Object pcGetGenericContext(){
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId(){
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted(){
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	public boolean pcIsDirty(){
		if (pcStateManager == null)
			return false;
		else {
			StateManager sm = pcStateManager;
			// Gives the redefinition helper a chance to detect changes before asking whether the
			// state is dirty.
			RedefinitionHelper.dirtyCheck(sm);
			return sm.isDirty();
		}
	}

	public boolean pcIsNew(){
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent(){
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional(){
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing(){
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	public void pcDirty(String s){
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(s);
	}

	public StateManager pcGetStateManager(){
		return pcStateManager;
	}

	public Object pcGetVersion(){
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException{
		// An existing manager decides what replaces it, and its return value is stored; only when
		// none is attached is sm stored directly.
		if (pcStateManager != null)
			pcStateManager = pcStateManager.replaceStateManager(sm);
		else
			pcStateManager = sm;
	}

	// No key fields are declared in this class, so the object-id copy methods do nothing and new
	// object ids are null.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier pcfieldsupplier, Object obj){}

	public void pcCopyKeyFieldsToObjectId(Object obj){}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer pcfieldconsumer, Object obj){}

	public void pcCopyKeyFieldsFromObjectId(Object obj){}

	public Object pcNewObjectIdInstance(){
		return null;
	}

	public Object pcNewObjectIdInstance(Object obj){
		return null;
	}
	protected String pcgetGuid(){
		return guid;
	}
	protected void pcsetGuid(String s){
		guid = s;
	}
	protected long pcgetShopperUid(){
		return shopperUid;
	}
	protected void pcsetShopperUid(long l){
		shopperUid = l;
	}
	public Object pcGetDetachedState(){
		return pcDetachedState;
	}
	public void pcSetDetachedState(Object other){
		pcDetachedState = other;
	}

	@Override
	public void readExternal(final java.io.ObjectInput stream) throws java.io.IOException, ClassNotFoundException {
		// Read order must match writeExternal: shopper, detached state, state manager, then
		// persistent fields.
		pcReadUnmanaged(stream);

		// READ THE DETACHED STATE OBJECT
		pcSetDetachedState(stream.readObject());

		// READ THE STATE MANAGER
		pcReplaceStateManager((StateManager) stream.readObject());

		// READ THE FIELDS OF THE INSTANCE
		readExternalFields(stream);
	}

	/**
	 * Read Externalizable fields after {@link #readExternal(ObjectInput)} has been invoked.
	 *
	 * @param stream java.io.ObjectInput
	 * @throws IOException      Deserialization error occurred
	 * @throws ClassNotFoundException Classes were not loaded properly
	 */
	protected void readExternalFields(final java.io.ObjectInput stream) throws java.io.IOException, ClassNotFoundException {
		// Subclasses overriding this must read in the same order writeExternalFields writes: GUID
		// as an object, then the uid as a long.
		pcsetGuid((String) stream.readObject());
		pcsetShopperUid(stream.readLong());
	}

	/**
	 * Read unmanaged objects while reading the object.
	 *
	 * @param stream {@link ObjectInput} the stream to read the unmanaged object from.
	 * @throws IOException if an IO error occurs.
	 * @throws ClassNotFoundException if the class that is expected to be read isn't found.
	 */
	protected void pcReadUnmanaged(final java.io.ObjectInput stream) throws java.io.IOException, ClassNotFoundException {
		this.shopper = (Shopper) stream.readObject();
	}

	@Override
	public void writeExternal(final java.io.ObjectOutput stream) throws java.io.IOException {
		pcWriteUnmanaged(stream);

		if (pcStateManager != null) {
			// When the manager reports that it wrote the detached form itself, the persistent
			// fields are not written here.
			if (pcStateManager.writeDetached(stream)) return;
		} else {
			// WRITE THE DETACHED STATE OBJECT
			stream.writeObject(pcGetDetachedState());

			// WRITE THE STATE MANAGER
			stream.writeObject(null);
		}

		// Without a manager, the detached state and a null manager slot precede the fields, so
		// readExternal ends up with no state manager.
		writeExternalFields(stream);
	}

	/**
	 * Write Externalizable fields. Method invoked during {@link #writeExternal(ObjectOutput)}.
	 *
	 * @param stream java.io.ObjectOutput
	 * @throws IOException If serialization error occurred
	 */
	protected void writeExternalFields(final java.io.ObjectOutput stream) throws java.io.IOException {
		stream.writeObject(pcgetGuid());
		stream.writeLong(pcgetShopperUid());
	}

	/**
	 * Write unmanaged objects while writing the object.
	 *
	 * @param stream {@link ObjectOutput} to write the unmanaged objects to.
	 * @throws IOException if an IO error occurs.
	 */
	protected void pcWriteUnmanaged(final java.io.ObjectOutput stream) throws java.io.IOException {
		stream.writeObject(this.shopper);
	}
}
