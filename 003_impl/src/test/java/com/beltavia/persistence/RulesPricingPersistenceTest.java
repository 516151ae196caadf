/*
 * Round-trips rule, pricing, cart, tax, shipping and inventory entities through the database,
 * using the same persist, reload, merge and remove helpers as the other persistence tests. Each
 * test stores an object graph, checks it in a fresh entity manager, changes the detached copy,
 * merges it and checks again. It then removes the root and asserts which related rows went with it
 * and which stayed. Together these removal checks record which associations cascade deletes. Rule
 * parameters and exceptions, cart items with their data and prices, price adjustments, selling
 * contexts and tax categories go with their owner, while catalogs, price list descriptors and tax
 * codes remain.
 */
package com.beltavia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.junit.Test;

import com.beltavia.domain.catalog.impl.BundleConstituentImpl;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.pricing.PriceAdjustment;
import com.beltavia.domain.quantity.Quantity;
import com.beltavia.domain.rules.RuleParameter;
import com.beltavia.domain.rules.impl.AbstractRuleElementImpl;
import com.beltavia.domain.rules.impl.AbstractRuleExceptionImpl;
import com.beltavia.domain.rules.impl.AppliedCouponImpl;
import com.beltavia.domain.rules.impl.CartAnySkuPercentDiscountActionImpl;
import com.beltavia.domain.rules.impl.CategoryExceptionImpl;
import com.beltavia.domain.rules.impl.RuleParameterImpl;
import com.beltavia.domain.rules.impl.SkuExceptionImpl;
import com.beltavia.domain.pricing.impl.BaseAmountImpl;
import com.beltavia.domain.pricing.impl.PriceAdjustmentImpl;
import com.beltavia.domain.pricing.impl.PriceListAssignmentImpl;
import com.beltavia.domain.pricing.impl.PriceListDescriptorImpl;
import com.beltavia.domain.sellingcontext.impl.SellingContextImpl;
import com.beltavia.domain.shipping.impl.ShippingCostCalculationParameterImpl;
import com.beltavia.domain.shipping.impl.ShippingRegionImpl;
import com.beltavia.domain.shoppingcart.impl.ShoppingCartMementoImpl;
import com.beltavia.domain.shoppingcart.impl.ShoppingCartStatus;
import com.beltavia.domain.shoppingcart.impl.ShoppingItemData;
import com.beltavia.domain.shoppingcart.impl.ShoppingItemImpl;
import com.beltavia.domain.shoppingcart.impl.ShoppingItemRecurringPriceImpl;
import com.beltavia.domain.shoppingcart.impl.ShoppingItemSimplePrice;
import com.beltavia.domain.tax.TaxCategoryTypeEnum;
import com.beltavia.domain.tax.impl.TaxCategoryImpl;
import com.beltavia.domain.tax.impl.TaxCodeImpl;
import com.beltavia.domain.tax.impl.TaxJurisdictionImpl;
import com.beltavia.domain.tax.impl.TaxRegionImpl;
import com.beltavia.domain.tax.impl.TaxValueImpl;
import com.beltavia.inventory.domain.impl.InventoryImpl;
import com.beltavia.inventory.domain.impl.InventoryJournalImpl;
import com.beltavia.inventory.domain.impl.InventoryJournalLockImpl;

public class RulesPricingPersistenceTest extends PersistenceTestSupport {

	/**
	 * Changes the value of every parameter whose key matches. A key the element does not already
	 * hold is ignored, so this never adds a parameter.
	 */
	private static void setParam(final AbstractRuleElementImpl element, final String key, final String value) {
		for (RuleParameter parameter : element.getParameters()) {
			if (parameter.getKey().equals(key)) {
				parameter.setValue(value);
			}
		}
	}

	/**
	 * Builds a parameter to add straight to an exception's list, where setParam would have nothing
	 * to change.
	 */
	private static RuleParameterImpl param(final String key, final String value) {
		final RuleParameterImpl parameter = new RuleParameterImpl();
		parameter.setKey(key);
		parameter.setValue(value);
		return parameter;
	}

