/*
 * Maps a merchandising category onto the TCATEGORY table and implements OpenJPA's
 * PersistenceCapable contract directly, so the persistence runtime can track, load, copy and
 * serialize its six persistent fields. Each getter and setter checks pcStateManager: with no
 * manager attached it reads or writes the field itself, and otherwise it routes the call through
 * the manager, which sees every access and change. The runtime names fields by an absolute index,
 * pcInheritedFieldCount plus a local index that follows the alphabetical order of pcFieldNames.
 * pcReplaceField, pcProvideField, pcCopyField, pcFieldTypes and the Externalizable methods all
 * depend on that one order. The static block registers this metadata with PCRegistry.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.Category;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Comparator;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

/**
 * Implements a category for merchandising.
 */
@Entity
@Table(name = "TCATEGORY")
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(discriminatorType = DiscriminatorType.STRING, name = "TYPE", length = 255)
@FetchGroups({
	// Fetch groups limit which columns a query loads. categoryIndex loads the same columns as
	// categoryBasic, and linkProductCategory loads only the guid, through categoryHashMinimal.
	@FetchGroup(name = "catalog", attributes = {
		@FetchAttribute(name = "catalog")
	}),
	@FetchGroup(name = "categoryBasic", attributes = {
		@FetchAttribute(name = "uidPk"),
		@FetchAttribute(name = "guid"),
		@FetchAttribute(name = "lastModifiedDate"),
		@FetchAttribute(name = "ordering"),
		@FetchAttribute(name = "parentGuid"),
		@FetchAttribute(name = "catalog")
	}),
	@FetchGroup(name = "categoryIndex", fetchGroups = {
		"categoryBasic"
	}),
	@FetchGroup(name = "categoryHashMinimal", attributes = {
		@FetchAttribute(name = "guid")
	}),
	@FetchGroup(name = "linkProductCategory", fetchGroups = {
		"categoryHashMinimal"
	})
})
public abstract class AbstractCategoryImpl extends AbstractLegacyEntityImpl implements Category, DatabaseLastModifiedDate,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000003L;

	/**
	 * The name of the table associated with this class in the data store.
	 */
	public static final String TABLE_NAME = "TCATEGORY";
	
	private String parentGuid;
	
	private int ordering;

	private Date lastModifiedDate;
	
	private Catalog catalog;

	private long uidPk;
	
	private String guid;

	// Offset added to every local field index (catalog 0 through uidPk 5) to form the absolute
	// index the state manager uses. With an offset of 0, ordering is field 3.
	private static int pcInheritedFieldCount;
	
	/**
	 * Compare categories by ordering then by guid if ordering is equal.
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(final Category other) {
		// Sorts by ordering first and uses the natural String order of the guid only on ties. For
		// example, ordering 1 sorts before ordering 2, and two categories with ordering 5 and
		// guids "a" and "b" sort "a" first.
		Comparator<Category> comparator = Comparator.comparing(Category::getOrdering)
				.thenComparing(Category::getGuid);
		// nullsFirst handles a null other. Since this is never null, a null argument gives a
		// positive result, so this category sorts after null.
		return Comparator.nullsFirst(comparator).compare(this, other);
	}
	
	// The guid is local field 1. accessingField lets the manager load the value before it is read.
	@Override
	@Basic(optional = false)
	@Column(name = "GUID", length = 64, nullable = false, unique = true)
	public String getGuid() {
		if (this.pcStateManager == null) {
			return this.guid;
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.guid;
	}

	// When managed, the field is not assigned here. The manager receives the old and new values
	// and writes the field itself.
	@Override
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			this.guid = guid;
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.guid, guid, 0);
	}
	
	/**
	 * Get the GUID of the parent category.
	 * 
	 * @return the GUID of the parent. <code>null</code> if the category has no parent.
	 */
	@Override
	@Basic
	@Column(name = "PARENT_CATEGORY_GUID", nullable = true)
	public String getParentGuid() {
		// Parent links are kept only as a guid string, local field 4, not as an object reference,
		// so no parent entity is loaded here.
		if (this.pcStateManager == null) {
			return parentGuid;
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return parentGuid;
	}
	
	/**
	 * Set the Guid of the parent category.
	 * 
	 * @param guid the guid of the parent category.
	 */
	@Override
	public void setParentGuid(final String guid) {
		if (this.pcStateManager == null) {
			this.parentGuid = guid;
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, this.parentGuid, guid, 0);
	}

	/**
	 * Sets the parent category of this category.
	 * 
	 * @param parent the parent category of this category.
	 */
	@Override
	public void setParent(final Category parent) {
		// A null parent clears the link. A non-null parent must already report isPersisted, or an
		// EpDomainException is thrown and the link stays unchanged, so its guid can be relied on.
		if (parent == null) {
			setParentGuid(null);
		} else {
			if (!parent.isPersisted()) {
				throw new EpDomainException("Parent category must be persisted before associating the child with the parent");				
			}
			setParentGuid(parent.getGuid());
		}
	}
	
	/**
	 * Determines if a category has a parent category.
	 * 
	 * @return <code>true</code> if the category has a parent category, <code>false</code> otherwise.
	 */
	@Override
	public boolean hasParent() {
		// Only the stored guid is checked. The parent category itself is not looked up.
		return getParentGuid() != null;
	}

	/**
	 * Returns the ordering of the category.
	 * 
	 * @return the ordering, as an <code>int</code>
	 * {@inheritDoc}
	 */
	@Override
	@Basic
	@Column(name = "ORDERING")
	public int getOrdering() {
		// Local field 3, which compareTo uses as the primary sort key.
		if (this.pcStateManager == null) {
			return this.ordering;
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.ordering;
	}

	/**
	 * Sets ordering of the category.
	 * 
	 * @param ordering the ordering to set
	 */
	@Override
	public void setOrdering(final int ordering) {
		if (this.pcStateManager == null) {
			this.ordering = ordering;
			return;
		}
		this.pcStateManager.settingIntField(this, pcInheritedFieldCount + 3, this.ordering, ordering, 0);
	}

	/**
	 * Returns an identifier made of the category code and the code of its catalog.
	 * 
	 * @return a String as a result of the concatenation of the category code and the catalog code
	 */
	@Override
	@Transient
	public String getCompoundGuid() {
		// Joins the category code and the catalog code with a pipe, for example "shoes" and
		// "master" give "shoes|master". The catalog must be set, or getCatalog().getCode() fails.
		return getCode() + "|" + getCatalog().getCode();
	}
	
	/**
	 * Returns the date the category was last modified.
	 *
	 * @return the date the category was last modified
	 */
	@Override
	@Basic(optional = true)
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE", nullable = false)
	public Date getLastModifiedDate() {
		// Local field 2. It is the only Date field, and readExternalFields asks the manager to
		// proxy it by that same index.
		if (this.pcStateManager == null) {
			return this.lastModifiedDate;
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.lastModifiedDate;
	}

	/**
	 * Sets the date the category was last modified.
	 *
	 * @param lastModifiedDate the last modified date
	 */
	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (this.pcStateManager == null) {
			this.lastModifiedDate = lastModifiedDate;
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, this.lastModifiedDate, lastModifiedDate, 0);
	}
	
	/**
	 * Gets the catalog to which this category belongs.
	 * 
	 * @return the catalog
	 */
	@Override
	@ManyToOne(optional = false, targetEntity = CatalogImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE })
	@JoinColumn(name = "CATALOG_UID", nullable = false)
	@ForeignKey
	public Catalog getCatalog() {
		// The catalog is local field 0. The mapping requires a catalog, joined through
		// CATALOG_UID, and cascades only refresh and merge to it.
		if (this.pcStateManager == null) {
			return this.catalog;
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.catalog;
	}

	/**
	 * Sets the catalog of this Category.
	 * 
	 * @param catalog the catalog of which this category is to have as a member.
	 */
	@Override
	public void setCatalog(final Catalog catalog) {
		if (this.pcStateManager == null) {
			this.catalog = catalog;
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.catalog, catalog, 0);
	}
	
	// Primary key, local field 5. Values come from a row in JPA_GENERATED_KEYS whose ID column
	// equals TABLE_NAME.
	@Override
	@Id
	@Column(name = "UIDPK")
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return this.uidPk;
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return this.uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			this.uidPk = uidPk;
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, this.uidPk, uidPk, 0);
	}


	// Delegates to the superclass, so it stays consistent with equals, which also finishes in
	// super.equals.
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	// Objects that are not category implementations are rejected before the superclass comparison,
	// so a different entity type with the same identity never compares equal.
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof AbstractCategoryImpl)) {
			return false;
		}

		return super.equals(obj);
	}
	
	@Override
	public int pcGetEnhancementContractVersion() {
		// Reports to the runtime which version of the PersistenceCapable contract these methods
		// follow.
		return 2;
	}
	// Resolves a class by name, turning a ClassNotFoundException into a NoClassDefFoundError. It
	// fills the lazily cached static class$ fields.
	static Class class$(String className)
	  { try { return Class.forName(className); }
	  catch (ClassNotFoundException cnfe)
	  { throw new NoClassDefFoundError(cnfe.getMessage()); }
	  }
	// Resets every persistent field to its Java default, so uidPk returns to 0, which pcIsDetached
	// reads as having no identity.
	protected void pcClearFields() {
		this.catalog = null;
		this.guid = null;
		this.lastModifiedDate = null;
		this.ordering = 0;
		this.parentGuid = null;
		this.uidPk = 0L;
	}
	// The class is abstract, so no instance can be created through this contract and any call
	// throws.
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields)
	  {
	    throw new UserException();
	  }
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
	  {
	    throw new UserException();
	  }
	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags, and the number of
	// cases in the switch methods below.
	protected static int pcGetManagedFieldCount()
	  {
	    return 6;
	  }
	// Pulls a value from the state manager into the field. Indexes below the offset, or above
	// local 5, throw IllegalArgumentException. For example, with an offset of 0, index 4 replaces
	// parentGuid.
	public void pcReplaceField(int fieldIndex) {
	    int i = fieldIndex - pcInheritedFieldCount;
	    if (i < 0)
	      throw new IllegalArgumentException();
	    switch (i)
	    {
	    case 0:
	      this.catalog = ((Catalog)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 1:
	      this.guid = this.pcStateManager.replaceStringField(this, fieldIndex);
	      return;
	    case 2:
	      this.lastModifiedDate = ((Date)this.pcStateManager.replaceObjectField(this, fieldIndex));
	      return;
	    case 3:
	      this.ordering = this.pcStateManager.replaceIntField(this, fieldIndex);
	      return;
	    case 4:
	      this.parentGuid = this.pcStateManager.replaceStringField(this, fieldIndex);
	      return;
	    case 5:
	      this.uidPk = this.pcStateManager.replaceLongField(this, fieldIndex);
	      return;
	    }
	    throw new IllegalArgumentException();
	  }
	// Applies pcReplaceField to each index in order. An invalid index throws partway through,
	// after earlier fields have already been replaced.
	public void pcReplaceFields(int[] fieldIndices) {
	    for (int i = 0; i < fieldIndices.length; i++)
	      pcReplaceField(fieldIndices[i]);
	  }
	// The reverse of pcReplaceField: it hands the current field value to the manager, using the
	// typed provided call that matches the field's declared type.
	public void pcProvideField(int fieldIndex) {
	    int i = fieldIndex - pcInheritedFieldCount;
	    if (i < 0)
	      throw new IllegalArgumentException();
	    switch (i)
	    {
	    case 0:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.catalog);
	      return;
	    case 1:
	      this.pcStateManager.providedStringField(this, fieldIndex, this.guid);
	      return;
	    case 2:
	      this.pcStateManager.providedObjectField(this, fieldIndex, this.lastModifiedDate);
	      return;
	    case 3:
	      this.pcStateManager.providedIntField(this, fieldIndex, this.ordering);
	      return;
	    case 4:
	      this.pcStateManager.providedStringField(this, fieldIndex, this.parentGuid);
	      return;
	    case 5:
	      this.pcStateManager.providedLongField(this, fieldIndex, this.uidPk);
	      return;
	    }
	    throw new IllegalArgumentException();
	  }
	public void pcProvideFields(int[] fieldIndices) {
	    for (int i = 0; i < fieldIndices.length; i++)
	      pcProvideField(fieldIndices[i]);
	  }
	// Copies raw field values from another instance without going through the manager. It uses the
	// same index rules as pcReplaceField.
	protected void pcCopyField(AbstractCategoryImpl source, int fieldIndex) {
	    int i = fieldIndex - pcInheritedFieldCount;
	    if (i < 0)
	      throw new IllegalArgumentException();
	    switch (i)
	    {
	    case 0:
	      this.catalog = source.catalog;
	      return;
	    case 1:
	      this.guid = source.guid;
	      return;
	    case 2:
	      this.lastModifiedDate = source.lastModifiedDate;
	      return;
	    case 3:
	      this.ordering = source.ordering;
	      return;
	    case 4:
	      this.parentGuid = source.parentGuid;
	      return;
	    case 5:
	      this.uidPk = source.uidPk;
	      return;
	    }
	    throw new IllegalArgumentException();
	  }
	// Both objects must share one non-null state manager. A mismatch throws
	// IllegalArgumentException, and a shared null manager throws IllegalStateException.
	public void pcCopyFields(Object sourceObject, int[] fieldIndices)
	  {
	    AbstractCategoryImpl source = (AbstractCategoryImpl)sourceObject;
	    if (source.pcStateManager != this.pcStateManager)
	      throw new IllegalArgumentException();
	    if (this.pcStateManager == null)
	      throw new IllegalStateException();
	    for (int i = 0; i < fieldIndices.length; i++)
	      pcCopyField(source, fieldIndices[i]);
	  }
	// The object-state methods below all return a neutral answer (null or false) when no manager
	// is attached, and otherwise ask the manager.
	public Object pcGetGenericContext() {
	    if (this.pcStateManager == null)
	      return null;
	    return this.pcStateManager.getGenericContext();
	  }
	public Object pcFetchObjectId()
	  {
	    if (this.pcStateManager == null)
	      return null;
	    return this.pcStateManager.fetchObjectId();
	  }
	public boolean pcIsDeleted()
	  {
	    if (this.pcStateManager == null)
	      return false;
	    return this.pcStateManager.isDeleted();
	  }
	// dirtyCheck runs before isDirty so that changes the manager has not yet seen are counted.
	@Override
	public boolean pcIsDirty() {
	    if (this.pcStateManager == null)
	      return false;
	    StateManager stateManager = this.pcStateManager;
	    RedefinitionHelper.dirtyCheck(stateManager);
	    return stateManager.isDirty();
	  }
	public boolean pcIsNew()
	  {
	    if (this.pcStateManager == null)
	      return false;
	    return this.pcStateManager.isNew();
	  }
	public boolean pcIsPersistent()
	  {
	    if (this.pcStateManager == null)
	      return false;
	    return this.pcStateManager.isPersistent();
	  }
	public boolean pcIsTransactional()
	  {
	    if (this.pcStateManager == null)
	      return false;
	    return this.pcStateManager.isTransactional();
	  }
	public boolean pcSerializing()
	  {
	    if (this.pcStateManager == null)
	      return false;
	    return this.pcStateManager.serializing();
	  }
	public void pcDirty(String fieldName)
	  {
	    if (this.pcStateManager == null)
	      return;
	    this.pcStateManager.dirty(fieldName);
	  }
	@Override
	public StateManager pcGetStateManager() {
	    return this.pcStateManager;
	  }
	public Object pcGetVersion()
	  {
	    if (this.pcStateManager == null)
	      return null;
	    return this.pcStateManager.getVersion();
	  }
	// An existing manager decides its own replacement, and whatever it returns is stored. The
	// argument is stored directly only when no manager is attached.
	public void pcReplaceStateManager(StateManager stateManager)
	    throws SecurityException
	  {
	    if (this.pcStateManager != null)
	    {
	      this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
	      return;
	    }
	    this.pcStateManager = stateManager;
	  }
	// Copying key fields into an existing id object is not supported here. Ids come from
	// pcNewObjectIdInstance instead.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object objectId)
	  {
	    throw new InternalException();
	  }
	public void pcCopyKeyFieldsToObjectId(Object objectId)
	  {
	    throw new InternalException();
	  }
	// The id is a LongId, and its value is passed to the consumer as the uidPk field, local index
	// 5 plus the offset.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object objectId)
	  {
	    LongId longId = (LongId)objectId;
	    fieldConsumer.storeLongField(5 + pcInheritedFieldCount, longId.getId());
	  }
	// Sets uidPk directly from the LongId without notifying any manager. A non-LongId argument
	// fails the cast.
	public void pcCopyKeyFieldsFromObjectId(Object objectId)
	  {
	    LongId longId = (LongId)objectId;
	    this.uidPk = longId.getId();
	  }
	// Builds an id from its string form for this class. The class literal is resolved once and
	// cached in its static field.
	public Object pcNewObjectIdInstance(Object idString)
	  {
	    return new LongId(class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl == null ? (class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl = class$("com.beltavia.domain.catalog.impl.AbstractCategoryImpl")) : class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl, (String)idString);
	  }
	// Builds an id from the current uidPk, so a new object whose uidPk is still 0 gets an id with
	// value 0.
	public Object pcNewObjectIdInstance()
	  {
	    return new LongId(class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl == null ? (class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl = class$("com.beltavia.domain.catalog.impl.AbstractCategoryImpl")) : class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl, this.uidPk);
	  }
	// The pcget and pcset methods below read and write fields directly, bypassing the manager.
	// Serialization and pcIsDetached use them.
	protected Catalog pcgetCatalog() {
	    return this.catalog;
	  }
	protected void pcsetCatalog(Catalog catalog)
	  {
	    this.catalog = catalog;
	  }
	protected String pcgetGuid() {
	    return this.guid;
	  }
	protected void pcsetGuid(String guid)
	  {
	    this.guid = guid;
	  }
	protected Date pcgetLastModifiedDate() {
	    return this.lastModifiedDate;
	  }
	protected void pcsetLastModifiedDate(Date lastModifiedDate)
	  {
	    this.lastModifiedDate = lastModifiedDate;
	  }
	protected int pcgetOrdering() {
	    return this.ordering;
	  }
	protected void pcsetOrdering(int ordering)
	  {
	    this.ordering = ordering;
	  }
	protected String pcgetParentGuid() {
	    return this.parentGuid;
	  }
	protected void pcsetParentGuid(String parentGuid)
	  {
	    this.parentGuid = parentGuid;
	  }
	protected long pcgetUidPk() {
	    return this.uidPk;
	  }
	protected void pcsetUidPk(long uidPk)
	  {
	    this.uidPk = uidPk;
	  }

	static Class class$Lcom$beltavia$domain$catalog$Catalog;

	static Class class$Ljava$lang$String;

	static Class class$Ljava$util$Date;

	// Entries follow pcFieldNames index for index: Catalog, String, Date, int, String, long.
	// Reordering either array breaks the mapping.
	private static Class[] pcFieldTypes = { class$Lcom$beltavia$domain$catalog$Catalog == null ? (class$Lcom$beltavia$domain$catalog$Catalog = class$("com.beltavia.domain.catalog.Catalog")) : class$Lcom$beltavia$domain$catalog$Catalog, class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String, class$Ljava$util$Date == null ? (class$Ljava$util$Date = class$("java.util.Date")) : class$Ljava$util$Date, Integer.TYPE, class$Ljava$lang$String == null ? (class$Ljava$lang$String = class$("java.lang.String")) : class$Ljava$lang$String, Long.TYPE };

	// A null superclass tells the registry that no persistent fields are inherited through this
	// contract.
	private static Class pcPCSuperclass = null;
	  private static String[] pcFieldNames = { "catalog", "guid", "lastModifiedDate", "ordering", "parentGuid", "uidPk" };

	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26 };
	// The field is transient, so default serialization skips it. writeExternal and readExternal
	// carry it explicitly.
	protected transient StateManager pcStateManager;
	// With a manager, its answer decides. Without one, a non-DESERIALIZED detached state or a
	// nonzero uidPk means detached. Otherwise it returns null, meaning unknown, because
	// pcisDetachedStateDefinitive returns false.
	public Boolean pcIsDetached()
	  {
	    if (this.pcStateManager != null)
	    {
	      if (this.pcStateManager.isDetached())
	        return Boolean.TRUE;
	      return Boolean.FALSE;
	    }
	    if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
	      return Boolean.TRUE;
	    if (pcgetUidPk() != 0L)
	      return Boolean.TRUE;
	    if (!pcisDetachedStateDefinitive())
	      return null;
	    return Boolean.FALSE;
	  }

	private boolean pcisDetachedStateDefinitive() {
	    return false;
	  }

	static Class class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl;

	// Detached state written and read by the Externalizable methods, and compared against
	// PersistenceCapable.DESERIALIZED in pcIsDetached.
	private transient Object pcDetachedState;	  

	// Static initializers run in textual order, so the field arrays declared above are already
	// filled when this block registers them. Moving the block above them would register nulls.
	static
	  {
		PCRegistry.register(class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl == null ? (class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl = class$("com.beltavia.domain.catalog.impl.AbstractCategoryImpl")) : class$Lcom$beltavia$domain$catalog$impl$AbstractCategoryImpl, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AbstractCategoryImpl", null);
	  }

	public Object pcGetDetachedState()
	  {
	    return this.pcDetachedState;
	  }
	public void pcSetDetachedState(Object detachedState)
	  {
	    this.pcDetachedState = detachedState;
	  }
	// Reads in exactly the order writeExternal writes when no manager is attached: unmanaged data,
	// detached state, state manager, then the fields.
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
	  {
	    pcReadUnmanaged(input);
	    pcSetDetachedState(input.readObject());
	    pcReplaceStateManager((StateManager)input.readObject());
	    readExternalFields(input);
	  }
	protected void readExternalFields(ObjectInput input) throws IOException, ClassNotFoundException
	  {
		this.catalog = ((Catalog)input.readObject());
		this.guid = ((String)input.readObject());
		this.lastModifiedDate = ((Date)input.readObject());
	    // Passes lastModifiedDate's local index, 2, so a manager restored from the stream can
	    // proxy the mutable Date.
	    if (this.pcStateManager != null)
	      this.pcStateManager.proxyDetachedDeserialized(2);
		// Primitives use readInt and readLong to match writeInt and writeLong. Mixing them with
		// readObject would corrupt the stream.
		this.ordering = input.readInt();
		this.parentGuid = ((String)input.readObject());
		this.uidPk = input.readLong();
	}

	protected void pcReadUnmanaged(ObjectInput input) throws IOException, ClassNotFoundException
	  {
	  }
	// A manager may write the whole detached form itself and return true to end the method.
	// Without a manager, the detached state and a null manager are written, matching
	// readExternal's two readObject calls.
	public void writeExternal(ObjectOutput output) throws IOException
	  {
	    pcWriteUnmanaged(output);
	    if (this.pcStateManager != null)
	    {
	      if (this.pcStateManager.writeDetached(output))
	        return;
	    }
	    else
	    {
	      output.writeObject(pcGetDetachedState());
	      output.writeObject(null);
	    }
	    writeExternalFields(output);
	  }
	// Writes the fields in local index order through the direct pcget accessors, so no manager
	// loading is triggered during serialization.
	protected void writeExternalFields(ObjectOutput output)
	    throws IOException
	  {
	    output.writeObject(pcgetCatalog());
	    output.writeObject(pcgetGuid());
	    output.writeObject(pcgetLastModifiedDate());
	    output.writeInt(pcgetOrdering());
	    output.writeObject(pcgetParentGuid());
	    output.writeLong(pcgetUidPk());
	  }
	  // An empty hook, paired with pcReadUnmanaged. Anything written here must be read back there,
	  // in the same order.
	  protected void pcWriteUnmanaged(ObjectOutput output)
	    throws IOException
	  {
	  }
}
