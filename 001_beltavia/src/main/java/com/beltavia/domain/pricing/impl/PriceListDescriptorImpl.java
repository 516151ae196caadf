/*
 * Holds a price list's name, description, currency code, hidden flag, GUID and numeric key as an
 * OpenJPA persistence-capable JPA entity stored in the TPRICELIST table. Each public getter and
 * setter checks pcStateManager. When it is null, the object acts as a plain bean and reads or
 * writes the backing field directly. When it is set, reads first call accessingField and writes go
 * through the manager's setting calls with the old and new values. Fields are addressed by index 0
 * to 5 in the order of pcFieldNames, and the replace, provide and copy switches must stay in step
 * with that array. Externalizable support writes and reads detached state, the state manager and
 * then the six values in one fixed order.
 */
package com.beltavia.domain.pricing.impl;

import com.beltavia.domain.pricing.PriceListDescriptor;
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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Represents the descriptive information associated with one price list.
 */
@Entity
@Table(name = PriceListDescriptorImpl.TABLE_NAME)
@DataCache
public class PriceListDescriptorImpl extends AbstractEntityImpl implements PriceListDescriptor, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * The name of the table where this entity is stored.
	 */
	public static final String TABLE_NAME = "TPRICELIST";

	/**
	 * Primary key; a value of 0 is treated by pcIsDetached as not yet assigned.
	 */
	private long uidPk;

	private String description;

	private String currencyCode;

	private String name;

	private boolean hidden;

	private String guid;


	/**
	 * Default constructor.
	 */
	public PriceListDescriptorImpl() {
		super();
	}

	@Override
	@Persistent
	@Column(name = "CURRENCY")
	public String getCurrencyCode() {
		// Without a state manager the raw field is returned. When managed, accessingField with
		// absolute index 0 lets the manager load the value before it is read.
		if (this.pcStateManager == null) {
			return pcgetCurrencyCode();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCurrencyCode();
	}

	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		if (this.pcStateManager == null) {
			return pcgetDescription();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetDescription();
	}

	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		if (this.pcStateManager == null) {
			return pcgetName();
		}
		// Index 4 is name's position in pcFieldNames, not the order of the getters in this class.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetName();
	}

	@Override
	@Basic
	@Column(name = "HIDDEN")
	public boolean isHidden() {
		if (this.pcStateManager == null) {
			return pcisHidden();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcisHidden();
	}

	@Override
	public void setHidden(final boolean hidden) {
		if (this.pcStateManager == null) {
			pcsetHidden(hidden);
			return;
		}
		// The current value and the new one are both passed so the manager can record the change
		// instead of the field being assigned here.
		this.pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 3, pcisHidden(), hidden, 0);
	}

	/**
	 * Sets the currency code of the price list.
	 * @param code the currency code, such as USD or CAD
	 */
	@Override
	public void setCurrencyCode(final String code) {
		if (this.pcStateManager == null) {
			pcsetCurrencyCode(code);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetCurrencyCode(), code, 0);
	}

	/**
	 * Sets the description of the price list.
	 * @param description the description of the price list, such as "retail prices for
	 *            web store"
	 */
	@Override
	public void setDescription(final String description) {
		if (this.pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetDescription(), description, 0);
	}

	/**
	 * Sets the name of the price list.
	 * @param name the name of the price list, such as "default price list"
	 */
	@Override
	public void setName(final String name) {
		if (this.pcStateManager == null) {
			pcsetName(name);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetName(), name, 0);
	}

	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (this.pcStateManager == null) {
			return pcgetGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetGuid();
	}

	@Override
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetGuid(), guid, 0);
	}


	/**
	 * The key comes from a table generator: the row of JPA_GENERATED_KEYS whose ID is TPRICELIST
	 * holds the counter in its LAST_VALUE column.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnValue = TABLE_NAME, pkColumnName = "ID", valueColumnName = "LAST_VALUE")
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// Index 5 is the key field, the same slot pcCopyKeyFieldsFromObjectId fills from a LongId.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uidPk, 0);
	}

	@Override
	public int hashCode() {
		// Uses the inherited hash so that it agrees with equals, which also ends in super.equals.
		return super.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// The type check rejects objects of other classes before the inherited comparison runs;
		// subclasses of this class still pass it.
		if (!(obj instanceof PriceListDescriptorImpl)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String toString() {
		// Built from the public getters, so on a managed instance each read may call
		// accessingField.
		return "[PriceListDescriptor: GUID=" + getGuid() + "Name=" + getName() + "CurrencyCode=" + getCurrencyCode() + "Description="
				+ getDescription() + "Hidden=" + isHidden() + "]";
	}

	public int pcGetEnhancementContractVersion() {
		return 2;}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so that it can be
	 * called from static field initializers.
	 */
	static Class classForName(String name) {
	try { return Class.forName(name); } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage()); }
	}

	/**
	 * Class caches filled on first use; each use tests for null and calls classForName only then.
	 */
	static Class stringClass;
	static Class priceListDescriptorImplClass;

	/**
	 * Zero because pcPCSuperclass is null, so local and absolute field indices are the same.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Field names in alphabetical order. An entry's position plus pcInheritedFieldCount is the
	 * index used in every switch and state-manager call here; for example, hidden is 3 and uidPk
	 * is 5.
	 */
	private static String[] pcFieldNames = new String[]{ "currencyCode", "description", "guid", "hidden", "name", "uidPk", };
	/**
	 * Types parallel pcFieldNames: String for the first three entries and for name, boolean for
	 * hidden, and long for uidPk.
	 */
	private static Class[] pcFieldTypes = new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Boolean.TYPE, (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Long.TYPE, };
	private static byte[] pcFieldFlags = new byte[]{ 26, 26, 26, 26, 26, 26, };
	private static Class pcPCSuperclass = null;

	static {
		// Registers field names, types, flags and a prototype instance with PCRegistry when the
		// class loads. The earlier static fields must already be initialized, which their
		// declaration order ensures.
		PCRegistry.register(priceListDescriptorImplClass != null ? priceListDescriptorImplClass : (priceListDescriptorImplClass = classForName("com.beltavia.domain.pricing.impl.PriceListDescriptorImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PriceListDescriptorImpl", new PriceListDescriptorImpl());	}

	/**
	 * Resets every managed field to its Java default through the raw setters, bypassing the state
	 * manager.
	 */
	protected void pcClearFields() {
		pcsetCurrencyCode(null);
		pcsetDescription(null);
		pcsetGuid(null);
		pcsetHidden(false);
		pcsetName(null);
		pcsetUidPk(0L);
	}
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;
	/**
	 * Creates an instance bound to sm and takes uidPk from oid, which must be a LongId or the cast
	 * fails.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		PriceListDescriptorImpl result = new PriceListDescriptorImpl();
		if (clear) result.pcClearFields();
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;}
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		PriceListDescriptorImpl result = new PriceListDescriptorImpl();
		if (clear) result.pcClearFields();
		result.pcStateManager = sm;
		return result;}
	protected static int pcGetManagedFieldCount() {return pcFieldNames.length;}
	/**
	 * Subtracting pcInheritedFieldCount maps an absolute index to a local case, and any index
	 * outside 0 to 5 throws IllegalArgumentException. Each case pulls the value from the state
	 * manager and stores it through the raw setter, so the manager is not notified again.
	 */
	public void pcReplaceField(int idx) {
		switch (idx - pcInheritedFieldCount) {
		case 0: pcsetCurrencyCode((String)this.pcStateManager.replaceStringField(this, idx)); return;
		case 1: pcsetDescription((String)this.pcStateManager.replaceStringField(this, idx)); return;
		case 2: pcsetGuid((String)this.pcStateManager.replaceStringField(this, idx)); return;
		case 3: pcsetHidden((boolean)this.pcStateManager.replaceBooleanField(this, idx)); return;
		case 4: pcsetName((String)this.pcStateManager.replaceStringField(this, idx)); return;
		case 5: pcsetUidPk((long)this.pcStateManager.replaceLongField(this, idx)); return;
		default: throw new IllegalArgumentException();
		}}
	/**
	 * Replaces the fields in the order of the array; an empty array changes nothing.
	 */
	public void pcReplaceFields(int[] indices) {
		int i = 0;
		while (i < indices.length) {
			pcReplaceField(indices[i++]);
		}}
	/**
	 * The reverse of pcReplaceField: it hands the current raw value of one field to the state
	 * manager, using the same index mapping and the same out-of-range error.
	 */
	public void pcProvideField(int idx) {
		switch (idx - pcInheritedFieldCount) {
		case 0: this.pcStateManager.providedStringField(this, idx, (String)pcgetCurrencyCode()); return;
		case 1: this.pcStateManager.providedStringField(this, idx, (String)pcgetDescription()); return;
		case 2: this.pcStateManager.providedStringField(this, idx, (String)pcgetGuid()); return;
		case 3: this.pcStateManager.providedBooleanField(this, idx, (boolean)pcisHidden()); return;
		case 4: this.pcStateManager.providedStringField(this, idx, (String)pcgetName()); return;
		case 5: this.pcStateManager.providedLongField(this, idx, (long)pcgetUidPk()); return;
		default: throw new IllegalArgumentException();
		}}
	public void pcProvideFields(int[] indices) {
		int i = 0;
		while (i < indices.length) {
			pcProvideField(indices[i++]);
		}}
	/**
	 * Copies raw values from another instance without any state-manager notification.
	 */
	protected void pcCopyField(PriceListDescriptorImpl from, int idx) {
		switch (idx - pcInheritedFieldCount) {
		case 0: pcsetCurrencyCode((String)from.pcgetCurrencyCode()); return;
		case 1: pcsetDescription((String)from.pcgetDescription()); return;
		case 2: pcsetGuid((String)from.pcgetGuid()); return;
		case 3: pcsetHidden((boolean)from.pcisHidden()); return;
		case 4: pcsetName((String)from.pcgetName()); return;
		case 5: pcsetUidPk((long)from.pcgetUidPk()); return;
		default: throw new IllegalArgumentException();
		}}
	/**
	 * Both instances must share the same state manager, which must not be null. A mismatch throws
	 * IllegalArgumentException, and a pair that both lack a manager throws IllegalStateException;
	 * the checks run in that order.
	 */
	public void pcCopyFields(Object other, int[] indices) {
		PriceListDescriptorImpl that = (PriceListDescriptorImpl)other;
		if (that.pcStateManager != this.pcStateManager) throw new IllegalArgumentException();
		if (this.pcStateManager == null) throw new IllegalStateException();
		int i = 0;
		while (i < indices.length) {
			pcCopyField(that, indices[i++]);
		}}
	public Object pcGetGenericContext() {
		// This and the status queries below return the unmanaged answer, null or false, when no
		// state manager is attached.
		if (this.pcStateManager == null) return null;
		return this.pcStateManager.getGenericContext();
	}
	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) return null;
		return this.pcStateManager.fetchObjectId();}
	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) return false;
		return this.pcStateManager.isDeleted();}
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) return false;
		StateManager sm = this.pcStateManager;
		// RedefinitionHelper gets to run its dirty check against the manager before isDirty is
		// asked.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();}
	public boolean pcIsNew() {
		if (this.pcStateManager == null) return false;
		return this.pcStateManager.isNew();}
	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) return false;
		return this.pcStateManager.isPersistent();}
	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) return false;
		return this.pcStateManager.isTransactional();}
	public boolean pcSerializing() {
		if (this.pcStateManager == null) return false;
		return this.pcStateManager.serializing();}
	/**
	 * Does nothing on an unmanaged instance.
	 */
	public void pcDirty(String fieldName) {
		if (this.pcStateManager == null) return;
		this.pcStateManager.dirty(fieldName);
	}
	public StateManager pcGetStateManager() {
		return this.pcStateManager;}
	public Object pcGetVersion() {
		if (this.pcStateManager == null) return null;
		return this.pcStateManager.getVersion();}
	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
		// An attached manager decides its own replacement, and the value it returns is stored.
		// Otherwise sm is stored as given, which may be null.
		if (this.pcStateManager != null)
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
			else this.pcStateManager = sm;}
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fm, Object oid) {
		throw new InternalException();			}
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();			}
	/**
	 * Sends the LongId's value to the consumer for field 5 instead of writing the field directly.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fm, Object oid) {
		LongId o = (LongId)oid;
		fm.storeLongField(5 + pcInheritedFieldCount, o.getId());
		}
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId)oid;
		pcsetUidPk(o.getId());
		}
	public Object pcNewObjectIdInstance(Object o) {
		// Builds an id from its string form, so o must be a String.
		return new LongId(priceListDescriptorImplClass != null ? priceListDescriptorImplClass : (priceListDescriptorImplClass = classForName("com.beltavia.domain.pricing.impl.PriceListDescriptorImpl")), (String)o);
	}
	public Object pcNewObjectIdInstance() {
		// For example, uidPk 42 gives a LongId for this class with value 42.
		return new LongId(priceListDescriptorImplClass != null ? priceListDescriptorImplClass : (priceListDescriptorImplClass = classForName("com.beltavia.domain.pricing.impl.PriceListDescriptorImpl")), pcgetUidPk());
	}
	protected String pcgetCurrencyCode() {
		return this.currencyCode; }
	protected void pcsetCurrencyCode(String val) {
		this.currencyCode = (String)val;
	}
	protected String pcgetDescription() {
		return this.description; }
	protected void pcsetDescription(String val) {
		this.description = (String)val;
	}
	protected String pcgetGuid() {
		return this.guid; }
	protected void pcsetGuid(String val) {
		this.guid = (String)val;
	}
	protected boolean pcisHidden() {
		return this.hidden; }
	protected void pcsetHidden(boolean val) {
		this.hidden = (boolean)val;
	}
	protected String pcgetName() {
		return this.name; }
	protected void pcsetName(String val) {
		this.name = (String)val;
	}
	protected long pcgetUidPk() {
		return this.uidPk; }
	protected void pcsetUidPk(long val) {
		this.uidPk = (long)val;
	}
	public java.lang.Boolean pcIsDetached() {
		// The checks run in this order. An attached manager's answer wins. Otherwise the result is
		// TRUE when detached state is set and is not the DESERIALIZED marker, then TRUE when uidPk
		// is non-zero, and otherwise null because pcisDetachedStateDefinitive returns false. For
		// example, a new unmanaged object with uidPk 0 and no detached state gives null, while the
		// same object with uidPk 42 gives TRUE.
		if (this.pcStateManager != null) {if (this.pcStateManager.isDetached()) return Boolean.TRUE; return Boolean.FALSE;}			else if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
				return Boolean.TRUE;
			else if ( pcgetUidPk() != 0)
				return Boolean.TRUE;
			else if (!pcisDetachedStateDefinitive())
				return null;
		return Boolean.FALSE;}
	private boolean pcisDetachedStateDefinitive() {
		return false;}
	public Object pcGetDetachedState() {
		return this.pcDetachedState;}
	public void pcSetDetachedState(Object state) {
		this.pcDetachedState = state;}
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Reads in the order writeExternal writes: the unmanaged hook, detached state, state
		// manager, then the fields. Changing only one side would misalign the stream.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// Installs whatever manager the stream holds; an unmanaged writer stores null here.
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);}
	protected void readExternalFields(ObjectInput in)
		throws IOException, ClassNotFoundException {
		pcsetCurrencyCode((String)in.readObject());
		pcsetDescription((String)in.readObject());
		pcsetGuid((String)in.readObject());
		// hidden and uidPk are primitives, read with readBoolean and readLong to match
		// writeBoolean and writeLong.
		pcsetHidden((boolean)in.readBoolean());
		pcsetName((String)in.readObject());
		pcsetUidPk((long)in.readLong());
	}
	/**
	 * Empty hook. Anything a subclass writes in pcWriteUnmanaged must be read back here in the
	 * same order.
	 */
	protected void pcReadUnmanaged(ObjectInput in)
		throws IOException, ClassNotFoundException {}
	public void writeExternal(ObjectOutput out)
		throws IOException {
		pcWriteUnmanaged(out);
		if (this.pcStateManager != null) {
			// When the manager writes the detached form itself and returns true, the fields are
			// not written by this method.
			if (this.pcStateManager.writeDetached(out))
				return;
		} else {
			// An unmanaged object writes its detached state and then null in the state-manager
			// slot, and readExternal reads both back in that order.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);}
	protected void writeExternalFields(ObjectOutput out)
		throws IOException {
		// Field order here must match readExternalFields exactly: currency code, description,
		// GUID, hidden, name, uidPk.
		out.writeObject(pcgetCurrencyCode());
		out.writeObject(pcgetDescription());
		out.writeObject(pcgetGuid());
		out.writeBoolean((boolean)pcisHidden());
		out.writeObject(pcgetName());
		out.writeLong((long)pcgetUidPk());
	}
	protected void pcWriteUnmanaged(ObjectOutput out)
		throws IOException {}
}
