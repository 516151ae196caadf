/*
 * Maps a cart item to TCARTITEM through annotated getters, so every stored property needs a
 * matching getter and setter. An item holds a SKU guid, a quantity, its place in the cart, and
 * owned lists of data rows and recurring prices that are written and removed with it. The price
 * lives only in memory, and shippability is looked up through the SKU on every call.
 */
package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.catalog.Price;
import com.beltavia.domain.shoppingcart.ShoppingItem;
import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.service.catalog.ProductSkuLookup;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;

/**
 * A shopping item of a shopping cart: a quantity of a SKU, at its place in the cart.
 */
@Entity
@Table(name = ShoppingItemImpl.TABLE_NAME)
public class ShoppingItemImpl extends AbstractEntityImpl implements ShoppingItem {

	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TCARTITEM";

	private long uidPk;

	private String guid;

	private String skuGuid;

	private int quantity;

	/**
	 * Only setOrdering changes it; nothing here checks places for uniqueness or gaps.
	 */
	private int ordering;

	/**
	 * Not stored, as getPrice is transient: an item read back from the database has no price until
	 * setPrice is called.
	 */
	private Price price;

	/**
	 * Both lists start empty rather than null; the setters swap in the caller's list object itself
	 * instead of copying into it.
	 */
	private List<ShoppingItemData> itemData = new ArrayList<ShoppingItemData>();

	private List<ShoppingItemRecurringPriceImpl> recurringPrices = new ArrayList<ShoppingItemRecurringPriceImpl>();

	/**
	 * Keys are drawn from JPA_GENERATED_KEYS in the row whose ID is TCARTITEM, with LAST_VALUE
	 * holding the last one handed out.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		return uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	@Override
	@Basic
	@Column(name = "GUID", nullable = false, length = 64)
	public String getGuid() {
		return guid;
	}

	@Override
	public void setGuid(final String guid) {
		this.guid = guid;
	}

	@Override
	@Basic
	@Column(name = "SKU_GUID")
	public String getSkuGuid() {
		return skuGuid;
	}

	/**
	 * Sets the guid of the item's SKU.
	 *
	 * @param skuGuid the SKU guid
	 */
	public void setSkuGuid(final String skuGuid) {
		this.skuGuid = skuGuid;
	}

	@Override
	@Basic
	@Column(name = "QUANTITY")
	public int getQuantity() {
		return quantity;
	}

	/**
	 * Sets the quantity.
	 *
	 * @param quantity the quantity
	 */
	public void setQuantity(final int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Gets the item's place in the cart, which orders the cart's items.
	 *
	 * @return the place
	 */
	@Basic
	@Column(name = "ORDERING")
	public int getOrdering() {
		return ordering;
	}

	/**
	 * Sets the item's place in the cart.
	 *
	 * @param ordering the place
	 */
	public void setOrdering(final int ordering) {
		this.ordering = ordering;
	}

	@Override
	public boolean isShippable(final ProductSkuLookup productSkuLookup) {
		// Asks the lookup on every call; if it returns null for the guid, this throws
		// NullPointerException.
		return productSkuLookup.findByGuid(getSkuGuid()).isShippable();
	}

	@Override
	public void setPrice(final int priceTarget, final Price price) {
		this.price = price;
	}

	/**
	 * Gets the price last set; it is not stored.
	 *
	 * @return the price
	 */
	@Transient
	public Price getPrice() {
		return price;
	}

	/**
	 * Gets the item's data rows.
	 *
	 * @return the data rows
	 */
	@OneToMany(targetEntity = ShoppingItemData.class, cascade = CascadeType.ALL)
	@ElementJoinColumn(name = "CARTITEM_UID")
	@ElementDependent
	public List<ShoppingItemData> getItemData() {
		// Each row carries CARTITEM_UID pointing at this item's key; cascade ALL persists, merges
		// and removes rows with the item, and ElementDependent also deletes a row once it leaves
		// the list.
		return itemData;
	}

	/**
	 * Sets the item's data rows.
	 *
	 * @param itemData the data rows
	 */
	public void setItemData(final List<ShoppingItemData> itemData) {
		this.itemData = itemData;
	}

	/**
	 * Gets the recurring prices of the item.
	 *
	 * @return the recurring prices
	 */
	@OneToMany(targetEntity = ShoppingItemRecurringPriceImpl.class, cascade = CascadeType.ALL)
	@ElementJoinColumn(name = "CARTITEM_UID")
	@ElementDependent
	public List<ShoppingItemRecurringPriceImpl> getRecurringPrices() {
		// Mapped like the data rows, through CARTITEM_UID, with the same cascading and deletion of
		// dropped elements.
		return recurringPrices;
	}

	/**
	 * Sets the recurring prices of the item.
	 *
	 * @param recurringPrices the recurring prices
	 */
	public void setRecurringPrices(final List<ShoppingItemRecurringPriceImpl> recurringPrices) {
		this.recurringPrices = recurringPrices;
	}
}
