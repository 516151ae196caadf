/*
 * Persistent record of one returned order line: it links to the original order sku and holds how
 * many units are returned, how many were received, a reason, a received state, a stored return
 * amount and an in-memory tax. Every persistent field has a pair of accessors that use the field
 * directly when no state manager is attached, and otherwise report the read or write to OpenJPA's
 * StateManager by field number. Those numbers follow the order of the names registered in the
 * static block. The same order drives providing, copying, replacing and clearing fields, and the
 * Externalizable stream. The return amount is computed from the order sku's price, discount and
 * the returned quantity the first time it is read while empty.
 */
package com.beltavia.domain.order.impl;

import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.order.OrderReturnSku;
import com.beltavia.domain.order.OrderSku;
import com.beltavia.money.Money;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/** 
 * Represents a sku that is returned.
 */
@Entity
@Table(name = OrderReturnSkuImpl.TABLE_NAME)
@DataCache(enabled = false)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class OrderReturnSkuImpl extends AbstractLegacyEntityImpl implements OrderReturnSku, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;
	
	/** Table name constant for this entity. */
	public static final String TABLE_NAME = "TORDERRETURNSKU";
	
	/**
	 * Number of decimal places kept when the order sku's whole discount is divided into a per-unit
	 * figure in getAmountMoney, before that figure is rounded to cents.
	 */
	private static final int CALCULATION_SCALE = 10;

	/**
	 * Required link to the order line being returned; getAmountMoney and getSkuGuid read through
	 * it, so both throw a NullPointerException while it is unset.
	 */
	private OrderSku orderSku;

	private int quantity;

	private int receivedQuantity;

	/**
	 * Backing field for the persistent property registered as returnAmountInternal; null means no
	 * amount is stored yet and makes getReturnAmount compute a default.
	 */
	private BigDecimal returnAmount;

	private String returnReason;

	private String receivedState;
	
	/**
	 * Primary key; a non-zero value also makes pcIsDetached report the instance as detached when
	 * neither a state manager nor a detached state decides it.
	 */
	private long uidPk;
	
	/**
	 * Not among the registered managed fields, so the state manager never sees it; it lives in
	 * memory and travels only through the unmanaged part of the serialized stream.
	 */
	private BigDecimal tax;
	
	private String guid;	
	
	/** 
	 * Gets the related order sku.
	 * 
	 * @return order sku
	 */
	@Override
	@ManyToOne(targetEntity = OrderSkuImpl.class, fetch = FetchType.EAGER,
			cascade = { CascadeType.MERGE, CascadeType.REFRESH }, optional = false)
	@JoinColumn(name = "ORDER_SKU_UID", nullable = false)
	@ForeignKey
	public OrderSku getOrderSku() {
		// With no state manager the instance is new or unmanaged, so the field is read directly;
		// otherwise the manager is first told that this field is being read, before the raw value
		// is returned. The number passed is pcInheritedFieldCount plus the field's position in
		// pcFieldNames, and every accessor below follows the same rule.
		if (pcStateManager == null) {
			return pcgetOrderSku();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetOrderSku();
	}

	/**
	 * Sets the related order sku.
	 * 
	 * @param orderSku the order sku
	 */
	@Override
	public void setOrderSku(final OrderSku orderSku) {
		if (pcStateManager == null) {
			pcsetOrderSku(orderSku);
			return;
		}
		// The manager receives both the old and the new value and decides how the new one is
		// stored; this branch does not write the field itself.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetOrderSku(), orderSku, 0);
	}	

	/**
	 * Get the quantity.
	 * 
	 * @return the quantity
	 */
	@Override
	@Basic
	@Column(name = "QUANTITY")
	public int getQuantity() {
		if (pcStateManager == null) {
			return pcgetQuantity();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetQuantity();
	}

	/**
	 * Set the quantity.
	 * 
	 * @param quantity the quantity to set
	 */
	@Override
	public void setQuantity(final int quantity) {
		// Quantity is index 2; once a return amount has been stored, changing the quantity does
		// not recompute that amount.
		if (pcStateManager == null) {
			pcsetQuantity(quantity);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetQuantity(), quantity, 0);
	}

	/**
	 * The return amount corresponding to this sku in return.
	 * 
	 * @return the amount
	 */
	@Override
	@Transient
	public BigDecimal getReturnAmount() {
		// Reading can write: when nothing is stored, the amount is computed by getAmountMoney and
		// saved through the managed setter, so on an attached instance even a read goes through
		// the state manager as a change. Example: with a computed amount of 33.34 and nothing
		// stored, the first call stores and returns 33.34, and later calls return that stored
		// value even if the quantity changes.
		if (getReturnAmountInternal() == null) {
			setReturnAmountInternal(getAmountMoney().getAmount());
		}
		
		return getReturnAmountInternal();
	}

	/**
	 * Return amount to store in DB.
	 * 
	 * @return return amount which might be null.
	 */
	@Basic
	@Column(name = "RETURN_AMOUNT", precision = 19, scale = 2)
	protected BigDecimal getReturnAmountInternal() {
		// Index 5 in the registered order, registered under the name returnAmountInternal rather
		// than the field name returnAmount.
		if (pcStateManager == null) {
			return pcgetReturnAmountInternal();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetReturnAmountInternal();
	}
	
	/** 
	 * Return the money object that is consistent with the currency of the order and the amount of return item.
	 * 
	 * @param currency the currency of the order.
	 * @return a money object with the returning payment that is tied to the currency of the order. 
	 * 			Return null if amount is null.
	 */
	@Override
	public Money getReturnAmountMoney(final Currency currency) {
		// getReturnAmount fills in an empty stored amount before this check, so null comes back
		// only if its fill-in step also yields null.
		if (getReturnAmount() == null) {
			return null;
		}
		return Money.valueOf(getReturnAmount(), currency);
	}

	/**
	 * Set the return amount for the given sku.
	 * 
	 * @param returnAmount amount to set.
	 */
	@Override
	public void setReturnAmount(final BigDecimal returnAmount) {
		// Passing null clears the stored amount, so the next getReturnAmount computes it again
		// from the order sku.
		setReturnAmountInternal(returnAmount);
	}
	
	/**
	 * 
	 * Set the return amount. 
	 * 
	 * @param returnAmount to set that might be null.
	 */
	protected void setReturnAmountInternal(final BigDecimal returnAmount) {
		if (pcStateManager == null) {
			pcsetReturnAmountInternal(returnAmount);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetReturnAmountInternal(), returnAmount, 0);
	}

	/**
	 * Returns the unique identifier (uidpk) of this return sku.
	 * 
	 * @return the unique identifier (uidpk)
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME
	)
	@Override
	public long getUidPk() {
		// Keys come from the JPA_GENERATED_KEYS table row named after this entity's table; the
		// field stays zero until a key is set.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetUidPk();
	}
	
	/**
	 * Set the unique identifier (uidpk).
	 * 
	 * @param uidPk
	 *            the unique identifier
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Get the reason for return.
	 * 
	 * @return the string value of the reason.
	 */
	@Override
	@Basic
	@Column(name = "RETURN_REASON")
	public String getReturnReason() {
		if (pcStateManager == null) {
			return pcgetReturnReason();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetReturnReason();
	}

	/**
	 * Set the reason to return.
	 * 
	 * @param returnReason the return reason.
	 */
	@Override
	public void setReturnReason(final String returnReason) {
		if (pcStateManager == null) {
			pcsetReturnReason(returnReason);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, pcgetReturnReason(), returnReason, 0);
	}

	/**
	 * Units counted as received so far; isFullyReceived compares this with quantity.
	 */
	@Override
	@Basic
	@Column(name = "RECEIVED_QUANTITY")
	public int getReceivedQuantity() {
		if (pcStateManager == null) {
			return pcgetReceivedQuantity();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetReceivedQuantity();
	}

	@Override
	public void setReceivedQuantity(final int receivedQuantity) {
		if (pcStateManager == null) {
			pcsetReceivedQuantity(receivedQuantity);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, pcgetReceivedQuantity(), receivedQuantity, 0);
	}

	/**
	 * Free-form text at index 4, stored as given with no checks here.
	 */
	@Override
	@Basic
	@Column(name = "RECEIVED_STATE")
	public String getReceivedState() {
		if (pcStateManager == null) {
			return pcgetReceivedState();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetReceivedState();
	}

	@Override
	public void setReceivedState(final String receivedState) {
		if (pcStateManager == null) {
			pcsetReceivedState(receivedState);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetReceivedState(), receivedState, 0);
	}
	
	/**
	 * Identify is this return sku whole received. 
	 * 
	 * @return true when quantity of return sku is equal to received it.
	 */
	@Override
	@Transient
	public boolean isFullyReceived() {
		// Plain equality, not at-least: receiving more units than were returned gives false. After
		// initialize, with nothing received, both are zero and this returns true.
		return this.getQuantity() == this.getReceivedQuantity();
	}
	
	
	@Override
	public void initialize() {
		// Parent setup runs first; quantity is then reset to 0 through the managed setter, so an
		// attached instance records it like any other change.
		super.initialize();
		setQuantity(0);
	}

	@Override
	@Transient
	public Money getAmountMoney() {

		// Result is the unit price net of a per-unit share of the line discount, times the
		// returned quantity, in the order sku's currency. Example: a discount of 10.00 over 3
		// units gives 3.3333333333, rounded half-up to 3.33; the unit price 20.00 minus 3.33 is
		// 16.67; returning 2 units gives 33.34.
		OrderSku orderSku = getOrderSku();
		
		// An order sku quantity of zero makes divide throw ArithmeticException; rounding to cents
		// happens only after the ten-place division.
		BigDecimal itemUnitDiscount = orderSku.getDiscountBigDecimal().divide(
				BigDecimal.valueOf(orderSku.getQuantity()), CALCULATION_SCALE, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP);
		BigDecimal itemCost = orderSku.getUnitPrice().subtract(itemUnitDiscount);
		// new BigDecimal(int) is exact with scale zero, so the product keeps the scale of
		// itemCost.
		BigDecimal itemTotal = itemCost.multiply(new BigDecimal(this.getQuantity()));		
		
		return Money.valueOf(itemTotal, orderSku.getCurrency());		
	}
	
	@Override
	@Transient
	public String getSkuGuid() {
		return this.getOrderSku().getSkuGuid();
	}
	
	@Transient
	public Map<String, String> getFields() {
		return null;
	}

	/**
	 * Gets the tax, zero when none is set.
	 * @return the tax.
	 */
	@Override
	@Transient
	public BigDecimal getTax() {
		// A null tax, including one passed to setTax, is replaced by zero and kept, so this getter
		// never returns null.
		if (this.tax == null) {
			tax = BigDecimal.ZERO;
		}
		return tax;		
	}

	/**
	 * Sets the tax.
	 * @param tax the tax to set
	 */
	@Override
	public void setTax(final BigDecimal tax) {
		// Plain field write with no state manager call, since tax is not a managed field.
		this.tax = tax;
	}
	
	/** 
	 * Get the guid of order return sku.
	 * @return the guid of order return sku
	 */
	@Override
	@Basic
	@Column(name = "GUID")	
	public String getGuid() {
		// Guid is index 0, the first name in the registered order.
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetGuid();
	}

	/**
	 * Set the guid of order return sku.
	 * @param guid the guid of order return sku
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	}
		
	/**
	 * Only other order return skus can be equal to this one.
	 * 
	 * @param object object
	 * @return equal to other or not
	 */
	@Override
	public boolean equals(final Object object) {
		// Only the type is checked here and the rest of the comparison comes from the parent
		// class; hashCode below also delegates to the same parent. Subclass instances pass this
		// check.
		if (!(object instanceof OrderReturnSkuImpl)) {
			return false;
		}
		return super.equals(object);
	}
	
	/**
	 * 
	 * Override this method.
	 * 
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * JPA generated method.
	 */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	//
	// JPA-generated class-loading glue
	//
	static Class stringClass;
	/**
	 * Class objects resolved through classForName on first use, then reused by the static block
	 * and the object-id factories.
	 */
	static Class orderSkuClass;
	static Class bigDecimalClass;
	static Class orderReturnSkuImplClass;

	/**
	 * Number of managed fields declared above this class; nothing here assigns it, so it keeps its
	 * default of zero and local indexes equal absolute field numbers. pcPCSuperclass likewise
	 * stays null.
	 */
	private static int pcInheritedFieldCount;
	private static Class pcPCSuperclass;
	private static java.lang.String[] pcFieldNames;
	private static java.lang.Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	/**
	 * Opaque detached state, set through pcSetDetachedState by readExternal or the runtime and
	 * written out explicitly by writeExternal.
	 */
	private transient Object pcDetachedState;
	/**
	 * Null while the entity is new or unmanaged; every accessor branches on it.
	 */
	protected transient StateManager pcStateManager;


	static {
		// The three arrays run parallel, in the same order as the index switches and the stream
		// methods, so a new field has to take the same position in all of them. Registration hands
		// the runtime these arrays and a prototype instance made with the default constructor.
		pcFieldNames = new java.lang.String[] {
				"guid",
				"orderSku",
				"quantity",
				"receivedQuantity",
				"receivedState",
				"returnAmountInternal",
				"returnReason",
				"uidPk",
			};
			pcFieldTypes = new java.lang.Class[] {
				(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
				(orderSkuClass != null) ? orderSkuClass
						: (orderSkuClass = classForName("com.beltavia.domain.order.OrderSku")),
				Integer.TYPE,
				Integer.TYPE,
				(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
				(bigDecimalClass != null) ? bigDecimalClass
						: (bigDecimalClass = classForName("java.math.BigDecimal")),
				(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
				Long.TYPE,
			};
			pcFieldFlags = new byte[] {
				26,
				26,
				26,
				26,
				26,
				26,
				26,
				26,
			};
			// Runs once when the class initializes; if classForName fails, the
			// NoClassDefFoundError surfaces here.
			PCRegistry.register(
					(orderReturnSkuImplClass != null) ? orderReturnSkuImplClass
							: (orderReturnSkuImplClass = classForName("com.beltavia.domain.order.impl.OrderReturnSkuImpl")),
					pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "OrderReturnSkuImpl", new OrderReturnSkuImpl()
			);
	}

	/**
	 * Read the unmanaged field values from the given stream.
	 * @param in object input stream
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Must mirror pcWriteUnmanaged: return amount first, then tax.
		returnAmount = (BigDecimal) in.readObject();
		tax = (BigDecimal) in.readObject();
	}

	/**
	 * Read field values from the given stream.
	 * @param in ObjectInput object
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The read order must match writeExternal: unmanaged values, detached state, state
		// manager, then the managed fields. When the writer was unmanaged the state manager read
		// here is the null it wrote, and pcReplaceStateManager then simply stores it.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/**
	 * Read fields from serializer in order.
	 * @param in the serializer
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Field order is the registered order and must match writeExternalFields exactly;
		// primitives use readInt and readLong to pair with writeInt and writeLong.
		pcsetGuid((String) in.readObject());
		pcsetOrderSku((OrderSku) in.readObject());
		pcsetQuantity(in.readInt());
		pcsetReceivedQuantity(in.readInt());
		pcsetReceivedState((String) in.readObject());
		// The value read here overwrites the return amount already read by pcReadUnmanaged.
		pcsetReturnAmountInternal((BigDecimal) in.readObject());
		pcsetReturnReason((String) in.readObject());
		pcsetUidPk(in.readLong());
	}
	/**
	 * Write the unmanaged field values to the given stream.
	 * @param out ObjectOutput object
	 * @throws IOException
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// Tax reaches the stream only here, since it is not a managed field.
		out.writeObject(returnAmount);
		out.writeObject(tax);
	}

	/**
	 * Write field values to the given stream.
	 * @param out ObjectOutput
	 * @throws IOException
	 */
	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		// With a state manager, writeDetached may write the rest of the stream itself, and a true
		// result means the fields are not written here. Without one, the detached state and a null
		// in place of a state manager are written, so readExternal finds the same layout either
		// way.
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
	 * Write this class's fields to the serializer in order.
	 * @param out the serializer
	 * @throws IOException
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
			out.writeObject(this.pcgetGuid());
			out.writeObject(this.pcgetOrderSku());
			out.writeInt(this.pcgetQuantity());
			out.writeInt(this.pcgetReceivedQuantity());
			out.writeObject(this.pcgetReceivedState());
			out.writeObject(this.pcgetReturnAmountInternal());
			out.writeObject(this.pcgetReturnReason());
			out.writeLong(this.pcgetUidPk());
	}

	/**
	 * JPA generated method.
	 * @param fld field number
	 */
	@Override
	public void pcProvideField(final int fld) {
		// Turns the absolute field number into this class's index; numbers below the inherited
		// count or above 7 throw IllegalArgumentException. Each case hands the raw value to the
		// state manager through the typed call for that field, so a manager must be attached.
		final int idx = fld - pcInheritedFieldCount;
		if (idx < 0) {
			throw new IllegalArgumentException();
		}
		switch(idx) {
			case 0:
				pcStateManager.providedStringField(this, fld, this.pcgetGuid());
				return;
			case 1:
				pcStateManager.providedObjectField(this, fld, this.pcgetOrderSku());
				return;
			case 2:
				pcStateManager.providedIntField(this, fld, this.pcgetQuantity());
				return;
			case 3:
				pcStateManager.providedIntField(this, fld, this.pcgetReceivedQuantity());
				return;
			case 4:
				pcStateManager.providedStringField(this, fld, this.pcgetReceivedState());
				return;
			case 5:
				pcStateManager.providedObjectField(this, fld, this.pcgetReturnAmountInternal());
				return;
			case 6:
				pcStateManager.providedStringField(this, fld, this.pcgetReturnReason());
				return;
			case 7:
				pcStateManager.providedLongField(this, fld, this.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
			}
	}

	/**
	 * JPA generated method.
	 *
	 * @param fields field numbers
	 */
	@Override
	public void pcProvideFields(final int[] fields) {
		// Numbers are handled in array order; an invalid one stops the loop with an exception
		// after the earlier fields were already provided.
		for (int field : fields) {
			pcProvideField(field);
		}
	}
	
	/**
	 * Copies raw values from another instance by index without involving the state manager; same
	 * index rules as pcProvideField.
	 */
	protected void pcCopyField(final OrderReturnSkuImpl order, final int fld) {
		final int idx = fld - pcInheritedFieldCount;
		if (idx < 0) {
			throw new IllegalArgumentException();
		}
		switch(idx) {
			case 0:
				this.pcsetGuid(order.pcgetGuid());
				return;
			case 1:
				this.pcsetOrderSku(order.pcgetOrderSku());
				return;
			case 2:
				this.pcsetQuantity(order.pcgetQuantity());
				return;
			case 3:
				this.pcsetReceivedQuantity(order.pcgetReceivedQuantity());
				return;
			case 4:
				this.pcsetReceivedState(order.pcgetReceivedState());
				return;
			case 5:
				this.pcsetReturnAmountInternal(order.pcgetReturnAmountInternal());
				return;
			case 6:
				this.pcsetReturnReason(order.pcgetReturnReason());
				return;
			case 7:
				this.pcsetUidPk(order.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * JPA generated method.
	 *
	 * @param other other
	 * @param fields field numbers
	 */
	@Override
	public void pcCopyFields(final Object other, final int[] fields) {
		final OrderReturnSkuImpl order = (OrderReturnSkuImpl) other;
		// Both instances must share the same non-null state manager. The identity check runs
		// first, so two unmanaged instances pass it and then fail with IllegalStateException.
		if (order.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int field : fields) {
			pcCopyField(order, field);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		// This and the status queries below answer null or false while no state manager is
		// attached; pcIsDetached has its own fallback.
		if (pcStateManager == null) {
			return null;
		}

		return pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	@Override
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
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	@Override
	public void pcDirty(final java.lang.String fld) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fld);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * JPA generated method.
	 *
	 * @param sm state manager
	 */
	@Override
	public void pcReplaceStateManager(final StateManager sm)
		throws java.lang.SecurityException {
		// An existing manager is asked for the replacement and whatever it returns is kept; only
		// an instance with no manager takes sm directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object obj) {
		// Both overloads always throw InternalException, so the key only flows from an object id
		// into uidPk, never the other way.
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object obj) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object obj) {
		// The id must be a LongId, or the cast throws ClassCastException; its value goes to field
		// 7 plus the inherited count, which is uidPk.
		final LongId longId = (LongId) obj;
		consumer.storeLongField(7 + pcInheritedFieldCount, longId.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object obj) {
		final LongId longId = (LongId) obj;
		this.pcsetUidPk(longId.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		// Builds an id from the key in string form; the cast fails for any argument that is not a
		// String.
		return new LongId((
				orderReturnSkuImplClass != null) ? orderReturnSkuImplClass : 
					(orderReturnSkuImplClass = classForName("com.beltavia.domain.order.impl.OrderReturnSkuImpl")),
				(String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Id built from the current uidPk, which is zero if no key has been assigned yet.
		return new LongId((
				orderReturnSkuImplClass != null) ? orderReturnSkuImplClass : 
					(orderReturnSkuImplClass = classForName("com.beltavia.domain.order.impl.OrderReturnSkuImpl")),
				pcgetUidPk());
	}

	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames and the number of switch cases.
		return 8;
	}

	protected void pcClearFields() {
		// Resets every managed field to its Java default without calling the state manager; tax is
		// left unchanged.
		this.pcsetGuid(null);
		this.pcsetOrderSku(null);
		this.pcsetQuantity(0);
		this.pcsetReceivedQuantity(0);
		this.pcsetReceivedState(null);
		this.pcsetReturnAmountInternal(null);
		this.pcsetReturnReason(null);
		this.pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm,
		final Object oid, final boolean clear) {
		// The new instance gets sm by plain assignment, not through pcReplaceStateManager, and its
		// key comes from oid, which must therefore be a LongId.
		final OrderReturnSkuImpl result = new OrderReturnSkuImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm,
		final boolean clear) {
		// Same as the overload above but sets no key; uidPk keeps whatever value the constructor
		// left.
		final OrderReturnSkuImpl result = new OrderReturnSkuImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	@Override
	public void pcReplaceField(final int idx) {
		// Reverse of pcProvideField: each case asks the state manager for the field's new value
		// and stores it raw; a negative local index throws IllegalArgumentException.
		final int fld = idx - pcInheritedFieldCount;
		if (fld < 0) {
			throw new IllegalArgumentException();
		}
		switch(fld) {
			case 0:
				this.pcsetGuid((java.lang.String) pcStateManager.replaceStringField(this, idx));
				return;
			case 1:
				this.pcsetOrderSku((com.beltavia.domain.order.OrderSku)
						pcStateManager.replaceObjectField(this, idx));
				return;
			case 2:
				this.pcsetQuantity(pcStateManager.replaceIntField(this, idx));
				return;
			case 3:
				this.pcsetReceivedQuantity(pcStateManager.replaceIntField(this, idx));
				return;
			case 4:
				this.pcsetReceivedState((java.lang.String) pcStateManager.replaceStringField(this, idx));
				return;
			case 5:
				this.pcsetReturnAmountInternal(
						(java.math.BigDecimal) pcStateManager.replaceObjectField(this, idx));
				return;
			case 6:
				this.pcsetReturnReason((java.lang.String) pcStateManager.replaceStringField(this, idx));
				return;
			case 7:
				this.pcsetUidPk(pcStateManager.replaceLongField(this, idx));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] arr) {
		for (int value : arr) {
			this.pcReplaceField(value);
		}
	}

	/**
	 * JPA generated method.
	 */
	@Override
	public java.lang.Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * JPA generated method.
	 * @param state PC detached state
	 */
	@Override
	public void pcSetDetachedState(final java.lang.Object state) {
	 pcDetachedState = state;
	}

	/**
	 * JPA generated method.
	 * @return PC detached
	 */
	@Override
	public java.lang.Boolean pcIsDetached() {
		// Checks run in order: the manager's own answer when one is attached; true when a detached
		// state other than the DESERIALIZED marker is stored; true when uidPk is non-zero;
		// otherwise null, because pcisDetachedStateDefinitive returns false. Example: a new
		// unmanaged instance with no detached state and uidPk 0 gets null.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (this.pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}
		if (this.pcisDetachedStateDefinitive()) {
			return Boolean.FALSE;
		}
		return null;
	}

	/**
	 * JPA generated method.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	//
	// Strongly-typed wrappers for field accesses on enhanced PersistenceCapable
	// instances.
	//

	protected String pcgetGuid() {
		// Raw field access that bypasses the state manager; the accessors, the stream methods and
		// the index switches all go through these.
		return this.guid;
	}

	protected void pcsetGuid(final String v) {
		this.guid = v;
	}

	protected OrderSku pcgetOrderSku() {
		return this.orderSku;
	}

	protected void pcsetOrderSku(final OrderSku v) {
		this.orderSku = v;
	}

	protected int pcgetQuantity() {
		return this.quantity;
	}

	protected void pcsetQuantity(final int v) {
		this.quantity = v;
	}

	protected int pcgetReceivedQuantity() {
		return this.receivedQuantity;
	}

	protected void pcsetReceivedQuantity(final int v) {
		this.receivedQuantity = v;
	}

	protected String pcgetReceivedState() {
		return this.receivedState;
	}

	protected void pcsetReceivedState(final String v) {
		this.receivedState = v;
	}

	protected BigDecimal pcgetReturnAmountInternal() {
		// The managed property returnAmountInternal is backed by the field returnAmount.
		return this.returnAmount;
	}

	protected void pcsetReturnAmountInternal(final BigDecimal v) {
		this.returnAmount = v;
	}

	protected String pcgetReturnReason() {
		return this.returnReason;
	}

	protected void pcsetReturnReason(final String v) {
		this.returnReason = v;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(final long v) {
		this.uidPk = v;
	}

}
