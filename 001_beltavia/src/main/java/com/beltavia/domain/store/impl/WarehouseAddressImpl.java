/*
 * Maps a warehouse address (city, country, sub-country, two street lines, zip or postal code) to
 * table TWAREHOUSEADDRESS with a table-generated long key, and implements OpenJPA's
 * PersistenceCapable contract. Each public getter and setter checks pcStateManager: with none
 * attached it works on the raw field through the pcget/pcset helpers, otherwise it notifies the
 * state manager by absolute field index. The state manager drives the object back through
 * pcReplaceField, pcProvideField and pcCopyField, which share one numbering: city 0, country 1,
 * street1 2, street2 3, subCountry 4, uidPk 5, zipOrPostalCode 6, offset by pcInheritedFieldCount.
 * A static block registers the class with PCRegistry. writeExternal and readExternal stream the
 * same fields in that numbering order.
 */
package com.beltavia.domain.store.impl;

import com.beltavia.domain.store.WarehouseAddress;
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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default implementation of {@link WarehouseAddress} object.
 */
@SuppressWarnings({"PMD.TooManyFields" })
@Entity
@Table(name = WarehouseAddressImpl.TABLE_NAME)
@DataCache(enabled = true)
public class WarehouseAddressImpl extends AbstractPersistableImpl implements WarehouseAddress, PersistenceCapable,
		Externalizable {
	
	private static final long serialVersionUID = 5000000001L;

	// Managed field index 0; indices follow the order of pcFieldNames, not the order in which
	// these fields are declared.
	private String city;

	private String country;

	// Index 4, not 2: the numbering is alphabetical, so street1 and street2 sit between country
	// and subCountry.
	private String subCountry;

	private String street1;

	private String street2;

	private String zipOrPostalCode;

	// Primary key, managed index 5; pcIsDetached treats any nonzero value on an unmanaged instance
	// as a sign of detachment.
	private long uidPk;
	
	/*
	 * DB columns lengths constants, used in JPA annotations
	 */
	private static final int DEFAULT_STRINGLENGTH = 200;
	
	// Zip or postal codes get a 50-character column, while the other text columns get 200.
	private static final int ZIP_OR_POSTAL_CODE_STRINGLENGTH = 50;

	
	/** The table name. */
	public static final String TABLE_NAME = "TWAREHOUSEADDRESS";
	
	
	
	/**
	 * Default constructor.
	 */
	public WarehouseAddressImpl() {
		super();
	}

	/**
	 * Get the address city.
	 * 
	 * @return the address city
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "CITY", length = DEFAULT_STRINGLENGTH)
	public String getCity() {
		// With no state manager attached, no lazy loading or change tracking takes place, so the
		// raw field is returned as is.
		if (pcStateManager == null) {
			return pcgetCity();
		}
		// Let the state manager load the field before it is read.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCity();
	}

	/**
	 * Set the address city.
	 * 
	 * @param city the address city
	 */
	@Override
	public void setCity(final String city) {
		if (pcStateManager == null) {
			pcsetCity(city);
			return;
		}
		// The state manager records the change and stores the new value.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetCity(), city, 0);
	}

	/**
	 * Get the address country.
	 * 
	 * @return the address country
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "COUNTRY", length = DEFAULT_STRINGLENGTH)
	public String getCountry() {
		if (pcStateManager == null) {
			return pcgetCountry();
		}
		// Index 1 must match case 1 in pcReplaceField and pcProvideField and position 1 of
		// pcFieldNames; a mismatched index would load or track the wrong column.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCountry();
	}

	/**
	 * Set the address country.
	 * 
	 * @param country the address country
	 */
	@Override
	public void setCountry(final String country) {
		if (pcStateManager == null) {
			pcsetCountry(country);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetCountry(), country, 0);
	}

	/**
	 * Get the address sub country.
	 * 
	 * @return the address sub country
	 */
	@Override
	@Basic
	@Column(name = "SUB_COUNTRY", length = DEFAULT_STRINGLENGTH)
	public String getSubCountry() {
		if (pcStateManager == null) {
			return pcgetSubCountry();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetSubCountry();
	}

	/**
	 * Set the address sub country.
	 * 
	 * @param subCountry the address sub country
	 */
	@Override
	public void setSubCountry(final String subCountry) {
		if (pcStateManager == null) {
			pcsetSubCountry(subCountry);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetSubCountry(), subCountry, 0);
	}

	/**
	 * Get the primary street address.
	 * 
	 * @return the street 1
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "STREET_1", length = DEFAULT_STRINGLENGTH)
	public String getStreet1() {
		if (pcStateManager == null) {
			return pcgetStreet1();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetStreet1();
	}

	/**
	 * Set the primary street address.
	 * 
	 * @param street1 the street 1
	 */
	@Override
	public void setStreet1(final String street1) {
		if (pcStateManager == null) {
			pcsetStreet1(street1);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetStreet1(), street1, 0);
	}

	/**
	 * Get the secondary street address.
	 * 
	 * @return the street 2
	 */
	@Override
	@Column(name = "STREET_2", length = DEFAULT_STRINGLENGTH)
	public String getStreet2() {
		if (pcStateManager == null) {
			return pcgetStreet2();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetStreet2();
	}

	/**
	 * Set the secondary street address.
	 * 
	 * @param street2 the street 2
	 */
	@Override
	public void setStreet2(final String street2) {
		if (pcStateManager == null) {
			pcsetStreet2(street2);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetStreet2(), street2, 0);
	}

	/**
	 * Get the zip or postal code.
	 * 
	 * @return the zip postal code
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "ZIP_POSTAL_CODE", length = ZIP_OR_POSTAL_CODE_STRINGLENGTH)
	public String getZipOrPostalCode() {
		if (pcStateManager == null) {
			return pcgetZipOrPostalCode();
		}
		// Zip is index 6, the last position in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetZipOrPostalCode();
	}

	/**
	 * Set the zip or postal code.
	 * 
	 * @param zipOrPostalCode the zip or postal code
	 */
	@Override
	public void setZipOrPostalCode(final String zipOrPostalCode) {
		if (pcStateManager == null) {
			pcsetZipOrPostalCode(zipOrPostalCode);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetZipOrPostalCode(), zipOrPostalCode, 0);
	}

	/**
	 * Return the long uid primary key.
	 * 
	 * @return the uid primary key
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = WarehouseAddressImpl.TABLE_NAME)
	@TableGenerator(
			name = WarehouseAddressImpl.TABLE_NAME, 
			table = "JPA_GENERATED_KEYS", 
			pkColumnName = "ID", 
			valueColumnName = "LAST_VALUE", 
			pkColumnValue = TABLE_NAME
	)
	public long getUidPk() {
		// The key comes from table JPA_GENERATED_KEYS, in the row whose ID column equals
		// TWAREHOUSEADDRESS, with LAST_VALUE holding the counter; reads of it still go through
		// accessingField at index 5.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}

	/**
	 * Set the uid primary key.
	 * 
	 * @param uidPrimaryKey the primary key (unique id)
	 */
	@Override
	public void setUidPk(final long uidPrimaryKey) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPrimaryKey);
			return;
		}
		// The long-specific notification is used because the key is primitive, with the current
		// raw value passed as the old one.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uidPrimaryKey, 0);
	}

	@SuppressWarnings("javadoc")
	@Override
	public int pcGetEnhancementContractVersion() {
		// Reports to the OpenJPA runtime which version of the PersistenceCapable contract these
		// methods follow.
		return 2;
	}

	@SuppressWarnings("javadoc")
	static Class loadClass(String className) {
		try {
			// Turns the checked ClassNotFoundException into an Error so that this method can be
			// used inside static initializer expressions, where a checked exception could not
			// propagate.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@SuppressWarnings("javadoc")
	protected void pcClearFields() {
		// Resets every managed field to its Java default: null for the six strings, 0 for the key.
		this.pcsetCity((String)null);
		this.pcsetCountry((String)null);
		this.pcsetStreet1((String)null);
		this.pcsetStreet2((String)null);
		this.pcsetSubCountry((String)null);
		this.pcsetUidPk(0L);
		this.pcsetZipOrPostalCode((String)null);
	}

	@SuppressWarnings("javadoc")
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		// Builds a fresh instance bound to the given manager. objectId must be a LongId, or the
		// cast in pcCopyKeyFieldsFromObjectId throws ClassCastException.
		WarehouseAddressImpl instance = new WarehouseAddressImpl();
		if (clearFields) {
			instance.pcClearFields();
		}

		instance.pcStateManager = stateManager;
		// The key is stored through pcsetUidPk, which bypasses the just-assigned manager, so
		// loading the key sends no change notification.
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	@SuppressWarnings("javadoc")
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		// Same as above but without an id, so uidPk stays 0 unless the manager replaces it later.
		WarehouseAddressImpl instance = new WarehouseAddressImpl();
		if (clearFields) {
			instance.pcClearFields();
		}

		instance.pcStateManager = stateManager;
		return instance;
	}

	@SuppressWarnings("javadoc")
	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags (7) and the number
		// of cases in each switch below.
		return 7;
	}

	@SuppressWarnings("javadoc")
	public void pcReplaceField(int fieldIndex) {
		// Converts the manager's absolute index to this class's own numbering. With
		// pcInheritedFieldCount 0 they are equal, so index 5 maps to uidPk. A negative result
		// would belong to a superclass, so it is rejected.
		int fieldNumber = fieldIndex - pcInheritedFieldCount;
		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch(fieldNumber) {
		case 0:
			// Takes the value from the state manager and stores it through the raw setter, so the
			// replacement itself sends no further change notification.
			this.pcsetCity(
					(String)this.pcStateManager.replaceStringField(this, fieldIndex)
					);
			return;
		case 1:
			this.pcsetCountry(
					(String)this.pcStateManager.replaceStringField(this, fieldIndex)
					);
			return;
		case 2:
			this.pcsetStreet1(
					(String)this.pcStateManager.replaceStringField(this, fieldIndex)
					);
			return;
		case 3:
			this.pcsetStreet2(
					(String)this.pcStateManager.replaceStringField(this, fieldIndex)
					);
			return;
		case 4:
			this.pcsetSubCountry(
					(String)this.pcStateManager.replaceStringField(this, fieldIndex)
					);
			return;
		case 5:
			this.pcsetUidPk(
					this.pcStateManager.replaceLongField(this, fieldIndex)
					);
			return;
		case 6:
			this.pcsetZipOrPostalCode(
					(String)this.pcStateManager.replaceStringField(this, fieldIndex)
					);
			return;
		// Indices above 6 are not managed by this class.
		default:
			throw new IllegalArgumentException();
		}
	}

	@SuppressWarnings("javadoc")
	public void pcReplaceFields(int[] fieldIndices) {
		// Processes indices in array order; an invalid index stops the loop with
		// IllegalArgumentException, and the fields replaced before it keep their new values.
		for (int i = 0; i < fieldIndices.length; i++) {
			this.pcReplaceField(fieldIndices[i]);
		}
	}

	@SuppressWarnings("javadoc")
	public void pcProvideField(int fieldIndex) {
		int fieldNumber = fieldIndex - pcInheritedFieldCount;
		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch(fieldNumber) {
		case 0:
			// Hands the raw field value to the state manager; reading through pcgetCity skips
			// accessingField, so no load is triggered.
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetCity());
			return;
		case 1:
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetCountry());
			return;
		case 2:
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetStreet1());
			return;
		case 3:
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetStreet2());
			return;
		case 4:
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetSubCountry());
			return;
		case 5:
			this.pcStateManager.providedLongField(this, fieldIndex, this.pcgetUidPk());
			return;
		case 6:
			this.pcStateManager.providedStringField(this, fieldIndex, this.pcgetZipOrPostalCode());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@SuppressWarnings("javadoc")
	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			this.pcProvideField(fieldIndices[i]);
		}
	}

	@SuppressWarnings("javadoc")
	protected void pcCopyField(WarehouseAddressImpl source, int fieldIndex) {
		// Copies the raw value from source into this instance, with the same index rules and the
		// same exceptions as pcReplaceField.
		int fieldNumber = fieldIndex - pcInheritedFieldCount;

		if (fieldNumber < 0) {
			throw new IllegalArgumentException();
		}
		switch(fieldNumber) {
		case 0:
			this.pcsetCity(source.pcgetCity());
			return;
		case 1:
			this.pcsetCountry(source.pcgetCountry());
			return;
		case 2:
			this.pcsetStreet1(source.pcgetStreet1());
			return;
		case 3:
			this.pcsetStreet2(source.pcgetStreet2());
			return;
		case 4:
			this.pcsetSubCountry(source.pcgetSubCountry());
			return;
		case 5:
			this.pcsetUidPk(source.pcgetUidPk());
			return;
		case 6:
			this.pcsetZipOrPostalCode(source.pcgetZipOrPostalCode());
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@SuppressWarnings("javadoc")
	public void pcCopyFields(Object sourceObject, int[] fieldIndices) {
		// Copying is only allowed between instances with the same state manager. Another type
		// fails the cast with ClassCastException. Two unmanaged instances pass the first check but
		// fail the second with IllegalStateException.
		WarehouseAddressImpl source = (WarehouseAddressImpl)sourceObject;
		if (source.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		} 

		if (this.pcStateManager == null){
			throw new IllegalStateException();
		} 
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcCopyField(source, fieldIndices[i]);
		}
	}

	@SuppressWarnings("javadoc")
	public Object pcGetGenericContext() {
		// This and the status queries below answer null or false when no state manager is
		// attached, and otherwise defer to it.
		return this.pcStateManager == null?null:this.pcStateManager.getGenericContext();
	}

	@SuppressWarnings("javadoc")
	public Object pcFetchObjectId() {
		return this.pcStateManager == null?null:this.pcStateManager.fetchObjectId();
	}

	@SuppressWarnings("javadoc")
	public boolean pcIsDeleted() {
		return this.pcStateManager == null?false:this.pcStateManager.isDeleted();
	}

	@SuppressWarnings("javadoc")
	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			StateManager stateManager = this.pcStateManager;
			// RedefinitionHelper.dirtyCheck runs before isDirty is read, so any change it detects
			// is included in the returned flag.
			RedefinitionHelper.dirtyCheck(stateManager);
			return stateManager.isDirty();
		}
	}

	@SuppressWarnings("javadoc")
	public boolean pcIsNew() {
		return this.pcStateManager == null?false:this.pcStateManager.isNew();
	}

	@SuppressWarnings("javadoc")
	public boolean pcIsPersistent() {
		return this.pcStateManager == null?false:this.pcStateManager.isPersistent();
	}

	@SuppressWarnings("javadoc")
	public boolean pcIsTransactional() {
		return this.pcStateManager == null?false:this.pcStateManager.isTransactional();
	}

	@SuppressWarnings("javadoc")
	public boolean pcSerializing() {
		return this.pcStateManager == null?false:this.pcStateManager.serializing();
	}

	@SuppressWarnings("javadoc")
	public void pcDirty(String fieldName) {
		// Dirtying an unmanaged instance by field name does nothing.
		if (this.pcStateManager == null) {
			return;
		} else {
			this.pcStateManager.dirty(fieldName);
			return;
		}
	}

	@SuppressWarnings("javadoc")
	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	@SuppressWarnings("javadoc")
	public Object pcGetVersion() {
		return this.pcStateManager == null?null:this.pcStateManager.getVersion();
	}

	@SuppressWarnings("javadoc")
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		// An already managed instance lets its current manager decide the replacement through
		// replaceStateManager, which may throw SecurityException. An unmanaged instance simply
		// adopts the given manager.
		if (this.pcStateManager != null) {
				this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
		} else {
				this.pcStateManager = stateManager;
		}

	}

	@SuppressWarnings("javadoc")
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	@SuppressWarnings("javadoc")
	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	@SuppressWarnings("javadoc")
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		// The id must be a LongId; its value goes to the consumer at absolute index 5 +
		// pcInheritedFieldCount rather than into this object.
		LongId id = (LongId)objectId;
		consumer.storeLongField(5 + pcInheritedFieldCount, id.getId());
	}

	@SuppressWarnings("javadoc")
	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId id = (LongId)objectId;
		this.pcsetUidPk(id.getId());
	}

	@SuppressWarnings("javadoc")
	public Object pcNewObjectIdInstance(Object key) {
		// Passes the key to LongId as a String for this class; warehouseAddressImplClass is loaded
		// on first use and cached in the static field.
		return new LongId(warehouseAddressImplClass != null ? warehouseAddressImplClass : (warehouseAddressImplClass = loadClass("com.beltavia.domain.store.impl.WarehouseAddressImpl")), (String)key);
	}

	@SuppressWarnings("javadoc")
	public Object pcNewObjectIdInstance() {
		// Builds the id from the raw uidPk, so an instance whose key is still 0 yields an id
		// holding 0.
		return new LongId(warehouseAddressImplClass != null ? warehouseAddressImplClass : (warehouseAddressImplClass = loadClass("com.beltavia.domain.store.impl.WarehouseAddressImpl")), this.pcgetUidPk());
	}

	@SuppressWarnings("javadoc")
	protected String pcgetCity() {
		// Raw accessors like this one are used by the contract methods and by serialization.
		// Unlike the public getters they never notify the state manager, so a caller must make
		// sure the field is already loaded.
		return this.city;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetCity(String city) {
		this.city = city;
	}

	@SuppressWarnings("javadoc")
	protected String pcgetCountry() {
		return this.country;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetCountry(String country) {
		this.country = country;
	}

	@SuppressWarnings("javadoc")
	protected String pcgetStreet1() {
		return this.street1;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetStreet1(String street1) {
		this.street1 = street1;
	}

	@SuppressWarnings("javadoc")
	protected String pcgetStreet2() {
		return this.street2;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetStreet2(String street2) {
		this.street2 = street2;
	}

	@SuppressWarnings("javadoc")
	protected String pcgetSubCountry() {
		return this.subCountry;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetSubCountry(String subCountry) {
		this.subCountry = subCountry;
	}

	@SuppressWarnings("javadoc")
	protected long pcgetUidPk() {
		return this.uidPk;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetUidPk(long uidPk) {
		// Raw key write, used both when loading from an object id and when deserializing.
		this.uidPk = uidPk;
	}

	@SuppressWarnings("javadoc")
	protected String pcgetZipOrPostalCode() {
		return this.zipOrPostalCode;
	}

	@SuppressWarnings("javadoc")
	protected void pcsetZipOrPostalCode(String zipOrPostalCode) {
		this.zipOrPostalCode = zipOrPostalCode;
	}

	// No managed fields come from a superclass, so absolute and local indices are equal.
	@SuppressWarnings("javadoc")
	private static int pcInheritedFieldCount = 0;
	// This order defines the field numbering used by every switch and by the order in which fields
	// are streamed.
	@SuppressWarnings("javadoc")
	private static String[] pcFieldNames = new String[]{"city", "country", "street1", "street2", "subCountry", "uidPk", "zipOrPostalCode"};
	@SuppressWarnings("javadoc")
	static Class stringClass;
	// Positionally matches pcFieldNames: String for every entry except the sixth, which is
	// Long.TYPE for uidPk. stringClass is loaded by the first element and reused by the rest.
	@SuppressWarnings("javadoc")
	private static Class[] pcFieldTypes = new Class[]{stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), Long.TYPE, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))};
	// One flag byte per managed field, matched to pcFieldNames by position.
	@SuppressWarnings("javadoc")
	private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26, 26};
	// Left null, so the class is registered with no persistence-capable superclass, in line with
	// pcInheritedFieldCount being 0.
	@SuppressWarnings("javadoc")
	private static Class pcPCSuperclass;
	// Transient, so Java serialization does not carry it. Null means the instance is unmanaged,
	// and every accessor then works on the raw fields.
	@SuppressWarnings("javadoc")
	protected transient StateManager pcStateManager;
	// Cached Class of this type, filled lazily by the id factories and by the static block.
	@SuppressWarnings("javadoc")
	static Class warehouseAddressImplClass;


	static {
		// Runs after the static field initializers above because it comes later in the source, so
		// the name, type and flag arrays are filled when passed in. The new instance serves as the
		// registry's prototype for pcNewInstance.
		PCRegistry.register(warehouseAddressImplClass != null ? warehouseAddressImplClass : (warehouseAddressImplClass = loadClass("com.beltavia.domain.store.impl.WarehouseAddressImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "WarehouseAddressImpl", new WarehouseAddressImpl());
	}
	
	
	// Transient holder for the detached state that pcIsDetached inspects and writeExternal writes
	// when no manager is attached.
	private transient Object pcDetachedState;
	
	/**
	 * Checks whether this instance is detached.
	 * 
	 * @return true if detached, false if attached, null if it cannot be determined
	 */
	public Boolean pcIsDetached() {
		// A managed instance gets a definite answer from its state manager.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}  
		// A stored detached state counts as detached unless it is the DESERIALIZED marker, which
		// alone does not settle the question.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) { 
			return Boolean.TRUE;
		}  
		
		// For example, an unmanaged instance with uidPk 42 reports TRUE, while one with uidPk 0
		// and no detached state falls through.
		if (pcgetUidPk() != 0L) { 
			return Boolean.TRUE;
		}
		
		// pcisDetachedStateDefinitive returns false, so reaching this point yields null, meaning
		// unknown.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	
	/**
	 * Gets the current detached state of this instance.
	 * 
	 * @return the current detached state of this instance
	 */
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	/**
	 * Sets the current detached state of this instance.
	 * 
	 * @param detachedState
	 *            the detached state
	 */
	public void pcSetDetachedState(final Object detachedState) {
		this.pcDetachedState = detachedState;
	}

//	Deserialize this instance. 
	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException { 
		// Reads in the order writeExternal writes when no manager was attached: unmanaged data,
		// detached state, state manager slot, then the seven fields.
		pcReadUnmanaged(input); 
		pcSetDetachedState(input.readObject());  
		// A null manager read here leaves an unmanaged instance unmanaged, because
		// pcReplaceStateManager just adopts it.
		this.pcReplaceStateManager((StateManager)input.readObject()); 

		readExternalFields(input);
	}

	/**
	 * Reads the external fields.
	 * 
	 * @param input
	 *            ObjectInput
	 * @throws IOException
	 *             IOException
	 * @throws ClassNotFoundException
	 *             ClassNotFoundException
	 */
	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Order and types must mirror writeExternalFields exactly: five strings, a primitive long,
		// then the zip string; a change on one side must be made on the other.
		this.pcsetCity((String)input.readObject());
		this.pcsetCountry((String)input.readObject());
		this.pcsetStreet1((String)input.readObject());
		this.pcsetStreet2((String)input.readObject());
		this.pcsetSubCountry((String)input.readObject());
		this.pcsetUidPk(input.readLong());
		this.pcsetZipOrPostalCode((String)input.readObject());
	}

	// Template Method for all user-defined fields that should not be deserialized.
	protected void pcReadUnmanaged(ObjectInput input) throws IOException, ClassNotFoundException {
		// Override to provide externalization behavior.
	}

	// Serialize this instance. Defer to the state manager's writeDetached if one is attached. 
	@Override
	public void writeExternal(ObjectOutput output) throws IOException { 
		// Unmanaged extra data goes first so that readExternal can read it first.
		pcWriteUnmanaged(output); 

		if (this.pcStateManager != null) {
			// If the state manager writes the detached form itself and returns true, nothing more
			// is written here.
			if (this.pcStateManager.writeDetached(output)){
				return;
			}
		} else {
			// Without a manager, the detached state and a null manager slot come before the
			// fields, matching the two readObject calls in readExternal.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		
		writeExternalFields(output);
	}

	/**
	 * Writes the external fields.
	 * 
	 * @param output
	 *            ObjectOutput
	 * @throws IOException
	 *             IOException
	 */
	protected void writeExternalFields(final ObjectOutput output) throws IOException {

		// Fields are written in pcFieldNames order, with the key written by writeLong so that
		// readLong reads it back.
		output.writeObject(this.pcgetCity());
		output.writeObject(this.pcgetCountry());
		output.writeObject(this.pcgetStreet1());
		output.writeObject(this.pcgetStreet2());
		output.writeObject(this.pcgetSubCountry());
		output.writeLong(this.pcgetUidPk());
		output.writeObject(this.pcgetZipOrPostalCode());

	}

	// Template Method for all user-defined fields that should not be serialized.
	protected void pcWriteUnmanaged(ObjectOutput output) throws IOException {
		// Override to provide externalization behavior.
	}

}
