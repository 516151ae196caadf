package com.beltavia.domain.shoppingcart;

import com.beltavia.domain.EpDomain;
import com.beltavia.domain.ShoppingItemContainer;
import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.StoreObject;
import com.beltavia.domain.customer.Address;
import com.beltavia.domain.customer.CustomerSession;
import com.beltavia.domain.order.Order;
import com.beltavia.domain.shipping.ShippingServiceLevel;
import com.beltavia.domain.shopper.Shopper;
import com.beltavia.plugin.tax.domain.TaxExemption;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A shopping cart with shopping items and operations to modify them.
 */
public interface ShoppingCart
	extends EpDomain, StoreObject, ShoppingItemContainer {

	/**
	 * Returns the GUID of this shopping cart.
	 *
	 * @return the GUID string
	 */
	String getGuid();

	/**
	 * Applies a gift certificate to this shopping cart.
	 *
	 * @param gcode the gift certificate to apply
	 */
	void applyGiftCertificate(GiftCertificate gcode);

	/**
	 * Answers which gift certificates (if any) have been applied.
	 *
	 * @return set of applied gift certificates.
	 */
	Set<GiftCertificate> getAppliedGiftCertificates();

	/**
	 * @return the associated CustomerSession
	 */
	@Deprecated
	CustomerSession getCustomerSession();

	/**
	 * @param customerSession the {@link CustomerSession} to set
	 */
	@Deprecated
	void setCustomerSession(CustomerSession customerSession);

	/**
	 * Answers the ShoppingItem(s) contained within this cart.
	 *
	 * @return the ShoppingItem(s) of this cart. If the cart is empty, returns an
	 *         empty list.
	 */
	List<ShoppingItem> getCartItems();

	/**
	 * Answers the Product(s) contained within this cart.
	 *
	 * @return the Product(s) of this cart. If the cart is empty, returns an
	 *         empty list.
	 */
    List<Product> getCartProducts();

	/**
	 * @deprecated
	 * Add a new ShoppingItem to the cart. If a ShoppingItem with the same SKU
	 * exists, the quantities will be added. Consider using {@link #addShoppingCartItem}
	 * instead.
	 *
	 * @param toAdd
	 *            the new ShoppingItem to the cart
	 */
	@Deprecated
	ShoppingItem addCartItem(ShoppingItem toAdd);

	/**
	 * Add a new {@link ShoppingItem} to the cart. If a {@link ShoppingItem}
	 * with the same SKU exists, the quantities will be added.
	 * Note: this method should be used instead of {@link #addCartItem}.
	 *
	 * @param toAdd
	 *            the new ShoppingItem to the cart
	 */
	ShoppingItem addShoppingCartItem(ShoppingItem toAdd);

	/**
	 * Remove the CartItem with the given UID.
	 *
	 * @param cartItemUid the UID of the CartItem to remove
	 */
	void removeCartItem(long cartItemUid);

	/**
	 * Remove the CartItem with the given GUID.
	 *
	 * @param cartItemGuid the GUID of the CartItem to be removed
	 */
	void removeCartItem(String cartItemGuid);

	/**
	 * Answers the ShoppingItem with the specified code, if it exists.
	 *
	 * @param skuCode
	 *            the sku code of the item to find
	 * @return matching ShoppingItem, if it exists, or null, otherwise
	 */
	ShoppingItem getCartItem(String skuCode);

	/**
	 * Answers all ShoppingItems with the specified code, if it exists.
	 *
	 * @param skuCode
	 *            the skuCode of the items to find
	 * @return all matching ShoppingItems, if it exists
	 */
	List<ShoppingItem> getCartItems(String skuCode);

	/**
	 * Answers all ShoppingItems with the specified skuGuid, if it exists.
     *
	 * @param skuGuid the sku guid of the items to find
	 * @return all matching ShoppingItems, if it exists
	 */
	List<ShoppingItem> getCartItemsBySkuGuid(String skuGuid);

	/**
	 * Obtains the number of ShoppingItems in the cart.
	 *
	 * @return the number of ShoppingItems in the cart
	 */
	int getNumItems();

	/**
	 * Applies a discount on the subtotal.
	 *
	 * @param discountAmount
	 *            the subtotal discount amount
	 * @param ruleId the applied rule id
	 * @param actionId the applied action id
	 */
	void setSubtotalDiscount(BigDecimal discountAmount, long ruleId, long actionId);

	/**
	 * Remove all items from the cart.
	 */
	void clearItems();

	/**
	 * Set the billing Address for this cart.
	 *
	 * @param address the new billing Address.
	 */
	void setBillingAddress(Address address);

	/**
	 * Get the billing Address for this cart.
	 *
	 * @return the billing Address for this cart.
	 */
	Address getBillingAddress();

	/**
	 * Set the shipping Address for this cart.
	 *
	 * @param address the new shipping Address.
	 */
	void setShippingAddress(Address address);

	/**
	 * Get the shipping Address for this cart.
	 *
	 * @return the shipping Address for this cart.
	 */
	Address getShippingAddress();

	/**
	 * Attach a completed Order to this cart.
	 *
	 * @param order the completed Order to attached.
	 */
	void setCompletedOrder(Order order);

	/**
	 * Obtain the completed Order attached to this cart.
	 *
	 * @return the completed Order attached
	 */
	Order getCompletedOrder();

	/**
	 * Gets all shipping service levels for this cart.
	 *
	 * @return the list of shipping service levels
	 */
	List<ShippingServiceLevel> getShippingServiceLevelList();

	/**
	 * Sets all shipping service levels for this cart.
	 *
	 * @param shippingServiceLevelList the list of shipping service levels to set
	 */
	void setShippingServiceLevelList(List<ShippingServiceLevel> shippingServiceLevelList);

	/**
	 * Gets the selected shipping service level.
	 *
	 * @return the selected shipping service level
	 */
	ShippingServiceLevel getSelectedShippingServiceLevel();

	/**
	 * Sets the selected shipping service level.
	 *
	 * @param uid the uid of the shipping service level
	 */
	void setSelectedShippingServiceLevelUid(long uid);

	/**
	 * Clear out the service level selection.
	 */
	void clearSelectedShippingServiceLevel();

	/**
	 * Obtain the total weight of all ShoppingItems in the cart.
	 *
	 * @return the total weight of all ShoppingItems in the cart
	 */
	BigDecimal getTotalWeight();

	/**
	 * Answers whether the shopping cart requires shipping. A shopping cart
	 * requires shipping if at least one of the enclosed items require shipping.
	 *
	 * @return true if the shopping cart requires shipping, false otherwise
	 */
	boolean requiresShipping();

	/**
	 * Obtain a {@link ShoppingItem} which is in this cart.
	 *
	 * @param cartItemId the id of the {@link ShoppingItem}
	 * @return the {@link ShoppingItem} or null if is not found
	 */
	ShoppingItem getCartItemById(long cartItemId);

	/**
	 * Obtain a {@link ShoppingItem} which is in this cart.
	 *
	 * @param cartItemGuid the guid of the {@link ShoppingItem}
	 * @return the {@link ShoppingItem} or null if is not found
	 */
	ShoppingItem getCartItemByGuid(String cartItemGuid);

	/**
	 * Get all applied promotion codes.
	 *
	 * @return an unmodifiable set of the codes
	 */
	Set<String> getPromotionCodes();

	/**
	 * Add the promotional code to this shopping cart, adding it as the last element
	 * in the codes collection.
	 *
	 * @param promotionCode The rule code to add.
	 * @return true if code was not already present false if it was
	 */
	boolean applyPromotionCode(String promotionCode);

	/**
	 * Adds all of the promotion codes to this cart.
	 *
	 * @param  promotionCodes the collection of promotion codes to apply to the cart
	 * @return true if successful
	 */
	boolean applyPromotionCodes(Collection<String> promotionCodes);

	/**
	 * Remove the specified promotion code from this shopping cart.
	 *
	 * @param promotionCode the promotion code to remove.
	 */
	void removePromotionCode(String promotionCode);

	/**
	 * Remove the specified promotion codes from this shopping cart.
	 *
	 * @param  promotionCodes the collection of promotion codes to remove from the cart
	 * @return true on successful removal of the given codes
	 */
	boolean removePromotionCodes(Collection<String> promotionCodes);

	/**
	 * Answers whether the last attempt to apply a promotion code was valid.
	 *
	 * @return true if the last check for code validity succeeded; false otherwise
	 */
	boolean isCodeValid();

	/**
	 * Set the last known code validity as applicable.
	 *
	 * @param codeValid true if the last check for code validity succeeded
	 */
	void setCodeValid(boolean codeValid);

	/**
	 * Clears the estimates of this shopping cart.
	 */
	void clearEstimates();

	/**
	 * Answers whether this cart is in estimate mode, which implies that no promotion has been applied to it and a more in depth shipping estimate
	 * is obtained.
	 *
	 * @return true if this cart is in estimate mode
	 */
	boolean isEstimateMode();

	/**
	 * Sets whether this cart is in estimate mode, which implies that no promotion has been applied to it and a more in depth shipping estimate
	 * is obtained.
	 *
	 * @param estimateMode the estimate mode.
	 */
	void setEstimateMode(boolean estimateMode);

	/**
	 * Get a List containing all ShoppingItems in this cart.
	 *
	 * @return all ShoppingItems in this cart.
	 */
	List<ShoppingItem> getAllItems();

	/**
	 * Indicate that a rule has been applied on this ShoppingCart with the given parameters.
	 *
	 * @param ruleId the id of the PromotionRule that was applied
	 * @param actionId the id of the PromotionRuleAction that was applied
	 * @param shoppingItem the ShoppingItem the PromotionRule was applied to (if not a subTotalDiscount
	 * @param discAmount used in a DISCOUNT
	 * @param quantity the quantity of the item on which the promotion was applied
	 */
	void ruleApplied(long ruleId, long actionId, ShoppingItem shoppingItem, BigDecimal discAmount, int quantity);

	/**
	 * Obtain the TaxExemption for this ShoppingCart.
	 *
	 * @return the TaxExemption
	 */
	TaxExemption getTaxExemption();

	/**
	 * Sets the TaxExemption for this ShoppingCart.
	 *
	 * @param taxExemption the TaxExemption to set
	 */
	void setTaxExemption(TaxExemption taxExemption);

	/**
	 * Obtain the uid of the associated CmUser.
	 *
	 * @return the uid of the associated CmUser
	 */
	Long getCmUserUID();

	/**
	 * Set the uid of the associated CmUser.
	 *
	 * @param cmUserUid the uid of the CmUser
	 */
	void setCmUserUID(Long cmUserUid);

	/**
	 * Set shipping cost override.
	 *
	 * @param shippingCostOverride the new shipping cost override
	 */
	void setShippingCostOverride(BigDecimal shippingCostOverride);

	/**
	 * Sets the subtotal discount override.
	 *
	 * @param subtotalDiscountOverride the subtotal discount override to set
	 */
	void setSubtotalDiscountOverride(BigDecimal subtotalDiscountOverride);

	/**
	 * Answers whether this is the shopping cart of an exchange order.
	 *
	 * @return true if it is the order shopping cart of an exchange order
	 */
	boolean isExchangeOrderShoppingCart();

	/**
	 * Sets whether this is the shopping cart of an exchange order.
	 *
	 * @param exchangeOrderShoppingCart
	 *            a boolean
	 */
	void setExchangeOrderShoppingCart(boolean exchangeOrderShoppingCart);

	/**
	 * Exam if a cart item is removed given a sku guid.
	 *
	 * @param bundleSkuGuid the guid of the sku
	 *
	 * @return true if the cart item is removed or false if not
	 */
	boolean isCartItemRemoved(String bundleSkuGuid);

	/**
	 * Applies the given rule code against the given rule id.
	 *
	 * @param ruleCode the code to detect if a rule has been used.
	 * @param ruleId the associated coded rule id.
	 */
	void applyLimitedUsagePromotionRuleCode(String ruleCode, long ruleId);

	/**
	 * Removes an application of a promotion code.
	 *
	 * @param ruleCode the promotion code to remove.
	 */
	void removeLimitedUsagePromotionRuleCode(String ruleCode);

	/**
	 * Obtains a collection of ShoppingItems, which have been apportioned or have no children.
	 * These ShoppingItems represent the tree leaves of this shopping cart.
	 *
	 * @return a Collection of ShoppingItems at the tree leaves which may be a subset of getAllItems because
	 *         apportioned bundles will be listed instead.
	 */
	Collection<ShoppingItem> getApportionedLeafItems();

	/**
	 * Answers whether the shopping cart has a limited usage coupon code for the given ruleId.
	 *
	 * @param ruleId the ruleId associated with the coupon
	 * @return true if there is a matching limited usage coupon code in the collection
	 */
	boolean hasLUCCForRule(long ruleId);

	/**
	 * Retrieve the current active {@link Shopper}.
	 *
	 * @return Retrieve the active {@link Shopper}.
	 */
	Shopper getShopper();

	/**
	 * Set the active {@link Shopper}.
	 *
	 * @param shopper the active {@link Shopper}
	 */
	void setShopper(Shopper shopper);

	/**
	 * Checks if merged notifications are sent.
	 *
	 * @return true if message is sent
	 */
	boolean isMergedNotification();

	/**
	 * Set if merged notifications are sent.
	 *
	 * @param mergedNotification if merged notifications are sent
	 */
	void setMergedNotification(boolean mergedNotification);

	/**
	 * Returns true if the shopping cart has any shopping items which are priced with recurring
	 * pricing or if the shopping item is part of a bundle which has a recurring price.
	 *
	 * @return true if the shopping cart has any shopping items which are priced with recurring pricing.
	 */
	boolean hasRecurringPricedShoppingItems();

	/**
	 * Check if has item with no tier one from wish list.
	 *
	 * @return <code>true</code> if the wish list has an item with no tier one.
	 *
	 */
	boolean hasItemWithNoTierOneFromWishList();

	/**
	 * Set if the cart wish list had an item with no tier one.
	 *
	 * @param hasItemWithNoTierOne <code>true</code> if this cart has an item with no tier one
	 */
	void setItemWithNoTierOneFromWishList(boolean hasItemWithNoTierOne);

	/**
	 * Accept a {@link ShoppingCartVisitor} to visit this shopping cart.
	 *
	 * @param visitor {@link ShoppingCartVisitor} to visit this shopping cart.
	 */
	void accept(ShoppingCartVisitor visitor);

	/**
	 * Gets the last date modified.
	 *
	 * @return shopping cart last modified date.
	 */
	Date getLastModifiedDate();

	/**
	 * Deactivates the shopping cart.
	 */
	void deactivateCart();

	/**
	 * Checks whether or not the shopping cart is active.
	 *
	 * @return true when active, false otherwise
	 */
	boolean isActive();
}
