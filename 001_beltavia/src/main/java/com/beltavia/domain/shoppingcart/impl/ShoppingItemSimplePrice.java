/*
 * Holds the list, sale and promoted (computed) unit prices of a shopping item as three BigDecimal
 * values and maps them to three columns of an embedding entity. The public getters and setters act
 * directly on the fields when no OpenJPA StateManager is attached. When one is attached, they
 * first tell the manager about the read or the write. The pc* members let OpenJPA read, replace,
 * copy and serialize the three fields by a shared absolute field index, and that index follows the
 * order of pcFieldNames. Externalization writes and reads the values in one fixed sequence, so
 * readExternal must mirror writeExternal exactly.
 */
package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.catalog.SimplePrice;
import com.beltavia.money.Money;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;

/**
 * A SimplePrice for a ShoppingItem.
 */
@Embeddable
public class ShoppingItemSimplePrice implements Serializable, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	private BigDecimal listUnitPrice;
	
	private BigDecimal saleUnitPrice;

	/**
	 * Holds the computed price from SimplePrice, and is exposed and persisted as the promoted
	 * price (field name "promotedUnitPrice", column PROMO_UNIT_PRICE).
	 */
	private BigDecimal compUnitPrice;

	/**
	 * Default constructor.
	 */
	public ShoppingItemSimplePrice() {
		// Both pcNewInstance methods and the static registration build instances through this
		// constructor, so it must stay public and leave all fields null.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param price the simple price
	 * @param quantity the quantity of the item with the given price
	 */
	public ShoppingItemSimplePrice(final SimplePrice price, final int quantity) {
		super();
		// Each price is taken for the given quantity, and a null Money becomes a null amount
		// through getMoneyValue rather than throwing.
		this.listUnitPrice = getMoneyValue(price.getListPrice(quantity));
		this.saleUnitPrice = getMoneyValue(price.getSalePrice(quantity));
		// The computed price is stored in compUnitPrice, so getPromotedUnitPrice returns it.
		this.compUnitPrice = getMoneyValue(price.getComputedPrice(quantity));
	}
	

	/**
	 * Constructor.
	 * 
	 * @param list the list price.
	 * @param sale the sale price.
	 * @param promotedUnitPrice the promotion price.
	 */
	public ShoppingItemSimplePrice(final BigDecimal list, final BigDecimal sale, final BigDecimal promotedUnitPrice) {
		super();
		// The values are stored as passed, with no null check, so any of the three may be null.
		this.listUnitPrice = list;
		this.saleUnitPrice = sale;
		this.compUnitPrice = promotedUnitPrice;
	}

	/**
	 * Get the raw list price.
	 * 
	 * @return a price.
	 */
	@Basic
	@Column(name = "LIST_UNIT_PRICE", precision = 19, scale = 2)
	public BigDecimal getListUnitPrice() {
		// With no state manager the object is unmanaged, so the raw field is returned without
		// notifying anyone.
		if (this.pcStateManager == null) {
			return this.pcgetListUnitPrice();
		}
		// Index 0 is listUnitPrice in pcFieldNames, so a managed read lets the manager load that
		// field before the raw value is returned.
		final int field = pcInheritedFieldCount + 0;
		this.pcStateManager.accessingField(field);
		return this.pcgetListUnitPrice();
	}

	/**
	 * Set the raw list price.
	 * 
	 * @param price a price.
	 */
	public void setListUnitPrice(final BigDecimal price) {
		if (this.pcStateManager == null) {
			this.pcsetListUnitPrice(price);
			return;
		}
		// Instead of writing the field, the old and new values are handed to the state manager,
		// which then owns the write.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.pcgetListUnitPrice(), price, 0);
	}

	/**
	 * Get the raw sale price.
	 *
	 * @return a price.
	 */
	@Basic
	@Column(name = "SALE_UNIT_PRICE", precision = 19, scale = 2)
	public BigDecimal getSaleUnitPrice() {
		if (this.pcStateManager == null) {
			return this.pcgetSaleUnitPrice();
		}
		// The index is 2, not 1, because pcFieldNames orders the fields list, promoted, sale.
		final int field = pcInheritedFieldCount + 2;
		this.pcStateManager.accessingField(field);
		return this.pcgetSaleUnitPrice();
	}

	/**
	 * Set the raw sale price.
	 *
	 * @param price a price.
	 */
	public void setSaleUnitPrice(final BigDecimal price) {
		if (this.pcStateManager == null) {
			this.pcsetSaleUnitPrice(price);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, this.pcgetSaleUnitPrice(), price, 0);
	}

	/**
	 * Get the promoted price.
	 * 
	 * @return a price.
	 */
	@Basic
	@Column(name = "PROMO_UNIT_PRICE", precision = 19, scale = 2)
	public BigDecimal getPromotedUnitPrice() {
		if (this.pcStateManager == null) {
			return this.pcgetPromotedUnitPrice();
		}
		// Index 1 is promotedUnitPrice, which is backed by compUnitPrice.
		final int field = pcInheritedFieldCount + 1;
		this.pcStateManager.accessingField(field);
		return this.pcgetPromotedUnitPrice();
	}

	/**
	 * Set the promoted price.
	 * 
	 * @param price a price.
	 */
	public void setPromotedUnitPrice(final BigDecimal price) {
		if (this.pcStateManager == null) {
			this.pcsetPromotedUnitPrice(price);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, this.pcgetPromotedUnitPrice(), price, 0);
	}

	/**
	 * Unwraps a Money to its amount and passes null through, so a price tier without a value
	 * stores null.
	 */
	private BigDecimal getMoneyValue(final Money money) {
		if (money == null) {
			return null;
		}
		return money.getAmount();
	}
	
	
	/*
	 * Members and fields beginning with "pc" implement the OpenJPA persistence-capable contract.
	 */

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Never assigned, so it stays 0 and absolute field indices equal the local indices 0 to 2;
	 * pcPCSuperclass is null to match.
	 */
	private static int pcInheritedFieldCount;

	static Class bigDecimalClass;
	static Class shoppingItemSimplePriceClass;

	/**
	 * The position in this array is the field index used by every switch and every state manager
	 * call below, so reordering it breaks all of them.
	 */
	private static String[] pcFieldNames = new String[] {"listUnitPrice", "promotedUnitPrice", "saleUnitPrice"};

	/**
	 * All three fields are BigDecimal, and the Class is resolved once and cached in
	 * bigDecimalClass by the first element.
	 */
	private static Class[] pcFieldTypes = new Class[] {
		bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")),
			bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")),
				bigDecimalClass != null ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal"))
	};

	private static byte[] pcFieldFlags = {26, 26, 26};

	private static Class pcPCSuperclass = null;

	static {
		// Static initializers run in textual order, so pcFieldNames, pcFieldTypes and pcFieldFlags
		// are already set when this registers them with a prototype instance.
		PCRegistry.register(
				shoppingItemSimplePriceClass != null ? shoppingItemSimplePriceClass : (shoppingItemSimplePriceClass = classForName("com.beltavia.domain.shoppingcart.impl.ShoppingItemSimplePrice")),
						pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, null, new ShoppingItemSimplePrice());
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so it can be used inside
	 * static initializers.
	 */
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Null whenever the object is not managed, and every pc* query checks for that before
	 * delegating; being transient, it is not part of default serialization.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Uses the raw setters, so clearing never notifies a state manager.
	 */
	protected void pcClearFields() {
		this.pcsetListUnitPrice(null);
		this.pcsetPromotedUnitPrice(null);
		this.pcsetSaleUnitPrice(null);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager pcSm, final Object oid, final boolean copyKeyFieldsFromOID) {
		// The fields are cleared before the state manager is attached, so the clearing is not
		// reported to it.
		final ShoppingItemSimplePrice result = new ShoppingItemSimplePrice();
		if (copyKeyFieldsFromOID) {
			result.pcClearFields();
		}
		result.pcStateManager = pcSm;
		// The class has no key fields, so this call does nothing.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager pcSm, final boolean forInsert) {
		final ShoppingItemSimplePrice result = new ShoppingItemSimplePrice();
		if (forInsert) {
			result.pcClearFields();
		}
		result.pcStateManager = pcSm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// With no inherited fields this is 3 + 0 = 3.
		return 3 + pcInheritedFieldCount;
	}

	@Override
	public void pcReplaceField(final int fieldIndex) {
		// For example, absolute index 2 minus 0 inherited gives case 2, the sale price; a negative
		// result or one above 2 throws IllegalArgumentException.
		final int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case 0:
				// The state manager supplies the new value, which is stored with the raw setter,
				// bypassing the access and setting notifications.
				this.pcsetListUnitPrice((BigDecimal) this.pcStateManager.replaceObjectField(this, fieldIndex));
				break;
			case 1:
				this.pcsetPromotedUnitPrice((BigDecimal) this.pcStateManager.replaceObjectField(this, fieldIndex));
				break;
			case 2:
				this.pcsetSaleUnitPrice((BigDecimal) this.pcStateManager.replaceObjectField(this, fieldIndex));
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] fields) {
		// Indices are processed in array order with no duplicate check, so a repeated index is
		// replaced twice.
		for (int i = 0; i < fields.length; ++i) {
			this.pcReplaceField(fields[i]);
		}
	}

	@Override
	public void pcProvideField(final int fieldIndex) {
		final int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case 0:
				// Raw values are handed to the manager, so providing a field does not trigger
				// accessingField.
				this.pcStateManager.providedObjectField(this, fieldIndex, this.pcgetListUnitPrice());
				break;
			case 1:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.pcgetPromotedUnitPrice());
				break;
			case 2:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.pcgetSaleUnitPrice());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] fields) {
		for (int i = 0; i < fields.length; ++i) {
			this.pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies the raw value from another instance by the same index mapping as pcReplaceField.
	 */
	protected void pcCopyField(final ShoppingItemSimplePrice pc, final int fieldIndex) {
		final int field = fieldIndex - pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case 0:
				this.pcsetListUnitPrice(pc.pcgetListUnitPrice());
				break;
			case 1:
				this.pcsetPromotedUnitPrice(pc.pcgetPromotedUnitPrice());
				break;
			case 2:
				this.pcsetSaleUnitPrice(pc.pcgetSaleUnitPrice());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object pc, final int[] fields) {
		final ShoppingItemSimplePrice pc2 = (ShoppingItemSimplePrice) pc;
		// Both objects must share the same state manager, and that manager must not be null;
		// otherwise nothing is copied.
		if (pc2.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < fields.length; ++i) {
			this.pcCopyField(pc2, fields[i]);
		}
	}

	@Override
	public Object pcGetGenericContext() {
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
		final StateManager sm = this.pcStateManager;
		// dirtyCheck runs before isDirty so that changes made to the raw fields are detected
		// before the answer is given.
		RedefinitionHelper.dirtyCheck(sm);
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
	public StateManager pcGetStateManager() {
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
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (this.pcStateManager != null) {
			final StateManager osm = this.pcStateManager;
			// The current manager decides which manager remains attached, so the incoming one is
			// not simply installed.
			this.pcStateManager = osm.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * With no key fields, the four key-copy methods do nothing and both object-id factories return
	 * null.
	 */
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
	}

	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return null;
	}

	@Override
	public Object pcNewObjectIdInstance(final Object oid) {
		return null;
	}


	/**
	 * Get the raw list price.
	 * 
	 * @return a price.
	 */
	protected BigDecimal pcgetListUnitPrice() {
		return listUnitPrice;
	}

	/**
	 * Set the raw list price.
	 * 
	 * @param price a price.
	 */
	protected void pcsetListUnitPrice(final BigDecimal price) {
		this.listUnitPrice = price;
	}
	

	/**
	 * Get the promoted price.
	 * 
	 * @return a price.
	 */
	protected BigDecimal pcgetPromotedUnitPrice() {
		return compUnitPrice;
	}

	/**
	 * Set the promoted price.
	 * 
	 * @param price a price.
	 */
	protected void pcsetPromotedUnitPrice(final BigDecimal price) {
		this.compUnitPrice = price;
	}
	

	/**
	 * Get the raw sale price.
	 * 
	 * @return a price.
	 */
	protected BigDecimal pcgetSaleUnitPrice() {
		return saleUnitPrice;
	}

	/**
	 * Set the raw sale price.
	 * 
	 * @param price a price.
	 */
	protected void pcsetSaleUnitPrice(final BigDecimal price) {
		this.saleUnitPrice = price;
	}


	@Override
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Because pcisDetachedStateDefinitive always returns false, a null or DESERIALIZED
		// detached state yields null (unknown); any other non-null state yields TRUE.
		if (this.pcGetDetachedState() == null || this.pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
			if (!this.pcisDetachedStateDefinitive()) {
				return null;
			}
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(final Object val) {
		this.pcDetachedState = val;
	}

	private transient Object pcDetachedState;

	@Override
	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The read order must match writeExternal: the unmanaged compUnitPrice first, then the
		// detached state, then the state manager, then the three fields.
		this.pcReadUnmanaged(in);
		this.pcSetDetachedState(in.readObject());
		// The object read here is cast to StateManager, and a null read leaves the object
		// unmanaged when no manager was attached.
		this.pcReplaceStateManager((StateManager) in.readObject());
		this.readExternalFields(in);
	}

    /**
	 * Read values of persistent fields from <code>in</code>.
	 * 
	 * @param in object input stream
	 * @exception IOException
	 * @exception ClassNotFoundException
	 */
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// The order list, promoted, sale matches writeExternalFields; the promoted value read here
		// replaces the compUnitPrice already set by pcReadUnmanaged.
		this.pcsetListUnitPrice((BigDecimal) in.readObject());
		this.pcsetPromotedUnitPrice((BigDecimal) in.readObject());
		this.pcsetSaleUnitPrice((BigDecimal) in.readObject());
	}

    /**
	 * Read values of unmanaged fields from <code>in</code>.
	 * 
	 * @param in object input stream
	 * @exception IOException
	 * @exception ClassNotFoundException
	 */
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the single value that pcWriteUnmanaged writes first.
		this.compUnitPrice = (BigDecimal) in.readObject();
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		this.pcWriteUnmanaged(out);
    	// When an attached manager writes the detached form itself and returns true, the field
    	// values are not written here.
    	if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// When unmanaged, the detached state and a null manager are written, which
			// readExternal later reads back as its second and third objects.
			out.writeObject(this.pcGetDetachedState());
			out.writeObject(null);
		}
		this.writeExternalFields(out);
	}

    /**
	 * Write values of persistent fields to <code>out</code>.
	 * 
	 * @param out object output stream
	 * @exception IOException
	 */
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeObject(this.pcgetListUnitPrice());
		out.writeObject(this.pcgetPromotedUnitPrice());
		out.writeObject(this.pcgetSaleUnitPrice());
	}

     /**
	 * Write values of unmanaged fields to <code>out</code>.
	 * 
	 * @param out object output stream
	 * @exception IOException
	 */
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		// compUnitPrice is written first, and pcReadUnmanaged reads it back as the first object.
		out.writeObject(this.compUnitPrice);
	}
}
