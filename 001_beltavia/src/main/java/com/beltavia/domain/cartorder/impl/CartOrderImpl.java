/*
 * Represents an order being assembled from a shopping cart as a JPA entity in table TCARTORDER. It
 * holds the guids of the cart, the billing and shipping addresses and the shipping service level,
 * plus a payment method and a set of coupon codes. Each public accessor goes through a protected
 * property accessor. When an OpenJPA StateManager is attached, that accessor reports the read or
 * write to the manager by field index; with no manager, it uses the backing field directly. The
 * pc-prefixed methods fulfil OpenJPA's PersistenceCapable contract, reading, replacing and copying
 * fields by indexes 0 to 7 in pcFieldNames order, and readExternal and writeExternal must keep one
 * shared stream order.
 */
package com.beltavia.domain.cartorder.impl;

import com.beltavia.domain.cartorder.CartOrder;
import com.beltavia.domain.customer.impl.AbstractPaymentMethodImpl;
import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.plugin.payment.dto.PaymentMethod;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Dependent;
import org.apache.openjpa.persistence.PersistentCollection;

/**
 * Default implementation of {@link CartOrder}.
 */
@Entity
@Table(name = CartOrderImpl.TABLE_NAME)
@DataCache(enabled = false)
public class CartOrderImpl extends AbstractEntityImpl implements CartOrder, org.apache.openjpa.enhance.PersistenceCapable, java.io.Externalizable {
	private static final long serialVersionUID = 641L;

	/**
	 * Serves both as the mapped table name and as the key of this entity's row in
	 * JPA_GENERATED_KEYS, so renaming it also moves where new uidPk values are drawn from, in
	 * blocks of 10000.
	 */
	public static final String TABLE_NAME = "TCARTORDER";

	/**
	 * Managed field index 0, the first entry of pcFieldNames; indexes follow that array, not
	 * declaration order.
	 */
	private String billingAddressGuid;

	private String shippingAddressGuid;

	private String shoppingCartGuid;

	private String shippingServiceLevelGuid;

	/**
	 * Index 7 and the only key field; a nonzero value also makes pcIsDetached answer TRUE when no
	 * manager is attached.
	 */
	private long uidPk;

	private String guid;

	/**
	 * Index 3; usePaymentMethod stores the result of the argument's copy() here, not the argument
	 * itself.
	 */
	private PaymentMethod paymentMethod;

	/**
	 * Index 2; starts as an empty set, but pcClearFields sets it to null, so cleared instances
	 * depend on the state manager to supply it.
	 */
	private Set<String> couponCodes = new HashSet<>();