	@Test
	public void ruleElementWithParametersAndExceptions() {
		final CartAnySkuPercentDiscountActionImpl action = new CartAnySkuPercentDiscountActionImpl();
		// initialize runs before setParam, because setParam can only change parameters that
		// already exist; the reload then reads discountPercent back as set here.
		action.initialize();
		setParam(action, "discountPercent", "10");
		// numItems is read back through getDiscountQuantityPerCoupon, so 2 here gives 2 there.
		setParam(action, "numItems", "2");
		final SkuExceptionImpl skuException = new SkuExceptionImpl();
		skuException.getParameters().add(param("skuCode", "S1"));
		action.addException(skuException);
		final CategoryExceptionImpl categoryException = new CategoryExceptionImpl();
		categoryException.getParameters().add(param("categoryCode", "C1"));
		action.addException(categoryException);
		persist(action);

		// Loading by the abstract element class still returns the concrete action, as the
		// instanceof check proves, together with its type and kind strings.
		final AbstractRuleElementImpl detached = reload(AbstractRuleElementImpl.class, action.getUidPk(), found -> {
			assertTrue(found instanceof CartAnySkuPercentDiscountActionImpl);
			assertEquals("cartAnySkuPercentDiscountAction", found.getType());
			assertEquals("Action", found.getKind());
			assertEquals("10", found.getParamValue("discountPercent"));
			assertEquals(2, ((CartAnySkuPercentDiscountActionImpl) found).getDiscountQuantityPerCoupon());
			assertEquals(2, found.getExceptions().size());
		});
		// Only the existing discountPercent parameter changes, so the merge must update that child
		// parameter row.
		setParam(detached, "discountPercent", "20");
		merge(detached);
		reload(AbstractRuleElementImpl.class, action.getUidPk(), found -> assertEquals("20", found.getParamValue("discountPercent")));

		// Removing the action must delete its exceptions and the parameters of both the action and
		// its exceptions. The uids come from the in-memory objects, which got them at the first
		// persist.
		remove(AbstractRuleElementImpl.class, action.getUidPk());
		assertFalse(exists(AbstractRuleExceptionImpl.class, skuException.getUidPk()));
		assertFalse(exists(RuleParameterImpl.class, ((RuleParameterImpl) skuException.getParameters().iterator().next()).getUidPk()));
		assertFalse(exists(RuleParameterImpl.class, ((RuleParameterImpl) action.getParameters().iterator().next()).getUidPk()));
	}

	@Test
	public void appliedCoupon() {
		final AppliedCouponImpl coupon = new AppliedCouponImpl();
		coupon.setCouponCode("SAVE10");
		coupon.setUsageCount(1);
		persist(coupon);

		final AppliedCouponImpl detached = reload(AppliedCouponImpl.class, coupon.getUidPk(), found -> {
			assertEquals("SAVE10", found.getCouponCode());
			assertEquals(1, found.getUsageCount());
		});
		// Only the usage count changes between the two reloads.
		detached.setUsageCount(2);
		merge(detached);
		reload(AppliedCouponImpl.class, coupon.getUidPk(), found -> assertEquals(2, found.getUsageCount()));
		remove(AppliedCouponImpl.class, coupon.getUidPk());
		assertFalse(exists(AppliedCouponImpl.class, coupon.getUidPk()));
	}

