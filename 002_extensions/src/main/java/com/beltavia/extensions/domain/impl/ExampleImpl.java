/*
 * A persistent example record with a user name, optional first and last names, a test id, a guid
 * and a numeric primary key, wired into OpenJPA's PersistenceCapable contract. Each public getter
 * and setter routes through the attached StateManager when there is one, and otherwise reads or
 * writes the backing field directly. OpenJPA addresses the six managed fields by an absolute
 * index: the inherited field offset plus a fixed relative slot. Slot 0 is firstName, 1 is guid, 2
 * is lastName, 3 is testId, 4 is uidPk and 5 is userName, and every switch in the class uses that
 * table. Externalizable serialization writes and reads the fields in that same order. The static
 * block at the end registers the class with PCRegistry, and it runs after the field metadata
 * arrays above it have been filled.
 */
package com.beltavia.extensions.domain.impl;

import com.beltavia.extensions.domain.Example;
import com.beltavia.persistence.api.AbstractEntityImpl;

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
 * Example test implementation.
 */
@Entity
@Table(name = ExampleImpl.TABLE_NAME)
public class ExampleImpl extends AbstractEntityImpl implements Example, PersistenceCapable, Externalizable {

	public static final long serialVersionUID = 1L;

	/** The database table name. */
	public static final String TABLE_NAME = "TEXAMPLE";

