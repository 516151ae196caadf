package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.quantity.Quantity;
import com.beltavia.domain.shoppingcart.ShoppingItemRecurringPrice;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embedded;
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
 * Represents the recurring portion of a price for a shopping item.
 */
@Entity
@Table(name = ShoppingItemRecurringPriceImpl.TABLE_NAME)
public class ShoppingItemRecurringPriceImpl extends AbstractEntityImpl implements ShoppingItemRecurringPrice,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = -2984781782890218888L;
	
	/**
	 * The name of the database table to which this class is mapped.
	 */
	public static final String TABLE_NAME = "TSHOPPINGITEMRECURRINGPRICE";

	private String paymentScheduleName;

	/**
	 * Starts as an empty quantity rather than null; its mapped columns are not nullable, while the
	 * duration columns below are.
	 */
	private Quantity paymentFrequency = new Quantity(null, null);

	private Quantity scheduleDuration = new Quantity(null, null);

	private long uidPk;

	private ShoppingItemSimplePrice simplePrice = new ShoppingItemSimplePrice();
	
	private String guid;

	/**
	 * @return the payment frequency.
	 */
    @Embedded
    @AttributeOverrides({@AttributeOverride(name = "amount", column = @Column(name = "FREQ_AMOUNT", scale = 8, precision = 19, nullable = false)),
    			@AttributeOverride(name = "unit", column = @Column(name = "FREQ_UNIT", nullable = false))})
	public Quantity getPaymentFrequency() {
		// Without a state manager the field is read directly; otherwise the access is reported first.
		if (pcStateManager == null) {
			return pcgetPaymentFrequency();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetPaymentFrequency();
	}

	/**
	 * @param paymentFrequency the payment frequency .
	 */
	public void setPaymentFrequency(final Quantity paymentFrequency) {
		if (pcStateManager == null) {
			pcsetPaymentFrequency(paymentFrequency);
			return;
		}
		// The old value is passed along with the new one so the state manager can track the change
		// before storing it.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetPaymentFrequency(), paymentFrequency, 0);
	}

	/**
	 * @return the schedule duration.
	 */
    @Embedded
    @AttributeOverrides({@AttributeOverride(name = "amount", column = @Column(name = "DURATION_AMOUNT", scale = 8, precision = 19, nullable = true)),
    			@AttributeOverride(name = "unit", column = @Column(name = "DURATION_UNIT", nullable = true))})
	public Quantity getScheduleDuration() {
		if (pcStateManager == null) {
			return pcgetScheduleDuration();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetScheduleDuration();
	}

	/**
	 * @param scheduleDuration the schedule duration.
	 */
	public void setScheduleDuration(final Quantity scheduleDuration) {
		if (pcStateManager == null) {
			pcsetScheduleDuration(scheduleDuration);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetScheduleDuration(), scheduleDuration, 0);
	}

	@Override
	@Column(name = "PAYMENT_SCHEDULE_NAME")
	public String getPaymentScheduleName() {
		if (pcStateManager == null) {
			return pcgetPaymentScheduleName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetPaymentScheduleName();
	}

	@Override
	public void setPaymentScheduleName(final String scheduleName) {
		if (pcStateManager == null) {
			pcsetPaymentScheduleName(scheduleName);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetPaymentScheduleName(), scheduleName, 0);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME,
			allocationSize = 10000)
	@Column(name = "UIDPK")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uidPk, 0);
	}

	@Override
	@Embedded
	public ShoppingItemSimplePrice getSimplePrice() {
		if (pcStateManager == null) {
			return pcgetSimplePrice();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetSimplePrice();
	}

	@Override
	public void setSimplePrice(final ShoppingItemSimplePrice simplePrice) {
		if (pcStateManager == null) {
			pcsetSimplePrice(simplePrice);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetSimplePrice(), simplePrice, 0);
	}

	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetGuid();
	}

	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	}

	@Override
	public boolean equals(final Object other) {

		if (this == other) {
			return true;
		}
		if (!(other instanceof ShoppingItemRecurringPriceImpl)) {
			return false;
		}
		final ShoppingItemRecurringPriceImpl entity = (ShoppingItemRecurringPriceImpl) other;
		// Identity is the guid alone; two instances whose guids are both null compare equal.
		return Objects.equals(getGuid(), entity.getGuid());
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	
	// ==================== OPENJPA ENHANCED METHODS - DO NOT ALTER ====================

	/**
	 * Affected by OpenJPA enhancement.
	 * @return the guid
	 */
	protected String pcgetGuid() {
		return guid;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param guid value
	 */
	protected void pcsetGuid(final String guid) {
		this.guid = guid;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @return the field
	 */
	protected Quantity pcgetPaymentFrequency() {
		return paymentFrequency;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param paymentFrequency value
	 */
	protected void pcsetPaymentFrequency(final Quantity paymentFrequency) {
		this.paymentFrequency = paymentFrequency;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @return the field
	 */
	protected String pcgetPaymentScheduleName() {
		return paymentScheduleName;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param scheduleName value
	 */
	protected void pcsetPaymentScheduleName(final String scheduleName) {
		this.paymentScheduleName = scheduleName;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @return the field
	 */
	protected Quantity pcgetScheduleDuration() {
		return scheduleDuration;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param scheduleDuration value
	 */
	protected void pcsetScheduleDuration(final Quantity scheduleDuration) {
		this.scheduleDuration = scheduleDuration;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @return the field
	 */
	protected ShoppingItemSimplePrice pcgetSimplePrice() {
		return simplePrice;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param simplePrice value
	 */
	protected void pcsetSimplePrice(final ShoppingItemSimplePrice simplePrice) {
		this.simplePrice = simplePrice;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @return the field
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param uidPk value
	 */
	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}
	

	/**
	 * No persistent superclass is registered and this is never assigned, so it stays 0 and
	 * absolute field numbers equal relative ones; for example, uidPk is reported as field 0 + 5 =
	 * 5.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * Field numbers follow this array's order: guid 0, paymentFrequency 1, paymentScheduleName 2,
	 * scheduleDuration 3, simplePrice 4, uidPk 5. Every pcInheritedFieldCount + n offset, every
	 * switch case and the types and flags arrays must use the same order, so adding or reordering
	 * a field means updating all of them together.
	 */
	private static String[] pcFieldNames = new String[]{"guid", "paymentFrequency", "paymentScheduleName", "scheduleDuration", "simplePrice", "uidPk"};
	/**
	 * Each cached class is loaded on first use and reused by later entries in the same array.
	 */
	private static Class[] pcFieldTypes = new Class[]{(ShoppingItemRecurringPriceImpl.stringClass != null) ? ShoppingItemRecurringPriceImpl.stringClass
			: (stringClass = loadClass("java.lang.String")),
		(ShoppingItemRecurringPriceImpl.quantityClass != null) ? ShoppingItemRecurringPriceImpl.quantityClass
			: (quantityClass = loadClass("com.beltavia.domain.quantity.Quantity")),
		(ShoppingItemRecurringPriceImpl.stringClass != null) ? ShoppingItemRecurringPriceImpl.stringClass
			: (stringClass = loadClass("java.lang.String")),
		(ShoppingItemRecurringPriceImpl.quantityClass != null) ? ShoppingItemRecurringPriceImpl.quantityClass
			: (quantityClass = loadClass("com.beltavia.domain.quantity.Quantity")),
		(ShoppingItemRecurringPriceImpl.simplePriceClass != null) ? ShoppingItemRecurringPriceImpl.simplePriceClass : (simplePriceClass = loadClass(
				"com.beltavia.domain.shoppingcart.impl.ShoppingItemSimplePrice")),
		Long.TYPE};
	/**
	 * One entry per managed field, so this array must stay six long and in the same order as
	 * pcFieldNames.
	 */
	private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26};
	private static Class pcPCSuperclass = null;
	protected transient StateManager pcStateManager;
	static Class stringClass;
	static Class quantityClass;
	static Class simplePriceClass;
	static Class recurringPriceImplClass;
	
	static 
    {
        // Registers this class's field metadata with a prototype instance when the class is
        // loaded; the field arrays are initialized first because static initializers run in
        // textual order.
        PCRegistry.register(
        	(recurringPriceImplClass != null) ? recurringPriceImplClass : (recurringPriceImplClass = 
        		loadClass("com.beltavia.domain.shoppingcart.impl.ShoppingItemRecurringPriceImpl")),
        	pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
                "ShoppingItemRecurringPriceImpl", new ShoppingItemRecurringPriceImpl());
    }
	
	/**
	 * Affected by OpenJPA enhancement.
	 * @return an integer
	 */
	@Override
	public int pcGetEnhancementContractVersion()
    {
        return 2;
    }

    /**
     * Affected by OpenJPA enhancement.
     * @param param a string.
     * @return the class.
     */
	static Class loadClass(final String param) {
		try {
			// The checked ClassNotFoundException is rethrown as NoClassDefFoundError so this can
			// be called inside static field initializers.
			return Class.forName(param);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    /**
     * Affected by OpenJPA enhancement.
     */
	protected void pcClearFields() {
		pcsetGuid(null);
		pcsetPaymentFrequency(null);
		pcsetPaymentScheduleName(null);
		pcsetScheduleDuration(null);
		pcsetSimplePrice(null);
		pcsetUidPk(0L);
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param stateManager state manager.
     * @param oid object id.
     * @param clearFields whether to clear the fields.
     * @return persistence capable object.
     */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object oid,
			final boolean clearFields) {
		final ShoppingItemRecurringPriceImpl persistableObject = new ShoppingItemRecurringPriceImpl();
		if (clearFields) {
			// The constructor's field initializers give both Quantity fields and simplePrice
			// non-null defaults; clearing replaces them with null and uidPk with 0.
			persistableObject.pcClearFields();
		}
		// The state manager is attached before the key is copied, so the new instance carries its
		// identity from the start.
		persistableObject.pcStateManager = stateManager;
		persistableObject.pcCopyKeyFieldsFromObjectId(oid);
		return persistableObject;
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param stateManager state manager.
     * @param clearFields whether to clear the fields.
     * @return persistence capable object.
     */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		final ShoppingItemRecurringPriceImpl persistableObject = new ShoppingItemRecurringPriceImpl();
		if (clearFields) {
			persistableObject.pcClearFields();
		}
		persistableObject.pcStateManager = stateManager;
		return persistableObject;
	}

    /**
     * Affected by OpenJPA enhancement.
     * @return an integer of the managed field count.
     */
	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames; the switches reject any relative index outside 0
		// to 5.
		return 6;
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param index of the field.
     */
	@Override
	public void pcReplaceField(final int index) {
		final int relIndex = index - pcInheritedFieldCount;
		if (relIndex < 0) {
			throw new IllegalArgumentException();
		}

		switch (relIndex) {
			case 0:
				// The state manager supplies the new value; a relative index below zero or above 5
				// throws IllegalArgumentException.
				this.pcsetGuid(pcStateManager.replaceStringField(this, index));
				return;

            case 1:
				this.pcsetPaymentFrequency((Quantity)
                		pcStateManager.replaceObjectField(this, index));
				return;

            case 2:
				this.pcsetPaymentScheduleName(pcStateManager.replaceStringField(this, index));
				return;

            case 3:
				this.pcsetScheduleDuration((Quantity) pcStateManager.replaceObjectField(this,
						index));
				return;

            case 4:
				this.pcsetSimplePrice((ShoppingItemSimplePrice)
                		pcStateManager.replaceObjectField(this, index));
				return;

            case 5:
				this.pcsetUidPk(pcStateManager.replaceLongField(this, index));
				return;

            default:
            throw new IllegalArgumentException();
		}
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param fieldNos an integer array.
     */
	@Override
	public void pcReplaceFields(final int[] fieldNos) {
		for (int i = 0; i < fieldNos.length; i++) {
			this.pcReplaceField(fieldNos[i]);
		}
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param fieldNo a field number.
     */
	@Override
	public void pcProvideField(final int fieldNo) {
		final int relIndex = fieldNo - pcInheritedFieldCount;
		if (relIndex < 0) {
			throw new IllegalArgumentException();
		}

		switch (relIndex) {
			case 0:
				// Hands the current raw value to the state manager without triggering an access
				// notification.
				pcStateManager.providedStringField(this, fieldNo, pcgetGuid());
				return;

            case 1:
				pcStateManager.providedObjectField(this, fieldNo,
                		pcgetPaymentFrequency());
				return;

            case 2:
				pcStateManager.providedStringField(this, fieldNo, pcgetPaymentScheduleName());
				return;

            case 3:
				pcStateManager.providedObjectField(this, fieldNo, pcgetScheduleDuration());
				return;

            case 4:
				pcStateManager.providedObjectField(this, fieldNo, pcgetSimplePrice());
				return;

            case 5:
				pcStateManager.providedLongField(this, fieldNo, pcgetUidPk());
				return;

            default:
				throw new IllegalArgumentException();
		}
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param fieldNos an integer array.
     */
	@Override
	public void pcProvideFields(final int[] fieldNos) {
		for (int i = 0; i < fieldNos.length; i++) {
			this.pcProvideField(fieldNos[i]);
        }
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param src source
     * @param fieldNo field number.
     */
	protected void pcCopyField(final ShoppingItemRecurringPriceImpl src,
			final int fieldNo) {
		final int relIndex = fieldNo - pcInheritedFieldCount;
		if (relIndex < 0) {
			throw new IllegalArgumentException();
		}

		switch (relIndex) {
			case 0:
				pcsetGuid(src.pcgetGuid());
				return;

            case 1:
				pcsetPaymentFrequency(src.pcgetPaymentFrequency());
				return;
			
			case 2:
				pcsetPaymentScheduleName(src.pcgetPaymentScheduleName());
				return;

            case 3:
				pcsetScheduleDuration(src.pcgetScheduleDuration());
				return;
		
            case 4:
				pcsetSimplePrice(src.pcgetSimplePrice());
				return;

            case 5:
				pcsetUidPk(src.pcgetUidPk());
				return;

            default:
				throw new IllegalArgumentException();
		}
	}

    /**
     * Affected by OpenJPA enhancement.
     * @param other object.
     * @param fieldNos an integer array.
     */
	@Override
	public void pcCopyFields(final Object other, final int[] fieldNos) {
		final ShoppingItemRecurringPriceImpl src = (ShoppingItemRecurringPriceImpl) other;
		// Both instances must share the same state manager; this check runs first, so two
		// unmanaged instances pass it and fail on the next one instead.
		if (src.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < fieldNos.length; i++) {
			this.pcCopyField(src, fieldNos[i]);
		}
	}

	/**
	 * Methods beginning with pc are used by the persistence layer for interacting
	 * with the Open JPA Java class enhancement and interception injected at compile time.
	 */

	/**
	 * Get the generic context.
	 *
	 * @return the generic context
	 */
	public Object pcGetGenericContext() {
		// Each of these pc query methods returns null or false for an unmanaged instance instead
		// of failing.
		return (this.pcStateManager == null) ? null : this.pcStateManager
				.getGenericContext();
	}

	/**
     * Fetch the object id.
     * @return object id.
     */
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	/**
     * Check to see if this object is deleted.
	 *
	 * @return true if the state manager reports the object as deleted
	 */
	public boolean pcIsDeleted() {
		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	/**
	 * Check whether the object is dirty, letting the state manager run a dirty check first.
	 *
	 * @return true if the state manager reports the object as dirty
	 */
	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			final StateManager sm = pcStateManager;
			// The helper's dirty check runs before the manager is asked, so changes it detects are
			// reflected in the result.
			RedefinitionHelper.dirtyCheck(sm);
			return sm.isDirty();
		}
	}

	/**
	 * Check to see if object is new.
	 *
	 * @return true if the state manager reports the object as new.
	 */
	public boolean pcIsNew() {
		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	/**
	 * Check to see if object is in persistent state.
	 *
	 * @return true if the state manager reports the object as persistent
	 */
	public boolean pcIsPersistent() {
		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	/**
	 * Check to see if object is transactional.
	 *
	 * @return true if the state manager reports the object as transactional
	 */
	public boolean pcIsTransactional() {
		return pcStateManager == null ? false : pcStateManager.isTransactional();
	}

	/**
	 * Check to see if the object is being serialized.
	 *
	 * @return true if the state manager reports serializing
	 */
	public boolean pcSerializing() {
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	/**
	 * Mark a field as dirty.
	 *
	 * @param fieldName the field name being dirtied.
	 */
	public void pcDirty(final String fieldName) {
		// Marking a field dirty has no effect on an unmanaged instance.
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/**
	 * Provide access to the StateManager field.
	 *
	 * @return a state manager.
	 */
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * Get the version from the state manager.
	 *
	 * @return the version, or null without a state manager.
	 */
	public Object pcGetVersion() {
		return ((pcStateManager == null) ? null : pcStateManager.getVersion());
	}

	/**
	 * Replace the state manager.
	 *
	 * @param sm a state manager
	 * @throws SecurityException if the state manager cannot be replaced.
	 */
	public void pcReplaceStateManager(final StateManager sm)
			throws SecurityException {
		if (this.pcStateManager != null) {
			// With a manager already present, that manager decides what replaces it; only an
			// unmanaged instance takes the argument as is.
			this.pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * Affected by open jpa enhancement.
	 * @param fm value
	 * @param oid object id
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fm, final Object oid)
    {
        // Copying key fields into an object id always throws here.
        throw new InternalException();
    }

	/**
	 * Affected by open jpa enhancement.
	 * @param oid object id.
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final Object oid)
    {
        throw new InternalException();
    }

	/**
	 * Affected by open jpa enhancement.
	 * @param consumer of the key fields.
	 * @param oid object id.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid)
    {
        final LongId o = (LongId) oid;
        // Field 5 is uidPk, the only key field.
        consumer.storeLongField(5 + pcInheritedFieldCount, o.getId());
    }

	/**
	 * Affected by open jpa enhancement.
	 * @param oid object id.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object oid)
    {
		// The object id must be a LongId, or the cast throws ClassCastException; its value becomes
		// uidPk.
		final LongId o = (LongId)oid;
		pcsetUidPk(o.getId());
    }

	/**
	 * Affected by OpenJPA enhancement.
	 * @param val a string.
	 * @return an ObjectId.
	 */
	@Override
	public Object pcNewObjectIdInstance(final Object val)
    {
        // The value must be a String, or the cast throws ClassCastException.
        return new LongId((recurringPriceImplClass != null) ? recurringPriceImplClass : (recurringPriceImplClass = 
        		loadClass("com.beltavia.domain.shoppingcart.impl.ShoppingItemRecurringPriceImpl")), (String) val);
    }

	/**
	 * Affected by OpenJPA enhancement.
	 * @return an ObjectId.
	 */
	@Override
	public Object pcNewObjectIdInstance()
    {
        return new LongId((recurringPriceImplClass != null) ? recurringPriceImplClass : (recurringPriceImplClass = 
        		loadClass("com.beltavia.domain.shoppingcart.impl.ShoppingItemRecurringPriceImpl")), pcgetUidPk());
    }

	/**
	 * Checks the state manager, the detached state and the presence of the primary key.
	 *
	 * @return true if detached, false if not, null if undetermined
	 */
	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		
		// The DESERIALIZED marker alone does not count as evidence of detachment.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		
		// A non-zero key means the row was assigned an identity, so an unmanaged instance with one
		// is treated as detached; pcClearFields resets it to 0.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}

		// pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no
		// detached state and a zero key yields null, not FALSE.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	/**
	 * Open JPA method - affected by OpenJPA enhancement.
	 *
	 * @return boolean
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	private transient Object pcDetachedState;

	/**
	 * Affected by OpenJPA enhancement.
	 * @return an object.
	 */
	@Override
	public Object pcGetDetachedState()
    {
        return pcDetachedState;
    }

	/**
	 * Affected by OpenJPA enhancement.
	 * @param o state.
	 */
	@Override
	public void pcSetDetachedState(final Object o)
    {
        pcDetachedState = o;
    }

	/**
	 * Affected by OpenJPA enhancement.
	 * @param in object input stream.
	 * @throws IOException if IO error occurs
	 * @throws ClassNotFoundException if can't find the class
	 */
	@Override
	public void readExternal(final ObjectInput in)throws IOException, ClassNotFoundException
	{
		// Reads must follow the order writeExternal used: unmanaged data, detached state, state
		// manager, then the fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}

	/**
	 * Read external fields.
	 *
	 * @param in object input stream
	 * @throws IOException if IO error occurs
	 * @throws ClassNotFoundException if can't find the class
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternalFields writes: guid, frequency, schedule name,
		// duration, simple price, then uidPk as a primitive long.
		pcsetGuid((String)in.readObject());
		pcsetPaymentFrequency((Quantity)in.readObject());
		pcsetPaymentScheduleName((String)in.readObject());
		pcsetScheduleDuration((Quantity)in.readObject());
		pcsetSimplePrice((ShoppingItemSimplePrice)in.readObject());
		pcsetUidPk(in.readLong());
	}

	/**
	 * Read unmanaged fields; there are none.
	 *
	 * @param in object input stream
	 * @throws IOException if IO error occurs
	 * @throws ClassNotFoundException if can't find the class
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
	}

	/**
	 * Affected by OpenJPA enhancement.
	 * @param out object output stream.
	 * @throws IOException if IO error occurs
	 */
	@Override
	public void writeExternal(final ObjectOutput out)
		throws IOException
    {
		pcWriteUnmanaged(out);
		if(pcStateManager != null)
		{
			// When the state manager writes the detached form itself, this method returns without
			// writing the fields.
			if(pcStateManager.writeDetached(out))
                return;
		}
		else
        {
			// These two objects fill the slots readExternal reads as detached state and state
			// manager; writing null for the manager leaves a deserialized copy unmanaged.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
        }
        writeExternalFields(out);
    }

	/**
	 * Write external fields.
	 *
	 * @param out object output stream.
	 * @throws IOException if IO error occurs
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// The write order here must match the read order in readExternalFields exactly, because
		// the stream carries no field names.
		out.writeObject(pcgetGuid());
		out.writeObject(pcgetPaymentFrequency());
		out.writeObject(pcgetPaymentScheduleName());
		out.writeObject(pcgetScheduleDuration());
		out.writeObject(pcgetSimplePrice());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Write unmanaged fields; there are none.
	 *
	 * @param out object output stream.
	 * @throws IOException if IO error occurs
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
	}

	// ==================== END OF OPENJPA ENHANCED METHODS ====================================================
}