	@Test
	public void shoppingCartMementoWithItemsTheirDataAndPrices() {
		final ShoppingCartMementoImpl cart = new ShoppingCartMementoImpl();
		cart.setGuid("CART-1");
		cart.setStoreCode("STORE");
		cart.setShopperUid(7L);
		final ShoppingItemImpl item = new ShoppingItemImpl();
		item.setGuid("ITEM-1");
		item.setSkuGuid("SKU-1");
		item.setQuantity(3);
		final ShoppingItemData data = new ShoppingItemData("color", "red");
		data.setCreationDate(new Date());
		data.setLastModifiedDate(new Date());
		// Item data and the recurring price are added straight to the item's lists, and the item
		// to the cart's list, so the single persist of the cart must store all of them.
		item.getItemData().add(data);
		final ShoppingItemRecurringPriceImpl price = new ShoppingItemRecurringPriceImpl();
		price.setGuid("PRICE-1");
		price.setPaymentScheduleName("monthly");
		price.setPaymentFrequency(new Quantity(BigDecimal.ONE, "month"));
		price.setSimplePrice(new ShoppingItemSimplePrice(new BigDecimal("9.99"), new BigDecimal("8.99"), new BigDecimal("7.99")));
		item.getRecurringPrices().add(price);
		cart.getAllItems().add(item);
		persist(cart);

		final ShoppingCartMementoImpl detached = reload(ShoppingCartMementoImpl.class, cart.getUidPk(), found -> {
			// The status was never set, so ACTIVE is what a new memento holds on its own.
			assertEquals(ShoppingCartStatus.ACTIVE, found.getStatus());
			assertEquals(7L, found.getShopperUid());
			final ShoppingItemImpl foundItem = (ShoppingItemImpl) found.getAllItems().get(0);
			assertEquals(3, foundItem.getQuantity());
			assertEquals("red", foundItem.getItemData().get(0).getValue());
			final ShoppingItemRecurringPriceImpl foundPrice = foundItem.getRecurringPrices().get(0);
			// The frequency was built from BigDecimal.ONE and is compared with a Quantity built
			// from the int 1, so Quantity equality must treat the two as equal.
			assertEquals(new Quantity(1, "month"), foundPrice.getPaymentFrequency());
			// compareTo is used rather than equals, because BigDecimal equals would fail if the
			// value came back with a different scale.
			assertEquals(0, new BigDecimal("8.99").compareTo(foundPrice.getSimplePrice().getSaleUnitPrice()));
		});
		final ShoppingItemImpl detachedItem = (ShoppingItemImpl) detached.getAllItems().get(0);
		detachedItem.setQuantity(4);
		final ShoppingItemData size = new ShoppingItemData("size", "L");
		size.setCreationDate(new Date());
		size.setLastModifiedDate(new Date());
		// A new data entry added to the detached item must be inserted by the merge, giving two
		// entries on the next reload.
		detachedItem.getItemData().add(size);
		merge(detached);
		reload(ShoppingCartMementoImpl.class, cart.getUidPk(), found -> {
			final ShoppingItemImpl foundItem = (ShoppingItemImpl) found.getAllItems().get(0);
			assertEquals(4, foundItem.getQuantity());
			assertEquals(2, foundItem.getItemData().size());
		});

		// Removing the cart must delete the item, its data and its recurring price.
		remove(ShoppingCartMementoImpl.class, cart.getUidPk());
		assertFalse(exists(ShoppingItemImpl.class, item.getUidPk()));
		assertFalse(exists(ShoppingItemData.class, data.getUidPk()));
		assertFalse(exists(ShoppingItemRecurringPriceImpl.class, price.getUidPk()));
	}

	@Test
	public void baseAmountKeepsItsQuantityScaledToInteger() {
		final BaseAmountImpl baseAmount = new BaseAmountImpl("BA-1", "P-1", "PROD", new BigDecimal("2.00"), new BigDecimal("10.00"),
				new BigDecimal("9.00"), "PL-1");
		persist(baseAmount);

		final BaseAmountImpl detached = reload(BaseAmountImpl.class, baseAmount.getUidPk(), found -> {
			assertEquals("PL-1", found.getPriceListDescriptorGuid());
			assertEquals(0, new BigDecimal("9").compareTo(found.getSaleValue()));
			// Scaling runs on the managed entity inside the transaction, and the detached copy
			// returned afterwards holds quantity 2 with scale 0. BigDecimal equals compares scale,
			// so a value of 2.00 would fail the assertion below.
			found.setQuantityScaleToInteger();
		});
		assertEquals(new BigDecimal("2"), detached.getQuantity());
		detached.setListValue(new BigDecimal("11.00"));
		merge(detached);
		reload(BaseAmountImpl.class, baseAmount.getUidPk(), found -> {
			assertEquals(new BigDecimal("2"), found.getQuantity());
			assertEquals(0, new BigDecimal("11").compareTo(found.getListValue()));
		});
		remove(BaseAmountImpl.class, baseAmount.getUidPk());
		assertFalse(exists(BaseAmountImpl.class, baseAmount.getUidPk()));
	}

