/*
 * Keeps a card number only in encrypted form as one persisted String. setFullCardNumber encrypts
 * it, and getFullCardNumber and getMaskedCardNumber decrypt it, each through a CreditCardEncrypter
 * bean fetched by name on every call. The class also carries OpenJPA's PersistenceCapable
 * contract: the public accessors notify an attached StateManager when there is one, and otherwise
 * touch the field directly through the pcget/pcset helpers. The sanitized flag is not persisted by
 * JPA and travels only through Java serialization. Externalizable writes the flag, then the
 * detached state and state manager, then the field, and reading must keep that order.
 */
package com.beltavia.domain.order.impl;

import com.beltavia.commons.util.security.CreditCardEncrypter;
import com.beltavia.domain.impl.AbstractEpDomainImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * Entity that stores the credit card number and provides methods to save it encrypted, and
 * access it decrypted.
 */
@Embeddable
public class CreditCardNumber extends AbstractEpDomainImpl implements PersistenceCapable, Externalizable {
	private static final long serialVersionUID = 5000000001L;

	/**
	 * Holds whatever setEncryptedCardNumber was given, normally the encrypter's output from
	 * setFullCardNumber; null when no number is set or a blank one was supplied.
	 */
	private String encryptedCardNumber;
	
	private boolean sanitized;

	// OpenJPA enhancement metadata
	private static int pcInheritedFieldCount;

	/**
	 * Managed fields by local index, counted from pcInheritedFieldCount; index 0 is
	 * encryptedCardNumber, and the types array must line up position by position.
	 */
	private static String[] pcFieldNames = {"encryptedCardNumber"};

	private static Class[] pcFieldTypes = {String.class};

	private static byte[] pcFieldFlags = {26};

	/**
	 * Never assigned, so registration sees no persistence-capable superclass;
	 * pcInheritedFieldCount likewise stays 0, making absolute and local field indices equal.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Null while the object is unmanaged; the pc methods below check it and fall back to defaults
	 * such as null or false, or to direct field access.
	 */
	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	static {
		// Registers the field metadata and a prototype instance with PCRegistry when the class
		// loads, so OpenJPA can create further instances through pcNewInstance.
		PCRegistry.register(CreditCardNumber.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, null, new CreditCardNumber());
	}
	
	/**
	 * @return the credit card number
	 */
	@Basic
	@Column(name = "CARD_NUMBER")
	public String getEncryptedCardNumber() {
		if (pcStateManager == null) {
			return pcgetEncryptedCardNumber();
		}
		// Absolute index is the inherited offset plus local position 0; accessingField lets the
		// state manager load the value before it is read.
		int fieldIndex = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(fieldIndex);
		return pcgetEncryptedCardNumber();
	}

	/**
	 * @param encryptedCardNumber sets the credit card number
	 */
	public void setEncryptedCardNumber(final String encryptedCardNumber) {
		if (pcStateManager == null) {
			pcsetEncryptedCardNumber(encryptedCardNumber);
			return;
		}
		// Passes old and new values to the state manager instead of assigning, so the change is
		// recorded and the field is written back through the manager.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetEncryptedCardNumber(), encryptedCardNumber, 0);
	}
	
	/**
	 * Gets a masked credit card number.
	 * @return a masked credit card number.
	 */	
	public String getMaskedCardNumber() {
		// Decrypts first and masks the plain text; with no stored value it returns null without
		// calling the encrypter.
		String fullCardNumber = getFullCardNumber();
		if (null != fullCardNumber) {
			return getCreditCardEncrypter().mask(fullCardNumber);
		}
		return null;
	}

	/**
	 * Sets the full card number and encrypts it.
	 * @param cardNumber the cardNumber to set
	 */	
	public void setFullCardNumber(final String cardNumber) {
		// Blank input such as null, "" or "  " clears the stored value to null rather than
		// encrypting whitespace; both paths use the tracked setter so a state manager sees the
		// change.
		if (StringUtils.isBlank(cardNumber)) {
			setEncryptedCardNumber(null);
		} else {
			setEncryptedCardNumber(getCreditCardEncrypter().encrypt(cardNumber));
		}
	}