	/**
	 * Get the object's uid.
	 *
	 * @return the uid
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(
		name = TABLE_NAME,
		table = "JPA_GENERATED_KEYS",
		pkColumnName = "ID",
		valueColumnName = "LAST_VALUE",
		pkColumnValue = TABLE_NAME,
		allocationSize = 10000
	)
	@Column(name = "UIDPK")
	public long getUidPk() {
		// With no state manager the field is returned as is; otherwise accessingField is called
		// first so the manager can load field 7 before it is read.
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return this.pcgetUidPk();
	}

	/**
	 * Set the object's uid.
	 *
	 * @param uid the uid
	 */
	@Override
	public void setUidPk(final long uid) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uid);
			return;
		}
		// The manager receives the old and new values and, not this method, writes the new value
		// back, so the field only changes through the manager while one is attached.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, this.pcgetUidPk(), uid, 0);
	}

	/**
	 * The shopping cart from which this order is created.
	 *
	 * @return the shopping cart guid
	 */
	@Basic
	@Column(name = "SHOPPINGCART_GUID", nullable = false, unique = true)
	protected String getShoppingCartGuidInternal() {
		// Index 6; the column is unique and non-null, so at most one order exists per cart guid.
		if (this.pcStateManager == null) {
			return this.pcgetShoppingCartGuidInternal();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return this.pcgetShoppingCartGuidInternal();
	}

	/**
	 * Sets the shopping cart from which this order is created.
	 * Globally unique identifier of the associated shopping cart.
	 *
	 * @param shoppingCartGuid the shopping cart associated with this order
	 */
	protected void setShoppingCartGuidInternal(final String shoppingCartGuid) {
		if (this.pcStateManager == null) {
			this.pcsetShoppingCartGuidInternal(shoppingCartGuid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, this.pcgetShoppingCartGuidInternal(), shoppingCartGuid, 0);
	}

	/**
	 * Marked Transient so only the Internal pair is mapped; this public pair adds validation on
	 * top of it.
	 */
	@Transient
	@Override
	public String getShoppingCartGuid() {
		return getShoppingCartGuidInternal();
	}

	@Transient
	@Override
	public void setShoppingCartGuid(final String shoppingCartGuid) {
		// Rejects null here because the column is non-nullable; setShoppingCartGuidInternal
		// performs no check of its own.
		if (shoppingCartGuid == null) {
			throw new IllegalArgumentException("Parameter [guid] cannot be null.");
		}
		setShoppingCartGuidInternal(shoppingCartGuid);
	}

	/**
	 * The payment method associated with this {@link CartOrder}.
	 *
	 * @return the payment method associated with this {@link CartOrder}
	 */
	@ManyToOne(targetEntity = AbstractPaymentMethodImpl.class, fetch = FetchType.EAGER, cascade = { CascadeType.ALL })
	@JoinColumn(name = "PAYMENT_METHOD_UID")
	@Dependent
	protected PaymentMethod getPaymentMethodInternal() {
		// Index 3; the many-to-one is fetched eagerly and cascades all operations, and the
		// Dependent mark ties the payment method's lifecycle to this order in OpenJPA.
		if (this.pcStateManager == null) {
			return this.pcgetPaymentMethodInternal();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.pcgetPaymentMethodInternal();
	}

	/**
	 * Set the payment method object associated with this {@link CartOrder}.
	 *
	 * @param paymentMethod set the {@link PaymentMethod}.
	 */
	protected void setPaymentMethodInternal(final PaymentMethod paymentMethod) {
		if (this.pcStateManager == null) {
			this.pcsetPaymentMethodInternal(paymentMethod);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, this.pcgetPaymentMethodInternal(), paymentMethod, 0);
	}

	@Override
	public PaymentMethod getPaymentMethod() {
		return this.getPaymentMethodInternal();
	}

	@Override
	public void clearPaymentMethod() {
		// Nulling goes through the Internal setter so the attached manager records the change to
		// field 3.
		this.setPaymentMethodInternal(null);
	}

	@Override
	public void usePaymentMethod(final PaymentMethod paymentMethod) {
		// Checks run in order: null first, then type, so a null argument always gets the null
		// message.
		if (paymentMethod == null) {
			throw new IllegalArgumentException("payment method must not be null");
		}
		if (!(paymentMethod instanceof AbstractPaymentMethodImpl)) {
			throw new IllegalArgumentException("payment method must be a subclass of " + AbstractPaymentMethodImpl.class.getSimpleName());
		}

		// The cast is safe after the instanceof check; the copy() result is what is stored and,
		// through cascade ALL, persisted with this order.
		AbstractPaymentMethodImpl<?> abstractPaymentMethod = (AbstractPaymentMethodImpl<?>) paymentMethod;
		this.setPaymentMethodInternal(abstractPaymentMethod.copy());
	}

	/**
	 * @deprecated See {@link #usePaymentMethod(PaymentMethod)}.
	 */
	@Deprecated
	@Override
	public void setPaymentMethod(final PaymentMethod paymentMethod) {
		// Delegates entirely, so the same null and type checks apply to callers of the deprecated
		// name.
		this.usePaymentMethod(paymentMethod);
	}

	/**
	 * Gets the cart order guid.
	 *
	 * @return the cart order guid
	 */
	@Override
	@Basic
	@Column(name = "GUID", unique = true, nullable = false)
	public String getGuid() {
		// Index 1; hashCode and equals read the guid through this accessor.
		if (this.pcStateManager == null) {
			return this.pcgetGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetGuid();
	}

	/**
	 * Sets the cart order guid.
	 *
	 * @param guid the new cart order guid
	 */
	@Override
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			this.pcsetGuid(guid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.pcgetGuid(), guid, 0);
	}

	/**
	 * Gets the billing address guid of this {@link CartOrder}.
	 *
	 * @return the billing address guid
	 */
	@Override
	@Basic
	@Column(name = "BILLING_GUID", nullable = true)
	public String getBillingAddressGuid() {
		// Index 0; the billing guid column allows null, unlike the guid and cart guid columns.
		if (this.pcStateManager == null) {
			return this.pcgetBillingAddressGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetBillingAddressGuid();
	}

	/**
	 * Sets the billing address guid of this {@link CartOrder}.
	 *
	 * @param addressGuid the new address guid
	 */
	@Override
	public void setBillingAddressGuid(final String addressGuid) {
		if (this.pcStateManager == null) {
			this.pcsetBillingAddressGuid(addressGuid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, this.pcgetBillingAddressGuid(), addressGuid, 0);
	}

	/**
	 * Gets the shipping address guid of this {@link CartOrder}.
	 *
	 * @return the shipping address guid
	 */
	@Override
	@Basic
	@Column(name = "SHIPPING_ADDRESS_GUID", nullable = true)
	public String getShippingAddressGuid() {
		// Index 4; nullable column.
		if (this.pcStateManager == null) {
			return this.pcgetShippingAddressGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return this.pcgetShippingAddressGuid();
	}

	/**
	 * Sets the shipping address guid of this {@link CartOrder}.
	 *
	 * @param addressGuid the new address guid
	 */
	@Override
	public void setShippingAddressGuid(final String addressGuid) {
		if (this.pcStateManager == null) {
			this.pcsetShippingAddressGuid(addressGuid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, this.pcgetShippingAddressGuid(), addressGuid, 0);
	}

	/**
	 * Gets the shipping service level guid of this {@link CartOrder}.
	 *
	 * @return the shipping service level guid
	 */
	@Override
	@Basic
	@Column(name = "SHIPPING_SERVICE_LEVEL_GUID", nullable = true)
	public String getShippingServiceLevelGuid() {
		// Index 5; nullable column.
		if (this.pcStateManager == null) {
			return this.pcgetShippingServiceLevelGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return this.pcgetShippingServiceLevelGuid();
	}

	/**
	 * Sets the shipping service level guid of this {@link CartOrder}.
	 *
	 * @param shippingServiceLevelGuid the new shipping service level guid
	 */
	@Override
	public void setShippingServiceLevelGuid(final String shippingServiceLevelGuid) {
		if (this.pcStateManager == null) {
			this.pcsetShippingServiceLevelGuid(shippingServiceLevelGuid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, this.pcgetShippingServiceLevelGuid(), shippingServiceLevelGuid, 0);
	}

	@Override
	@Transient
	public int hashCode() {
		// Identity rests on the guid alone: Objects.hashCode gives 0 for a null guid, and two
		// orders with null guids compare equal, so the guid is best set before the order enters a
		// hashed collection.
		return Objects.hashCode(this.getGuid());
	}

	@Override
	@Transient
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		// Accepts subclasses too, and compares through getGuid so a managed instance loads its
		// guid first.
		if (other instanceof CartOrderImpl) {
			final CartOrderImpl that = (CartOrderImpl) other;
			return Objects.equals(that.getGuid(), this.getGuid());
		}
		return false;
	}

	@Override
	public boolean addCoupon(final String couponCode) {
		// Works on the live persistent set, so Set rules decide the result: adding "A" twice
		// returns true then false, and the set keeps one "A".
		return this.getInternalCouponCodes().add(couponCode);
	}

	@Override
	public boolean removeCoupon(final String couponCode) {
		return this.getInternalCouponCodes().remove(couponCode);
	}

	@Override
	public boolean addCoupons(final Collection<String> couponCodesToAdd) {
		// Returns true if any element was added; adding ["A","B"] when "A" is present adds only
		// "B" and returns true.
		return this.getInternalCouponCodes().addAll(couponCodesToAdd);
	}

	@Override
	public boolean removeCoupons(final Collection<String> couponCodesToRemove) {
		// Returns true if any element was removed; removing codes that are absent leaves the set
		// unchanged and returns false.
		return this.getInternalCouponCodes().removeAll(couponCodesToRemove);
	}

	@Transient
	@Override
	public Set<String> getCouponCodes() {
		// Callers get a read-only view, so every change must go through the add and remove
		// methods, which act on the tracked set.
		return Collections.unmodifiableSet(this.getInternalCouponCodes());
	}

	/**
	 * Get set of coupon codes.
	 *
	 * @return set of coupon codes
	 */
	@PersistentCollection(elementCascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
	@JoinTable(name = "TCARTORDERCOUPON",
		joinColumns = @JoinColumn(name = "CARTORDER_UID"),
		inverseJoinColumns = @JoinColumn(name = "COUPON_GUID", nullable = false))
	protected Set<String> getInternalCouponCodes() {
		// Index 2; the strings live in join table TCARTORDERCOUPON keyed by CARTORDER_UID, loaded
		// eagerly.
		if (this.pcStateManager == null) {
			return this.pcgetInternalCouponCodes();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetInternalCouponCodes();
	}

	/**
	 * Set set of coupon codes.
	 *
	 * @param codes coupon codes.
	 */
	protected void setInternalCouponCodes(final Set<String> codes) {
		if (this.pcStateManager == null) {
			this.pcsetInternalCouponCodes(codes);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, this.pcgetInternalCouponCodes(), codes, 0);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		// Tells OpenJPA which PersistenceCapable contract this class implements.
		return 2;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the static
	 * initializers below, which cannot throw checked exceptions, can call it.
	 */
	static Class classForName(String classname) {
		try
		{
			return Class.forName(classname);
		} catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets all eight managed fields to Java defaults, discarding the HashSet the field
	 * initializer created.
	 */
	protected void pcClearFields() {
		this.billingAddressGuid = null;
		this.guid = null;
		this.couponCodes = null;
		this.paymentMethod = null;
		this.shippingAddressGuid = null;
		this.shippingServiceLevelGuid = null;
		this.shoppingCartGuid = null;
		this.uidPk = 0L;
	}

	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(final org.apache.openjpa.enhance.StateManager val, final Object obj,
																	   final boolean copyKey) {
		final CartOrderImpl result = new CartOrderImpl();
		// With copyKey true, the fields are cleared first, and then uidPk is filled from the
		// LongId in obj. pcCopyKeyFieldsFromObjectId(Object) writes the field directly, so the
		// newly set manager is not notified.
		if (copyKey) {
			result.pcClearFields();
		}
		result.pcStateManager = val;
		result.pcCopyKeyFieldsFromObjectId(obj);
		return result;
	}

	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(final org.apache.openjpa.enhance.StateManager val, final boolean clear) {
		// Gives OpenJPA a blank instance bound to the manager; with clear false, the constructor's
		// empty coupon set is kept.
		final CartOrderImpl result = new CartOrderImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = val;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// Matches the length of pcFieldNames and the switch cases 0 to 7 in the methods below.
		return 8;
	}

	@Override
	public void pcReplaceField(int index) {
		// Converts an absolute index to a local one; pcInheritedFieldCount is never assigned and
		// pcPCSuperclass is null, so it stays 0. For example, absolute 3 becomes case 3 and pulls
		// a PaymentMethod from the manager into paymentMethod.
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				this.billingAddressGuid = (String) this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 0);
				return;
			case 1:
				this.guid = (String) this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 1);
				return;
			case 2:
				// Unchecked cast; the manager is expected to hand back a Set for index 2.
				this.couponCodes = (Set<String>) this.pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 2);
				return;
			case 3:
				this.paymentMethod = (PaymentMethod) this.pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 3);
				return;
			case 4:
				this.shippingAddressGuid = (String) this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 4);
				return;
			case 5:
				this.shippingServiceLevelGuid = (String) this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 5);
				return;
			case 6:
				this.shoppingCartGuid = (String) this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 6);
				return;
			case 7:
				this.uidPk = this.pcStateManager.replaceLongField(this, pcInheritedFieldCount + 7);
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] replaceFields) {
		// Replaces fields one by one in array order; any bad index throws and stops the loop with
		// earlier fields already replaced.
		for (int i = 0; i < replaceFields.length; i++) {
			this.pcReplaceField(replaceFields[i]);
		}
	}

	@Override
	public void pcProvideField(int index) {
		// The reverse of pcReplaceField: pushes the current raw value of the indexed field to the
		// manager without changing it.
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 0, this.billingAddressGuid);
				return;
			case 1:
				this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 1, this.guid);
				return;
			case 2:
				this.pcStateManager.providedObjectField(this, pcInheritedFieldCount + 2, this.couponCodes);
				return;
			case 3:
				this.pcStateManager.providedObjectField(this, pcInheritedFieldCount + 3, this.paymentMethod);
				return;
			case 4:
				this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 4, this.shippingAddressGuid);
				return;
			case 5:
				this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 5, this.shippingServiceLevelGuid);
				return;
			case 6:
				this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 6, this.shoppingCartGuid);
				return;
			case 7:
				this.pcStateManager.providedLongField(this, pcInheritedFieldCount + 7, this.uidPk);
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] replaceFields) {
		for (int i = 0; i < replaceFields.length; i++) {
			this.pcProvideField(replaceFields[i]);
		}
	}

	/**
	 * Copies raw field references from another instance without notifying any manager; collections
	 * and the payment method become shared, not duplicated.
	 */
	protected void pcCopyField(final CartOrderImpl from, int index) {
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				this.billingAddressGuid = from.billingAddressGuid;
				return;
			case 1:
				this.guid = from.guid;
				return;
			case 2:
				this.couponCodes = from.couponCodes;
				return;
			case 3:
				this.paymentMethod = from.paymentMethod;
				return;
			case 4:
				this.shippingAddressGuid = from.shippingAddressGuid;
				return;
			case 5:
				this.shippingServiceLevelGuid = from.shippingServiceLevelGuid;
				return;
			case 6:
				this.shoppingCartGuid = from.shoppingCartGuid;
				return;
			case 7:
				this.uidPk = from.uidPk;
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object from, final int[] copyFields) {
		final CartOrderImpl f = (CartOrderImpl) from;
		// Checks run in order: mismatched managers give IllegalArgumentException, and two
		// unmanaged instances pass that check but then give IllegalStateException.
		if (f.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < copyFields.length; i++) {
			this.pcCopyField(f, copyFields[i]);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		// Each status query below answers null or false for an unmanaged instance instead of
		// failing.
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		final org.apache.openjpa.enhance.StateManager sm = this.pcStateManager;
		// Lets OpenJPA detect changes to the instance before the dirty flag is read.
		org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.serializing();
	}

	@Override
	public void pcDirty(final String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	@Override
	public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(final org.apache.openjpa.enhance.StateManager sm) throws SecurityException {
		// An attached manager chooses its successor through replaceStateManager; only an unmanaged
		// instance takes sm directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final org.apache.openjpa.enhance.FieldSupplier fs, final Object obj) {
		// Copying key fields into an object id is refused; ids are instead built from uidPk in
		// pcNewObjectIdInstance.
		throw new org.apache.openjpa.util.InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object obj) {
		throw new org.apache.openjpa.util.InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final org.apache.openjpa.enhance.FieldConsumer fc, final Object obj) {
		// obj must be a LongId, or the cast throws ClassCastException; its value goes to the
		// consumer as field 7.
		final org.apache.openjpa.util.LongId oid = (org.apache.openjpa.util.LongId) obj;
		fc.storeLongField(pcInheritedFieldCount + 7, oid.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object obj) {
		// Writes uidPk directly, bypassing any manager.
		this.pcsetUidPk(((org.apache.openjpa.util.LongId) obj).getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object obj) {
		// Builds the id from a String key form; the Class object is resolved once and cached in
		// cartOrderImplClass.
		return new org.apache.openjpa.util.LongId(cartOrderImplClass != null
				? cartOrderImplClass : (cartOrderImplClass = CartOrderImpl.classForName("com.beltavia.domain.cartorder.impl.CartOrderImpl")),
				(String) obj);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Reads uidPk raw, so an unsaved object with uidPk 0 yields a LongId of 0.
		return new org.apache.openjpa.util.LongId(cartOrderImplClass != null
				? cartOrderImplClass : (cartOrderImplClass = CartOrderImpl.classForName("com.beltavia.domain.cartorder.impl.CartOrderImpl")),
				this.pcgetUidPk());
	}

	/**
	 * The pcget and pcset methods below touch only the backing fields; the property accessors and
	 * the serialization code rely on them to skip the manager.
	 */
	protected String pcgetBillingAddressGuid() {
		return this.billingAddressGuid;
	}

	protected void pcsetBillingAddressGuid(final String billingAddressGuid) {
		this.billingAddressGuid = billingAddressGuid;
	}

	protected String pcgetGuid() {
		return this.guid;
	}

	protected void pcsetGuid(final String guid) {
		this.guid = guid;
	}

	/**
	 * Uses a raw Set, so element types are unchecked here.
	 */
	protected Set pcgetInternalCouponCodes() {
		return this.couponCodes;
	}

	protected void pcsetInternalCouponCodes(final Set couponCodes) {
		this.couponCodes = couponCodes;
	}

	protected PaymentMethod pcgetPaymentMethodInternal() {
		return this.paymentMethod;
	}

	protected void pcsetPaymentMethodInternal(final PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	protected String pcgetShippingAddressGuid() {
		return this.shippingAddressGuid;
	}

	protected void pcsetShippingAddressGuid(final String shippingAddressGuid) {
		this.shippingAddressGuid = shippingAddressGuid;
	}

	protected String pcgetShippingServiceLevelGuid() {
		return this.shippingServiceLevelGuid;
	}

	protected void pcsetShippingServiceLevelGuid(final String shippingServiceLevelGuid) {
		this.shippingServiceLevelGuid = shippingServiceLevelGuid;
	}

	protected String pcgetShoppingCartGuidInternal() {
		return this.shoppingCartGuid;
	}

	protected void pcsetShoppingCartGuidInternal(final String shoppingCartGuid) {
		this.shoppingCartGuid = shoppingCartGuid;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	@Override
	public Boolean pcIsDetached() {
		// Decision order: an attached manager answers outright; otherwise a stored detached state
		// other than DESERIALIZED means TRUE, then a nonzero uidPk such as 42 means TRUE, and
		// otherwise the answer is null.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached())
			{
				return Boolean.TRUE;
			} else
			{
				return Boolean.FALSE;
			}
		}
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (this.pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (this.pcisDetachedStateDefinitive()) {
			return Boolean.FALSE;
		}
		return null;
	}

	/**
	 * Always false, so an unmanaged object with no detached state and uidPk 0 gets null from
	 * pcIsDetached, never FALSE.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(final Object state) {
		this.pcDetachedState = state;
	}

	/**
	 * Transient, so default serialization skips it; writeExternal decides how the manager is
	 * represented in the stream.
	 */
	protected transient org.apache.openjpa.enhance.StateManager pcStateManager;

	/**
	 * Never assigned, so it stays 0 and absolute field indexes equal local ones.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Holds what pcGetDetachedState returns; writeExternal writes it when no manager is attached.
	 */
	private transient Object pcDetachedState;

	/**
	 * This field and the three below cache Class objects, resolved through classForName on first
	 * use.
	 */
	static Class stringClass;

	static Class setClass;

	static Class paymentMethodClass;

	static Class cartOrderImplClass;

	/**
	 * Position in this array defines each field's index; the entries are property names, so
	 * internalCouponCodes maps to field couponCodes.
	 */
	private static String[] pcFieldNames = { "billingAddressGuid", "guid", "internalCouponCodes", "paymentMethodInternal", "shippingAddressGuid",
			"shippingServiceLevelGuid", "shoppingCartGuidInternal", "uidPk" };

	/**
	 * Types line up by position with pcFieldNames; uidPk uses the primitive long type.
	 */
	private static Class[] pcFieldTypes = { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			setClass != null ? setClass : (setClass = classForName("java.util.Set")),
			paymentMethodClass != null ? paymentMethodClass
					: (paymentMethodClass = classForName("com.beltavia.plugin.payment.dto.PaymentMethod")),
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, };

	/**
	 * One flag byte per managed field, in the same positions as pcFieldNames.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 10, 10, 26, 26, 26, 26, };

	private static Class pcPCSuperclass = null;

	static {
		// Registers the metadata with OpenJPA when the class loads, together with a prototype
		// instance made by the no-argument constructor.
		org.apache.openjpa.enhance.PCRegistry.register(cartOrderImplClass != null
				? cartOrderImplClass
				: (cartOrderImplClass = classForName("com.beltavia.domain.cartorder.impl.CartOrderImpl")), pcFieldNames, pcFieldTypes,
				pcFieldFlags, pcPCSuperclass, "CartOrderImpl", new CartOrderImpl());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Mirrors writeExternal: the unmanaged trio, the detached state, the state manager, then
		// the eight managed fields. Any change to either side must keep the two in step.
		this.pcReadUnmanaged(in);
		this.pcSetDetachedState(in.readObject());
		this.pcReplaceStateManager((org.apache.openjpa.enhance.StateManager) in.readObject());
		this.readExternalFields(in);
	}

	/**
	 * Restore the object's fields in readExternal.
	 *
	 * @param in the ObjectInput parameter as in readExternal
	 * @throws IOException - If any of the usual Input/Output related exceptions occur.
	 * @throws ClassNotFoundException - If the class for an object being restored cannot be found.
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetBillingAddressGuid((String) in.readObject());
		pcsetGuid((String) in.readObject());
		pcsetInternalCouponCodes((Set) in.readObject());
		// Once the coupon set is restored, an attached manager is asked to handle field 2 as a
		// deserialized detached field so later changes can be tracked.
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(2);
		}
		pcsetPaymentMethodInternal((PaymentMethod) in.readObject());
		pcsetShippingAddressGuid((String) in.readObject());
		pcsetShippingServiceLevelGuid((String) in.readObject());
		pcsetShoppingCartGuidInternal((String) in.readObject());
		pcsetUidPk(in.readLong());
	}

	/**
	 * Read non state managed members for this object.
	 *
	 * @param in the ObjectInput parameter as in readExternal
	 * @throws IOException - If any of the usual Input/Output related exceptions occur.
	 * @throws ClassNotFoundException - If the class for an object being restored cannot be found.
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {

		// Consumes the three leading objects to keep the stream position; readExternalFields later
		// assigns all three fields again from the stream.
		shoppingCartGuid = (String) in.readObject();
		paymentMethod = (PaymentMethod) in.readObject();
		couponCodes = (Set) in.readObject();
	}

	/** {@inheritDoc} */
	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		// The unmanaged trio always comes first. If an attached manager's writeDetached returns
		// true, it has written the rest and the fields are skipped. Without a manager, a detached
		// state and a null manager slot are written so readExternal finds both objects before the
		// fields.
		this.pcWriteUnmanaged(out);
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		this.writeExternalFields(out);
	}

	/**
	 * Write the object's fields in writeExternal.
	 *
	 * @param out the ObjectOutput parameter as in writeExternal
	 * @throws IOException - If any of the usual Input/Output related exceptions occur.
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		// Order must match readExternalFields exactly: seven objects in pcFieldNames order, then
		// uidPk as a primitive long.
		out.writeObject(pcgetBillingAddressGuid());
		out.writeObject(pcgetGuid());
		out.writeObject(pcgetInternalCouponCodes());
		out.writeObject(pcgetPaymentMethodInternal());
		out.writeObject(pcgetShippingAddressGuid());
		out.writeObject(pcgetShippingServiceLevelGuid());
		out.writeObject(pcgetShoppingCartGuidInternal());
		out.writeLong(pcgetUidPk());
	}

	/**
	 * Write non state managed members for this object.
	 *
	 * @param out the ObjectOutput parameter as in writeExternal
	 * @throws IOException - If any of the usual Input/Output related exceptions occur.
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {

		// Must match pcReadUnmanaged in order: cart guid, payment method, then coupon set.
		out.writeObject(shoppingCartGuid);
		out.writeObject(paymentMethod);
		out.writeObject(couponCodes);
	}
}
