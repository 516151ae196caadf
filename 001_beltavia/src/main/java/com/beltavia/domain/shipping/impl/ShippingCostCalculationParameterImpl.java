/*
 * Persists one named shipping-cost calculation parameter as an OpenJPA entity: a key, a value,
 * display text, an optional currency and a numeric primary key. Public getters and setters pass
 * each field access through the attached StateManager when there is one, using a fixed index per
 * field (currency 0, displayText 1, key 2, uidPk 3, value 4, each offset by
 * pcInheritedFieldCount). Without a manager they read and write the fields directly through the
 * pcget/pcset helpers. Setting the key also derives the unmanaged currencyAware flag from
 * ShippingCostCalculationParametersEnum. Externalizable serialization writes and reads the flag,
 * the detached state and the fields in one fixed order that both sides must share.
 */
package com.beltavia.domain.shipping.impl;

import com.beltavia.domain.shipping.ShippingCostCalculationParameter;
import com.beltavia.domain.shipping.ShippingCostCalculationParametersEnum;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Currency;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;

/**
 * The default implementation for the abstract and brief <code>ShippingCostCalculationParameter</code>.
 */
@Entity
@Table(name = ShippingCostCalculationParameterImpl.TABLE_NAME)
@DataCache(enabled = true)
public class ShippingCostCalculationParameterImpl extends AbstractPersistableImpl
		implements ShippingCostCalculationParameter, PersistenceCapable, Externalizable {

	/**
	 * Column width for the currency, which the Externalizer stores as the Currency.toString
	 * result, a three-letter ISO 4217 code such as "EUR".
	 */
	private static final int CURRENCY_LENGTH = 3;

	private static final long serialVersionUID = 5000000001L;

	/**
	 * TABLE NAME.
	 */
	public static final String TABLE_NAME = "TSHIPPINGCOSTCALCULATIONPARAM";

	private String key;

	private String value;

	private String displayText;

	/**
	 * Primary key, 0 until assigned; pcIsDetached treats any non-zero value as a sign that the
	 * object was persisted.
	 */
	private long uidPk;

	private Currency currency;

	/**
	 * Not among the five managed fields, so the StateManager never loads or stores it; only
	 * pcsetKey and pcReadUnmanaged write it.
	 */
	private boolean currencyAware;

	/**
	 * Returns the key in the database.
	 * 
	 * @return String key in the database.
	 */
	@Override
	@Basic
	@Column(name = "PARAM_KEY", nullable = false)
	public String getKey() {
		// With no StateManager the raw field is read with no lazy load or access tracking.
		if (pcStateManager == null) {
			return pcgetKey();
		}
		// Lets the StateManager load field index 2 if it is not loaded yet, before the raw value
		// is returned.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetKey();
	}

	/**
	 * Sets value of key in the database.
	 * 
	 * @param key the Key of this param to set
	 */
	@Override
	public void setKey(final String key) {
		if (pcStateManager == null) {
			pcsetKey(key);
			return;
		}
		// The manager receives both the old and the new value and writes back through
		// pcReplaceField, whose case 2 runs pcsetKey and so recomputes currencyAware.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetKey(), key, 0);
	}

	/**
	 * Returns the value in the database.
	 * 
	 * @return String value
	 */
	@Override
	@Basic
	@Column(name = "VALUE")
	public String getValue() {
		if (pcStateManager == null) {
			return pcgetValue();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetValue();
	}

	/**
	 * Sets value in the database.
	 * 
	 * @param value the value of this param to set
	 */
	@Override
	public void setValue(final String value) {
		if (pcStateManager == null) {
			pcsetValue(value);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetValue(), value, 0);
	}

	/**
	 * @return the display text.
	 */
	@Override
	@Basic
	@Column(name = "DISPLAY_TEXT")
	public String getDisplayText() {
		if (pcStateManager == null) {
			return pcgetDisplayText();
		}
		// Index 1 must stay in step with "displayText" in pcFieldNames, or the manager would load
		// or track the wrong column.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetDisplayText();
	}

	/**
	 * @param displayText the display text value to set
	 */
	@Override
	public void setDisplayText(final String displayText) {
		if (pcStateManager == null) {
			pcsetDisplayText(displayText);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetDisplayText(), displayText, 0);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Currency is left out of the hash but compared in equals, so equal objects still get
		// equal hashes. With display text, key and value all null, the result is 31, then 961,
		// then 29791.
		int result = 1;
		// getDisplayText falls back to value when display text is null, so a null display text
		// hashes the same as a display text equal to value.
		if (getDisplayText() == null) {
			result = prime * result;
		} else {
			result = prime * result + getDisplayText().hashCode();
		}
		if (getKey() == null) {
			result = prime * result;
		} else {
			result = prime * result + getKey().hashCode();
		}
		if (getValue() == null) {
			result = prime * result;
		} else {
			result = prime * result + getValue().hashCode();
		}
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses instanceof, so subclasses can compare equal. uidPk is never compared, so a saved
		// and an unsaved param holding the same data are equal.
		if (!(obj instanceof ShippingCostCalculationParameterImpl)) {
			return false;
		}
		ShippingCostCalculationParameterImpl other = (ShippingCostCalculationParameterImpl) obj;
		if (getDisplayText() == null) {
			if (other.getDisplayText() != null) {
				return false;
			}
		} else if (!getDisplayText().equals(other.getDisplayText())) {
			return false;
		}
		if (getKey() == null) {
			if (other.getKey() != null) {
				return false;
			}
		} else if (!getKey().equals(other.getKey())) {
			return false;
		}
		if (getValue() == null) {
			if (other.getValue() != null) {
				return false;
			}
		} else if (!getValue().equals(other.getValue())) {
			return false;
		}
		if (getCurrency() == null) {
			if (other.getCurrency() != null) {
				return false;
			}
		} else if (!getCurrency().equals(other.getCurrency())) {
			return false;
		}
		return true;
	}

	/**
	 * @return unique persistence integer.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = ShippingCostCalculationParameterImpl.TABLE_NAME)
	@TableGenerator(name = ShippingCostCalculationParameterImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = ShippingCostCalculationParameterImpl.TABLE_NAME)
	public long getUidPk() {
		// The key is taken from the JPA_GENERATED_KEYS row whose ID column holds this table's
		// name, as set by the TableGenerator above.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	/**
	 * Sets the unique ID.
	 * 
	 * @param uidPk unique id to set
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The manager receives the long old and new values and rewrites the field through case 3
		// of pcReplaceField.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Get the currency.
	 * 
	 * @return currency
	 */
	@Override
	@Persistent(optional = true)
	@Column(name = "CURRENCY", length = CURRENCY_LENGTH)
	@Factory("ShippingCostCalculationParameterImpl.makeCurrency")
	@Externalizer("toString")
	public Currency getCurrency() {
		if (pcStateManager == null) {
			return pcgetCurrency();
		}
		// Currency is tracked as an object field. The @Factory and @Externalizer annotations
		// convert between Currency and the three-letter column string.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCurrency();
	}

	/**
	 * Make a currency from a string.
	 * 
	 * @param currency currency
	 * @return a currency
	 */
	public static Currency makeCurrency(final String currency) {
		// OpenJPA calls this through the @Factory name when loading the column.
		// Currency.getInstance throws IllegalArgumentException for a string that is not a known
		// ISO 4217 code.
		return Currency.getInstance(currency);
	}

	/**
	 * Sets the currency.
	 * 
	 * @param currency the currency to set
	 */
	@Override
	public void setCurrency(final Currency currency) {
		if (pcStateManager == null) {
			pcsetCurrency(currency);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCurrency(), currency, 0);
	}

	/**
	 * <b>{@link ShippingCostCalculationParameterImpl#currencyAware} </b> can be an both calculated and persistence field. The value is calculated from
	 * {@link ShippingCostCalculationParameterImpl#key} field.<br />
	 * 
	 * This method is declared as <b>Transient</b>, which means when persistence framework should be ignored during load / store process; So
	 * {@link ShippingCostCalculationParameterImpl#currencyAware}'s value will be calculated every time the key is set. <br />
	 * 
	 * <br />
	 * <b>Note:</b> Do not add <b>Persistent</b> annotation to this method cause this won't be loaded correctly during retrieval procedure.
	 * 
	 * @return true/false
	 */
	@Override
	@Transient
	public boolean isCurrencyAware() {
		// Holds whatever the last matching key produced. It stays false on a new instance until a
		// key that has an enum entry is set.
		return currencyAware;
	}

    /**
     * Tells OpenJPA which version of the PersistenceCapable contract these methods follow.
     */
    public int pcGetEnhancementContractVersion() { return 2; }
    /**
     * Turns a missing class into NoClassDefFoundError, so class initialization fails instead of
     * registering null types.
     */
    static Class classForName(String name) { try { return Class.forName(name);} catch (ClassNotFoundException e) { throw new NoClassDefFoundError (e.getMessage());}}
    /**
     * Resets every managed field to its Java default. currencyAware is unmanaged and changes only
     * if the enum lookup for a null key returns an entry.
     */
    protected void pcClearFields() { pcsetCurrency(null);pcsetDisplayText(null);pcsetKey(null);pcsetUidPk(0L);pcsetValue(null);}
    /**
     * Builds a fresh instance for the manager, optionally cleared, attached to sm, with uidPk
     * copied from the LongId oid.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) { ShippingCostCalculationParameterImpl result = new ShippingCostCalculationParameterImpl(); if (clear) { result.pcClearFields(); } result.pcStateManager = sm; result.pcCopyKeyFieldsFromObjectId(oid); return result; }
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) { ShippingCostCalculationParameterImpl result = new ShippingCostCalculationParameterImpl(); if (clear) { result.pcClearFields(); } result.pcStateManager = sm; return result; }
    /**
     * Five managed fields, matching the five entries in pcFieldNames and the five cases in each
     * switch below.
     */
    protected static int pcGetManagedFieldCount() { return 5; }
    /**
     * Subtracts pcInheritedFieldCount to turn an absolute field number into a local case, then
     * pulls the new value from the manager. Anything outside 0..4 after the offset throws
     * IllegalArgumentException.
     */
    public void pcReplaceField(int i) { switch (i-pcInheritedFieldCount) { case 0: pcsetCurrency((java.util.Currency) pcStateManager.replaceObjectField(this, i)); return; case 1: pcsetDisplayText((java.lang.String) pcStateManager.replaceStringField(this, i)); return; case 2: pcsetKey((java.lang.String) pcStateManager.replaceStringField(this, i)); return; case 3: pcsetUidPk((long) pcStateManager.replaceLongField(this, i)); return; case 4: pcsetValue((java.lang.String) pcStateManager.replaceStringField(this, i)); return;default: throw new IllegalArgumentException();}}
    public void pcReplaceFields(int[] fields) { for (int i=0; i<fields.length; i++) { pcReplaceField(fields[i]);}}
    /**
     * The reverse of pcReplaceField: it hands each raw field value to the manager under its
     * absolute field number.
     */
    public void pcProvideField(int i) { switch (i-pcInheritedFieldCount) { case 0: pcStateManager.providedObjectField(this, i, pcgetCurrency()); return; case 1: pcStateManager.providedStringField(this, i, pcgetDisplayText()); return; case 2: pcStateManager.providedStringField(this, i, pcgetKey()); return; case 3: pcStateManager.providedLongField(this, i, pcgetUidPk()); return; case 4: pcStateManager.providedStringField(this, i, pcgetValue()); return;default: throw new IllegalArgumentException();}}
    public void pcProvideFields(int[] fields) { for (int i=0; i<fields.length; i++) { pcProvideField(fields[i]);}}
    protected void pcCopyField(ShippingCostCalculationParameterImpl from, int i) { switch (i-pcInheritedFieldCount) { case 0: pcsetCurrency(from.pcgetCurrency()); return; case 1: pcsetDisplayText(from.pcgetDisplayText()); return; case 2: pcsetKey(from.pcgetKey()); return; case 3: pcsetUidPk(from.pcgetUidPk()); return; case 4: pcsetValue(from.pcgetValue()); return;default: throw new IllegalArgumentException();}}
    /**
     * Copying is allowed only between instances owned by the same non-null manager. Otherwise it
     * throws IllegalArgumentException or IllegalStateException before any field changes.
     */
    public void pcCopyFields(Object fromObject, int[] fields) { ShippingCostCalculationParameterImpl other = (ShippingCostCalculationParameterImpl) fromObject; if (other.pcStateManager != pcStateManager) throw new IllegalArgumentException(); if (pcStateManager == null) throw new IllegalStateException(); for (int i=0; i<fields.length; i++) { pcCopyField(other, fields[i]);}}
    public Object pcGetGenericContext() { return (pcStateManager == null) ? null : pcStateManager.getGenericContext(); }
    public Object pcFetchObjectId() { return (pcStateManager == null) ? null : pcStateManager.fetchObjectId(); }
    public boolean pcIsDeleted() { return (pcStateManager == null) ? false : pcStateManager.isDeleted(); }
    public boolean pcIsDirty() { if (pcStateManager == null) return false; org.apache.openjpa.enhance.StateManager sm = pcStateManager; if (sm == null) return false; else { org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(sm); return sm.isDirty();}}
    public boolean pcIsNew() { return (pcStateManager == null) ? false : pcStateManager.isNew(); }
    public boolean pcIsPersistent() { return (pcStateManager == null) ? false : pcStateManager.isPersistent(); }
    public boolean pcIsTransactional() { return (pcStateManager == null) ? false : pcStateManager.isTransactional(); }
    public boolean pcSerializing() { return (pcStateManager == null) ? false : pcStateManager.serializing(); }
    public void pcDirty(String field) { if (pcStateManager != null) pcStateManager.dirty(field); }
    public org.apache.openjpa.enhance.StateManager pcGetStateManager() { return pcStateManager; }
    public Object pcGetVersion() { return (pcStateManager == null) ? null : pcStateManager.getVersion(); }
    /**
     * An attached manager picks its successor through replaceStateManager. Only an instance with
     * no manager takes sm directly.
     */
    public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm) throws java.lang.SecurityException { if (pcStateManager != null) pcStateManager = pcStateManager.replaceStateManager(sm); else pcStateManager = sm; }
    public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, Object obj) { throw new org.apache.openjpa.util.InternalException(); }
    public void pcCopyKeyFieldsToObjectId(Object oid) { throw new org.apache.openjpa.util.InternalException(); }
    /**
     * The object id is a LongId whose number is the uidPk, so it is stored into field index 3.
     */
    public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc, Object obj) { org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) obj; fc.storeLongField(3 + pcInheritedFieldCount, o.getId()); }
    public void pcCopyKeyFieldsFromObjectId(Object oid) { pcsetUidPk(((org.apache.openjpa.util.LongId) oid).getId()); }
    public Object pcNewObjectIdInstance(Object obj) { return new org.apache.openjpa.util.LongId(implClass != null ? implClass : (implClass = classForName("com.beltavia.domain.shipping.impl.ShippingCostCalculationParameterImpl")), (String) obj); }
    /**
     * Caches the class in implClass on first use, so later ids skip the Class.forName lookup.
     */
    public Object pcNewObjectIdInstance() { return new org.apache.openjpa.util.LongId(implClass != null ? implClass : (implClass = classForName("com.beltavia.domain.shipping.impl.ShippingCostCalculationParameterImpl")), pcgetUidPk()); }
    protected java.util.Currency pcgetCurrency() { return (currency); } 
    protected void pcsetCurrency(java.util.Currency val) { currency = (val); } 
    protected java.lang.String pcgetDisplayText() { 
			// A getter that writes: on a read with no display text, value is copied into
			// displayText. From then on, later changes to value no longer show through. The copy
			// goes straight to the field without a settingStringField call.
			if (displayText == null) {
				displayText = value;
			}
			return (displayText); 
			} 
    protected void pcsetDisplayText(java.lang.String val) { displayText = (val); } 
    protected java.lang.String pcgetKey() { return (key); } 
    protected void pcsetKey(java.lang.String val) { 
		key = (val); 
 // Every raw key write, including loads and deserialization, passes the key to
 // getCalculationCostParameter. When no entry comes back, currencyAware keeps its previous value.
 ShippingCostCalculationParametersEnum calculationCostParameter = ShippingCostCalculationParametersEnum .getCalculationCostParameter(val); if (calculationCostParameter != null) { currencyAware = calculationCostParameter.isCurrencyAware(); } } 
    protected long pcgetUidPk() { return (uidPk); } 
    protected void pcsetUidPk(long val) { uidPk = (val); } 
    protected java.lang.String pcgetValue() { return (value); } 
    protected void pcsetValue(java.lang.String val) { value = (val); } 

    public Boolean pcIsDetached() {
        // An attached manager decides detachment on its own answer.
        if (pcStateManager != null) {
            if (pcStateManager.isDetached())
                return Boolean.TRUE;
            return Boolean.FALSE;
        }
        // Without a manager, the object counts as detached if it holds detached state other than
        // the DESERIALIZED marker, or if it has a non-zero uidPk.
        if (pcGetDetachedState() != null && pcGetDetachedState() !=
            PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        if (pcgetUidPk() != 0L)
            return Boolean.TRUE;
        // pcisDetachedStateDefinitive returns false, so this yields null, meaning unknown. A new
        // instance with uidPk 0 and no detached state ends here.
        return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }

    /**
     * Load the declared fields from the <code>ObjectInput</code>.
     */
    protected void readExternalFields (ObjectInput oin)
            throws IOException,ClassNotFoundException {
        // Fields are read in pcFieldNames order and must match writeExternalFields exactly, or
        // each later value is read from the wrong position.
        pcsetCurrency((java.util.Currency) oin.readObject());
        // Runs only when readExternal has just restored a StateManager from the stream.
        if(this.pcStateManager != null)
            this.pcStateManager.proxyDetachedDeserialized(0);
        pcsetDisplayText((java.lang.String) oin.readObject());
        // Goes through pcsetKey, so a key with an enum entry overwrites the currencyAware value
        // that pcReadUnmanaged read earlier.
        pcsetKey((java.lang.String) oin.readObject());
        pcsetUidPk((long) oin.readLong());
        pcsetValue((java.lang.String) oin.readObject());
    }

    protected void pcReadUnmanaged (ObjectInput oin)
            throws IOException,ClassNotFoundException {
        // Read first because pcWriteUnmanaged writes it first.
        currencyAware = (boolean) oin.readBoolean();
    }

    /**
     * Reads the unmanaged field, the detached state, the state manager
     * and then the declared fields.
     */
    @Override
    public void readExternal (ObjectInput in)
        throws IOException, ClassNotFoundException {
        // Mirrors writeExternal's no-manager path in order: flag, detached state, state manager
        // slot, then the declared fields.
        pcReadUnmanaged(in);
        pcSetDetachedState(in.readObject());
        // On a freshly constructed object pcStateManager is still null, so the value read here,
        // written as null by writeExternal's no-manager path, is set directly.
        pcReplaceStateManager((StateManager) in.readObject());
        readExternalFields(in);
    }

    /**
     * Save the declared fields to the <code>ObjectOutput</code>.
     */
    protected void writeExternalFields (ObjectOutput oout)
        throws IOException {
        // uidPk is written as a primitive long between the object fields, and readExternalFields
        // reads it with readLong at the same position.
        oout.writeObject(pcgetCurrency());
        oout.writeObject(pcgetDisplayText());
        oout.writeObject(pcgetKey());
        oout.writeLong((long) pcgetUidPk());
        oout.writeObject(pcgetValue());
    }

    protected void pcWriteUnmanaged (ObjectOutput oout)
            throws IOException {
        oout.writeBoolean((boolean) currencyAware);
    }

    /**
     * Writes the unmanaged field and then the declared fields, unless the
     * <code>StateManager</code> has written the detached form itself.
     * Without a <code>StateManager</code> the detached state and an empty
     * state manager slot are written before the declared fields.
     */
    @Override
    public void writeExternal (ObjectOutput out)
        throws IOException {
        pcWriteUnmanaged(out);
        // When writeDetached returns true, the manager has written the rest of the stream itself
        // and the fields are not written again.
        if (pcStateManager != null) {
            if (pcStateManager.writeDetached(out)) {
                return;
            }
        } else {
            // These two objects fill the slots that readExternal passes to pcSetDetachedState and
            // pcReplaceStateManager.
            out.writeObject(pcGetDetachedState());
            out.writeObject(null);
        }
        writeExternalFields(out);
    }

	/**
	 * Offset added to each local field index to form the absolute field numbers exchanged with the
	 * StateManager.
	 */
	private static int pcInheritedFieldCount;
	
	private static String pcFieldNames[];
	
	private static Class pcFieldTypes[];
	
	private static byte pcFieldFlags[];
	
	private static Class pcPCSuperclass;
	
	static Class currencyClass;
	
	static Class stringClass;
	
	static Class implClass;
	
	/**
	 * Transient, so default Java serialization skips the manager; writeExternal decides what fills
	 * its slot.
	 */
	protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
	
	/**
	 * Detached state kept for OpenJPA and compared with PersistenceCapable.DESERIALIZED in
	 * pcIsDetached.
	 */
	private transient Object pcDetachedState;
	
	static {
		// The array order fixes the field indices used throughout: currency 0, displayText 1, key
		// 2, uidPk 3, value 4. pcFieldTypes below must follow the same order.
		pcFieldNames = new String[] { "currency", "displayText", "key", "uidPk", "value" };
		// Resolves the String class once and reuses it for the three string fields; uidPk uses the
		// primitive Long.TYPE.
		pcFieldTypes = new Class[] {
				(currencyClass != null) ? currencyClass : (currencyClass = classForName("java.util.Currency")),
				(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
				(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE,
				(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")) };
		pcFieldFlags = new byte[] { 26, 26, 26, 26, 26 };
		// Registers the field metadata and a prototype instance with PCRegistry when the class
		// loads, so OpenJPA can create new instances through pcNewInstance.
		org.apache.openjpa.enhance.PCRegistry.register(
				(implClass != null) ? implClass : (implClass = classForName("com.beltavia.domain.shipping.impl.ShippingCostCalculationParameterImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ShippingCostCalculationParameterImpl",
				(new ShippingCostCalculationParameterImpl()));
	}
	
}
