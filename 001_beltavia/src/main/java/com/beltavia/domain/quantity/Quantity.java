/*
 * Holds an amount and a unit as a JPA embeddable value and implements OpenJPA's PersistenceCapable
 * and Java's Externalizable contracts so a StateManager can track and serialize it. The public
 * getters and protected setters pass each access to the attached StateManager when there is one,
 * naming the field by index (pcInheritedFieldCount plus 0 for amount, plus 1 for unit). The pcget
 * and pcset helpers read and write the raw fields without notifying anyone. Equality and hashing
 * compare the unit and the amount rescaled to 8 decimal places. Class loading registers field
 * names, types and flags with PCRegistry, and the externalization methods write and read detached
 * state, state manager and both fields in one fixed order.
 */
package com.beltavia.domain.quantity;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * Embeddable quantity entity.
 */
@Embeddable
public class Quantity implements Serializable, PersistenceCapable, Externalizable {

	/**
	 * Canonical amount precision.
	 */
	public static final int AMOUNT_PRECISION = 19;

	/**
	 * Canonical amount scale.
	 */
	public static final int AMOUNT_SCALE = 8;

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Any Number subtype is accepted; equals and hashCode compare it only through
	 * getCanonicalAmount, so Integer 2 and Double 2.0 are treated as the same amount.
	 */
	private Number amount;

	private String unit;

	/**
	 * Create instance of {@link Quantity}.
	 * @param amount amount.
	 * @param unit unit.
	 */
	public Quantity(final Number amount, final String unit) {
		this.amount = amount;
		this.unit = unit;
	}

	/**
	 * Create instance of {@link Quantity}.
	 */
	public Quantity() {

	}

	/**
	 * Get the amount.
	 * @return the amount
	 */
	@Basic
	@Column(name = "AMOUNT", scale = Quantity.AMOUNT_SCALE, precision = Quantity.AMOUNT_PRECISION)
	public Number getAmount() {
		// With no state manager attached, as for an instance built with a constructor, the field
		// is read directly.
		if (pcStateManager == null) {
			return pcgetAmount();
		}
		// let the state manager load the field before it is read
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAmount();
	}

	/**
	 * Set the amount.
	 * @param amount the amount
	 */
	protected void setAmount(final Number amount) {
		// Without a state manager the value goes straight to the field; with one, the manager is
		// handed the field index, the old value and the new value.
		if (pcStateManager == null) {
			pcsetAmount(amount);
			return;
		}
		// Index 0 must match the position of "amount" in pcFieldNames and the case 0 branches of
		// the switch methods below.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAmount(), amount, 0);
	}

	/**
	 * Get the unit.
	 * @return the unit
	 */
	@Basic
	@Column(name = "UNIT")
	public String getUnit() {
		if (pcStateManager == null) {
			return pcgetUnit();
		}
		// let the state manager load the field before it is read
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUnit();
	}

	/**
	 * Set the unit.
	 * @param unit the unit
	 */
	protected void setUnit(final String unit) {
		if (pcStateManager == null) {
			pcsetUnit(unit);
			return;
		}
		// Index 1 matches "unit" in pcFieldNames; settingStringField is used because unit is a
		// String, while amount goes through settingObjectField.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetUnit(), unit, 0);
	}

	/**
	 * @return quantity hash code.
	 */
	@Override
	public int hashCode() {
		// Hashing uses the same rescaled amount as equals, so two quantities that are equal also
		// produce the same hash code.
		return Objects.hash(getUnit(), getCanonicalAmount());
	}

	/**
	 * @return true if two quantities equal based on their amount and unit.
	 * @param obj object to compare with.
	 */
	@Override
	public boolean equals(final Object obj) {
		// The instanceof test also returns false for null, and it accepts subclass instances.
		if (!(obj instanceof Quantity)) {
			return false;
		}
		final Quantity otherQuantity = (Quantity) obj;
		return Objects.equals(getUnit(), otherQuantity.getUnit())
				&& Objects.equals(getCanonicalAmount(), otherQuantity.getCanonicalAmount());
	}

