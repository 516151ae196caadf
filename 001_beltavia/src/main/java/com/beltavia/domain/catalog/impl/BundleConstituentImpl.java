/*
 * Persists one member of a product bundle as an OpenJPA entity: the member is either a whole
 * product or a single SKU, with a quantity, a sort position, a guid and a list of price
 * adjustments keyed by price list. Every public accessor goes through the transient state manager
 * when one is attached, so the persistence layer can load fields on access and track changes by
 * field index; with no state manager the accessors read and write the plain fields. The
 * pc-prefixed methods implement OpenJPA's PersistenceCapable contract using the field order fixed
 * in the static initializer, and the externalization methods write and read those same fields in
 * that order. A non-persistent constituent item, built lazily from whichever relation is set, is
 * cached alongside and travels only through serialization.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.BundleConstituent;
import com.beltavia.domain.catalog.ConstituentItem;
import com.beltavia.domain.catalog.Product;
import com.beltavia.domain.catalog.ProductConstituent;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.catalog.ProductSkuConstituent;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.pricing.PriceAdjustment;
import com.beltavia.domain.pricing.impl.PriceAdjustmentImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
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
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Java class implementing the Bundle constituent.
 */
@Entity
@Table(name = BundleConstituentImpl.TABLE_NAME)
@FetchGroups({
 // Four named fetch groups each pull in the product, SKU and price-adjustment relations with
 // recursionDepth -1, which OpenJPA treats as no depth limit; the first group also adds ordering
 // and quantity, and productIndex adds quantity.
 @FetchGroup(
  name = "bundleConstituentsInfiniteDepth",
  attributes = { @FetchAttribute(name = "productConstituent", recursionDepth = -1),
                 @FetchAttribute(name = "skuConstituent", recursionDepth = -1),
               @FetchAttribute(name = "priceAdjustments", recursionDepth = -1),
    @FetchAttribute(name = "ordering"), @FetchAttribute(name = "quantity") },
    postLoad = true),
 @FetchGroup(
		 name = "productIndex",
   attributes = {
		 @FetchAttribute(name = "productConstituent", recursionDepth = -1),
		 @FetchAttribute(name = "skuConstituent", recursionDepth = -1),
		 @FetchAttribute(name = "priceAdjustments", recursionDepth = -1),
		 @FetchAttribute(name = "quantity", recursionDepth = -1) },
   postLoad = true),
 @FetchGroup(
  name = "dependentChildrenInfiniteDepth",
   attributes = { @FetchAttribute(name = "productConstituent", recursionDepth = -1),
                  @FetchAttribute(name = "skuConstituent", recursionDepth = -1),
                  @FetchAttribute(name = "priceAdjustments", recursionDepth = -1) },
   postLoad = true),
  @FetchGroup(
    name = "orderDefault",
    attributes = { @FetchAttribute(name = "productConstituent", recursionDepth = -1),
                   @FetchAttribute(name = "skuConstituent", recursionDepth = -1),
                   @FetchAttribute(name = "priceAdjustments", recursionDepth = -1)
    },
    postLoad = true) })
