package com.beltavia.domain.catalog;

import java.util.List;
import java.util.Set;

import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeGroup;
import com.beltavia.domain.attribute.AttributeGroupAttribute;
import com.beltavia.domain.cartmodifier.CartItemModifierGroup;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.tax.TaxCode;
import com.beltavia.persistence.api.Entity;

/**
 * The type of a product: its attributes, SKU attributes and SKU options.
 */
public interface ProductType extends Entity {

	/**
	 * @return the multi sku
	 */
	boolean isMultiSku();

	/**
	 * @param multiSku the multi sku
	 */
	void setMultiSku(boolean multiSku);

	/**
	 * @param defaultSku the default sku
	 * @return the sku options
	 */
	Set<SkuOption> getSkuOptions(ProductSku defaultSku);

	/**
	 * @param defaultSku the default sku
	 * @return the sorted sku option list for recurring items
	 */
	List<SkuOption> getSortedSkuOptionListForRecurringItems(ProductSku defaultSku);

	/**
	 * @param defaultSku the default sku
	 * @return the sorted sku option list
	 */
	List<SkuOption> getSortedSkuOptionList(ProductSku defaultSku);

	/**
	 * @param skuOptions the sku options
	 */
	void setSkuOptions(Set<SkuOption> skuOptions);

	/**
	 * @param productAttributeGroup the product attribute group
	 */
	void setProductAttributeGroup(AttributeGroup productAttributeGroup);

	/**
	 * @return the product attribute group
	 */
	AttributeGroup getProductAttributeGroup();

	/**
	 * @return the name
	 */
	String getName();

	/**
	 * @param name the name
	 */
	void setName(String name);

	/**
	 * @return the description
	 */
	String getDescription();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @param skuAttributeGroup the sku attribute group
	 */
	void setSkuAttributeGroup(AttributeGroup skuAttributeGroup);

	/**
	 * @return the sku attribute group
	 */
	AttributeGroup getSkuAttributeGroup();

	/**
	 * @return the tax code
	 */
	TaxCode getTaxCode();

	/**
	 * @param taxCode the tax code
	 */
	void setTaxCode(TaxCode taxCode);

	/**
	 * @return the product attribute group attributes
	 */
	Set<AttributeGroupAttribute> getProductAttributeGroupAttributes();

	/**
	 * @param attributeGroupAttributes the attribute group attributes
	 */
	void setProductAttributeGroupAttributes(Set<AttributeGroupAttribute> attributeGroupAttributes);

	/**
	 * @return the catalog
	 */
	Catalog getCatalog();

	/**
	 * @param catalog the catalog
	 */
	void setCatalog(Catalog catalog);

	/**
	 * @param skuOption the sku option
	 */
	void addOrUpdateSkuOption(SkuOption skuOption);

	/**
	 * @return the excluded from discount
	 */
	boolean isExcludedFromDiscount();

	/**
	 * @param excludedFromDiscount the excluded from discount
	 */
	void setExcludedFromDiscount(boolean excludedFromDiscount);

	/**
	 * @param skuOptionGuid the sku option guid
	 */
	void removeSkuOptionByGuid(String skuOptionGuid);

	/**
	 * @param skuOptionGuid the sku option guid
	 * @return the find sku option by guid
	 */
	SkuOption findSkuOptionByGuid(String skuOptionGuid);

	/**
	 * @param skuAttributeKey the sku attribute key
	 */
	void removeSkuAttributeByKey(String skuAttributeKey);

	/**
	 * @param skuAttributeKey the sku attribute key
	 * @return the find sku attribute by key
	 */
	Attribute findSkuAttributeByKey(String skuAttributeKey);

	/**
	 * @param cartItemModifierGroups the cart item modifier groups
	 */
	void setCartItemModifierGroups(Set<CartItemModifierGroup> cartItemModifierGroups);

	/**
	 */
	void removeAllCartItemModifierGroups();

	/**
	 * @return the gift certificate
	 */
	boolean isGiftCertificate();

	/**
	 * @return the configurable
	 */
	boolean isConfigurable();

	/**
	 * @return the SKU options
	 */
	Set<SkuOption> getSkuOptions();

	/**
	 * @return the cart item modifier groups
	 */
	Set<CartItemModifierGroup> getCartItemModifierGroups();
}
