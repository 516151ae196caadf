package com.beltavia.domain.customer.impl;

import com.beltavia.commons.util.PasswordGenerator;
import com.beltavia.domain.customer.CustomerAuthentication;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;
import com.beltavia.service.security.SaltFactory;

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
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.springframework.security.authentication.encoding.PasswordEncoder;

/**
 * <code>CustomerAuthenticationImpl</code> is the default implementation of {@link CustomerAuthentication}.
 */
@Entity
@Table(name = CustomerAuthenticationImpl.TABLE_NAME)
@DataCache(enabled = false)
public class CustomerAuthenticationImpl extends AbstractLegacyPersistenceImpl implements CustomerAuthentication,
		PersistenceCapable, Externalizable {

	  private static final long serialVersionUID = 5000000001L;

	  /**
	   * Created salts must fit this column length.
	   */
	  private static final int SALT_LENGTH = 128;

	  /** Db table name. */
	  public static final String TABLE_NAME = "TCUSTOMERAUTHENTICATION";

	private String clearTextPassword;

	/**
	 * Gets the encoded password. CAN BE NULL.
	 *
	 * @return the encoded password
	 */
	@Override
	@Basic
	@Column(name = "PASSWORD")
	public String getPassword() {
		// With no state manager the instance is new or detached, and the field is read directly.
		// Otherwise the manager is told first so it can load the field before it is returned.
		if (pcStateManager == null) {
			return pcgetPassword();
		}
		// Index 0 is password, 1 is salt and 2 is uidPk, each offset by the inherited field count.
		// These offsets must match the order of pcFieldNames and every switch below.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetPassword();
	}

	/**
	 * Sets the encoded password.
	 *
	 * @param password one-way encoded password
	 */
	@Override
	public void setPassword(final String password) {
		if (pcStateManager == null) {
			pcsetPassword(password);
			return;
		}
		// The manager receives both the old and new value so it can track the change. Bypassing
		// this by writing the field directly would leave the change unflushed.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetPassword(), password, 0);
	}

	/**
	 * Gets the salt - a string that will be used during password checking.
	 *
	 * @return salt
	 */
	@Override
	@Basic
	@Column(name = "SALT", length = SALT_LENGTH)
	public String getSalt() {
		if (pcStateManager == null) {
			return pcgetSalt();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetSalt();
	}

	/**
	 * Sets the salt string.
	 *
	 * @param salt salt
	 */
	@Override
	public void setSalt(final String salt) {
		if (pcStateManager == null) {
			pcsetSalt(salt);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetSalt(), salt, 0);
	}

	/**
	 * Set's the customers password in <b>CLEAR TEXT</b>.
	 * If the password is blank the encoded password is cleared. If it is not blank then
	 * a new salt is created and the current password encoder encodes the password with it into the password property.
	 * This is how a customers password should be changed.
	 *
	 * @param clearTextPassword new clearTextPassword (if this is null, the password is removed.)
	 */
	@Override
	public void setClearTextPassword(final String clearTextPassword) {
		this.clearTextPassword = clearTextPassword;
		setPasswordUsingPasswordEncoder(clearTextPassword);
	}

	/**
	 * Get's the customers password in <b>CLEAR TEXT</b>.
	 * If this is a new customer object then this will generally be null as the password will not be set.
	 *
	 * @return the customers plain text password
	 */
	@Override
	@Transient
	public String getClearTextPassword() {
		return this.clearTextPassword;
	}

	/**
	 * Blank covers null, empty and whitespace-only input, all of which clear the encoded password.
	 * The old salt is left in place. Any other value gets a fresh salt on every call, so the same
	 * clear text never keeps its previous hash.
	 */
	void setPasswordUsingPasswordEncoder(final String clearTextPassword) {
		if (StringUtils.isBlank(clearTextPassword)) {
			setPassword(null);
		} else {
			final PasswordEncoder passwordEncoder = this.getBean("passwordEncoder");
			final SaltFactory<String> saltFactory = this.getBean("saltFactory");
			// The salt must be stored before encoding, because the next line reads it back through
			// getSalt(). Reversing the two steps would encode with the previous salt, or with
			// null.
			setSalt(saltFactory.createSalt());
			setPassword(passwordEncoder.encodePassword(clearTextPassword, getSalt()));
		}
	}

	/**
	 * Reset the password and returns the new one.
	 *
	 * @return the reset password
	 */
	@Override
	public String resetPassword() {
		//reset using techniques above
		final PasswordGenerator pwdgen = this.getBean("passwordGenerator");
		final String pwd = pwdgen.getPassword();
		// Goes through setClearTextPassword so the generated value is both kept in clear text and
		// encoded with a new salt, just as a normal password change would be.
		setClearTextPassword(pwd);
		return pwd;
	}

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME, allocationSize = 10000)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 2, pcgetUidPk(), uid, 0);
	}

	private String password;

	private String salt;

	private long uidPk;

	/**
	 * The state manager of this instance.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Holds value of persistence-capable superclass.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Holds value of persistence-capable field names.
	 */
	private static String[] pcFieldNames = new String[] { "password", "salt", "uidPk", };

	/**
	 * Holds value of persistence-capable field types.
	 */
	private static Class[] pcFieldTypes = new Class[] {
		(CustomerAuthenticationImpl.stringClass != null ? CustomerAuthenticationImpl.stringClass : (stringClass = classForName("java.lang.String"))),
		(CustomerAuthenticationImpl.stringClass != null ? CustomerAuthenticationImpl.stringClass : (stringClass = classForName("java.lang.String"))), long.class, };

	/**
	 * Holds value of persistence-capable field flags.
	 */
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, };

	static {
		// Registers names, types and flags in the same index order the accessors use, plus a blank
		// instance that new instances can be requested from.
		PCRegistry.register((CustomerAuthenticationImpl.customerAuthenticationImplClass != null ? CustomerAuthenticationImpl.customerAuthenticationImplClass
				: (customerAuthenticationImplClass = classForName("com.beltavia.domain.customer.impl.CustomerAuthenticationImpl"))),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "CustomerAuthenticationImpl", new CustomerAuthenticationImpl());
	}

	/**
	 * Trivial getter.
	 *
	 * @return Field password.
	 */
	protected String pcgetPassword() {
		return password;
	}

	/**
	 * Trivial setter.
	 *
	 * @param val Value to assign to password.
	 */
	protected void pcsetPassword(final String val) {
		this.password = val;
	}

	/**
	 * Trivial getter.
	 *
	 * @return Field salt.
	 */
	protected String pcgetSalt() {
		return salt;
	}

	/**
	 * Trivial setter.
	 *
	 * @param val Value to assign to salt.
	 */
	protected void pcsetSalt(final String val) {
		this.salt = val;
	}

	/**
	 * Trivial getter.
	 *
	 * @return Field uidPk.
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/**
	 * Trivial setter.
	 *
	 * @param val Value to assign to uidPk.
	 */
	protected void pcsetUidPk(final long val) {
		this.uidPk = val;
	}

	/* ---------------------------------------------------------------------
	 *  DO NOT DELETE THE METHODS BELOW THIS MARKER SINCE THEY ARE REQUIRED
	 *  BY THE OPENJPA BYTECODE ENHANCER
	 */

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Helper method for OpenJPA.
	 *
	 * @param className Name of the class
	 * @return className transformed into a class instance.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			// Turned into an Error so it can escape static initializers and field initializers,
			// which cannot throw checked exceptions.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	protected void pcClearFields() {
		pcsetPassword(null);
		pcsetSalt(null);
		pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager arg0, final Object arg1, final boolean arg2) {
		final CustomerAuthenticationImpl result = new CustomerAuthenticationImpl();
		// When asked, fields are reset to null and 0 before the key is copied in, so only the id
		// carries over from the object id.
		if (arg2) {
			result.pcClearFields();
		}
		result.pcStateManager = arg0;
		result.pcCopyKeyFieldsFromObjectId(arg1);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager arg0, final boolean arg1) {
		final CustomerAuthenticationImpl result = new CustomerAuthenticationImpl();
		if (arg1) {
			result.pcClearFields();
		}
		result.pcStateManager = arg0;
		return result;
	}

	/**
	 * Holds value of persistence-capable field count of the persistence-capable
	 * superclass.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Must equal the length of pcFieldNames and the number of cases handled in the index switches.
	 */
	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	@Override
	public void pcReplaceField(final int index) {
		final int fieldIndex = index - pcInheritedFieldCount;
		// A negative offset means the index belongs to a superclass field. This class declares no
		// inherited managed fields, so such an index is rejected.
		if (fieldIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldIndex) {
		case 0:
			pcsetPassword((String) pcStateManager.replaceStringField(this, index));
			return;
		case 1:
			pcsetSalt((String) pcStateManager.replaceStringField(this, index));
			return;
		case 2:
			pcsetUidPk(pcStateManager.replaceLongField(this, index));
			return;
		default:
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void pcReplaceFields(final int[] arg) {
		for (int i = 0; i < arg.length; i++) {
			pcReplaceField(arg[i]);
		}
	}

	@Override
	public void pcProvideField(final int index) {
		final int fieldIndex = index - pcInheritedFieldCount;
		if (fieldIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldIndex) {
		case 0:
			pcStateManager.providedStringField(this, index, pcgetPassword());
			return;
		case 1:
			pcStateManager.providedStringField(this, index, pcgetSalt());
			return;
		case 2:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void pcProvideFields(final int[] arg) {
		for (int i = 0; i < arg.length; i++) {
			pcProvideField(arg[i]);
		}
	}

	protected void pcCopyField(final CustomerAuthenticationImpl arg, final int index) {
		final int fieldIndex = index - pcInheritedFieldCount;
		if (fieldIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (fieldIndex) {
		case 0:
			pcsetPassword(arg.pcgetPassword());
			return;
		case 1:
			pcsetSalt(arg.pcgetSalt());
			return;
		case 2:
			pcsetUidPk(arg.pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void pcCopyFields(final Object arg, final int[] arg2) {
		final CustomerAuthenticationImpl sm = (CustomerAuthenticationImpl) arg;
		// Both instances must share the same, non-null state manager; copying between differently
		// managed instances is refused.
		if (sm.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < arg2.length; i++) {
			pcCopyField(sm, arg2[i]);
		}

	}

	@Override
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getGenericContext();
		}
	}

	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.fetchObjectId();
		}
	}

	@Override
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isDeleted();
		}
	}

	@Override
	public boolean pcIsDirty() {
		if (!(pcStateManager != null)) {
			return false;
		} else {
			final StateManager sm = pcStateManager;
			// Lets OpenJPA check for changes made without going through the setters before
			// dirtiness is reported.
			RedefinitionHelper.dirtyCheck(sm);
			return sm.isDirty();
		}
	}

	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isNew();
		}
	}

	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isPersistent();
		}
	}

	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isTransactional();
		}
	}

	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.serializing();
		}
	}

	@Override
	public void pcDirty(final String arg) {
		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(arg);
		}
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getVersion();
		}
	}

	@Override
	public void pcReplaceStateManager(final StateManager arg) throws SecurityException {
		if (pcStateManager != null) {
			// An existing manager decides what replaces it, rather than being overwritten
			// directly.
			pcStateManager = pcStateManager.replaceStateManager(arg);
		} else {
			pcStateManager = arg;
		}

	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier arg, final Object arg2) {
		// Always throws. This class supports copying the key only from an object id, never into
		// one.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object arg) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer arg, final Object arg2) {
		final LongId oid = (LongId) arg2;
		// Field index 2 is uidPk, the only key field.
		arg.storeLongField(2 + pcInheritedFieldCount, oid.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object arg) {
		final LongId oid = (LongId) arg;
		pcsetUidPk(oid.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object arg) {
		return new LongId((customerAuthenticationImplClass != null ? customerAuthenticationImplClass : (customerAuthenticationImplClass =
				classForName("com.beltavia.domain.customer.impl.CustomerAuthenticationImpl"))), (String) arg);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId((customerAuthenticationImplClass != null ? customerAuthenticationImplClass : (customerAuthenticationImplClass =
				classForName("com.beltavia.domain.customer.impl.CustomerAuthenticationImpl"))), pcgetUidPk());
	}

	/**
	 * Holds value of class of type String.
	 */
	static Class stringClass;

	/**
	 * Holds value of class.
	 */
	static Class customerAuthenticationImplClass;

	/**
	 * Returns whether the detached state of this instance is definitive.
	 *
	 * @return true if the returned detached state of this instance is definitive.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * The detached state of this instance.
	 */
	private transient Object pcDetachedState;

	/**
	 * Returns whether this instance is detached.
	 *
	 * @return Boolean.TRUE : detached, Boolean.FALSE : not detached, null : unknown
	 * @see PersistenceCapable#pcIsDetached()
	 */
	@Override
	public Boolean pcIsDetached() {
		// Check whether we are detached.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else if ((pcGetDetachedState() != null)
				&& (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			// Check whether a detached state has been recorded.
			return Boolean.TRUE;
		}

		// Check whether the primary key fields have been set.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}

		// Check whether we can be certain of non-detachment.
		if (!pcisDetachedStateDefinitive()) {
			// Because detached state is never definitive, an unmanaged instance with no recorded
			// state and uidPk 0 reports unknown rather than false.
			return null;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * Returns the detached state of this instance.
	 *
	 * @return The detached state.
	 * @see PersistenceCapable#pcGetDetachedState()
	 */
	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * Sets the detached state of this instance.
	 *
	 * @param state The new state.
	 * @see PersistenceCapable#pcSetDetachedState(Object)
	 */
	@Override
	public void pcSetDetachedState(final Object state) {
		pcDetachedState = state;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal exactly: the clear text password, then the
		// detached state, then the state manager, then password, salt and uidPk.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// A null written by writeExternal leaves the instance without a state manager.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Read managed state of this instance.
	 *
	 * @param in the input stream interface to read the field values from.
	 * @throws IOException            thrown while reading values from in input.
	 * @throws ClassNotFoundException thrown while reading values from in input.
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		pcsetPassword((String) in.readObject());
		pcsetSalt((String) in.readObject());
		pcsetUidPk(in.readLong());
	}

	/**
	 * Read unmanaged state of this instance.
	 *
	 * @param in the input stream interface to read the field values from.
	 * @throws IOException            thrown while reading values from in input.
	 * @throws ClassNotFoundException thrown while reading values from in input.
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		clearTextPassword = (String) in.readObject();
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			// When the manager writes the detached form itself, this method writes nothing more.
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			// Written in the slot where readExternal expects a state manager, keeping the two
			// methods in step.
			out.writeObject(null); // no instance data.
		}
		writeExternalFields(out);
	}

	/**
	 * Write managed state of this instance.
	 *
	 * @param out the output stream interface to write the field values to.
	 * @throws IOException thrown while writing values to out output.
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// This order must match readExternalFields, with the two strings first and then the long.
		out.writeObject(pcgetPassword());
		out.writeObject(pcgetSalt());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Write unmanaged state of this instance.
	 *
	 * @param out the output stream interface to write the field values to.
	 * @throws IOException thrown while writing values to out output.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		out.writeObject(clearTextPassword);
	}

}
