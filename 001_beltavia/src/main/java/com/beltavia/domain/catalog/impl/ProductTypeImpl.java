package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.attribute.Attribute;
import com.beltavia.domain.attribute.AttributeGroup;
import com.beltavia.domain.attribute.AttributeGroupAttribute;
import com.beltavia.domain.attribute.impl.ProductTypeProductAttributeImpl;
import com.beltavia.domain.attribute.impl.ProductTypeSkuAttributeImpl;
import com.beltavia.domain.cartmodifier.CartItemModifierGroup;
import com.beltavia.domain.cartmodifier.impl.CartItemModifierGroupImpl;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.catalog.ProductType;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.skuconfiguration.SkuOption;
import com.beltavia.domain.skuconfiguration.SkuOptionValue;
import com.beltavia.domain.skuconfiguration.impl.SkuOptionImpl;
import com.beltavia.domain.tax.TaxCode;
import com.beltavia.domain.tax.impl.TaxCodeImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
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
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Product Type - system level entry used to support specific features such as gift certificates.
 */
@Entity
@Table(name = ProductTypeImpl.TABLE_NAME)
@FetchGroup(
		name = "productIndex",
		attributes = {
	@FetchAttribute(name = "productAttributeGroupAttributes"),
	@FetchAttribute(name = "name"),
	@FetchAttribute(name = "multiSku"),
	@FetchAttribute(name = "skuOptions"),
	@FetchAttribute(name = "excludedFromDiscount")
	})
public class ProductTypeImpl extends AbstractLegacyEntityImpl implements ProductType, PersistenceCapable, Externalizable {
	
	private static final long serialVersionUID = 5000000001L;

	/** The data source for <code>ProductType</code>. */
	public static final String TABLE_NAME = "TPRODUCTTYPE";

	/** Prefix of the Gift Certificate to reflect the Gift Certificate Name. */
	private static final String GIFT_CERTIFICATE_PREFIX = "Gift Certificate";

	// Whether products of this type carry more than one SKU; managed field offset 4.
	private boolean multiSku;


	// Options attached to this type, managed field offset 8; it starts as an empty set so a new
	// instance can be filled through addOrUpdateSkuOption, though pcClearFields sets it to null.
	private Set<SkuOption> skuOptions = new HashSet<>();
	
	// Persisted product attribute links, managed field offset 6; setProductAttributeGroup keeps
	// this set aligned with the group it is given.
	private Set<AttributeGroupAttribute> productAttributeGroupAttributes = new HashSet<>();

	
	// Persisted SKU attribute links, managed field offset 7; the skuAttributeGroup holder is
	// refilled from this set every time it is read.
	private Set<AttributeGroupAttribute> skuAttributeGroupAttributes = new HashSet<>();
	
	// Not among the managed fields and its getter is @Transient, so it is not mapped to a column;
	// it travels only through the unmanaged part of writeExternal and readExternal.
	private String description;
	
	private String name;
	
	// Unmanaged holder for the SKU attributes; the state that is persisted is
	// skuAttributeGroupAttributes, and getSkuAttributeGroup creates this holder lazily when it is
	// null.
	private AttributeGroup skuAttributeGroup;

	private TaxCode taxCode;
	
	// Unmanaged holder for the product attributes, created lazily by getProductAttributeGroup and
	// refilled from productAttributeGroupAttributes on each read.
	private AttributeGroup productAttributeGroup;

	// Owning catalog, managed field offset 1 and required by the mapping; its default locale
	// drives both option sort orders.
	private Catalog catalog;

	// Primary key, managed field offset 10; a nonzero value is also what makes pcIsDetached answer
	// true when no manager or detached state is present.
	private long uidPk;

	// Managed field offset 2, stored in a non-null column.
	private boolean excludedFromDiscount;

	// Managed field offset 3.
	private String guid;
	
	// Cart item modifier groups, managed field offset 0; isConfigurable is true only when this set
	// is non-empty.
	private Set<CartItemModifierGroup> cartItemModifierGroups = new HashSet<>();

	@Override
	@Basic
	@Column(name = "WITH_MULTIPLE_SKUS")
	public boolean isMultiSku() {
		// With no state manager attached the field is read straight from memory; otherwise
		// accessingField is called first so the manager can load the field before it is returned.
		if (pcStateManager == null) {
			return pcisMultiSku();
		}
		// Offset 4 must agree with multiSku's position in pcFieldNames and its case in
		// pcReplaceField, pcProvideField and pcCopyField, or the manager would load or track the
		// wrong field.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcisMultiSku();
	}

