/*
 * A JPA entity holding one supported currency, keyed by a long primary key drawn from a table
 * generator, and carrying OpenJPA's PersistenceCapable contract directly in its code. The public
 * getters and setters go through an attached StateManager so OpenJPA can load fields on demand and
 * track changes; with no StateManager they read and write the fields directly. The static block
 * registers field names, types and flags with PCRegistry, and every per-field switch addresses
 * fields by an index offset from pcInheritedFieldCount: currency is 0 and uidPk is 1.
 * Externalizable serialization writes detached state, state manager and then the fields in a fixed
 * order that readExternal must read back identically.
 */
package com.beltavia.domain.store.impl;

import com.beltavia.domain.misc.SupportedCurrency;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Currency;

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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default implementation of <code>SupportedCurrency</code>.
 */
@Entity
@Table(name = StoreCurrencyImpl.TABLE_NAME)
@FetchGroups({
	// When the storeSharing fetch group is active, currency is loaded along with the entity.
	@FetchGroup(name = "storeSharing", attributes = { @FetchAttribute(name = "currency") })
})
@DataCache(enabled = true)
public class StoreCurrencyImpl extends AbstractPersistableImpl implements SupportedCurrency, PersistenceCapable,
		Externalizable {
	
	private static final long serialVersionUID = 5000000001L;

	/** db table name. **/
	public static final String TABLE_NAME = "TSTORESUPPORTEDCURRENCY";
	
	private long uidPk;
	
	private Currency currency;
	
	
	/**
	 * Constructor.
	 */
	public StoreCurrencyImpl() {
		super();
	}
	
	/**
	 * Returns the currency.
	 * 
	 * @return the currency. 
	 */
	@Override
	@Persistent
	@Column(name = "CURRENCY")
	@Externalizer("getCurrencyCode") //Stored as the currency code
	@Factory("com.beltavia.commons.util.impl.ConverterUtils.currencyFromString") //Rebuilt from the stored currency code
	public Currency getCurrency() {
		// A new or unmanaged instance has no state manager, so the field is returned as it is;
		// otherwise accessingField at index 0 lets OpenJPA load it first.
		if (pcStateManager == null) {
			return pcgetCurrency();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCurrency();
	}
	
	/**
	 * Sets the currency.
	 * 
	 * @param currency the currency
	 */
	@Override
	public void setCurrency(final Currency currency) {
		if (pcStateManager == null) {
			pcsetCurrency(currency);
			return;
		}
		// The old and new values go to the state manager so it can record the change; the field
		// itself is not assigned directly on this path.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCurrency(), currency, 0);
	}
	
	/**
	 * Returns the uid which is the primary key.
	 * 
	 * @return the uid primary key.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = StoreCurrencyImpl.TABLE_NAME)
	@TableGenerator(name = StoreCurrencyImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = StoreCurrencyImpl.TABLE_NAME)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index 1 is uidPk, matching its position in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}
	
	/**
	 * Sets the uid primary key.
	 * 
	 * @param uidPk the uid to set
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}

//CHECKSTYLE:OFF
private static int pcInheritedFieldCount;
// Position in this array defines each field's index, so pcFieldTypes and pcFieldFlags must list
// entries in the same order.
private static String pcFieldNames[] = {"currency", "uidPk"};
private static Class pcFieldTypes[] = {Currency.class, Long.TYPE};
private static byte pcFieldFlags[] = { 26, 26 };
private static Class pcPCSuperclass;
// Transient, so default serialization skips it; writeExternal and readExternal move it explicitly.
protected transient StateManager pcStateManager;
private transient Object pcDetachedState;

static {
	// Runs once at class load, registering the metadata and a prototype instance; pcPCSuperclass
	// is still null here because nothing assigns it.
	PCRegistry.register(loadClass("com.beltavia.domain.store.impl.StoreCurrencyImpl"),
			pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
			"StoreCurrencyImpl", new StoreCurrencyImpl());
}

public int pcGetEnhancementContractVersion() {
	return 2;
}

// A missing class becomes NoClassDefFoundError, an Error, which makes the static initializer fail.
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

// Resets both fields to their defaults: null currency and uidPk 0, the value pcIsDetached treats
// as no key.
protected void pcClearFields() {
	pcsetCurrency(null);
	pcsetUidPk(0L);
}

// Builds an instance bound to sm and copies the key out of oid, which must be a LongId; for
// example a LongId of 42 gives uidPk 42.
public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
	StoreCurrencyImpl result = new StoreCurrencyImpl();
	if (clear) {
		result.pcClearFields();
	}
	result.pcStateManager = sm;

	result.pcCopyKeyFieldsFromObjectId(oid);
	return result;
}
public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
	StoreCurrencyImpl result = new StoreCurrencyImpl();
	if (clear) {
		result.pcClearFields();
	}
	result.pcStateManager = sm;
	return result;
}

protected static int pcGetManagedFieldCount() {
	return 2;
}
public void pcReplaceField(int index) {
	// Turns the absolute index into a local one; with pcInheritedFieldCount 0, index 1 maps to
	// uidPk, while negative or larger local indexes throw IllegalArgumentException.
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		throw new IllegalArgumentException();
	}
	switch (i) {
	case 0 :
		// The state manager supplies the value, which is cast and stored in the field.
		pcsetCurrency((Currency) pcStateManager.replaceObjectField(this, index));
		return;
	case 1 :
		pcsetUidPk(pcStateManager.replaceLongField(this, index));
		return;
	}
	throw new IllegalArgumentException();
}

public void pcReplaceFields(int[] indices) {
	for (int i = 0; i < indices.length; i++) {
		pcReplaceField(indices[i]);
	}
}
public void pcProvideField(int index) {
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		throw new IllegalArgumentException();
	}
	switch (i) {
	case 0 :
		// Hands the current field value to the state manager rather than returning it.
		pcStateManager.providedObjectField(this, index, pcgetCurrency());
		return;
	case 1 :
		pcStateManager.providedLongField(this, index, pcgetUidPk());
		return;
	}
	throw new IllegalArgumentException();
}

public void pcProvideFields(int[] indices) {
	for (int i = 0; i < indices.length; i++) {
		pcProvideField(indices[i]);
	}
}
protected void pcCopyField(StoreCurrencyImpl fromObject, int index) {
	int i = index - pcInheritedFieldCount;
	if (i < 0) {
		throw new IllegalArgumentException();
	}
	switch (i) {
	case 0 :
		pcsetCurrency(fromObject.pcgetCurrency());
		return;
	case 1 :
		pcsetUidPk(fromObject.pcgetUidPk());
		return;
	}
	throw new IllegalArgumentException();
}

public void pcCopyFields(Object fromObject, int[] indices) {
	StoreCurrencyImpl other = (StoreCurrencyImpl) fromObject;
	// Copying is allowed only between instances sharing the same, non-null state manager.
	if (other.pcStateManager != pcStateManager) {
		throw new IllegalArgumentException();
	}
	if (pcStateManager == null) {
		throw new IllegalStateException();
	}
	for (int i = 0; i < indices.length; i++) {
		pcCopyField(other, indices[i]);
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
	if (pcStateManager == null) {
		return false;
	}
	StateManager sm = pcStateManager;
	// The dirty check runs before isDirty is asked, so the answer reflects the latest field state.
	RedefinitionHelper.dirtyCheck(sm);
	return sm.isDirty();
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

public void pcDirty(String fieldName) {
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

public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
	if (pcStateManager != null) {
		// An already managed instance lets its current state manager decide which manager to keep.
		pcStateManager = pcStateManager.replaceStateManager(sm);
	} else {
		pcStateManager = sm;
	}
}
public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
	throw new InternalException();
}

public void pcCopyKeyFieldsToObjectId(Object oid) {
	throw new InternalException();
}

public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
	// oid must be a LongId, otherwise the cast throws ClassCastException; its value goes to the
	// consumer at uidPk's index.
	LongId o = (LongId) oid;
	consumer.storeLongField(1+pcInheritedFieldCount, o.getId());
}

public void pcCopyKeyFieldsFromObjectId(Object oid) {
	LongId o = (LongId) oid;
	pcsetUidPk(o.getId());
}
public Object pcNewObjectIdInstance(Object o) {
	// The key arrives as a string and LongId turns it into the long identity.
	return new LongId(StoreCurrencyImpl.class, (String) o);
}

public Object pcNewObjectIdInstance() {
	return new LongId(StoreCurrencyImpl.class, pcgetUidPk());
}
protected Currency pcgetCurrency()
{
	return this.currency;
}

protected void pcsetCurrency(Currency val)
{
	this.currency = ((Currency)val);
}
protected long pcgetUidPk()
{
	return this.uidPk;
}

protected void pcsetUidPk(long val)
{
	this.uidPk = ((long)val);
}
// Returns TRUE, FALSE, or null when detachment cannot be decided.
public Boolean pcIsDetached() {
    if (pcStateManager != null) {
        // A managed instance defers entirely to its state manager.
        return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
    }
    // A real detached state marks the instance as detached
    if (pcGetDetachedState() != null
    		&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
    	return Boolean.TRUE;
    }
    // An assigned primary key also counts as detached
    if (pcgetUidPk() != 0L) {
    	return Boolean.TRUE;
    }
    // Otherwise the state is unknown unless it is definitive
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

public void pcSetDetachedState(Object state) {
	pcDetachedState = state;
}

@Override
public void readExternal(ObjectInput objectinput)
		throws IOException, ClassNotFoundException {
	// The read order mirrors writeExternal: unmanaged data, detached state, state manager, then
	// the fields.
	pcReadUnmanaged(objectinput);
	pcSetDetachedState(objectinput.readObject());
	pcReplaceStateManager((StateManager) objectinput.readObject());
	readExternalFields(objectinput);
}
protected void readExternalFields(ObjectInput objectinput) 
throws IOException, ClassNotFoundException {
	this.pcsetCurrency((Currency) objectinput.readObject());
	if (this.pcStateManager != null) {
		// After currency is restored, the state manager is told field 0 was deserialized while
		// detached.
		this.pcStateManager.proxyDetachedDeserialized(0);
	}
	this.pcsetUidPk(objectinput.readLong());
}
protected void pcReadUnmanaged(ObjectInput oi)
	throws IOException, ClassNotFoundException {
	// empty
}
@Override
public void writeExternal(ObjectOutput objectoutput) 
		throws IOException {
	pcWriteUnmanaged(objectoutput);
    if (pcStateManager != null) {
        // When the state manager writes the detached form itself and returns true, the fields are
        // not written again here.
        if (pcStateManager.writeDetached(objectoutput)) {
        	return;
        }
    } else {
    	// Writing detached state and a null state manager keeps the stream aligned with the two
    	// readObject calls in readExternal.
    	objectoutput.writeObject(pcGetDetachedState());
    	objectoutput.writeObject(null);
    }
	writeExternalFields(objectoutput);
}
protected void writeExternalFields(ObjectOutput objectoutput)
	throws IOException {
		// Currency then uidPk; readExternalFields must read them in exactly this order and with
		// matching types.
		objectoutput.writeObject(this.pcgetCurrency());
		objectoutput.writeLong(this.pcgetUidPk());
	}
protected void pcWriteUnmanaged(ObjectOutput oo)
	throws IOException {
	// empty
}
//CHECKSTYLE:ON
}
