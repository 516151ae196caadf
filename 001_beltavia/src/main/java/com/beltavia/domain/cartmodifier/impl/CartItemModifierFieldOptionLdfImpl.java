/*
 * Maps a localized display-name row (locale, display name, numeric key) to the
 * TCARTITEMMODIFIERFIELDOPTNLDF table and lets OpenJPA track it. Public getters and setters route
 * through the attached StateManager when one exists, and touch the raw fields directly otherwise.
 * OpenJPA addresses the three fields by index: displayName is 0, locale is 1 and uidPk is 2, each
 * offset by pcInheritedFieldCount. The replace, provide and copy methods switch on those indices,
 * and the serialization methods read and write the fields in that same order.
 */
package com.beltavia.domain.cartmodifier.impl;

import com.beltavia.domain.cartmodifier.CartItemModifierFieldOptionLdf;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Represents the cart item modifier field option localized display field.
 */
@Entity
@Table(name = CartItemModifierFieldOptionLdfImpl.TABLE_NAME)
public class CartItemModifierFieldOptionLdfImpl extends AbstractPersistableImpl
		implements CartItemModifierFieldOptionLdf, PersistenceCapable, Externalizable {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 5000000001L;

	public static final String TABLE_NAME = "TCARTITEMMODIFIERFIELDOPTNLDF";

	private long uidPk;

	private String locale;

	private String displayName;

	/**********************************************************
	 *  All following fields are managed by OpenJPA.          *
	 *  Handwritten code is not guaranteed to be supported    *
	 *  by OpenJPA bytecode enhancer.                         *
	 *  Manually editing these methods can result in runtime  *
	 *  errors and your system might be corrupted.            *
	 *********************************************************/
	private static int pcInheritedFieldCount;

	static Class<?> stringClass;

	static Class<?> implClass;

	/**
	 * The order here defines the field indices used by every switch below, so it must stay aligned
	 * with them and with pcFieldTypes.
	 */
	private static String[] pcFieldNames = new String[]{"displayName", "locale", "uidPk",};

	/**
	 * Both String entries fill the stringClass cache lazily on first use, so loadClass runs at
	 * most once for it.
	 */
	private static Class<?>[] pcFieldTypes = new Class[]{((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))),
		((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))), Long.TYPE,};

	private static byte[] pcFieldFlags = new byte[]{26,
		26,
		26,};

	private static Class<?> pcPCSuperclass;

	protected transient StateManager pcStateManager;

	static {
		// Runs after the static arrays above are initialized because they appear earlier in the
		// class, so registration sees filled name, type and flag arrays; constructing the sample
		// instance here needs the no-argument constructor.
		PCRegistry.register(((implClass != null) ? implClass : (implClass = loadClass(
				"com.beltavia.domain.cartmodifier.impl.CartItemModifierFieldOptionLdfImpl"))), pcFieldNames, pcFieldTypes, pcFieldFlags,
				pcPCSuperclass, "CartItemModifierFieldOptionLdfImpl", new CartItemModifierFieldOptionLdfImpl());
	}

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TCARTITEMMODIFIERFIELDOPTNLDF")
	@TableGenerator(name = "TCARTITEMMODIFIERFIELDOPTNLDF", table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
			valueColumnName = "LAST_VALUE", pkColumnValue = "TCARTITEMMODIFIERFIELDOPTNLDF")
	public long getUidPk() {
		// Without a state manager the object is unmanaged or detached and the field is read as
		// stored.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Tells the manager the field is about to be read so it can load it first; with
		// pcInheritedFieldCount at 0 this is index 2.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
		} else {
			// Hands the old and new value to the manager instead of assigning, so the change can
			// be tracked.
			pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uidPk, 0);
		}
	}

	@Override
	@Basic
	@Column(name = "LOCALE")
	public String getLocale() {
		if (pcStateManager == null) {
			return pcgetLocale();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetLocale();
	}

	@Override
	public void setLocale(final String locale) {
		if (pcStateManager == null) {
			pcsetLocale(locale);
		} else {
			pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetLocale(), locale, 0);
		}
	}

	@Override
	@Basic
	@Column(name = "DISPLAY_NAME")
	public String getDisplayName() {
		if (pcStateManager == null) {
			return pcgetDisplayName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetDisplayName();
	}

	@Override
	public void setDisplayName(final String displayName) {
		if (pcStateManager == null) {
			pcsetDisplayName(displayName);
		} else {
			pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetDisplayName(), displayName, 0);
		}
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns a checked ClassNotFoundException into NoClassDefFoundError so it can be called from
	 * static initializers.
	 */
	static Class<?> loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Resets to null, null and 0; a uidPk of 0 is also what pcIsDetached treats as having no
	 * persistent identity.
	 */
	protected void pcClearFields() {
		pcsetDisplayName(null);
		pcsetLocale(null);
		pcsetUidPk(0);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final CartItemModifierFieldOptionLdfImpl result = new CartItemModifierFieldOptionLdfImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final CartItemModifierFieldOptionLdfImpl result = new CartItemModifierFieldOptionLdfImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// Converts the absolute index to a local one; a negative result means the index belongs to
		// a superclass, which this class has none of, so it is rejected.
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			// Pulls the new value from the state manager, so this needs pcStateManager to be set.
			pcsetDisplayName((String) pcStateManager.replaceStringField(this, fieldIndex));
			break;
		case 1:
			pcsetLocale((String) pcStateManager.replaceStringField(this, fieldIndex));
			break;
		case 2:
			pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
			break;
		default:
			// Any local index above 2 is outside this entity's three fields.
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void pcReplaceFields(final int[] indices) {
		// Each index is handled in turn; one bad index throws and leaves earlier fields already
		// replaced.
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}

	}

	@Override
	public void pcProvideField(final int fieldIndex) {
		// The reverse of pcReplaceField: pushes the current raw value out to the state manager for
		// the given index.
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedStringField(this, fieldIndex, pcgetDisplayName());
			break;
		case 1:
			pcStateManager.providedStringField(this, fieldIndex, pcgetLocale());
			break;
		case 2:
			pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void pcProvideFields(final int[] indices) {

		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}

	}

	/**
	 * Copies raw values from another instance without notifying any state manager.
	 */
	protected void pcCopyField(final CartItemModifierFieldOptionLdfImpl objectToCopyFrom, final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetDisplayName(objectToCopyFrom.pcgetDisplayName());
			break;
		case 1:
			pcsetLocale(objectToCopyFrom.pcgetLocale());
			break;
		case 2:
			pcsetUidPk(objectToCopyFrom.pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void pcCopyFields(final Object objectToCopyFrom, final int[] indices) {
		final CartItemModifierFieldOptionLdfImpl obj = (CartItemModifierFieldOptionLdfImpl) objectToCopyFrom;
		// Both instances must share the same manager, and the next check requires that manager to
		// be non-null.
		if (obj.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; i++) {
			pcCopyField(obj, indices[i]);
		}

	}

	@Override
	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		// Unmanaged instances always report not dirty.
		if (pcStateManager == null) {
			return false;
		}
		// Runs a dirty check on the manager before asking whether it is dirty.
		RedefinitionHelper.dirtyCheck(this.pcStateManager);
		return this.pcStateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	@Override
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

	@Override
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		// An existing manager decides the replacement and its result is stored; only a first
		// attachment assigns sm directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {
		// Both overloads throw, so key values are never written into an object id from this class.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid) {
		final LongId o = (LongId) oid;
		// Feeds the id's long value to the consumer as field index 2 instead of setting uidPk on
		// this object.
		consumer.storeLongField(2 + pcInheritedFieldCount, o.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		final LongId o = (LongId) oid;
		pcsetUidPk(o.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		// The id is built from the String form of oid; a non-String argument fails the cast.
		return new LongId(((implClass != null) ? implClass : (implClass = loadClass(
				"com.beltavia.domain.cartmodifier.impl.CartItemModifierFieldOptionLdfImpl"))), (String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// For example an instance with uidPk 42 yields a LongId for this class holding 42.
		return new LongId(((implClass != null) ? implClass : (implClass = loadClass(
				"com.beltavia.domain.cartmodifier.impl.CartItemModifierFieldOptionLdfImpl"))), pcgetUidPk());
	}

	protected String pcgetDisplayName() {
		return this.displayName;
	}

	protected void pcsetDisplayName(final String displayName) {
		this.displayName = displayName;
	}

	protected String pcgetLocale() {
		return this.locale;
	}

	protected void pcsetLocale(final String locale) {
		this.locale = locale;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	/**********************************************************
	 *  All preceded fields are managed by OpenJPA.           *
	 *  Handwritten code is not guaranteed to be supported    *
	 *  by OpenJPA bytecode enhancer.                         *
	 *  Manually editing these methods can result in runtime  *
	 *  errors and your system might be corrupted.            *
	 *********************************************************/

	@Override
	public Boolean pcIsDetached() {
		// A manager, when attached, is the only source of the answer.
		if (this.pcStateManager != null) {
			return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		// Detached state that is present but not the DESERIALIZED marker counts as detached.
		if ((this.pcGetDetachedState() != null) && (this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE; // detached
		}
		// A non-zero key means the row was persisted, so an unmanaged instance holding it is taken
		// as detached.
		if (this.pcgetUidPk() != 0) {
			return Boolean.TRUE; // detached
		}
		// null means the detached state cannot be determined
		return this.pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
	}

	/**
	 * Always false, so the last step of pcIsDetached returns null rather than FALSE.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object o) {
		this.pcDetachedState = o;

	}

	/**
	 * Transient, so default serialization skips it; readExternal and writeExternal carry it
	 * explicitly.
	 */
	private transient Object pcDetachedState;

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged data, detached state, state manager,
		// then the three fields.
		pcReadUnmanaged(in);
		this.pcSetDetachedState(in.readObject());
		this.pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Same order as writeExternalFields: displayName, locale, uidPk as a primitive long.
		this.pcsetDisplayName((String) in.readObject());
		this.pcsetLocale((String) in.readObject());
		this.pcsetUidPk(in.readLong());
	}

	protected void pcReadUnmanaged(final ObjectInput es) throws IOException, ClassNotFoundException {
		// Derived classes override if they have additional unmanaged fields to read
	}

	@Override
	public void writeExternal(final ObjectOutput os) throws IOException {
		pcWriteUnmanaged(os);
		// Without a manager the detached state is written, followed by null in the slot
		// readExternal reads back as the state manager.
		if (pcStateManager == null) {
			os.writeObject(pcGetDetachedState());
			os.writeObject(null);
		} else if (pcStateManager.writeDetached(os)) {
			return;
		}
		writeExternalFields(os);
	}

	/**
	 * Changing this order or types requires the same change in readExternalFields, or reading
	 * breaks.
	 */
	protected void writeExternalFields(final ObjectOutput os) throws IOException {
		os.writeObject(this.pcgetDisplayName());
		os.writeObject(this.pcgetLocale());
		os.writeLong(this.pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput os) throws IOException {
		// Derived classes override if they have additional unmanaged fields to write
	}

}