	/**
	 * @return amount with the canonical scale.
	 */
	@Transient
	private Object getCanonicalAmount() {
		// Copying through toString() into a BigDecimal at scale 8 lets numbers of different types
		// and scales compare equal. For example, Integer 2 and BigDecimal 2.0 both become
		// 2.00000000. An amount with more than 8 decimal places is rounded half up to scale 8.
		return getAmount() == null  ? null : new BigDecimal(getAmount().toString()).setScale(AMOUNT_SCALE, RoundingMode.HALF_UP);
	}


	/** Persistence Capable implementation */

	/**
	 * {@inheritDoc}
	 */

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Loads a class by name.
	 */

	static Class loadClass(String s) {
		try {
			// A missing class becomes a NoClassDefFoundError, an unchecked error, so static
			// initializers can call this without handling a checked exception.
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * {@inheritDoc}
	 */

	protected void pcClearFields() {
		pcsetAmount(null);
		pcsetUnit(null);
	}


	/**
	 * {@inheritDoc}
	 */

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		// Builds a blank instance, optionally nulls both fields, attaches sm and then copies key
		// fields from oid, which does nothing here because pcCopyKeyFieldsFromObjectId(Object) has
		// an empty body.
		Quantity result = new Quantity();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}


	/**
	 * {@inheritDoc}
	 */

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		Quantity result = new Quantity();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Subtracted from every field index to get the local index; it is 0 because pcPCSuperclass is
	 * null.
	 */
	private static int pcInheritedFieldCount = 0 ;

	/**
	 * The order here fixes the field indices (amount 0, unit 1) that pcFieldTypes, pcFieldFlags,
	 * the switch methods and pcGetManagedFieldCount must follow.
	 */
	private static String[] pcFieldNames = {"amount", "unit"};

	/**
	 * Each Class is resolved on first use and cached in the static fields numberType and
	 * stringType.
	 */
	private static Class[] pcFieldTypes = {Quantity.numberType == null ? (Quantity.numberType = loadClass("java.lang.Number")) : Quantity.numberType, Quantity.stringType == null ? (Quantity.stringType = loadClass("java.lang.String")) : Quantity.stringType};

	private static byte[] pcFieldFlags = {26, 26};

	private static Class pcPCSuperclass = null;

	static {
		// This runs once when the class loads, with a new Quantity as the registered instance. It
		// must stay below the metadata arrays, because static initializers run in textual order
		// and those arrays would otherwise still be null.
		PCRegistry.register(
				Quantity.quantityType == null ? (Quantity.quantityType = loadClass("com.beltavia.domain.quantity.Quantity")) : Quantity.quantityType,
				pcFieldNames,
				pcFieldTypes,
				pcFieldFlags,
				pcPCSuperclass,
				null,
				new Quantity());
	}

	/**
	 * {@inheritDoc}
	 */

	protected static int pcGetManagedFieldCount() {
		return 2;
	}


	/**
	 * {@inheritDoc}
	 */

	public void pcReplaceField(int index) {
		// Converts a global index to a local one. A negative result, or a local index above 1
		// after the switch, throws IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				// The state manager supplies the new value, which is stored through pcsetAmount
				// without raising a further change notification.
				pcsetAmount((Number) pcStateManager
						.replaceObjectField(this, index));
				return;
			case 1:
				pcsetUnit((String) pcStateManager
						.replaceStringField(this, index));
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}


	/**
	 * {@inheritDoc}
	 */

	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				// Hands the current raw value to the state manager, for example when it needs a
				// field's value to flush or to compare.
				pcStateManager.providedObjectField(this, index, pcgetAmount());
				return;
			case 1:
				pcStateManager.providedStringField(this, index, pcgetUnit());
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * {@inheritDoc}
	 */

	protected void pcCopyField(Quantity objectToCopyFrom, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0:
				pcsetAmount(objectToCopyFrom.pcgetAmount());
				return;
			case 1:
				pcsetUnit(objectToCopyFrom.pcgetUnit());
				return;
		}
		throw new IllegalArgumentException();
	}