@SuppressWarnings({"PMD.TooManyMethods", "PMD.PrematureDeclaration"})
public class BundleConstituentImpl extends AbstractLegacyEntityImpl implements BundleConstituent, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000001L;

	// The same string also names the key generator and its row in JPA_GENERATED_KEYS, as used on
	// getUidPk.
	public static final String TABLE_NAME = "TBUNDLECONSTITUENTX";

	protected static final int PRIME_NUMBER_SEVENTEEN = 17;

	protected static final int PRIME_NUMBER_THIRTY_SEVEN = 37;

	// Surrogate key, 0 until one is assigned; pcIsDetached treats any nonzero value as detached
	// when no state manager or detached token says otherwise.
	private long uidPk;

	// At most one of productConstituent and skuConstituent is meant to be set: both setConstituent
	// overloads clear the other one.
	private Product productConstituent;

	private ProductSku skuConstituent;

	private Integer quantity;

	private Integer ordering;

	// Starts as an empty list for new instances, but pcClearFields sets it to null, so an instance
	// built by pcNewInstance with clearFields true has no list until the state manager supplies
	// one.
	private List<PriceAdjustment> priceAdjustments = new ArrayList<>();

	// Cached view of whichever relation is set; it is not among the managed field names, so the
	// state manager never loads or tracks it, and it is serialized separately by pcWriteUnmanaged.
	private ConstituentItem constituentItem;

	private String guid;

	
	 // Class caches filled on first use through classForName, shared by the static initializer and
	 // pcNewObjectIdInstance.
	 static Class bundleConstituentImplClass;
	 static Class stringClass;
	 static Class integerClass;
	 static Class listClass;
	 static Class productClass;
	 static Class productSkuClass;
	 // Parallel metadata arrays: position i in names, types and flags describes the same field,
	 // and that i (plus pcInheritedFieldCount) is the index every accessor and switch below uses.
	 private static byte[] pcFieldFlags;
	 private static String[] pcFieldNames;
	 // Not assigned anywhere in this class, so it keeps its default 0 and absolute field indices
	 // equal the relative ones; pcPCSuperclass likewise stays null.
	 private static int pcInheritedFieldCount;
	 private static Class pcPCSuperclass;
	 private static Class[] pcFieldTypes;
	 // Null while the instance is unmanaged; every accessor checks it and falls back to the raw
	 // field.
	 protected transient StateManager pcStateManager;
	 
	  // Registers the persistent field metadata of this class with OpenJPA.
	  static 
	  {
	    pcFieldFlags = new byte[] { 26, 26, 10, 26, 26, 26, 26 };
	    pcFieldNames = new String[] { "guid", "ordering", "priceAdjustments", "productConstituent", "quantity", "skuConstituent", "uidPk" };
	    // Types follow the alphabetical name order, so index 6 (uidPk) is the primitive long type
	    // and indices 1 and 4 share the cached Integer class.
	    pcFieldTypes = new Class[] { (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass, (integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass, (listClass == null) ? (listClass = classForName("java.util.List")) : listClass, (productClass == null) ? (productClass = classForName("com.beltavia.domain.catalog.Product")) : productClass, (integerClass == null) ? (integerClass = classForName("java.lang.Integer")) : integerClass, (productSkuClass == null) ? (productSkuClass = classForName("com.beltavia.domain.catalog.ProductSku")) : productSkuClass, Long.TYPE };
	    // The registry receives the metadata together with a fresh instance of this class.
	    PCRegistry.register((bundleConstituentImplClass == null) ? (bundleConstituentImplClass = classForName("com.beltavia.domain.catalog.impl.BundleConstituentImpl")) : bundleConstituentImplClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "BundleConstituentImpl", new BundleConstituentImpl());
	  }

	  // Reports access to field 3 before reading so the state manager can load the relation first;
	  // only refresh and merge cascade to the product, so persisting or removing this constituent
	  // does not persist or remove it.
	  @OneToOne(targetEntity = ProductImpl.class, fetch = FetchType.EAGER, cascade = {CascadeType.REFRESH, CascadeType.MERGE })
	  @JoinColumn(name = "CONSTITUENT_UID")
	  @ForeignKey
	  public Product getProductConstituent()
	  {
	    if (this.pcStateManager == null) {
	      return pcgetProductConstituent();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
	    return pcgetProductConstituent();
	  }

	  // With a state manager the old and new values are handed to settingObjectField and the field
	  // is not written here; the state manager applies and records the change. Without one the
	  // field is set directly.
	  public void setProductConstituent(Product product)
	  {
	    if (this.pcStateManager == null) {
	      pcsetProductConstituent(product); return;
	    }
	    this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetProductConstituent(), product, 0);
	  }

	  // Same pattern as the product relation, on field 5 and the CONSTITUENT_SKU_UID column.
	  @OneToOne(targetEntity = ProductSkuImpl.class, fetch = FetchType.EAGER, cascade = {CascadeType.REFRESH, CascadeType.MERGE })
	  @JoinColumn(name = "CONSTITUENT_SKU_UID")
	  @ForeignKey
	  public ProductSku getSkuConstituent()
	  {
	    if (this.pcStateManager == null) {
	      return pcgetSkuConstituent();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
	    return pcgetSkuConstituent();
	  }

	  public void setSkuConstituent(ProductSku sku)
	  {
	    if (this.pcStateManager == null) {
	      pcsetSkuConstituent(sku); return;
	    }
	    this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetSkuConstituent(), sku, 0);
	  }

	  // Field index 4; as an Integer it can be null when no quantity is stored.
	  @Basic
	  @Column(name = "QUANTITY")
	  @Override
	  public Integer getQuantity()
	  {
	    if (this.pcStateManager == null) {
	      return pcgetQuantity();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
	    return pcgetQuantity();
	  }

	  @Override
	  public void setQuantity(Integer quantity)
	  {
	    if (this.pcStateManager == null) {
	      pcsetQuantity(quantity); return;
	    }
	    this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetQuantity(), quantity, 0);
	  }

	  // Adjustment rows point back through CONSTITUENT_GUID, which references GUID rather than the
	  // key and is non-nullable, so the guid must be set before adjustments are stored; all
	  // operations cascade and @ElementDependent marks each adjustment as owned by this
	  // constituent.
	  @OneToMany(targetEntity = PriceAdjustmentImpl.class, fetch = FetchType.EAGER, cascade = {CascadeType.ALL })
	  @ElementJoinColumn(name = "CONSTITUENT_GUID", referencedColumnName = "GUID", nullable = false)
	  @ElementForeignKey
	  @ElementDependent
	  @Override
	  public List<PriceAdjustment> getPriceAdjustments()
	  {
	    if (this.pcStateManager == null) {
	      return pcgetPriceAdjustments();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
	    return pcgetPriceAdjustments();
	  }

	  
	  @Override
	  public void addPriceAdjustment(PriceAdjustment priceAdjustment) {
		// Goes through the getter so the state manager sees the access first; duplicates are
		// accepted, and a null list left by pcClearFields would throw NullPointerException.
		getPriceAdjustments().add(priceAdjustment);
	  }
	  
	  @Override
	  public void removePriceAdjustment(PriceAdjustment priceAdjustment) {
		// Removes only the first element equal to the argument; nothing changes if none matches.
		getPriceAdjustments().remove(priceAdjustment);
	  }
	  
	  // Replaces the whole list reference at field index 2, unlike add and remove, which change
	  // the current list in place.
	  protected void setPriceAdjustments(List<PriceAdjustment> adjustments)
	  {
	    if (this.pcStateManager == null) {
	      pcsetPriceAdjustments(adjustments); return;
	    }
	    this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetPriceAdjustments(), adjustments, 0);
	  }
	  
	  // Keys come from a table generator: the JPA_GENERATED_KEYS row whose ID is TABLE_NAME holds
	  // the last value handed out.
	  @Id
	  @Column(name = "UIDPK")
	  @GeneratedValue(strategy = GenerationType.TABLE, generator = BundleConstituentImpl.TABLE_NAME)
	  @TableGenerator(name = BundleConstituentImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = BundleConstituentImpl.TABLE_NAME)
	  @Override
	  public long getUidPk()
	  {
	    if (this.pcStateManager == null) {
	      return pcgetUidPk();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 6);
	    return pcgetUidPk();
	  }

	  @Override
	  public void setUidPk(long uidPk)
	  {
	    if (this.pcStateManager == null) {
	      pcsetUidPk(uidPk); return;
	    }
	    // The key is a primitive long, so the long-specific setting call is used instead of
	    // settingObjectField.
	    this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 6, pcgetUidPk(), uidPk, 0);
	  }
	  
	/**
	 * @param obj object to check
	 * @return true if obj is a BundleConstituentImpl and the superclass considers it equal
	 */
	@Override
	public boolean equals(final Object obj) {
		// Anything that is not a BundleConstituentImpl, null included, is unequal; otherwise the
		// superclass decides, and hashCode also delegates, so the two stay consistent.
		if (!(obj instanceof BundleConstituentImpl)) {
			return false;
		}

		return super.equals(obj);
	}

	/**
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	// Field index 0, set through settingStringField; this is the value the price adjustment join
	// column refers to.
	@Basic
	@Column(name = "GUID")
	@Override
	public String getGuid()
	{
	    if (this.pcStateManager == null) {
	      return pcgetGuid();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
	    return pcgetGuid();
	}

	@Override
	public void setGuid(String guid)
	{
	    if (this.pcStateManager == null) {
	      pcsetGuid(guid); 
	      return;
	    }
	    this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	  }
	  
	// Field index 1, the constituent's sort position within its bundle; may be null.
	@Basic
	@Column(name = "ORDERING")
	@Override
	public Integer getOrdering()
	{
	    if (this.pcStateManager == null) {
	      return pcgetOrdering();
	    }
	    this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
	    return pcgetOrdering();
	}

	@Override
	public void setOrdering(Integer ordering)
	{
	    if (this.pcStateManager == null) {
	      pcsetOrdering(ordering); 
	      return;
	    }
	    this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetOrdering(), ordering, 0);
	  }
	  
	/**
	 * @return the constituent item
	 */
	@Override
	@Transient
	public ConstituentItem getConstituent() {
		// instantiate the constituent item if none exists.
		if (constituentItem == null) {
			// setConstituentItem reads the stored fields, and if neither relation is set the cache
			// stays null and null is returned, so the build is attempted again on the next call.
			setConstituentItem();
		}
		return constituentItem;
	}

	/**
	 * Sets the product constituent.
	 * 
	 * @param product the product constituent to set
	 */
	@Override
	public void setConstituent(final Product product) {
		// The product is set before the SKU is cleared, and the cached item is replaced rather
		// than reused, so an item built for a previous SKU does not survive a switch to a product.
		setProductConstituent(product);

		// set the SKU constituent to null to avoid relation ship ambiguity
		setSkuConstituent(null);
		
		// The object returned by getBean for this name must be a ProductConstituent, or the cast
		// on the next line throws ClassCastException.
		constituentItem =  (ConstituentItem) getBean("productConstituent");		
		((ProductConstituent) constituentItem).setProduct(product);		
		
	}

	/**
	 * Sets the Sku constituent.
	 * @param productSku product sku to set.
	 */
	@Override
	public void setConstituent(final ProductSku productSku) {

		// set the Product Constituent to null to avoid relation ship ambiguity
		setProductConstituent(null);
		// Mirror of the product overload: afterwards productConstituent is null, skuConstituent
		// holds the SKU and the cache holds a fresh ProductSkuConstituent.
		setSkuConstituent(productSku);

		constituentItem =   (ConstituentItem) getBean("productSkuConstituent");
		((ProductSkuConstituent) constituentItem).setProductSku(productSku);
	}

	/**
	 * Makes a new constituent item for whichever of the product or SKU constituent is set.
	 */
	private void setConstituentItem() {
		// Product wins when both fields are set; the fields are read directly, not through the
		// getters, so no access is reported to the state manager here.
		if (productConstituent != null) {
			constituentItem =   (ConstituentItem) getBean("productConstituent");
			((ProductConstituent) constituentItem).setProduct(productConstituent);

		} else if (skuConstituent != null) {
			constituentItem =   (ConstituentItem) getBean("productSkuConstituent");
			((ProductSkuConstituent) constituentItem).setProductSku(skuConstituent);
		}
	}

	@Override
	@Transient
	public PriceAdjustment getPriceAdjustmentForPriceList(final String priceListGuid) {
		// Linear scan returning the first match; Objects.equals lets a null priceListGuid match an
		// adjustment whose price list guid is null. Example: with adjustments for lists A, B and A
		// again, guid A returns the first A entry and guid C returns null.
		for (final PriceAdjustment priceAdjustment : getPriceAdjustments()) {
			if (Objects.equals(priceListGuid, priceAdjustment.getPriceListGuid())) {
			    return priceAdjustment;
			  }
		}
		return null;
	}

	 public int pcGetEnhancementContractVersion()
	 {
	    return 2;
	 }

	 // Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called
	 // inside the expressions of the static initializer.
	 static Class classForName(String className)
	  {
	    try
	    {
	      return Class.forName(className);
	    } catch (ClassNotFoundException exception) {
	      throw new NoClassDefFoundError(exception.getMessage());
	    }
	  }

	  // Resets every managed field to its Java default, priceAdjustments to null rather than an
	  // empty list; constituentItem and pcDetachedState are left as they are.
	  protected void pcClearFields()
	  {
	    this.guid = null;

	    this.ordering = null;

	    this.priceAdjustments = null;

	    this.productConstituent = null;

	    this.quantity = null;

	    this.skuConstituent = null;

	    this.uidPk = 0L;
	  }

	  // Builds a new instance bound to the given state manager, then copies the key from objectId,
	  // which must be a LongId.
	  public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields)
	  {
	    BundleConstituentImpl instance = new BundleConstituentImpl();
	    if (clearFields) {
	      instance.pcClearFields();
	    }
	    instance.pcStateManager = stateManager;
	    instance.pcCopyKeyFieldsFromObjectId(objectId);
	    return instance;
	  }

	  public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
	    BundleConstituentImpl instance = new BundleConstituentImpl();
	    if (clearFields) {
	      instance.pcClearFields();
	    }
	    instance.pcStateManager = stateManager;
	    return instance;
	  }

	  protected static int pcGetManagedFieldCount()
	  {
	    // Matches the seven entries of pcFieldNames, so valid relative indices run from 0 to 6 in
	    // every switch below.
	    return 7;
	  }

	  public void pcReplaceField(int fieldIndex)
	  {
	    // Pulls the new value for one field from the state manager. The absolute index minus the
	    // inherited count picks the case: with that count at 0, index 4 reaches quantity, and a
	    // negative index or one above 6 throws IllegalArgumentException.
	    int relativeIndex = fieldIndex - pcInheritedFieldCount;
	    if (relativeIndex < 0)
	      throw new IllegalArgumentException();
	    switch (relativeIndex)
	    {
	    case 0:
	      this.guid = ((String)this.pcStateManager.replaceStringField(this, fieldIndex));
	      return;
	    case 1:
	      this.ordering = ((Integer)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 2:
	      this.priceAdjustments = ((List)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 3:
	      this.productConstituent = ((Product)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 4:
	      this.quantity = ((Integer)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 5:
	      this.skuConstituent = ((ProductSku)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 6:
	      this.uidPk = this.pcStateManager.replaceLongField(this, fieldIndex);
	      return;
	    }

	    throw new IllegalArgumentException();
	  }

	  public void pcReplaceFields(int[] fieldIndices)
	  {
	    for (int i = 0; i < fieldIndices.length; i++)
	      pcReplaceField(fieldIndices[i]);
	  }

	  public void pcProvideField(int fieldIndex)
	  {
	    // Works in the other direction from pcReplaceField: hands the current raw value of one
	    // field to the state manager without reporting an access.
	    int relativeIndex = fieldIndex - pcInheritedFieldCount;
	    if (relativeIndex < 0)
	      throw new IllegalArgumentException();
	    switch (relativeIndex)
	    {
	    case 0:
	      this.pcStateManager.providedStringField(this, fieldIndex, this.guid);
	      return;
	    case 1:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.ordering);
	      return;
	    case 2:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.priceAdjustments);
	      return;
	    case 3:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.productConstituent);
	      return;
	    case 4:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.quantity);
	      return;
	    case 5:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.skuConstituent);
	      return;
	    case 6:
	      this.pcStateManager.providedLongField(this, fieldIndex, this.uidPk);
	      return;
	    }

	    throw new IllegalArgumentException();
	  }

	  public void pcProvideFields(int[] fieldIndices)
	  {
	    for (int i = 0; i < fieldIndices.length; i++)
	      pcProvideField(fieldIndices[i]);
	  }

	  protected void pcCopyField(BundleConstituentImpl source, int fieldIndex)
	  {
	    // Copies references, so after copying field 2 both instances share one price adjustment
	    // list.
	    int relativeIndex = fieldIndex - pcInheritedFieldCount;
	    if (relativeIndex < 0)
	      throw new IllegalArgumentException();
	    switch (relativeIndex)
	    {
	    case 0:
	      this.guid = source.guid;
	      return;
	    case 1:
	      this.ordering = source.ordering;
	      return;
	    case 2:
	      this.priceAdjustments = source.priceAdjustments;
	      return;
	    case 3:
	      this.productConstituent = source.productConstituent;
	      return;
	    case 4:
	      this.quantity = source.quantity;
	      return;
	    case 5:
	      this.skuConstituent = source.skuConstituent;
	      return;
	    case 6:
	      this.uidPk = source.uidPk;
	      return;
	    }

	    throw new IllegalArgumentException();
	  }

	  public void pcCopyFields(Object other, int[] fieldIndices)
	  {
	    BundleConstituentImpl source = (BundleConstituentImpl)other;
	    // Both instances must share a state manager and it must be non-null: two unmanaged
	    // instances pass this check and then fail with IllegalStateException, while a mismatch
	    // throws IllegalArgumentException.
	    if (source.pcStateManager != this.pcStateManager)
	      throw new IllegalArgumentException();
	    if (this.pcStateManager == null) {
	      throw new IllegalStateException();
	    }
	    for (int i = 0; i < fieldIndices.length; i++)
	      pcCopyField(source, fieldIndices[i]);
	  }

	  // This and the status queries below answer null or false when no state manager is attached
	  // and otherwise ask the state manager.
	  public Object pcGetGenericContext()
	  {
	    return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
	  }

	  public Object pcFetchObjectId() {
	    return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
	  }

	  public boolean pcIsDeleted() {
	    return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
	  }

	  @Override
	  public boolean pcIsDirty() {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    StateManager stateManager = this.pcStateManager;
	    // OpenJPA's dirty check runs on the state manager first, so the flag read next reflects
	    // it.
	    RedefinitionHelper.dirtyCheck(stateManager);
	    return stateManager.isDirty();
	  }

	  public boolean pcIsNew()
	  {
	    return this.pcStateManager == null ? false : this.pcStateManager.isNew();
	  }

	  public boolean pcIsPersistent() {
	    return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
	  }

	  public boolean pcIsTransactional()
	  {
	    return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
	  }

	  public boolean pcSerializing() {
	    return this.pcStateManager == null ? false : this.pcStateManager.serializing();
	  }

	  public void pcDirty(String fieldName) {
	    if (this.pcStateManager == null) {
	      return;
	    }
	    this.pcStateManager.dirty(fieldName);
	  }

	  @Override
	  public StateManager pcGetStateManager()
	  {
	    return this.pcStateManager;
	  }

	  public Object pcGetVersion()
	  {
	    return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
	  }

	  public void pcReplaceStateManager(StateManager stateManager)
	    throws SecurityException
	  {
	    if (this.pcStateManager != null) {
	      // An attached state manager decides what replaces it; only when none is attached is the
	      // argument stored directly.
	      this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
	      return;
	    }
	    this.pcStateManager = stateManager;
	  }

	  public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId)
	  {
	    // Both variants always throw InternalException; the key moves the other way, from a LongId
	    // into uidPk, in pcCopyKeyFieldsFromObjectId.
	    throw new InternalException();
	  }

	  public void pcCopyKeyFieldsToObjectId(Object objectId)
	  {
	    throw new InternalException();
	  }

	  public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId)
	  {
	    LongId longId = (LongId)objectId;
	    // Field 6 is uidPk; any objectId other than a LongId fails with ClassCastException.
	    consumer.storeLongField(6 + pcInheritedFieldCount, longId.getId());
	  }

	  public void pcCopyKeyFieldsFromObjectId(Object objectId)
	  {
	    LongId longId = (LongId)objectId;
	    this.uidPk = longId.getId();
	  }

	  public Object pcNewObjectIdInstance(Object key)
	  {
	    // The key must be a String, otherwise the cast throws ClassCastException; the id pairs it
	    // with this class.
	    return new LongId((bundleConstituentImplClass == null) ? (bundleConstituentImplClass = classForName("com.beltavia.domain.catalog.impl.BundleConstituentImpl")) : bundleConstituentImplClass, (String)key);
	  }

	  public Object pcNewObjectIdInstance()
	  {
	    // Uses the current raw uidPk, so an instance without an assigned key yields a LongId of 0.
	    return new LongId((bundleConstituentImplClass == null) ? (bundleConstituentImplClass = classForName("com.beltavia.domain.catalog.impl.BundleConstituentImpl")) : bundleConstituentImplClass, this.uidPk);
	  }

	  // The raw accessors below touch only the field, with no state manager involvement; the
	  // public accessors and the serialization code call them once the state manager has been
	  // dealt with.
	  protected String pcgetGuid()
	  {
	    return this.guid;
	  }

	  protected void pcsetGuid(String guid)
	  {
	    this.guid = guid;
	  }

	  protected Integer pcgetOrdering() {
	    return this.ordering;
	  }

	  protected void pcsetOrdering(Integer ordering) {
	    this.ordering = ordering;
	  }

	  protected List pcgetPriceAdjustments()
	  {
	    return this.priceAdjustments;
	  }

	  protected void pcsetPriceAdjustments(List priceAdjustments) {
	    this.priceAdjustments = priceAdjustments;
	  }

	  protected Product pcgetProductConstituent() {
	    return this.productConstituent;
	  }

	  protected void pcsetProductConstituent(Product productConstituent) {
	    this.productConstituent = productConstituent;
	  }

	  protected Integer pcgetQuantity() {
	    return this.quantity;
	  }

	  protected void pcsetQuantity(Integer quantity) {
	    this.quantity = quantity;
	  }

	  protected ProductSku pcgetSkuConstituent() {
	    return this.skuConstituent;
	  }

	  protected void pcsetSkuConstituent(ProductSku skuConstituent) {
	    this.skuConstituent = skuConstituent;
	  }

	  protected long pcgetUidPk() {
	    return this.uidPk;
	  }

	  protected void pcsetUidPk(long uidPk) {
	    this.uidPk = uidPk;
	  }

	  // Detached-state token set by OpenJPA or by readExternal; transient, so default
	  // serialization skips it.
	  private transient Object pcDetachedState;

	  public Boolean pcIsDetached()
	  {
	    // Three-valued answer. Without a state manager, a detached token other than DESERIALIZED
	    // means detached, then a nonzero uidPk means detached, and otherwise the result is null,
	    // meaning unknown, because pcisDetachedStateDefinitive always returns false. Example: a
	    // new instance with uidPk 0 and no token yields null; one with uidPk 42 and a DESERIALIZED
	    // token yields TRUE.
	    if (this.pcStateManager != null) {
	      return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
	    }if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
	      return Boolean.TRUE;
	    if (pcgetUidPk() != 0L)
	      return Boolean.TRUE;
	    return pcisDetachedStateDefinitive() ? Boolean.FALSE : null;
	  }

	  private boolean pcisDetachedStateDefinitive()
	  {
	    return false;
	  }

	  public Object pcGetDetachedState() {
	    return this.pcDetachedState;
	  }

	  public void pcSetDetachedState(Object detachedState) {
	    this.pcDetachedState = detachedState;
	  }

	  @Override
	  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
	  {
	    // The read order must mirror writeExternal: the unmanaged constituent item, the detached
	    // token, the state manager, then the seven fields in index order.
	    pcReadUnmanaged(input);

	    pcSetDetachedState(input.readObject());
	    // A null here leaves the instance unmanaged; a non-null value goes through
	    // pcReplaceStateManager.
	    pcReplaceStateManager((StateManager)input.readObject());
	    readExternalFields(input);
	  }

	  protected void readExternalFields(ObjectInput input
	    )
	    throws IOException, ClassNotFoundException
	  {
		pcsetGuid((String)input.readObject());
		pcsetOrdering((Integer)input.readObject());
		pcsetPriceAdjustments((List)input.readObject());
		if (this.pcStateManager != null) {
			// Once the list is read, the state manager, if any, is asked to proxy field 2 so later
			// changes to the list can be tracked.
			this.pcStateManager.proxyDetachedDeserialized(2);
		}
		pcsetProductConstituent((Product)input.readObject());
		pcsetQuantity((Integer)input.readObject());
		pcsetSkuConstituent((ProductSku)input.readObject());
		// Read as a primitive long to match writeLong in writeExternalFields.
		pcsetUidPk(input.readLong());
	  }

	  protected void pcReadUnmanaged(ObjectInput input
	    )
	    throws IOException, ClassNotFoundException
	  {
		  constituentItem = (ConstituentItem) input.readObject();
	  }

	  @Override
	  public void writeExternal(ObjectOutput output) throws IOException
	  {
	    // The unmanaged item is written first in every case. With a state manager, writeDetached
	    // may write the rest itself and return true, ending the method; without one, the detached
	    // token and a null placeholder for the state manager precede the fields.
	    pcWriteUnmanaged(output);
	    if (this.pcStateManager != null) {
	      if (this.pcStateManager.writeDetached(output))
	        return;
	    }
	    else {
	      output.writeObject(pcGetDetachedState());

	      output.writeObject(null);
	    }
	    writeExternalFields(output);
	  }

	  protected void writeExternalFields(ObjectOutput output
	    )
	    throws IOException
	  {
		// Order follows the index order of pcFieldNames and must match readExternalFields one for
		// one; the list and both relations are written as whole object graphs.
		output.writeObject(pcgetGuid());
		output.writeObject(pcgetOrdering());
		output.writeObject(pcgetPriceAdjustments());
		output.writeObject(pcgetProductConstituent());
		output.writeObject(pcgetQuantity());
		output.writeObject(pcgetSkuConstituent());
		output.writeLong(pcgetUidPk());
	  }

	  protected void pcWriteUnmanaged(ObjectOutput output
	    ) throws IOException
	  {
		  // Written even when null, since readExternal always reads this slot first.
		  output.writeObject(constituentItem);
	  }
}