	@Test
	public void priceAdjustmentOfABundleConstituent() {
		final BundleConstituentImpl constituent = new BundleConstituentImpl();
		constituent.setGuid("BC-1");
		constituent.setQuantity(2);
		final PriceAdjustmentImpl adjustment = new PriceAdjustmentImpl();
		adjustment.setGuid("ADJ-1");
		adjustment.setPriceListGuid("PL-1");
		adjustment.setAdjustmentAmount(new BigDecimal("-5.00"));
		// The adjustment is attached through the constituent and stored by the constituent's
		// persist, not by a persist of its own.
		constituent.addPriceAdjustment(adjustment);
		persist(constituent);

		final BundleConstituentImpl detached = reload(BundleConstituentImpl.class, constituent.getUidPk(), found -> {
			final PriceAdjustment foundAdjustment = found.getPriceAdjustments().get(0);
			assertEquals("PL-1", foundAdjustment.getPriceListGuid());
			assertEquals(0, new BigDecimal("-5").compareTo(foundAdjustment.getAdjustmentAmount()));
		});
		detached.getPriceAdjustments().get(0).setAdjustmentAmount(new BigDecimal("-6.00"));
		merge(detached);
		// The adjustment is read back by its own id, to confirm that the merge through the
		// constituent updated its row.
		reload(PriceAdjustmentImpl.class, adjustment.getUidPk(),
				found -> assertEquals(0, new BigDecimal("-6").compareTo(found.getAdjustmentAmount())));
		remove(BundleConstituentImpl.class, constituent.getUidPk());
		// Removing the constituent must delete its adjustment too.
		assertFalse(exists(PriceAdjustmentImpl.class, adjustment.getUidPk()));
	}

	@Test
	public void priceListAssignmentWithDescriptorCatalogAndSellingContext() {
		final CatalogImpl catalog = new CatalogImpl();
		catalog.setGuid("CAT-1");
		catalog.setCode("MASTER");
		catalog.setDefaultLocale(Locale.CANADA_FRENCH);
		// Catalog and descriptor are each stored first on their own. The selling context is not,
		// so it is stored through the assignment's persist.
		persist(catalog);
		final PriceListDescriptorImpl descriptor = new PriceListDescriptorImpl();
		descriptor.setGuid("PL-1");
		descriptor.setName("Retail");
		descriptor.setCurrencyCode("CAD");
		persist(descriptor);
		final SellingContextImpl sellingContext = new SellingContextImpl();
		sellingContext.setGuid("SC-1");
		sellingContext.setName("Everyone");
		sellingContext.setPriority(1);
		final PriceListAssignmentImpl assignment = new PriceListAssignmentImpl();
		assignment.setGuid("PLA-1");
		assignment.setName("Retail in master");
		assignment.setPriority(5);
		assignment.setCatalog(catalog);
		assignment.setPriceListDescriptor(descriptor);
		assignment.setSellingContext(sellingContext);
		persist(assignment);

		final PriceListAssignmentImpl detached = reload(PriceListAssignmentImpl.class, assignment.getUidPk(), found -> {
			assertEquals(5, found.getPriority());
			assertEquals(Locale.CANADA_FRENCH, found.getCatalog().getDefaultLocale());
			assertEquals("CAD", found.getPriceListDescriptor().getCurrencyCode());
			assertEquals("Everyone", found.getSellingContext().getName());
		});
		detached.setPriority(6);
		// A change to the referenced descriptor made through the detached assignment is expected
		// to reach the database on merge, as the next reload checks.
		detached.getPriceListDescriptor().setName("Retail CAD");
		merge(detached);
		reload(PriceListAssignmentImpl.class, assignment.getUidPk(), found -> {
			assertEquals(6, found.getPriority());
			assertEquals("Retail CAD", found.getPriceListDescriptor().getName());
		});

		// Removing the assignment deletes its selling context but keeps the catalog and
		// descriptor, which were stored on their own.
		remove(PriceListAssignmentImpl.class, assignment.getUidPk());
		assertFalse(exists(SellingContextImpl.class, sellingContext.getUidPk()));
		assertTrue(exists(PriceListDescriptorImpl.class, descriptor.getUidPk()));
		assertTrue(exists(CatalogImpl.class, catalog.getUidPk()));
	}

