/*
 * A JPA entity that records one customer session: its creation and last-access timestamps, shopper
 * uid, currency, IP address, locale string, guid and a table-generated primary key, mapped to
 * TCUSTOMERSESSION. It also implements OpenJPA's PersistenceCapable contract by hand. Each public
 * getter and setter routes through the attached StateManager when there is one, and falls back to
 * the raw pcget/pcset accessors when there is not. The runtime reaches individual fields by a
 * numeric index that must agree across pcFieldNames, pcFieldTypes, pcFieldFlags, the switch
 * statements and the accessor calls. Externalizable serialization writes and reads the detached
 * state, the state manager slot and then the fields, in one fixed order.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.domain.customer.CustomerSessionMemento;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Currency;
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

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of <code>CustomerSessionMemento</code>.
 */
@Entity
@Table(name = CustomerSessionMementoImpl.TABLE_NAME)
@DataCache(enabled = false)
@SuppressWarnings({ "PMD.TooManyFields", "PMD.ExcessivePublicCount" })
public class CustomerSessionMementoImpl extends AbstractEntityImpl implements CustomerSessionMemento,
		PersistenceCapable, Externalizable {

	/** Serial version id. */
	private static final long serialVersionUID = 5000000001L;

	/** The name of the table in which this entity instances are persisted. */
	public static final String TABLE_NAME = "TCUSTOMERSESSION";

	// The state manager indexes these fields by their position in pcFieldNames, not by their
	// declaration order here: creationDate 0, currency 1, guid 2, ipAddress 3, lastAccessedDate 4,
	// localeStr 5, shopperUid 6, uidPk 7.
	private Date creationDate;
	private Date lastAccessedDate;
	private long shopperUid;
	private Currency currency;
	private String ipAddress;
	// Used as the LOCALE column length, so the mapped column holds at most 20 characters.
	private static final int LOCALE_LENGTH = 20;
	private String localeStr;

	/** The unique universal ID as a primary key of this object. */
	private long uidPk;

	private String guid;
	/** Allocation size of the primary key table generator. */
	private static final int ALLOCATION_SIZE = 1000;

	/**
	 * Get the creation date.
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATION_DATE", nullable = false)
	public Date getCreationDate() {
		// With no state manager the field is read directly. When one is attached,
		// accessingField(index 0) is called first so that the manager can load or track the field
		// before the raw value is returned.
		if (this.pcStateManager == null) {
			return pcgetCreationDate();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCreationDate();
	}

	/**
	 * Set the creation date.
	 *
	 * @param date the date this object was created.
	 */
	@Override
	public void setCreationDate(final Date date) {
		if (this.pcStateManager == null) {
			pcsetCreationDate(date);
			return;
		}
		// The field is not written here. The state manager receives the old and the new value and
		// performs the store through pcReplaceField, which lets it record the change for flushing.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCreationDate(), date, 0);
	}

	/**
	 * Get last access date.
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_ACCESSED_DATE", nullable = false)
	public Date getLastAccessedDate() {
		if (this.pcStateManager == null) {
			return pcgetLastAccessedDate();
		}
		// Index 4 matches lastAccessedDate in pcFieldNames. A wrong offset would make the manager
		// load or dirty a different column.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetLastAccessedDate();
	}

	/**
	 * @param lastAccessedDate the lastAccessedDate to set
	 */
	@Override
	public void setLastAccessedDate(final Date lastAccessedDate) {
		if (this.pcStateManager == null) {
			pcsetLastAccessedDate(lastAccessedDate);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetLastAccessedDate(), lastAccessedDate, 0);
	}

	/**
	 *
	 * @return shopperUid
	 */
	@Override
	@Basic
	@Column(name = "SHOPPER_UID")
	public long getShopperUid() {
		if (this.pcStateManager == null) {
			return pcgetShopperUid();
		}
		// Index 6 is shopperUid. It is a primitive long, so it defaults to 0 when unset and uses
		// the long-specific state manager calls.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetShopperUid();
	}

	/**
	 *
	 * @param uid the shopper uid
	 */
	@Override
	public void setShopperUid(final long uid) {
		if (this.pcStateManager == null) {
			pcsetShopperUid(uid);
			return;
		}
		// Primitive fields go through settingLongField, and String fields through
		// settingStringField, rather than the object variant, so each call must match the field's
		// type in pcFieldTypes.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 6, pcgetShopperUid(), uid, 0);
	}

	/**
	 * Get locale string.
	 */
	@Override
	@Basic
	@Column(name = "LOCALE", length = LOCALE_LENGTH, nullable = false)
	public String getLocaleStr() {
		if (this.pcStateManager == null) {
			return pcgetLocaleStr();
		}
		// Index 5 is localeStr.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetLocaleStr();
	}

	/**
	 *
	 * @param localeStr set locale string
	 */
	@Override
	public void setLocaleStr(final String localeStr) {
		if (this.pcStateManager == null) {
			pcsetLocaleStr(localeStr);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetLocaleStr(), localeStr, 0);
	}

	// The CURRENCY column stores the currency's toString form, and the named factory method
	// rebuilds a Currency from that string when the entity is loaded.
	@Override
	@Persistent
	@Externalizer("toString")
	@Factory("com.beltavia.commons.util.impl.ConverterUtils.currencyFromString")
	@Column(name = "CURRENCY")
	public Currency getCurrency() {
		if (this.pcStateManager == null) {
			return pcgetCurrency();
		}
		// Index 1 is currency.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCurrency();
	}

	@Override
	public void setCurrency(final Currency currency) {
		if (this.pcStateManager == null) {
			pcsetCurrency(currency);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetCurrency(), currency, 0);
	}

	/**
	 * @return the ipAddress
	 */
	@Override
	@Basic
	@Column(name = "IP_ADDRESS")
	public String getIpAddress() {
		if (this.pcStateManager == null) {
			return pcgetIpAddress();
		}
		// Index 3 is ipAddress.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetIpAddress();
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	@Override
	public void setIpAddress(final String ipAddress) {
		if (this.pcStateManager == null) {
			pcsetIpAddress(ipAddress);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetIpAddress(), ipAddress, 0);
	}

	/**
	 * @return the guid
	 */
	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (this.pcStateManager == null) {
			return pcgetGuid();
		}
		// Index 2 is guid.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetGuid();
	}

	/**
	 * @param guid the guid to set
	 */
	@Override
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetGuid(), guid, 0);
	}

	/**
	 * Get the unique universal ID as a primary key of this object.
	 *
	 * @return the primary key of this object.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME,
			allocationSize = ALLOCATION_SIZE)
	@Column(name = "UIDPK")
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index 7 is uidPk, the key field read by pcNewObjectIdInstance and written from a LongId
		// by pcCopyKeyFieldsFromObjectId.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetUidPk();
	}

	/**
	 * Set the unique universal ID as a primary key of this object.
	 *
	 * @param uidPk the primary key of this object.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, pcgetUidPk(), uidPk, 0);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Resolves a class by name and turns a checked ClassNotFoundException into a
	// NoClassDefFoundError. Static initializers and field initializers can therefore call it
	// without handling checked exceptions.
	static Class loadClass(String paramString) {
		Class localClass;
		try {
			localClass = Class.forName(paramString);
		} catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
		return localClass;
	}

	// Resets every managed field to null or 0 through the raw setters, so the state manager is
	// neither consulted nor notified.
	protected void pcClearFields() {
		pcsetCreationDate(null);
		pcsetCurrency(null);
		pcsetGuid(null);
		pcsetIpAddress(null);
		pcsetLastAccessedDate(null);
		pcsetLocaleStr(null);
		pcsetShopperUid(0L);
		pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager paramStateManager, Object paramObject, boolean paramBoolean) {
		// Builds a fresh instance for the runtime, optionally clears its fields, attaches the
		// given state manager, and then fills uidPk from the object id.
		CustomerSessionMementoImpl localCustomerSessionMementoImpl = new CustomerSessionMementoImpl();
		if (paramBoolean) {
			localCustomerSessionMementoImpl.pcClearFields();
		}
		localCustomerSessionMementoImpl.pcStateManager = paramStateManager;
		// The object id is cast to LongId, so any other id type fails here with a
		// ClassCastException.
		localCustomerSessionMementoImpl.pcCopyKeyFieldsFromObjectId(paramObject);

		return localCustomerSessionMementoImpl;
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager paramStateManager, boolean paramBoolean) {
		CustomerSessionMementoImpl localCustomerSessionMementoImpl = new CustomerSessionMementoImpl();
		if (paramBoolean) {
			localCustomerSessionMementoImpl.pcClearFields();
		}
		localCustomerSessionMementoImpl.pcStateManager = paramStateManager;

		return localCustomerSessionMementoImpl;
	}

	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of
	// switch cases, which is 8 everywhere.
	protected static int pcGetManagedFieldCount() {
		return 8;
	}

	@Override
	public void pcReplaceField(int paramInt) {
		// Converts the absolute index to a local one. For example, a paramInt of 6 gives i = 6,
		// which reads shopperUid back from replaceLongField. Indices below this class's range, or
		// above 7, throw IllegalArgumentException.
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetCreationDate((Date) this.pcStateManager.replaceObjectField(this, paramInt));
			return;
		case 1:
			pcsetCurrency((Currency) this.pcStateManager.replaceObjectField(this, paramInt));
			return;
		case 2:
			pcsetGuid(this.pcStateManager.replaceStringField(this, paramInt));
			return;
		case 3:
			pcsetIpAddress(this.pcStateManager.replaceStringField(this, paramInt));
			return;
		case 4:
			pcsetLastAccessedDate((Date) this.pcStateManager.replaceObjectField(this, paramInt));
			return;
		case 5:
			pcsetLocaleStr(this.pcStateManager.replaceStringField(this, paramInt));
			return;
		case 6:
			pcsetShopperUid(this.pcStateManager.replaceLongField(this, paramInt));
			return;
		case 7:
			pcsetUidPk(this.pcStateManager.replaceLongField(this, paramInt));
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(int[] fieldIndexes) {
		// Applies pcReplaceField to each index in order. An invalid index throws partway through,
		// leaving any earlier fields already replaced.
		for (int i = 0; i < fieldIndexes.length; i++) {
			pcReplaceField(fieldIndexes[i]);
		}
	}

	@Override
	public void pcProvideField(int paramInt) {
		// This is the inverse of pcReplaceField: it hands the current raw value of one field to
		// the state manager, using the same index mapping.
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			this.pcStateManager.providedObjectField(this, paramInt, pcgetCreationDate());
			return;
		case 1:
			this.pcStateManager.providedObjectField(this, paramInt, pcgetCurrency());
			return;
		case 2:
			this.pcStateManager.providedStringField(this, paramInt, pcgetGuid());
			return;
		case 3:
			this.pcStateManager.providedStringField(this, paramInt, pcgetIpAddress());
			return;
		case 4:
			this.pcStateManager.providedObjectField(this, paramInt, pcgetLastAccessedDate());
			return;
		case 5:
			this.pcStateManager.providedStringField(this, paramInt, pcgetLocaleStr());
			return;
		case 6:
			this.pcStateManager.providedLongField(this, paramInt, pcgetShopperUid());
			return;
		case 7:
			this.pcStateManager.providedLongField(this, paramInt, pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(int[] fieldIndexes) {
		for (int i = 0; i < fieldIndexes.length; i++) {
			pcProvideField(fieldIndexes[i]);
		}
	}

	// Copies one raw field from another instance of this class, bypassing both instances' state
	// managers. It uses the same index mapping and range checks as pcReplaceField.
	protected void pcCopyField(CustomerSessionMementoImpl paramCustomerSessionMementoImpl, int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetCreationDate(paramCustomerSessionMementoImpl.pcgetCreationDate());
			return;
		case 1:
			pcsetCurrency(paramCustomerSessionMementoImpl.pcgetCurrency());
			return;
		case 2:
			pcsetGuid(paramCustomerSessionMementoImpl.pcgetGuid());
			return;
		case 3:
			pcsetIpAddress(paramCustomerSessionMementoImpl.pcgetIpAddress());
			return;
		case 4:
			pcsetLastAccessedDate(paramCustomerSessionMementoImpl.pcgetLastAccessedDate());
			return;
		case 5:
			pcsetLocaleStr(paramCustomerSessionMementoImpl.pcgetLocaleStr());
			return;
		case 6:
			pcsetShopperUid(paramCustomerSessionMementoImpl.pcgetShopperUid());
			return;
		case 7:
			pcsetUidPk(paramCustomerSessionMementoImpl.pcgetUidPk());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(Object paramObject, int[] fieldIndexes) {
		CustomerSessionMementoImpl localCustomerSessionMementoImpl = (CustomerSessionMementoImpl) paramObject;
		// Both instances must share the same state manager, and it must be non-null. Otherwise
		// nothing is copied and an exception is thrown.
		if (localCustomerSessionMementoImpl.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndexes.length; i++) {
			pcCopyField(localCustomerSessionMementoImpl, fieldIndexes[i]);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		Object localObject = null;
		if (this.pcStateManager == null) {
			return localObject;
		}
		return this.pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		Object localObject = null;
		if (this.pcStateManager == null) {
			return localObject;
		}
		localObject = this.pcStateManager.fetchObjectId();
		return localObject;
	}

	@Override
	public boolean pcIsDeleted() {
		boolean bool = false;
		if (this.pcStateManager == null) {
			return bool;
		}
		bool = this.pcStateManager.isDeleted();
		return bool;
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		// Runs the redefinition dirty check before isDirty is read, so that changes not yet
		// reported to the manager can be detected first.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		boolean bool = false;
		if (this.pcStateManager == null) {
			return bool;
		}
		bool = this.pcStateManager.isNew();
		return bool;
	}

	@Override
	public boolean pcIsPersistent() {
		boolean bool = false;
		if (this.pcStateManager == null) {
			return bool;
		}
		bool = this.pcStateManager.isPersistent();
		return bool;
	}

	@Override
	public boolean pcIsTransactional() {
		boolean bool = false;
		if (this.pcStateManager == null) {
			return bool;
		}
		bool = this.pcStateManager.isTransactional();
		return bool;
	}

	@Override
	public boolean pcSerializing() {
		boolean bool = false;
		if (this.pcStateManager == null) {
			return bool;
		}
		bool = this.pcStateManager.serializing();
		return bool;
	}

	@Override
	public void pcDirty(String paramString) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(paramString);
	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		Object localObject = null;
		if (this.pcStateManager == null) {
			return localObject;
		}
		localObject = this.pcStateManager.getVersion();
		return localObject;
	}

	@Override
	public void pcReplaceStateManager(StateManager paramStateManager) throws SecurityException {
		// An attached manager decides which manager takes its place, and the value it returns is
		// stored. Only an unmanaged instance takes the argument directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(paramStateManager);
		} else {
			this.pcStateManager = paramStateManager;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object obj) {
		// Throws InternalException on every call, as does the overload below.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(
			FieldConsumer paramFieldConsumer, Object paramObject) {
		// Stores the id's long value into absolute index 7 + pcInheritedFieldCount, which is
		// uidPk, through the consumer instead of into this instance.
		LongId localLongId = (LongId) paramObject;
		paramFieldConsumer.storeLongField(7 + pcInheritedFieldCount,
				localLongId.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(Object paramObject) {
		LongId localLongId = (LongId) paramObject;
		pcsetUidPk(localLongId.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(Object paramObject) {
		// The argument is cast to String and parsed into a LongId. The class reference is loaded
		// once and then cached in customerSessionMementoImplClass.
		return new LongId(
				customerSessionMementoImplClass != null ? customerSessionMementoImplClass : (customerSessionMementoImplClass = loadClass("com.beltavia.domain.customer.impl.CustomerSessionMementoImpl")),
						(String) paramObject);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(
				customerSessionMementoImplClass != null ? customerSessionMementoImplClass : (customerSessionMementoImplClass = loadClass("com.beltavia.domain.customer.impl.CustomerSessionMementoImpl")),
						pcgetUidPk());
	}

	protected Date pcgetCreationDate() {
		return this.creationDate;
	}

	protected void pcsetCreationDate(Date paramDate) {
		this.creationDate = paramDate;
	}

	protected Currency pcgetCurrency() {
		return this.currency;
	}

	protected void pcsetCurrency(Currency paramCurrency) {
		this.currency = paramCurrency;
	}

	protected String pcgetGuid() {
		return this.guid;
	}

	protected void pcsetGuid(String paramString) {
		this.guid = paramString;
	}

	protected String pcgetIpAddress() {
		return this.ipAddress;
	}

	protected void pcsetIpAddress(String paramString) {
		this.ipAddress = paramString;
	}

	protected Date pcgetLastAccessedDate() {
		return this.lastAccessedDate;
	}

	protected void pcsetLastAccessedDate(Date paramDate) {
		this.lastAccessedDate = paramDate;
	}

	protected String pcgetLocaleStr() {
		return this.localeStr;
	}

	protected void pcsetLocaleStr(String paramString) {
		this.localeStr = paramString;
	}

	protected long pcgetShopperUid() {
		return this.shopperUid;
	}

	protected void pcsetShopperUid(long paramLong) {
		this.shopperUid = paramLong;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long paramLong) {
		this.uidPk = paramLong;
	}

	@Override
	public Boolean pcIsDetached() {
		// An attached state manager gives a definite answer. Without one, the order of checks is:
		// a stored detached state other than DESERIALIZED means detached, then a non-zero uidPk
		// means detached.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}

			return Boolean.FALSE;
		}

		if ((pcGetDetachedState() != null)
				&& (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}

		if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}
		// Reached only when uidPk is 0 and no usable detached state exists. Because
		// pcisDetachedStateDefinitive returns false, the result is null, meaning unknown, rather
		// than FALSE.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}

		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(Object paramObject) {
		this.pcDetachedState = paramObject;
	}

	// Offset added to every local field index. It is private and never assigned in this class, so
	// it stays 0 and the absolute and local indices coincide.
	private static int pcInheritedFieldCount;
	private static String[] pcFieldNames = new String[] {
			"creationDate",
			"currency",
			"guid",
			"ipAddress",
			"lastAccessedDate",
			"localeStr",
			"shopperUid",
			"uidPk"
	};
	// The class-qualified names allow forward references to the cache fields declared further
	// down. Each entry loads and caches its Class on first use, and the order matches
	// pcFieldNames.
	private static Class[] pcFieldTypes = new Class[] {
			CustomerSessionMementoImpl.dateClass != null ? CustomerSessionMementoImpl.dateClass : (CustomerSessionMementoImpl.dateClass = loadClass("java.util.Date")),
					CustomerSessionMementoImpl.currencyClass != null ? CustomerSessionMementoImpl.currencyClass : (CustomerSessionMementoImpl.currencyClass = loadClass("java.util.Currency")),
							CustomerSessionMementoImpl.stringClass != null ? CustomerSessionMementoImpl.stringClass : (CustomerSessionMementoImpl.stringClass = loadClass("java.lang.String")),
									CustomerSessionMementoImpl.stringClass != null ? CustomerSessionMementoImpl.stringClass : (CustomerSessionMementoImpl.stringClass = loadClass("java.lang.String")),
											CustomerSessionMementoImpl.dateClass != null ? CustomerSessionMementoImpl.dateClass : (CustomerSessionMementoImpl.dateClass = loadClass("java.util.Date")),
													CustomerSessionMementoImpl.stringClass != null ? CustomerSessionMementoImpl.stringClass : (CustomerSessionMementoImpl.stringClass = loadClass("java.lang.String")),
															Long.TYPE,
															Long.TYPE
	};
	// One flag byte per field, in the same index order as pcFieldNames and pcFieldTypes.
	private static byte[] pcFieldFlags = new byte[] {
			26,
			26,
			26,
			26,
			26,
			26,
			26,
			26
	};
	// Left null, so the class is registered without a persistence-capable superclass.
	private static Class pcPCSuperclass;

	static Class dateClass;
	static Class currencyClass;
	static Class stringClass;
	static Class customerSessionMementoImplClass;

	static {
		// Registers the field metadata and a prototype instance with PCRegistry when the class
		// initializes. It runs after the arrays above are built, because static initializers
		// execute in text order.
		PCRegistry.register(customerSessionMementoImplClass != null ? customerSessionMementoImplClass : (customerSessionMementoImplClass = loadClass("com.beltavia.domain.customer.impl.CustomerSessionMementoImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"CustomerSessionMementoImpl", new CustomerSessionMementoImpl());
	}

	// Transient, so default Java serialization skips it. writeExternal and readExternal carry it
	// explicitly instead.
	private transient Object pcDetachedState;

	protected transient StateManager pcStateManager;

	@Override
	public void readExternal(ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
		// The read order must mirror writeExternal: unmanaged data (none here), then the detached
		// state, then the state manager, then the fields.
		pcReadUnmanaged(paramObjectInput);

		pcSetDetachedState(paramObjectInput.readObject());
		// Stored through pcReplaceStateManager, so when a manager is already attached it decides
		// the replacement.
		pcReplaceStateManager((StateManager) paramObjectInput.readObject());

		readExternalFields(paramObjectInput);
	}

	protected void readExternalFields(ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
		pcsetCreationDate((Date) paramObjectInput.readObject());
		// Only the Date and Currency fields (indices 0, 1 and 4) are passed to
		// proxyDetachedDeserialized. The String and long fields are set without it.
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(0);
		}

		pcsetCurrency((Currency) paramObjectInput.readObject());
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(1);
		}

		pcsetGuid((String) paramObjectInput.readObject());

		pcsetIpAddress((String) paramObjectInput.readObject());

		pcsetLastAccessedDate((Date) paramObjectInput.readObject());
		if (this.pcStateManager != null) {
			this.pcStateManager.proxyDetachedDeserialized(4);
		}

		pcsetLocaleStr((String) paramObjectInput.readObject());

		// The primitives are read with readLong to match the writeLong calls in
		// writeExternalFields.
		pcsetShopperUid(paramObjectInput.readLong());

		pcsetUidPk(paramObjectInput.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput paramObjectInput)
			throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput paramObjectOutput)
			throws IOException {
		pcWriteUnmanaged(paramObjectOutput);
		if (this.pcStateManager != null) {
			// If the attached state manager reports that it wrote the detached form itself, the
			// fields are not written again here.
			if (this.pcStateManager.writeDetached(paramObjectOutput))
				return;
		} else {
			// An unmanaged instance writes its detached state followed by a null placeholder for
			// the state manager, keeping the stream layout that readExternal expects.
			paramObjectOutput.writeObject(pcGetDetachedState());
			paramObjectOutput.writeObject(null);
		}

		writeExternalFields(paramObjectOutput);
	}

	protected void writeExternalFields(ObjectOutput paramObjectOutput)
			throws IOException {
		// Values are written in index order 0 to 7, the same order readExternalFields reads them.
		// Reordering either method corrupts deserialization.
		paramObjectOutput.writeObject(pcgetCreationDate());

		paramObjectOutput.writeObject(pcgetCurrency());

		paramObjectOutput.writeObject(pcgetGuid());

		paramObjectOutput.writeObject(pcgetIpAddress());

		paramObjectOutput.writeObject(pcgetLastAccessedDate());

		paramObjectOutput.writeObject(pcgetLocaleStr());

		paramObjectOutput.writeLong(pcgetShopperUid());

		paramObjectOutput.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput paramObjectOutput)
			throws IOException {
	}
}