	/**
	 * {@inheritDoc}
	 */

	public void pcCopyFields(Object objectToCopyFrom, int[] fieldIndices) {
		Quantity otherQuantity = (Quantity) objectToCopyFrom;
		// Both instances must share the same manager, and that manager must be non-null. If both
		// are null, the first check passes and the second throws IllegalStateException.
		if (otherQuantity.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(otherQuantity, fieldIndices[i]);
		}
	}

	/**
	 * {@inheritDoc}
	 */

	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	/**
	 * {@inheritDoc}
	 */

	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	/**
	 * {@inheritDoc}
	 */

	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	/**
	 * {@inheritDoc}
	 */

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager inlineSM = pcStateManager;
		RedefinitionHelper.dirtyCheck(inlineSM);
		return inlineSM.isDirty();
	}

	/**
	 * {@inheritDoc}
	 */

	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	/**
	 * {@inheritDoc}
	 */

	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	/**
	 * {@inheritDoc}
	 */

	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	/**
	 * {@inheritDoc}
	 */

	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}


	/**
	 * {@inheritDoc}
	 */

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}


	/**
	 * {@inheritDoc}
	 */

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * {@inheritDoc}
	 */

	public Object pcGetVersion() {
		return pcStateManager == null ? null : pcStateManager.getVersion();
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {
		if (this.pcStateManager != null) {
			// An attached manager decides its own successor through replaceStateManager; only an
			// instance without a manager takes sm directly.
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcCopyKeyFieldsToObjectId(Object oid) {
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
	}

	/**
	 * {@inheritDoc}
	 */

	public Object pcNewObjectIdInstance() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */

	public Object pcNewObjectIdInstance(Object oid) {
		return null;
	}

	/**
	 * Transient, so default serialization does not write it; null means the object is unmanaged,
	 * and every accessor checks for that.
	 */
	protected transient StateManager pcStateManager;

	static Class numberType;

	static Class stringType;

	static Class quantityType;

	protected Number pcgetAmount() {
		return this.amount;
	}

	protected void pcsetAmount(Number amount) {
		this.amount = amount;
	}

	protected String pcgetUnit() {
		return this.unit;
	}

	protected void pcsetUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * {@inheritDoc}
	 */

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		// With no manager, any stored detached state other than null or
		// PersistenceCapable.DESERIALIZED marks the object as detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// Because pcisDetachedStateDefinitive returns false, an unmanaged instance with no
		// detached state yields null, meaning undetermined, rather than FALSE.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private transient Object pcDetachedState;

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * {@inheritDoc}
	 */

	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	/** Externalizable implementation */

	/**
	 * {@inheritDoc}
	 */

	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged data, detached state, state manager,
		// then amount and unit.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Reads the managed fields.
	 */

	protected void readExternalFields(ObjectInput in)
			throws IOException, ClassNotFoundException {
		pcsetAmount((Number) in.readObject());
		pcsetUnit((String) in.readObject());
	}

	/**
	 * Reads the unmanaged fields.
	 */

	protected void pcReadUnmanaged(ObjectInput in)
			throws IOException, ClassNotFoundException {
	}

	/**
	 * {@inheritDoc}
	 */

	public void writeExternal(ObjectOutput out)
			throws IOException {
		pcWriteUnmanaged(out);
		// With a manager, writeDetached may write the object itself and return true, which skips
		// the fields. Without a manager, the detached state and a null manager are written so that
		// readExternal finds the two objects it reads first.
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

	/**
	 * Writes the managed fields.
	 */

	protected void writeExternalFields(ObjectOutput out)
			throws IOException {
		// Writes amount before unit, the same order in which readExternalFields reads them back.
		out.writeObject(pcgetAmount());
		out.writeObject(pcgetUnit());
	}

	/**
	 * Writes the unmanaged fields.
	 */

	protected void pcWriteUnmanaged(ObjectOutput out)
			throws IOException {
	}
}