	@Test
	public void taxJurisdictionWithCategoriesRegionsAndValues() {
		// Forces the context to start before any entity below is built; otherwise it would only
		// start at the first persist.
		bean("entityManagerFactory");
		final TaxJurisdictionImpl jurisdiction = new TaxJurisdictionImpl();
		jurisdiction.setGuid("TJ-1");
		jurisdiction.setRegionCode("CA");
		jurisdiction.setPriceCalculationMethod(Boolean.TRUE);
		final TaxCategoryImpl category = new TaxCategoryImpl();
		category.setGuid("TC-1");
		category.setName("GST");
		category.setFieldMatchType(TaxCategoryTypeEnum.getInstance(2));
		// The display name is stored per locale and is read back through getDisplayName with the
		// same locale.
		category.getLocalizedProperties().setValue("taxCategoryDisplayName", Locale.ENGLISH, "Goods tax");
		final TaxRegionImpl region = new TaxRegionImpl();
		region.setRegionName("BC");
		category.addTaxRegion(region);
		jurisdiction.addTaxCategory(category);
		// One persist of the jurisdiction stores the category and its region along with it. The
		// tax code is then stored before the value that refers to it.
		persist(jurisdiction);
		final TaxCodeImpl code = new TaxCodeImpl();
		code.setGuid("CODE-1");
		code.setCode("GOODS");
		persist(code);
		final TaxValueImpl value = new TaxValueImpl();
		value.setTaxCode(code);
		value.setTaxValue(new BigDecimal("5.00"));
		persist(value);

		final TaxJurisdictionImpl detached = reload(TaxJurisdictionImpl.class, jurisdiction.getUidPk(), found -> {
			assertEquals("CA", found.getRegionCode());
			final TaxCategoryImpl foundCategory = (TaxCategoryImpl) found.getTaxCategory("GST");
			assertEquals(TaxCategoryTypeEnum.getInstance(2), foundCategory.getFieldMatchType());
			assertEquals("Goods tax", foundCategory.getDisplayName(Locale.ENGLISH));
			assertEquals("BC", foundCategory.getTaxRegion("BC").getRegionName());
		});
		final TaxRegionImpl added = new TaxRegionImpl();
		added.setRegionName("AB");
		// A region added to the detached category must be inserted by the merge of the
		// jurisdiction, giving two regions for GST.
		detached.getTaxCategory("GST").addTaxRegion(added);
		merge(detached);
		reload(TaxJurisdictionImpl.class, jurisdiction.getUidPk(),
				found -> assertEquals(2, found.getTaxCategory("GST").getTaxRegionSet().size()));
		reload(TaxValueImpl.class, value.getUidPk(), found -> {
			assertEquals("GOODS", ((TaxCodeImpl) found.getTaxCode()).getCode());
			assertEquals(0, new BigDecimal("5").compareTo(found.getTaxValue()));
		});

		// Removing the jurisdiction deletes its category and region. Removing the tax value
		// afterwards leaves the tax code it pointed to.
		remove(TaxJurisdictionImpl.class, jurisdiction.getUidPk());
		assertFalse(exists(TaxCategoryImpl.class, category.getUidPk()));
		assertFalse(exists(TaxRegionImpl.class, region.getUidPk()));
		remove(TaxValueImpl.class, value.getUidPk());
		assertTrue(exists(TaxCodeImpl.class, code.getUidPk()));
	}