	/**
	 * Get the UID key of the example object.
	 *
	 * @return the database UID key of the example object.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TEXAMPLE")
	@TableGenerator(name = "TEXAMPLE", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// Without a state manager the object is transient or detached, so the raw field is the
		// only source of the value.
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		// The state manager is told first so it can load slot 4 from the store before the raw
		// field is read; reversing the two steps could return a stale or unloaded value.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	/**
	 * Set the value of the UID key for this object.
	 *
	 * @param uidPk the value of the UID key.
	 */
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The state manager receives both the old and the new value and decides how to store the
		// new one; it writes it back through pcReplaceField rather than this method assigning the
		// field itself.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Get the user name of the example object.
	 *
	 * @return Return the user name of the of the example object
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "USERNAME", nullable = false)
	public String getUserName() {
		if (this.pcStateManager == null) {
			return pcgetUserName();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUserName();
	}

	/**
	 * Set the value of the user name.
	 *
	 * @param userName Value to be set
	 */
	@Override
	public void setUserName(final String userName) {
		if (this.pcStateManager == null) {
			pcsetUserName(userName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetUserName(), userName, 0);
	}

	/**
	 * Get the first name of the example object.
	 *
	 * @return Return the first name of the of the example object
	 */
	@Override
	@Basic (optional = true)
	@Column(name = "FIRSTNAME", nullable = true)
	public String getFirstName() {
		if (this.pcStateManager == null) {
			return pcgetFirstName();
		}
		// firstName is relative slot 0. With an inherited offset of k, the absolute index passed
		// here is k + 0, and pcReplaceField and pcProvideField map it back to the same case.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetFirstName();
	}

	/**
	 * Set the value of the first name.
	 *
	 * @param firstName Value to be set
	 */
	@Override
	public void setFirstName(final String firstName) {
		if (this.pcStateManager == null) {
			pcsetFirstName(firstName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetFirstName(), firstName, 0);
	}

	/**
	 * Get the last name of the example object.
	 *
	 * @return Return the last name of the of the example object
	 */
	@Override
	@Basic (optional = true)
	@Column(name = "LASTNAME", nullable = true)
	public String getLastName() {
		if (this.pcStateManager == null) {
			return pcgetLastName();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetLastName();
	}

	/**
	 * Set the value of the last name.
	 *
	 * @param lastname Value to be set
	 */
	@Override
	public void setLastName(final String lastname) {
		if (this.pcStateManager == null) {
			pcsetLastName(lastname);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetLastName(), lastname, 0);
	}

	/**
	 * Get the testId of the example object.
	 *
	 * @return Return the testId of the of the example object
	 */
	@Override
	public int getTestId() {
		if (this.pcStateManager == null) {
			return pcgetTestId();
		}
		// testId is slot 3 and an int, so its setter uses settingIntField; uidPk in slot 4 uses
		// the long variants.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetTestId();
	}

	/**
	 * Set the value of the test id.
	 *
	 * @param testId Value to be set
	 */
	@Override
	public void setTestId(final int testId) {
		if (this.pcStateManager == null) {
			pcsetTestId(testId);
			return;
		}
		this.pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, pcgetTestId(), testId, 0);
	}

	/**
	 * Get the guid of the example object.
	 *
	 * @return Return the guid of the example object
	 */
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (this.pcStateManager == null) {
			return pcgetGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetGuid();
	}

	/**
	 * Set the value of the guid.
	 *
	 * @param guid Value to be set
	 */
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetGuid(), guid, 0);
	}

	/**
	 * Reports which version of OpenJPA's enhancement contract this class implements.
	 */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
	 * class lookups can run inside field initializers and the static block.
	 */
	static Class loadClass(final String className) {
		try {
				return java.lang.Class.forName(className);
		}
			 catch (final ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
		}

	}

	/**
	 * Resets all six fields to Java defaults: null for the strings and 0 for testId and uidPk.
	 */
	protected void pcClearFields() {
		pcsetFirstName(null);
		pcsetGuid(null);
		pcsetLastName(null);
		pcsetTestId(0);
		pcsetUidPk(0L);
		pcsetUserName(null);
	}

	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final ExampleImpl result = new ExampleImpl();
		if (clear) {
			result.pcClearFields();
		}
		// The state manager is assigned before the key is copied; pcCopyKeyFieldsFromObjectId
		// writes through the raw setter, so it does not need the manager itself.
		result.pcStateManager = sm;
		// The oid must be a LongId. Its id becomes uidPk, so an instance created for an oid of 42
		// starts with uidPk 42.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final ExampleImpl result = new ExampleImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of cases
	 * in each index switch.
	 */
	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	/**
	 * Pulls the value the state manager holds for one absolute index and stores it in the matching
	 * raw field. An index below the inherited offset, or beyond slot 5, throws
	 * IllegalArgumentException.
	 */
	public void pcReplaceField(final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetFirstName((String) this.pcStateManager.replaceStringField(this, fieldIndex));
				break;
			case 1:
				pcsetGuid((String) this.pcStateManager.replaceStringField(this, fieldIndex));
				break;
			case 2:
				pcsetLastName((String) this.pcStateManager.replaceStringField(this, fieldIndex));
				break;
			case 3:
				pcsetTestId(this.pcStateManager.replaceIntField(this, fieldIndex));
				break;
			case 4:
				pcsetUidPk(this.pcStateManager.replaceLongField(this, fieldIndex));
				break;
			case 5:
				pcsetUserName((String) this.pcStateManager.replaceStringField(this, fieldIndex));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Indexes are processed in array order; the first invalid one throws and leaves the earlier
	 * fields already replaced.
	 */
	public void pcReplaceFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: hands the current raw value of one slot to the state manager
	 * through the type-matched provided method.
	 */
	public void pcProvideField(final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedStringField(this, fieldIndex, pcgetFirstName());
				break;
			case 1:
				this.pcStateManager.providedStringField(this, fieldIndex, pcgetGuid());
				break;
			case 2:
				this.pcStateManager.providedStringField(this, fieldIndex, pcgetLastName());
				break;
			case 3:
				this.pcStateManager.providedIntField(this, fieldIndex, pcgetTestId());
				break;
			case 4:
				this.pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				break;
			case 5:
				this.pcStateManager.providedStringField(this, fieldIndex, pcgetUserName());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies one slot straight between raw fields, bypassing both state managers; the index checks
	 * match pcReplaceField.
	 */
	protected void pcCopyField(final ExampleImpl objectFrom, final int fieldIndex) {
		final int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetFirstName(objectFrom.pcgetFirstName());
				break;
			case 1:
				pcsetGuid(objectFrom.pcgetGuid());
				break;
			case 2:
				pcsetLastName(objectFrom.pcgetLastName());
				break;
			case 3:
				pcsetTestId(objectFrom.pcgetTestId());
				break;
			case 4:
				pcsetUidPk(objectFrom.pcgetUidPk());
				break;
			case 5:
				pcsetUserName(objectFrom.pcgetUserName());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object fromObject, final int[] fields) {
		final ExampleImpl objectFrom = (ExampleImpl) fromObject;
		// Both objects must share one state manager, and that manager must be non-null; a source
		// owned by a different manager is rejected before any field is copied.
		if (objectFrom.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(objectFrom, fields[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted();
	}

	/**
	 * Runs the redefinition dirty check first, so changes made directly to fields can be detected
	 * before the state manager is asked.
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.serializing();
	}

	public void pcDirty(final String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion();
	}

	/**
	 * An attached manager chooses its own successor through replaceStateManager; only a fresh
	 * object takes sm directly.
	 */
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	/**
	 * Only the key slot (relative 4) is fed to the consumer, taken from the LongId's numeric id.
	 */
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid) {
		final LongId o = (LongId) oid;
		consumer.storeLongField(4 + pcInheritedFieldCount, o.getId());

	}

	/**
	 * Writes uidPk raw, without notifying any state manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		pcsetUidPk(((LongId) oid).getId());
	}

	/**
	 * The oid here must be a String, which LongId parses into the key; the class reference is
	 * looked up once and cached in exampleImplClass.
	 */
	public Object pcNewObjectIdInstance(final Object oid) {
		return new LongId(ExampleImpl.exampleImplClass != null ? ExampleImpl.exampleImplClass
				: (ExampleImpl.exampleImplClass = ExampleImpl.loadClass("com.beltavia.extensions.domain.impl.ExampleImpl")), 
				(String) oid);
	}

	/**
	 * Builds an identity from the current raw uidPk.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(ExampleImpl.exampleImplClass != null ? ExampleImpl.exampleImplClass
				: (ExampleImpl.exampleImplClass = ExampleImpl.loadClass("com.beltavia.extensions.domain.impl.ExampleImpl")), 
				pcgetUidPk());
	}

	/**
	 * The pcget/pcset pairs touch only the backing fields. Internal contract methods use them to
	 * avoid re-entering the state manager.
	 */
	protected String pcgetFirstName() {
		return this.firstName;
	}

	protected void pcsetFirstName(final String val) {
		this.firstName = val;
	}

	protected String pcgetGuid() {
		return this.guid;
	}

	protected void pcsetGuid(final String val) {
		this.guid = val;
	}

	protected String pcgetLastName() {
		return this.lastName;
	}

	protected void pcsetLastName(final String val) {
		this.lastName = val;
	}

	protected int pcgetTestId() {
		return this.testId;
	}

	protected void pcsetTestId(final int val) {
		this.testId = val;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long val) {
		this.uidPk = val;
	}

	protected String pcgetUserName() {
		return this.userName;
	}

	protected void pcsetUserName(final String val) {
		this.userName = val;
	}

	/**
	 * Returns TRUE, FALSE or null for unknown. A managed object asks its state manager. An
	 * unmanaged one counts as detached if it carries detached state other than the DESERIALIZED
	 * marker, or if it has a non-zero uidPk.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// A non-zero key implies the row was already assigned an identity, so an object with uidPk
		// 7 and no manager reports detached.
		if (this.pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive always returns false, so a new unmanaged object with uidPk 0
		// and no detached state gets null rather than FALSE.
		if (!this.pcisDetachedStateDefinitive()) {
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

	public void pcSetDetachedState(final Object givenValue) {
		this.pcDetachedState = givenValue;
	}

	/**
	 * Read order must mirror writeExternal: unmanaged data, detached state, state manager, then
	 * the six fields.
	 */
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		this.pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);

	}

	/**
	 * The field order and primitive types must match writeExternalFields exactly: three strings,
	 * an int, a long, then a string.
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetFirstName((String) in.readObject());
		pcsetGuid((String) in.readObject());
		pcsetLastName((String) in.readObject());
		pcsetTestId(in.readInt());
		pcsetUidPk(in.readLong());
		pcsetUserName((String) in.readObject());

	}

	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// No-op
	}

	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (this.pcStateManager != null) {
			// When the state manager writes the detached form itself and returns true, the field
			// dump below is skipped.
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// An unmanaged object writes its detached state followed by a null manager, which
			// readExternal passes to pcReplaceStateManager.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}

		writeExternalFields(out);
	}

	/**
	 * Writes in slot order 0 through 5; any change here must be matched in readExternalFields.
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject(this.pcgetFirstName());
		out.writeObject(this.pcgetGuid());
		out.writeObject(this.pcgetLastName());
		out.writeInt(this.pcgetTestId());
		out.writeLong(this.pcgetUidPk());
		out.writeObject(this.pcgetUserName());

	}

	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// No-op
	}



	/**
	 * Backing fields are read and written only through the pcget/pcset methods, so state-manager
	 * tracking stays in the public accessors.
	 */
	private String firstName;

	/**
	 * The GUID field.
	 */
	private String guid;

	private String lastName;

	private int testId;

	private long uidPk;

	private String userName;

	/**
	 * Offset added to every relative slot to form the absolute field index used by the state
	 * manager.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Names in slot order; position i names relative slot i in every switch.
	 */
	private static String[] pcFieldNames = new String[]{"firstName", "guid", "lastName", "testId", "uidPk", "userName"};

	/**
	 * The String class is looked up once and reused for slots 0, 1, 2 and 5; slots 3 and 4 are the
	 * primitive int and long.
	 */
	private static Class[] pcFieldTypes = new Class[]{ExampleImpl.stringClass != null ? ExampleImpl.stringClass : (ExampleImpl.stringClass = ExampleImpl.loadClass("java.lang.String")), ExampleImpl.stringClass != null ? ExampleImpl.stringClass : (ExampleImpl.stringClass = ExampleImpl.loadClass("java.lang.String")), ExampleImpl.stringClass != null ? ExampleImpl.stringClass : (ExampleImpl.stringClass = ExampleImpl.loadClass("java.lang.String")), int.class, long.class, ExampleImpl.stringClass != null ? ExampleImpl.stringClass : (ExampleImpl.stringClass = ExampleImpl.loadClass("java.lang.String"))};

	private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26};

	private static Class pcPCSuperclass = null;

	/**
	 * Transient, so Java serialization never writes the manager itself; writeExternal decides what
	 * to emit in its place.
	 */
	protected transient StateManager pcStateManager;

	static Class stringClass;

	static Class exampleImplClass;

	/**
	 * Holds detached-state data across serialization through writeExternal and readExternal, and
	 * pcIsDetached compares it with the DESERIALIZED marker.
	 */
	private transient Object pcDetachedState;

	static {
		// Registers the managed field metadata of this class with OpenJPA.
		PCRegistry.register(exampleImplClass != null ? exampleImplClass : (exampleImplClass = ExampleImpl.loadClass("com.beltavia.extensions.domain.impl.ExampleImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExampleImpl", new ExampleImpl());
	}

}