	@Override
	public void setMultiSku(final boolean multiSku) {
		if (pcStateManager == null) {
			pcsetMultiSku(multiSku);
			return;
		}
		// The field is not assigned here: the manager receives the old and the new value and is
		// then responsible for storing the new one and recording the change.
		pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 4, pcisMultiSku(), multiSku, 0);
	}

	@Override
	@ManyToMany(targetEntity = SkuOptionImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinTable(
			name = "TPRODUCTTYPESKUOPTION",
			joinColumns = @JoinColumn(name = "PRODUCT_TYPE_UID"),
			inverseJoinColumns = @JoinColumn(name = "SKU_OPTION_UID")
	)
	public Set<SkuOption> getSkuOptions() {
		if (pcStateManager == null) {
			return pcgetSkuOptions();
		}
		// Offset 8 is skuOptions in every index-based switch below.
		pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return pcgetSkuOptions();
	}

	@Override
	public Set<SkuOption> getSkuOptions(final ProductSku defaultSku) {
		// For every value of every attached option, any value whose key equals the key of one of
		// the default SKU's values becomes that option's default. Example: options Size {S, M} and
		// Color {Red, Blue} with a SKU holding M and Blue set Size's default to M and Color's to
		// Blue; an option with no match keeps its previous default, and if several values match,
		// the last one visited wins. The options are changed in place and the same managed set is
		// returned, not a copy.
		for (SkuOption currSkuOption : getSkuOptions()) {
			for (SkuOptionValue currOptionValue : currSkuOption.getOptionValues()) {
				for (SkuOptionValue defaultOptionValue : defaultSku.getOptionValues()) {
					// defaultSku and the option value keys on its side are dereferenced here, so
					// they must be non-null.
					if (defaultOptionValue.getOptionValueKey().equals(currOptionValue.getOptionValueKey())) {
						currSkuOption.setDefaultOptionValue(currOptionValue);
					}
				}
			}
		}
		return getSkuOptions();
	}

	@Override
	public List<SkuOption> getSortedSkuOptionListForRecurringItems(final ProductSku defaultSku) {
		// Copying the set into a list lets it be sorted without touching the managed set, whose
		// iteration order is not defined.
		List<SkuOption> sortedSkuOptionList = new ArrayList<>(this.getSkuOptions(defaultSku));

		Comparator<SkuOption> comparator = new Comparator<SkuOption>() {
			@Override
			public int compare(final SkuOption skuOption1, final SkuOption skuOption2) {
				// An option keyed "Frequency" is pushed after the others: as the first argument it
				// compares greater, as the second smaller. Example: with options Frequency, Size
				// and Color the result is Color, Size, Frequency, the first two ordered by display
				// name.
				if (skuOption1.getOptionKey().equals("Frequency")) {
					return 1;
				} else if (skuOption2.getOptionKey().equals("Frequency")) {
					return -1;
				}
				
				// Every option other than "Frequency" is ordered by its display name in the
				// catalog's default locale using case-sensitive String.compareTo; this needs a
				// catalog, and the locale is fetched again on every comparison.
				final Locale defaultLocale = getCatalog().getDefaultLocale();
				return skuOption1.getDisplayName(defaultLocale, true).compareTo(skuOption2.getDisplayName(defaultLocale, true));
			}
		};

		Collections.sort(sortedSkuOptionList, comparator);

		return sortedSkuOptionList;
	}

	@Override
	public List<SkuOption> getSortedSkuOptionList(final ProductSku defaultSku) {
		// Applies the default-value marking of getSkuOptions(defaultSku) before sorting, so the
		// returned options carry defaults taken from that SKU.
		List<SkuOption> sortedSkuOptionList = new ArrayList<>(this.getSkuOptions(defaultSku));
		Collections.sort(sortedSkuOptionList, new Comparator<SkuOption>() {
			@Override
			public int compare(final SkuOption skuOption1, final SkuOption skuOption2) {
				// Same display-name order as the recurring variant but with no special placement
				// for any option key.
				final Locale defaultLocale = getCatalog().getDefaultLocale();
				return skuOption1.getDisplayName(defaultLocale, true).compareTo(skuOption2.getDisplayName(defaultLocale, true));
			}
		});
		return sortedSkuOptionList;
	}

	@Override
	public void setSkuOptions(final Set<SkuOption> skuOptions) {
		if (pcStateManager == null) {
			pcsetSkuOptions(skuOptions);
			return;
		}
		// Same offset 8 as getSkuOptions, so reads and writes refer to the same managed slot.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 8, pcgetSkuOptions(), skuOptions, 0);
	}

	@Override
	public void setProductAttributeGroup(final AttributeGroup productAttributeGroup) {
		// The holder is set directly, while its attribute set goes through the managed setter so
		// that the persisted productAttributeGroupAttributes follows the group; a null group sets
		// the persisted set to null as well.
		this.productAttributeGroup = productAttributeGroup;
		if (productAttributeGroup == null) {
			setProductAttributeGroupAttributes(null);
		} else {
			setProductAttributeGroupAttributes(productAttributeGroup.getAttributeGroupAttributes());
		}
	}

	@Override
	@Transient
	public AttributeGroup getProductAttributeGroup() {
		// Until a group has been set or first requested, a new bean named "attributeGroup" is
		// obtained; on every call its attribute set is then replaced with the persisted one, so
		// changes made to productAttributeGroupAttributes show up in the returned group.
		if (productAttributeGroup == null) {
			productAttributeGroup = (AttributeGroup) getBean("attributeGroup");
		}
		productAttributeGroup.setAttributeGroupAttributes(getProductAttributeGroupAttributes());
		return productAttributeGroup;
	}

	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		if (pcStateManager == null) {
			return pcgetName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetName();
	}

	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		// Offset 5 identifies name in the manager's field tables.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetName(), name, 0);
	}

	@Override
	@Transient
	public String getDescription() {
		// Plain field access with no state manager involvement, since description is not a managed
		// field.
		return description;
	}

	@Override
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public void setSkuAttributeGroup(final AttributeGroup skuAttributeGroup) {
		// Mirrors setProductAttributeGroup: the holder is kept locally and its attributes, or null
		// for a null group, are stored in the persisted SKU attribute set.
		this.skuAttributeGroup = skuAttributeGroup;
		if (skuAttributeGroup == null) {
			setSkuAttributeGroupAttributes(null);
		} else {
			setSkuAttributeGroupAttributes(skuAttributeGroup.getAttributeGroupAttributes());
		}
	}

	@Override
	@Transient
	public AttributeGroup getSkuAttributeGroup() {
		// Same lazy pattern as the product group: create a holder bean when none exists, then load
		// it from the persisted SKU attribute set on every call.
		if (skuAttributeGroup == null) {
			skuAttributeGroup = (AttributeGroup) getBean("attributeGroup");
		}
		skuAttributeGroup.setAttributeGroupAttributes(getSkuAttributeGroupAttributes());
		return skuAttributeGroup;
	}


	@Override
	public void initialize() {
		// Runs the inherited initialization first; the following getSkuAttributeGroup call then
		// creates a SKU group holder if none exists and fills it from the persisted SKU attribute
		// set.
		super.initialize();
		if (getSkuAttributeGroup() == null) {
			AttributeGroup attributeGroup = (AttributeGroup) getBean("attributeGroup");
			setSkuAttributeGroup(attributeGroup);
		}
	}


	/**
	 * Get the tax category.
	 *
	 * @return TaxCode
	 */
	@Override
	@ManyToOne(targetEntity = TaxCodeImpl.class, cascade = { CascadeType.MERGE, CascadeType.REFRESH })
	@JoinColumn(name = "TAX_CODE_UID")
	public TaxCode getTaxCode() {
		if (pcStateManager == null) {
			return pcgetTaxCode();
		}
		// Offset 9 identifies taxCode.
		pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return pcgetTaxCode();
	}

	/**
	 * @param taxCode the tax code.
	 */
	@Override
	public void setTaxCode(final TaxCode taxCode) {
		if (pcStateManager == null) {
			pcsetTaxCode(taxCode);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 9, pcgetTaxCode(), taxCode, 0);
	}

	// The product attribute links are owned by this type: CascadeType.ALL with ElementDependent
	// means links removed from the set, or belonging to a deleted type, are deleted too, and EAGER
	// loads them with the type.
	@Override
	@OneToMany(targetEntity = ProductTypeProductAttributeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "PRODUCT_TYPE_UID", nullable = false)
	@ElementForeignKey(name = "TPRODUCTTYPEATTRIBUTE_IBFK_2")
	@ElementDependent
	public Set<AttributeGroupAttribute> getProductAttributeGroupAttributes() {
		if (pcStateManager == null) {
			return pcgetProductAttributeGroupAttributes();
		}
		// Offset 6 identifies productAttributeGroupAttributes.
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetProductAttributeGroupAttributes();
	}

	@Override
	public void setProductAttributeGroupAttributes(final Set<AttributeGroupAttribute> attributeGroupAttributes) {
		if (pcStateManager == null) {
			pcsetProductAttributeGroupAttributes(attributeGroupAttributes);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 6, pcgetProductAttributeGroupAttributes(),
				attributeGroupAttributes, 0);
	}


	// The SKU attribute links are mapped like the product ones but to ProductTypeSkuAttributeImpl,
	// with their own foreign key, and are likewise owned and loaded eagerly.
	@OneToMany(targetEntity = ProductTypeSkuAttributeImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "PRODUCT_TYPE_UID", nullable = false)
	@ElementForeignKey(name = "TPRODUCTTYPESKUATTRIBUTE_IBFK_2")
	@ElementDependent
	public Set<AttributeGroupAttribute> getSkuAttributeGroupAttributes() {
		if (pcStateManager == null) {
			return pcgetSkuAttributeGroupAttributes();
		}
		// Offset 7 identifies skuAttributeGroupAttributes.
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return pcgetSkuAttributeGroupAttributes();
	}

	/**
	 * @param skuAttributeGroupAttributes the sku attribute group attributes
	 */
	public void setSkuAttributeGroupAttributes(final Set<AttributeGroupAttribute> skuAttributeGroupAttributes) {
		if (pcStateManager == null) {
			pcsetSkuAttributeGroupAttributes(skuAttributeGroupAttributes);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 7, pcgetSkuAttributeGroupAttributes(),
				skuAttributeGroupAttributes, 0);
	}


	/**
	 * Get the GUID for this product type.
	 *
	 * @return <code>String</code> GUID for this product type.
	 */
	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		// Offset 3 identifies guid.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetGuid();
	}

	/**
	 * Set the GUID for this product type.
	 *
	 * @param productTypeGuid String containing the GUID for this product type.
	 */
	@Override
	public void setGuid(final String productTypeGuid) {
		if (pcStateManager == null) {
			pcsetGuid(productTypeGuid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetGuid(), productTypeGuid, 0);
	}

	// Keys come from a table generator: the row TPRODUCTTYPE in JPA_GENERATED_KEYS keeps the last
	// value handed out.
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TPRODUCTTYPE")
	@TableGenerator(name = "TPRODUCTTYPE", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = "TPRODUCTTYPE")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Offset 10 identifies uidPk, the field that pcCopyKeyFieldsFromObjectId fills from a
		// LongId.
		pcStateManager.accessingField(pcInheritedFieldCount + 10);
		return pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 10, pcgetUidPk(), uidPk, 0);
	}


	/**
	 * @return the catalog
	 */
	@Override
	@ManyToOne(optional = false, targetEntity = CatalogImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE })
	@JoinColumn(name = "CATALOG_UID", nullable = false)
	public Catalog getCatalog() {
		if (pcStateManager == null) {
			return pcgetCatalog();
		}
		// Offset 1 identifies catalog.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCatalog();
	}

	/**
	 * @param catalog the catalog to set
	 */
	@Override
	public void setCatalog(final Catalog catalog) {
		if (pcStateManager == null) {
			pcsetCatalog(catalog);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetCatalog(), catalog, 0);
	}


	@Override
	public void addOrUpdateSkuOption(final SkuOption skuOption) {
		// Removing first makes an equal element get replaced by the new instance; Set.add alone
		// would keep the old element when equals already matches, and the updated option would be
		// lost.
		getSkuOptions().remove(skuOption);
		getSkuOptions().add(skuOption);
	}

	/**
	 * <p>
	 * Is this product excluded from discounts?
	 * </p>
	 * @return <true> if this product excluded from discounts.
	 */
	@Override
	@Basic
	@Column(name = "EXCLUDE_FROM_DISCOUNT", nullable = false)
	public boolean isExcludedFromDiscount() {
		if (pcStateManager == null) {
			return pcisExcludedFromDiscount();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcisExcludedFromDiscount();
	}

	/**
	 * Marks this product as either excluded from discounts or not.
	 *
	 * @param excludedFromDiscount <true> to exclude this product from Discounts,
	 * 		<false> otherwise.
	 */
	@Override
	public void setExcludedFromDiscount(final boolean excludedFromDiscount) {
		if (pcStateManager == null) {
			pcsetExcludedFromDiscount(excludedFromDiscount);
			return;
		}
		pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 2, pcisExcludedFromDiscount(), excludedFromDiscount, 0);
	}

	
	@Override
	@Transient
	public void removeSkuOptionByGuid(final String skuOptionGuid) {
		// A GUID that matches no option leaves the options unchanged.
		SkuOption skuOption = findSkuOptionByGuid(skuOptionGuid);

		if (skuOption != null) {
			getSkuOptions().remove(skuOption);
		}
	}

	@Override
	@Transient
	public SkuOption findSkuOptionByGuid(final String skuOptionGuid) {
		SkuOption skuOption = null;
		final Set<SkuOption> skuOptions = getSkuOptions();
		// Linear scan that stops at the first option whose GUID equals the argument and returns
		// it, or null; the argument is dereferenced only when the set has at least one element.
		for (SkuOption item : skuOptions) {
			if (skuOptionGuid.equals(item.getGuid())) {
				skuOption = item;
				break;
			}
		}
		return skuOption;
	}

	@Override
	@Transient
	public void removeSkuAttributeByKey(final String skuAttributeKey) {
		// Removes every link in the SKU attribute group whose attribute equals the one found by
		// key; it works on the set exposed by the group holder, which getSkuAttributeGroup has
		// just filled from skuAttributeGroupAttributes.
		Attribute attribute = findSkuAttributeByKey(skuAttributeKey);
		if (attribute != null) {
			getSkuAttributeGroup().getAttributeGroupAttributes().removeIf(attributeGroupAttribute -> attributeGroupAttribute.getAttribute()
					.equals(attribute));
		}
	}

	@Override
	@Transient
	public Attribute findSkuAttributeByKey(final String skuAttributeKey) {
		Attribute attribute = null;
		
		// Going through getSkuAttributeGroup creates the holder if needed and refreshes it from
		// the persisted SKU attribute set before the scan; the first attribute whose key equals
		// the argument is returned, or null.
		final AttributeGroup attributeGroup = getSkuAttributeGroup();
		final Set<AttributeGroupAttribute> agas = attributeGroup.getAttributeGroupAttributes();
		
		for (AttributeGroupAttribute item : agas) {
			if (skuAttributeKey.equals(item.getAttribute().getKey())) {
				attribute = item.getAttribute();
				break;
			}
		}
		return attribute;
	}
	

	/**
	 * @return the cartItemModifierGroups
	 */
	@Override
	@ManyToMany(targetEntity = CartItemModifierGroupImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE }, fetch = FetchType.EAGER)
	@JoinTable(
			name = "TPRODTYPECARTITEMMODIFIERGRP",
			joinColumns = @JoinColumn(name = "PRODUCT_TYPE_UID"),
			inverseJoinColumns = @JoinColumn(name = "CART_ITEM_MOD_GRP_UID")
	)
	public Set<CartItemModifierGroup> getCartItemModifierGroups() {
		if (pcStateManager == null) {
			return pcgetCartItemModifierGroups();
		}
		// Offset 0 identifies cartItemModifierGroups, the first name in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCartItemModifierGroups();
	}

	/**
	 * @param cartItemModifierGroups the cartItemModifierGroups to set
	 */
	@Override
	public void setCartItemModifierGroups(final Set<CartItemModifierGroup> cartItemModifierGroups) {
		if (pcStateManager == null) {
			pcsetCartItemModifierGroups(cartItemModifierGroups);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCartItemModifierGroups(), cartItemModifierGroups, 0);
	}


	@Override
	public void removeAllCartItemModifierGroups() {
		cartItemModifierGroups.clear();
	}

	/**
	 *
	 * @return <code>true</code> if this product is Gift Certificate.
	 */
	@Override
	public boolean isGiftCertificate() {
		// Case-sensitive prefix test on the name: "Gift Certificate Deluxe" matches, while "gift
		// certificate" or a null name does not; each getName call goes through the state manager
		// when one is attached.
		return (getName() != null && getName().startsWith(GIFT_CERTIFICATE_PREFIX));
	}
	
	/**
	 * A Product Type can be configurable if it has Cart Modifiers attached.
	 * @return <code>true</code> if this Sku can be configured with any Cart Modifier Fields
	 */
	@Override
	public boolean isConfigurable() {
		// True once at least one cart item modifier group is attached; the set itself must not be
		// null.
		return !this.getCartItemModifierGroups().isEmpty();
	}

    // Reports version 2 of OpenJPA's PersistenceCapable contract to the runtime.
    public int pcGetEnhancementContractVersion()
    {
        return 2;
    }
	
    protected void pcClearFields()
    {
        // Resets every managed field to its Java default, nulls for objects, false for booleans
        // and 0 for uidPk; description and the two attribute group holders are left as they are.
        cartItemModifierGroups = null;
        catalog = null;
        excludedFromDiscount = false;
        guid = null;
        multiSku = false;
        name = null;
        productAttributeGroupAttributes = null;
        skuAttributeGroupAttributes = null;
        skuOptions = null;
        taxCode = null;
        uidPk = 0L;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear)
    {
        // Instance factory for the runtime: builds a new object, optionally clears its fields,
        // attaches the given manager and then copies the primary key out of oid, which must be a
        // LongId.
        ProductTypeImpl result = new ProductTypeImpl();
        if(clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear)
    {
        // Same as the other factory but without an object id, so uidPk stays at its initial value.
        ProductTypeImpl result = new ProductTypeImpl();
        if(clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    protected static int pcGetManagedFieldCount()
    {
        // Eleven managed fields, matching pcFieldNames and offsets 0 to 10.
        return 11;
    }

    public void pcReplaceField(int i)
    {
        // Converts the absolute index into this class's local offset; with pcInheritedFieldCount
        // at 0 the two are equal, so index 5 selects name. A negative offset is rejected.
        int j = i - pcInheritedFieldCount;
        if(j < 0)
            throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            // The manager supplies the value and it is stored directly through the pcset helper,
            // with no change notification back to the manager.
            pcsetCartItemModifierGroups((Set)pcStateManager.replaceObjectField(this, i));
            return;

        case 1:
            pcsetCatalog((Catalog)pcStateManager.replaceObjectField(this, i));
            return;

        case 2:
            pcsetExcludedFromDiscount(pcStateManager.replaceBooleanField(this, i));
            return;

        case 3:
            pcsetGuid(pcStateManager.replaceStringField(this, i));
            return;

        case 4:
            pcsetMultiSku(pcStateManager.replaceBooleanField(this, i));
            return;

        case 5:
            pcsetName(pcStateManager.replaceStringField(this, i));
            return;

        case 6:
            pcsetProductAttributeGroupAttributes((Set)pcStateManager.replaceObjectField(this, i));
            return;

        case 7:
            pcsetSkuAttributeGroupAttributes((Set)pcStateManager.replaceObjectField(this, i));
            return;

        case 8:
            pcsetSkuOptions((Set)pcStateManager.replaceObjectField(this, i));
            return;

        case 9:
            pcsetTaxCode((TaxCode)pcStateManager.replaceObjectField(this, i));
            return;

        case 10:
            pcsetUidPk(pcStateManager.replaceLongField(this, i));
            return;
        }
        // Offsets above 10 reach this point and are rejected.
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int ai[])
    {
        // Replaces each listed field in turn; each index must be valid or the loop stops with
        // IllegalArgumentException.
        int j = ai.length;
        for(int k = 0; k < j; k++)
            pcReplaceField(ai[k]);

    }

    public void pcProvideField(int i)
    {
        // Opposite direction to pcReplaceField: hands the current value of one field to the
        // manager through the matching typed provided call.
        int j = i - pcInheritedFieldCount;
        if(j < 0)
            throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            pcStateManager.providedObjectField(this, i, pcgetCartItemModifierGroups());
            return;

        case 1:
            pcStateManager.providedObjectField(this, i, pcgetCatalog());
            return;

        case 2:
            pcStateManager.providedBooleanField(this, i, pcisExcludedFromDiscount());
            return;

        case 3:
            pcStateManager.providedStringField(this, i, pcgetGuid());
            return;

        case 4:
            pcStateManager.providedBooleanField(this, i, pcisMultiSku());
            return;

        case 5:
            pcStateManager.providedStringField(this, i, pcgetName());
            return;

        case 6:
            pcStateManager.providedObjectField(this, i, pcgetProductAttributeGroupAttributes());
            return;

        case 7:
            pcStateManager.providedObjectField(this, i, pcgetSkuAttributeGroupAttributes());
            return;

        case 8:
            pcStateManager.providedObjectField(this, i, pcgetSkuOptions());
            return;

        case 9:
            pcStateManager.providedObjectField(this, i, pcgetTaxCode());
            return;

        case 10:
            pcStateManager.providedLongField(this, i, pcgetUidPk());
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int ai[])
    {
        int j = ai.length;
        for(int k = 0; k < j; k++)
            pcProvideField(ai[k]);

    }

    protected void pcCopyField(ProductTypeImpl productTypeImpl, int i)
    {
        // Copies a single field straight from another instance's storage, using the same offset
        // layout and rejection of bad indexes.
        int j = i - pcInheritedFieldCount;
        if(j < 0)
            throw new IllegalArgumentException();
        switch(j)
        {
        case 0:
            pcsetCartItemModifierGroups(productTypeImpl.pcgetCartItemModifierGroups());
            return;

        case 1:
            pcsetCatalog(productTypeImpl.pcgetCatalog());
            return;

        case 2:
            pcsetExcludedFromDiscount(productTypeImpl.pcisExcludedFromDiscount());
            return;

        case 3:
            pcsetGuid(productTypeImpl.pcgetGuid());
            return;

        case 4:
            pcsetMultiSku(productTypeImpl.pcisMultiSku());
            return;

        case 5:
            pcsetName(productTypeImpl.pcgetName());
            return;

        case 6:
            pcsetProductAttributeGroupAttributes(productTypeImpl.pcgetProductAttributeGroupAttributes());
            return;

        case 7:
            pcsetSkuAttributeGroupAttributes(productTypeImpl.pcgetSkuAttributeGroupAttributes());
            return;

        case 8:
            pcsetSkuOptions(productTypeImpl.pcgetSkuOptions());
            return;

        case 9:
            pcsetTaxCode(productTypeImpl.pcgetTaxCode());
            return;

        case 10:
            pcsetUidPk(productTypeImpl.pcgetUidPk());
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object obj, int ai[])
    {
        ProductTypeImpl productTypeImpl = (ProductTypeImpl)obj;
        // Both instances must share the same manager and that manager must exist, otherwise the
        // copy is refused before any field is touched.
        if(productTypeImpl.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if(pcStateManager == null)
            throw new IllegalStateException();
        int j = ai.length;
        for(int k = 0; k < j; k++)
            pcCopyField(productTypeImpl, ai[k]);

    }

    // Without a manager these state queries report unmanaged defaults: null context, null object
    // id and null version, and false for deleted, new, persistent, transactional and serializing.
    public Object pcGetGenericContext()
    {
        if(pcStateManager == null)
            return null;
        else
            return pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId()
    {
        if(pcStateManager == null)
            return null;
        else
            return pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isDeleted();
    }

    @Override
	public boolean pcIsDirty()
    {
        if(pcStateManager == null)
        {
            return false;
        } else
        {
            StateManager sm = pcStateManager;
            // OpenJPA's dirty check runs on the manager before isDirty is read, so the answer
            // reflects that check.
            RedefinitionHelper.dirtyCheck(sm);
            return sm.isDirty();
        }
    }

    public boolean pcIsNew()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isNew();
    }

    public boolean pcIsPersistent()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isTransactional();
    }

    public boolean pcSerializing()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.serializing();
    }

    public void pcDirty(String s)
    {
        // Marking a field dirty has no effect while no manager is attached.
        if(pcStateManager == null)
        {
            return;
        } else
        {
            pcStateManager.dirty(s);
            return;
        }
    }

    @Override
	public StateManager pcGetStateManager()
    {
        return pcStateManager;
    }

    public Object pcGetVersion()
    {
        if(pcStateManager == null)
            return null;
        else
            return pcStateManager.getVersion();
    }

    public void pcReplaceStateManager(StateManager sm)
        throws SecurityException
    {
        // An attached manager decides what replaces it through replaceStateManager; only an
        // instance without one takes sm directly.
        if(pcStateManager != null)
        {
            pcStateManager = pcStateManager.replaceStateManager(sm);
            return;
        } else
        {
            pcStateManager = sm;
            return;
        }
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object o)
    {
        // Writing key fields into an object id is not supported and throws InternalException; ids
        // are built by pcNewObjectIdInstance.
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object o)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object o)
    {
        // The id must be a LongId; its value is handed to the consumer under the index of uidPk,
        // offset 10.
        LongId longId = (LongId)o;
        fc.storeLongField(pcInheritedFieldCount + 10, longId.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object o)
    {
        LongId longId = (LongId)o;
        // Stores the LongId's value directly into uidPk without notifying a manager.
        pcsetUidPk(longId.getId());
    }

    public Object pcNewObjectIdInstance(Object o)
    {
        // Builds a LongId for this class from the key in its string form; the class reference is
        // loaded once and then cached in productTypeImplClass.
        return new LongId(productTypeImplClass != null ? productTypeImplClass : (productTypeImplClass = loadClass("com.beltavia.domain.catalog.impl.ProductTypeImpl")), (String) o);
    }

    public Object pcNewObjectIdInstance()
    {
        // Builds the id from the current uidPk, so an instance whose key is not yet assigned
        // yields an id of 0.
        return new LongId(productTypeImplClass != null ? productTypeImplClass : (productTypeImplClass = loadClass("com.beltavia.domain.catalog.impl.ProductTypeImpl")), pcgetUidPk());
    }

    protected Set pcgetCartItemModifierGroups()
    {
        return cartItemModifierGroups;
    }

    protected void pcsetCartItemModifierGroups(Set se)
    {
        cartItemModifierGroups = se;
    }

    protected Catalog pcgetCatalog()
    {
        return catalog;
    }

    protected void pcsetCatalog(Catalog catalog)
    {
        this.catalog = catalog;
    }

    protected boolean pcisExcludedFromDiscount()
    {
        return excludedFromDiscount;
    }

    protected void pcsetExcludedFromDiscount(boolean flag)
    {
        excludedFromDiscount = flag;
    }

    protected String pcgetGuid()
    {
        return guid;
    }

    protected void pcsetGuid(String s)
    {
        guid = s;
    }

    protected boolean pcisMultiSku()
    {
        return multiSku;
    }

    protected void pcsetMultiSku(boolean flag)
    {
        multiSku = flag;
    }

    protected String pcgetName()
    {
        return name;
    }

    protected void pcsetName(String s)
    {
        name = s;
    }

    protected Set pcgetProductAttributeGroupAttributes()
    {
        return productAttributeGroupAttributes;
    }

    protected void pcsetProductAttributeGroupAttributes(Set se)
    {
        productAttributeGroupAttributes = se;
    }

    protected Set pcgetSkuAttributeGroupAttributes()
    {
        return skuAttributeGroupAttributes;
    }

    protected void pcsetSkuAttributeGroupAttributes(Set se)
    {
        skuAttributeGroupAttributes = se;
    }

    protected Set pcgetSkuOptions()
    {
        return skuOptions;
    }

    protected void pcsetSkuOptions(Set skuOptions)
    {
        this.skuOptions = skuOptions;
    }

    protected TaxCode pcgetTaxCode()
    {
        return taxCode;
    }

    protected void pcsetTaxCode(TaxCode taxCode)
    {
        this.taxCode = taxCode;
    }

    protected long pcgetUidPk()
    {
        return uidPk;
    }

    protected void pcsetUidPk(long l)
    {
        uidPk = l;
    }

    public Boolean pcIsDetached()
    {
        // An attached manager decides; otherwise a detached state other than DESERIALIZED, or a
        // nonzero uidPk, means detached. A new instance with uidPk 0 and no detached state gets
        // null, meaning unknown, because pcisDetachedStateDefinitive returns false.
        if(pcStateManager != null)
            return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        if(pcgetUidPk() != 0L)
            return Boolean.TRUE;
        return !pcisDetachedStateDefinitive() ? null : Boolean.FALSE;
    }

    private boolean pcisDetachedStateDefinitive()
    {
        return false;
    }

    public Object pcGetDetachedState()
    {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object o)
    {
        pcDetachedState = o;
    }

    // No managed fields are inherited, so absolute and local field indexes are the same.
    private static int pcInheritedFieldCount = 0;
    // Field names in the index order used by every switch and by serialization; changing this
    // order alone would misroute fields.
    private static String pcFieldNames[] = {
        "cartItemModifierGroups", "catalog", "excludedFromDiscount", "guid", "multiSku", "name", "productAttributeGroupAttributes", "skuAttributeGroupAttributes", "skuOptions", "taxCode", "uidPk"
    };
    // Declared types in the same order as pcFieldNames; class references are loaded on first use
    // through loadClass and cached in the static fields below.
    private static Class pcFieldTypes[] = {
        ProductTypeImpl.setClass != null ? ProductTypeImpl.setClass : (ProductTypeImpl.setClass = loadClass("java.util.Set"))
        , ProductTypeImpl.catalogClass != null ? ProductTypeImpl.catalogClass : (ProductTypeImpl.catalogClass = loadClass("com.beltavia.domain.catalog.Catalog")), Boolean.TYPE, ProductTypeImpl.stringClass != null ? ProductTypeImpl.stringClass : (ProductTypeImpl.stringClass = loadClass("java.lang.String"))
        , Boolean.TYPE, ProductTypeImpl.stringClass != null ? ProductTypeImpl.stringClass : (ProductTypeImpl.stringClass = loadClass("java.lang.String"))
        , ProductTypeImpl.setClass != null ? ProductTypeImpl.setClass : (ProductTypeImpl.setClass = loadClass("java.util.Set"))
        , ProductTypeImpl.setClass != null ? ProductTypeImpl.setClass : (ProductTypeImpl.setClass = loadClass("java.util.Set"))
        , ProductTypeImpl.setClass != null ? ProductTypeImpl.setClass : (ProductTypeImpl.setClass = loadClass("java.util.Set"))
        , ProductTypeImpl.taxCodeClass != null ? ProductTypeImpl.taxCodeClass : (ProductTypeImpl.taxCodeClass = loadClass("com.beltavia.domain.tax.TaxCode")), Long.TYPE
    };
    private static byte pcFieldFlags[] = {
        10, 26, 26, 26, 26, 26, 10, 10, 10, 26, 
        26
    };
    private static Class pcPCSuperclass;
    // Transient so that default Java serialization does not carry the manager; writeExternal and
    // readExternal handle it explicitly.
    protected transient StateManager pcStateManager;
    static Class setClass;
    static Class catalogClass;
    static Class stringClass;
    static Class taxCodeClass;
    static Class productTypeImplClass;
    // Holds the detached state that pcIsDetached inspects and writeExternal writes when no manager
    // is attached.
    private transient Object pcDetachedState;

    static Class loadClass(String className)
    {
        try
        {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked error that can
            // escape the static initializers that call this.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static 
    {
        // When the class loads, its field names, types, flags and a template instance are
        // registered with PCRegistry, which lets the runtime create instances through
        // pcNewInstance.
        PCRegistry.register(productTypeImplClass != null ? productTypeImplClass : (productTypeImplClass = loadClass("com.beltavia.domain.catalog.impl.ProductTypeImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ProductTypeImpl", new ProductTypeImpl());
    }

	@Override
	public void readExternal(ObjectInput objectinput)
        throws IOException, ClassNotFoundException
    {
        // Read order must mirror writeExternal: unmanaged fields, detached state, state manager,
        // then the managed fields.
        pcReadUnmanaged(objectinput);
        pcSetDetachedState(objectinput.readObject());
        // When the writer had no manager this reads the null written in its place, so
        // pcStateManager stays null.
        pcReplaceStateManager((StateManager)objectinput.readObject());
        readExternalFields(objectinput);
    }

    protected void readExternalFields(ObjectInput objectinput)
        throws IOException, ClassNotFoundException
    {
        // After each collection field is read, an attached manager is told the field's offset, 0,
        // 6, 7 or 8, through proxyDetachedDeserialized; scalar and reference fields get no such
        // call.
        pcsetCartItemModifierGroups((Set)objectinput.readObject());
        if(pcStateManager != null)
            pcStateManager.proxyDetachedDeserialized(0);
        pcsetCatalog((Catalog)objectinput.readObject());
        pcsetExcludedFromDiscount(objectinput.readBoolean());
        pcsetGuid((String)objectinput.readObject());
        pcsetMultiSku(objectinput.readBoolean());
        pcsetName((String)objectinput.readObject());
        pcsetProductAttributeGroupAttributes((Set)objectinput.readObject());
        if(pcStateManager != null)
            pcStateManager.proxyDetachedDeserialized(6);
        pcsetSkuAttributeGroupAttributes((Set)objectinput.readObject());
        if(pcStateManager != null)
            pcStateManager.proxyDetachedDeserialized(7);
        pcsetSkuOptions((Set)objectinput.readObject());
        if(pcStateManager != null)
            pcStateManager.proxyDetachedDeserialized(8);
        pcsetTaxCode((TaxCode)objectinput.readObject());
        pcsetUidPk(objectinput.readLong());
    }

    protected void pcReadUnmanaged(ObjectInput objectinput)
        throws IOException, ClassNotFoundException
    {
        // Order is description, SKU attribute group, product attribute group, the same order
        // pcWriteUnmanaged uses.
        this.description = (String)objectinput.readObject();
        this.skuAttributeGroup = (AttributeGroup)objectinput.readObject();
        this.productAttributeGroup = (AttributeGroup)objectinput.readObject();
    }

	@Override
	public void writeExternal(ObjectOutput objectoutput)
        throws IOException
    {
        // Unmanaged fields are always written first. An attached manager may write the detached
        // form itself and return true, which ends the method; if it returns false the managed
        // fields follow directly.
        pcWriteUnmanaged(objectoutput);
        if(pcStateManager != null)
        {
            if(pcStateManager.writeDetached(objectoutput))
                return;
        } else
        {
            objectoutput.writeObject(pcGetDetachedState());
            // A null written in place of the state manager keeps readExternal's two readObject
            // calls aligned with the stream.
            objectoutput.writeObject(null);
        }
        writeExternalFields(objectoutput);
    }

    protected void writeExternalFields(ObjectOutput objectoutput)
        throws IOException
    {
        // Field order follows offsets 0 to 10 and matches readExternalFields; booleans and uidPk
        // use primitive writes, so the reader must use the matching primitive reads.
        objectoutput.writeObject(pcgetCartItemModifierGroups());
        objectoutput.writeObject(pcgetCatalog());
        objectoutput.writeBoolean(pcisExcludedFromDiscount());
        objectoutput.writeObject(pcgetGuid());
        objectoutput.writeBoolean(pcisMultiSku());
        objectoutput.writeObject(pcgetName());
        objectoutput.writeObject(pcgetProductAttributeGroupAttributes());
        objectoutput.writeObject(pcgetSkuAttributeGroupAttributes());
        objectoutput.writeObject(pcgetSkuOptions());
        objectoutput.writeObject(pcgetTaxCode());
        objectoutput.writeLong(pcgetUidPk());
    }

    protected void pcWriteUnmanaged(ObjectOutput objectoutput)
        throws IOException
    {
        // Writes the three unmanaged fields in the order pcReadUnmanaged expects.
        objectoutput.writeObject(this.description);
        objectoutput.writeObject(this.skuAttributeGroup);
        objectoutput.writeObject(this.productAttributeGroup);
    }
}