	@Test
	public void shippingRegionAndCostParameter() {
		final ShippingRegionImpl region = new ShippingRegionImpl();
		region.setGuid("SR-1");
		region.setName("West");
		// The region string is stored exactly as given and is compared character for character on
		// reload.
		region.setRegionStr("[CA(BC,AB)]");
		persist(region);
		final ShippingCostCalculationParameterImpl parameter = new ShippingCostCalculationParameterImpl();
		parameter.setKey("FIXED_AMOUNT");
		parameter.setValue("5.00");
		parameter.setCurrency(Currency.getInstance("CAD"));
		persist(parameter);

		final ShippingRegionImpl detached = reload(ShippingRegionImpl.class, region.getUidPk(),
				found -> assertEquals("[CA(BC,AB)]", found.getRegionStr()));
		detached.setName("Western");
		merge(detached);
		reload(ShippingRegionImpl.class, region.getUidPk(), found -> assertEquals("Western", found.getName()));
		final ShippingCostCalculationParameterImpl detachedParameter = reload(ShippingCostCalculationParameterImpl.class,
				parameter.getUidPk(), found -> assertEquals(Currency.getInstance("CAD"), found.getCurrency()));
		detachedParameter.setValue("6.00");
		merge(detachedParameter);
		reload(ShippingCostCalculationParameterImpl.class, parameter.getUidPk(), found -> assertEquals("6.00", found.getValue()));

		// Region and parameter are unrelated rows, so each is removed on its own.
		remove(ShippingRegionImpl.class, region.getUidPk());
		remove(ShippingCostCalculationParameterImpl.class, parameter.getUidPk());
		assertFalse(exists(ShippingRegionImpl.class, region.getUidPk()));
		assertFalse(exists(ShippingCostCalculationParameterImpl.class, parameter.getUidPk()));
	}

	@Test
	public void inventoryWithJournalAndLock() {
		// Inventory, journal and lock are separate entities linked only by the same sku code and
		// warehouse uid; none refers to another.
		final InventoryImpl inventory = new InventoryImpl();
		inventory.setSkuCode("SKU-1");
		inventory.setWarehouseUid(3L);
		inventory.setQuantityOnHand(10);
		persist(inventory);
		final InventoryJournalImpl journal = new InventoryJournalImpl();
		journal.setSkuCode("SKU-1");
		journal.setWarehouseUid(3L);
		journal.setQuantityOnHandDelta(-2);
		persist(journal);
		final InventoryJournalLockImpl lock = new InventoryJournalLockImpl();
		lock.setSkuCode("SKU-1");
		lock.setWarehouseUid(3L);
		persist(lock);
		final InventoryJournalLockImpl unsaved = new InventoryJournalLockImpl();
		unsaved.setSkuCode("SKU-1");
		unsaved.setWarehouseUid(3L);
		// A new, never stored lock with the same sku code and warehouse is found in a hash set
		// holding the stored one. So equality and hash code rest on those fields rather than on
		// the uid.
		assertTrue(new HashSet<>(Collections.singleton(lock)).contains(unsaved));

		final InventoryImpl detached = reload(InventoryImpl.class, inventory.getUidPk(), found -> assertEquals(10, found.getQuantityOnHand()));
		detached.setQuantityOnHand(8);
		merge(detached);
		reload(InventoryImpl.class, inventory.getUidPk(), found -> assertEquals(8, found.getQuantityOnHand()));
		reload(InventoryJournalImpl.class, journal.getUidPk(), found -> assertEquals(-2, found.getQuantityOnHandDelta()));
		// The empty check only loads the lock to get a detached copy.
		final InventoryJournalLockImpl detachedLock = reload(InventoryJournalLockImpl.class, lock.getUidPk(), found -> { });
		// The version is read before the change, so the test can check that one merge raises it by
		// exactly one.
		final int version = detachedLock.getVersion();
		detachedLock.setLockCount(1);
		merge(detachedLock);
		reload(InventoryJournalLockImpl.class, lock.getUidPk(), found -> {
			assertEquals(1, found.getLockCount());
			assertEquals(version + 1, found.getVersion());
		});

		// Each of the three is removed separately, since none is deleted along with another.
		remove(InventoryImpl.class, inventory.getUidPk());
		remove(InventoryJournalImpl.class, journal.getUidPk());
		remove(InventoryJournalLockImpl.class, lock.getUidPk());
		assertFalse(exists(InventoryJournalLockImpl.class, lock.getUidPk()));
	}
}