	/**
	 * Gets the full card number confidential and decrypted.
	 * @return the cardNumber
	 */
	@Transient
	public String getFullCardNumber() {
		// Reads through the tracked getter so a managed instance can load the field before
		// decryption.
		final String encrypted = getEncryptedCardNumber();
		if (null != encrypted) {
			return getCreditCardEncrypter().decrypt(encrypted);
		}
		return null;
	}
	
	/**
	 * @return the sanitized
	 */
	@Transient
	public boolean isSanitized() {
		return sanitized;
	}

	/**
	 * @param sanitized the sanitized to set
	 */
	public void setSanitized(final boolean sanitized) {
		this.sanitized = sanitized;
	}	

	/**
	 * Gets the credit card encrypter by fetching the bean.
	 * @return the credit card encrypter
	 */
	@Transient
	private CreditCardEncrypter getCreditCardEncrypter() {
		// Looked up through the inherited getBean on every call with no cached reference, so the
		// lookup must work wherever full or masked numbers are requested, including after
		// deserialization.
		return (CreditCardEncrypter) getBean("creditCardEncrypter");
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	protected void pcClearFields() {
		pcsetEncryptedCardNumber(null);
	}

	/**
	 * Builds a fresh instance bound to the given manager; the key-field copy does nothing here
	 * because pcCopyKeyFieldsFromObjectId has an empty body.
	 */
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		CreditCardNumber number = new CreditCardNumber();
		if (clearFields) {
			number.pcClearFields();
		}
		number.pcStateManager = stateManager;
		number.pcCopyKeyFieldsFromObjectId(objectId);
		return number;
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		CreditCardNumber number = new CreditCardNumber();
		if (clearFields) {
			number.pcClearFields();
		}
		number.pcStateManager = stateManager;
		return number;
	}

	protected static int pcGetManagedFieldCount() {
		return 1;
	}

	public void pcReplaceField(final int fieldIndex) {
		// Converts to a local index; anything below the inherited count or past the single local
		// field throws IllegalArgumentException.
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Takes the value from the state manager and stores it raw, bypassing the tracked
				// setter so no new change is recorded.
				pcsetEncryptedCardNumber((String) pcStateManager.replaceStringField(this, fieldIndex));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	public void pcProvideField(final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Hands the raw current value to the state manager without triggering
				// accessingField.
				pcStateManager.providedStringField(this, fieldIndex, pcgetEncryptedCardNumber());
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

	protected void pcCopyField(final CreditCardNumber number, final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				// Copies the raw value from the other instance, bypassing change tracking.
				pcsetEncryptedCardNumber(number.pcgetEncryptedCardNumber());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object source, final int[] fieldIndices) {
		CreditCardNumber number = (CreditCardNumber) source;
		// Copying is allowed only between instances sharing one state manager, and that manager
		// must exist; two unmanaged instances pass the first check and then fail with
		// IllegalStateException.
		if (number.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(number, fieldIndices[i]);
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
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		// Lets OpenJPA compare field values before the state manager reports dirtiness.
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

	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			// When already managed, the current manager decides the replacement and returns the
			// manager to keep.
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
	}

	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
	}

	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
	}

	/**
	 * No object id class exists for this embeddable, so both id factories return null.
	 */
	public Object pcNewObjectIdInstance() {
		return null;
	}

	public Object pcNewObjectIdInstance(final Object key) {
		return null;
	}

	protected String pcgetEncryptedCardNumber() {
		return encryptedCardNumber;
	}

	protected void pcsetEncryptedCardNumber(final String encryptedCardNumber) {
		this.encryptedCardNumber = encryptedCardNumber;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Unmanaged: any detached state other than the DESERIALIZED marker means detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no
		// detached state yields null, meaning unknown; the final FALSE is not reached.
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

	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Mirrors writeExternal: flag, detached state, state manager, then the card field;
		// changing either side's order corrupts the stream.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		// Null when the writer had no state manager, leaving this object unmanaged.
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetEncryptedCardNumber((String) input.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
		sanitized = input.readBoolean();
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// If the state manager writes the detached form itself and returns true, this method
			// stops and writes no fields of its own.
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			output.writeObject(pcGetDetachedState());
			// Null placeholder where a state manager would go, so readExternal's second readObject
			// lines up.
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		// Only the stored encrypted value reaches the stream; the plain number is not written.
		output.writeObject(pcgetEncryptedCardNumber());
	}

	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
		output.writeBoolean(sanitized);
	}
}
