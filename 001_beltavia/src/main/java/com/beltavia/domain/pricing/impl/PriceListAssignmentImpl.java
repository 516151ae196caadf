/*
 * Stores the link between a price list descriptor, a catalog and an optional selling context as an
 * OpenJPA entity, along with a name, a description, a priority, a hidden flag and a guid. Each
 * public getter and setter first checks whether an OpenJPA StateManager is attached. Without one,
 * it reads or writes the field directly through the matching pc accessor. With one, it reports the
 * read or change under a fixed field index so the manager can load and track the value. The pc
 * methods below expose the same nine fields by index for replacing, providing, copying and key
 * handling, and the static block registers their names and types with PCRegistry. Externalizable
 * serialization writes and reads the fields in one fixed order that both sides must share.
 */
package com.beltavia.domain.pricing.impl;

import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.catalog.impl.CatalogImpl;
import com.beltavia.domain.pricing.PriceListAssignment;
import com.beltavia.domain.pricing.PriceListDescriptor;
import com.beltavia.domain.sellingcontext.SellingContext;
import com.beltavia.domain.sellingcontext.impl.SellingContextImpl;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 *
 * Default implementation of <code>PriceListAssignment</code>. Defines a mapping between a price list defined for a particular catalog and
 * selling context.
 */
@Entity
@Table(name = PriceListAssignmentImpl.TABLE_NAME)
public class PriceListAssignmentImpl extends AbstractEntityImpl implements PriceListAssignment, PersistenceCapable,
		Externalizable {

    /**
	 * The name of the table for this class.
	 */
	public static final String TABLE_NAME = "TPRICELISTASSIGNMENT";


	private static final long serialVersionUID = 88128686384224929L;

	
	
	/**
	 * Primary key, zero until assigned. pcIsDetached treats any non-zero value on an unmanaged
	 * instance as a sign that the object was detached.
	 */
	private long uidPk;

	private String name;
	
	private String description;
	
	private int priority;

	/**
	 * Required reference: it is mapped with optional=false and a non-null CATALOG_UID join column,
	 * so it must be set before the assignment is persisted. Only refresh and merge cascade to it.
	 */
	private Catalog catalog;

	/**
	 * Required like catalog and mapped the same way, through the non-null PRLISTDSCR_UID column,
	 * with only refresh and merge cascading.
	 */
	private PriceListDescriptor priceListDescriptor;

	/**
	 * Optional, through a nullable column. Unlike catalog and descriptor, persist and remove also
	 * cascade to it, so it is stored and deleted together with this assignment.
	 */
	private SellingContext sellingContext;
	
	private boolean hidden;
	
	private String guid;

	/**
	 * Gets the Price List Assignment Id.
	 *
	 * @return the price list assignment id
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@Column(name = "UIDPK")
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// Unmanaged instances read the field directly. Managed ones first call accessingField with
		// index 8 (0 + 8, since pcInheritedFieldCount is 0) so the state manager can prepare the
		// value. The key itself comes from the JPA_GENERATED_KEYS row whose ID is TABLE_NAME.
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return this.pcgetUidPk();
	}


	/**
	 * When managed, the field is not assigned here. The old and new values go to the state
	 * manager, which is expected to store the value back through pcReplaceField, case 8.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 8, this.pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		if (this.pcStateManager == null) {
			return this.pcgetName();
		}
		// The index passed to the state manager must equal the field's position in pcFieldNames.
		// name is fifth in that array, so its index is 0 + 4.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return this.pcgetName();
	}


	@Override
	public void setName(final String name) {
		if (this.pcStateManager == null) {
			this.pcsetName(name);
			return;
		}
		// Hands both the current raw name and the new one to the state manager instead of
		// assigning. The getter's index 4 must be used here too, or the change would be recorded
		// against another field.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, this.pcgetName(), name, 0);
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		if (this.pcStateManager == null) {
			return this.pcgetDescription();
		}
		// description is second in pcFieldNames, so its index is 1.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetDescription();
	}


	@Override
	public void setDescription(final String description) {
		if (this.pcStateManager == null) {
			this.pcsetDescription(description);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.pcgetDescription(), description, 0);
	}

	/**
	 * Gets the priority.
	 * 
	 * @return the priority
	 */
	@Override
	@Basic
	@Column(name = "PRIORITY")
	public int getPriority() {
		if (this.pcStateManager == null) {
			return this.pcgetPriority();
		}
		// priority is seventh in pcFieldNames, so its index is 6, and the state manager treats it
		// as an int field.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return this.pcgetPriority();
	}


	@Override
	public void setPriority(final int priority) {
		if (this.pcStateManager == null) {
			this.pcsetPriority(priority);
			return;
		}
		this.pcStateManager.settingIntField(this, pcInheritedFieldCount + 6, this.pcgetPriority(), priority, 0);
	}

	/**
	 * Gets the catalog.
	 * 
	 * @return the catalog
	 */
	@Override
	@OneToOne(targetEntity = CatalogImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE }, optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "CATALOG_UID", nullable = false)
	@ForeignKey(name = "CATPLA_FK")	
	public Catalog getCatalog() {
		if (this.pcStateManager == null) {
			return this.pcgetCatalog();
		}
		// catalog is first in pcFieldNames, so its index is 0. It is fetched eagerly, together
		// with the descriptor and the selling context.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetCatalog();
	}


	@Override
	public void setCatalog(final Catalog catalog) {
		if (this.pcStateManager == null) {
			this.pcsetCatalog(catalog);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.pcgetCatalog(), catalog, 0);
	}

	/**
	 * Gets the price list descriptor.
	 * 
	 * @return the price list descriptor
	 */
	@Override
	@OneToOne(targetEntity = PriceListDescriptorImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE }, optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "PRLISTDSCR_UID", nullable = false)
	@ForeignKey(name = "PLDPLA_FK")	
	public PriceListDescriptor getPriceListDescriptor() {
		if (this.pcStateManager == null) {
			return this.pcgetPriceListDescriptor();
		}
		// priceListDescriptor is sixth in pcFieldNames, so its index is 5.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return this.pcgetPriceListDescriptor();
	}


	@Override
	public void setPriceListDescriptor(final PriceListDescriptor priceListDescriptor) {
		if (this.pcStateManager == null) {
			this.pcsetPriceListDescriptor(priceListDescriptor);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, this.pcgetPriceListDescriptor(), priceListDescriptor, 0);
	}

	/**
	 * Gets the selling context.
	 * 
	 * @return the selling context
	 */
	@Override
	@OneToOne(targetEntity = SellingContextImpl.class, cascade = { CascadeType.REFRESH, CascadeType.MERGE, CascadeType.REMOVE, CascadeType.PERSIST }, optional = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "SELLING_CTX_UID", nullable = true)
	@ForeignKey(name = "SCPLA_FK")	
	public SellingContext getSellingContext() {
		if (this.pcStateManager == null) {
			return this.pcgetSellingContext();
		}
		// sellingContext is eighth in pcFieldNames, so its index is 7. It may legitimately be null
		// because the column is nullable.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return this.pcgetSellingContext();
	}


	@Override
	public void setSellingContext(final SellingContext sellingContext) {
		if (this.pcStateManager == null) {
			this.pcsetSellingContext(sellingContext);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 7, this.pcgetSellingContext(), sellingContext, 0);
	}

	/**
	 * Gets the guid.
	 * 
	 * @return the guid
	 */
	@Override
	@Basic
	@Column(name = "GUID")
	public String getGuid() {
		if (this.pcStateManager == null) {
			return this.pcgetGuid();
		}
		// guid is third in pcFieldNames, so its index is 2.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetGuid();
	}


	@Override
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			this.pcsetGuid(guid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, this.pcgetGuid(), guid, 0);
	}

	/**
	 * Gets the hidden.
	 * 
	 * @return the hidden
	 */
	@Override
	@Basic
	@Column(name = "HIDDEN")
	public boolean isHidden() {
		if (this.pcStateManager == null) {
			return this.pcisHidden();
		}
		// hidden is fourth in pcFieldNames, so its index is 3, and the state manager handles it as
		// a boolean.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.pcisHidden();
	}


	@Override
	public void setHidden(final boolean hidden) {
		if (this.pcStateManager == null) {
			this.pcsetHidden(hidden);
			return;
		}
		this.pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 3, this.pcisHidden(), hidden, 0);
	}

	
	

	/**
	 * Compares the given object with this object and returns true if it is a
	 * <code>PriceListAssignment</code> that the superclass considers equal.
	 * 
	 * @param obj the object to be compared
	 * @return true if the given object is equal to this object; otherwise
	 *         false
	 */
	@Override
	public boolean equals(final Object obj) {
		// Rejects anything that is not a PriceListAssignment, including null, before delegating.
		// The actual comparison comes from AbstractEntityImpl.
		if (!(obj instanceof PriceListAssignment)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Returns the hash code of this object.
	 * 
	 * @return object hash code
	 */
	@Override
	public int hashCode() {
		// Delegates to the superclass so that objects equal under super.equals also keep equal
		// hash codes.
		return super.hashCode();
	}

	@Override
	public String toString() {
		// Builds the string through the public getters, so on a managed instance it sends the same
		// access notifications as normal reads. Related objects appear only by guid, with null
		// checks. For example, uidPk 5, name Retail and no descriptor or catalog give
		// "[PriceListAssignment: UIDPK=5 Name=Retail PriceListDescriptor is null Catalog is
		// null]". The selling context is not shown.
		final StringBuilder sb = new StringBuilder();
		sb.append("[PriceListAssignment: UIDPK=");
		sb.append(this.getUidPk());
	
		sb.append(" Name=");
		sb.append(this.getName());
		
		if (this.getPriceListDescriptor() == null) {
			sb.append(" PriceListDescriptor is null");
		} else {
			sb.append(" PriceListDescriptor GUID=");
			sb.append(this.getPriceListDescriptor().getGuid());
		}
		
		if (this.getCatalog() == null) {
			sb.append(" Catalog is null");
		} else {
			sb.append(" Catalog GUID=");
			sb.append(this.getCatalog().getGuid());
		}
		
		sb.append(']');
		return sb.toString();
	}


	
	// Bytecode enhanced methods

    @Override
    public int pcGetEnhancementContractVersion() {
        return 2;
    }

    /**
     * Fills the lazy Class caches below. A missing class becomes NoClassDefFoundError, an Error,
     * so the static initialization of this class fails instead of going on with a null type.
     */
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resets each managed field to its Java default through the raw setters, so no state manager
     * is notified.
     */
    protected void pcClearFields() {
        this.pcsetCatalog(null);
        this.pcsetDescription(null);
        this.pcsetGuid(null);
        this.pcsetHidden(false);
        this.pcsetName(null);
        this.pcsetPriceListDescriptor(null);
        this.pcsetPriority(0);
        this.pcsetSellingContext(null);
        this.pcsetUidPk(0L);
    }

    @Override
    public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
        // The state manager is set before the key is copied, so the new instance belongs to sm.
        // The oid must be a LongId, or the cast in pcCopyKeyFieldsFromObjectId throws
        // ClassCastException.
        final PriceListAssignmentImpl result = new PriceListAssignmentImpl();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    @Override
    public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
        final PriceListAssignmentImpl result = new PriceListAssignmentImpl();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        return result;
    }

    /**
     * Zero because pcPCSuperclass is null, so relative and absolute field indexes are the same.
     * All index arithmetic in this class adds or subtracts it.
     */
    private static int pcInheritedFieldCount = 0;

    protected static int pcGetManagedFieldCount() {
        // Must match the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the nine cases
        // in each index switch.
        return 9;
    }

    @Override
    public void pcReplaceField(final int index) {

        // Pulls a new value for one field from the state manager and stores it through the raw
        // setter. For example, index 6 reads an int and sets priority. A negative relative index
        // or one above 8 throws IllegalArgumentException. pcStateManager must be non-null here.
        final int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }

        switch (i) {
        case 0:
            this.pcsetCatalog((Catalog) this.pcStateManager.replaceObjectField(this, index));
            break;
        case 1:
            this.pcsetDescription((String) this.pcStateManager.replaceStringField(this, index));
            break;
        case 2:
            this.pcsetGuid((String) this.pcStateManager.replaceStringField(this, index));
            break;
        case 3:
            this.pcsetHidden(this.pcStateManager.replaceBooleanField(this, index));
            break;
        case 4:
            this.pcsetName((String) this.pcStateManager.replaceStringField(this, index));
            break;
        case 5:
            this.pcsetPriceListDescriptor((PriceListDescriptor) this.pcStateManager.replaceObjectField(this, index));
            break;
        case 6:
            this.pcsetPriority(this.pcStateManager.replaceIntField(this, index));
            break;
        case 7:
            this.pcsetSellingContext((SellingContext) this.pcStateManager.replaceObjectField(this, index));
            break;
        case 8:
            this.pcsetUidPk(this.pcStateManager.replaceLongField(this, index));
            break;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(final int[] fields) {

        // Applies the indexes in array order. An invalid index stops the loop partway, leaving the
        // earlier fields already replaced.
        for (int i = 0; i < fields.length; i++) {
            this.pcReplaceField(fields[i]);
        }
    }

    @Override
    public void pcProvideField(final int index) {

        // Mirror of pcReplaceField: hands the current raw value of one field to the state manager.
        // The case numbering must stay identical to pcReplaceField and to pcFieldNames.
        final int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }

        switch (i) {
        case 0:
            this.pcStateManager.providedObjectField(this, index, this.pcgetCatalog());
            break;
        case 1:
            this.pcStateManager.providedStringField(this, index, this.pcgetDescription());
            break;
        case 2:
            this.pcStateManager.providedStringField(this, index, this.pcgetGuid());
            break;
        case 3:
            this.pcStateManager.providedBooleanField(this, index, this.pcisHidden());
            break;
        case 4:
            this.pcStateManager.providedStringField(this, index, this.pcgetName());
            break;
        case 5:
            this.pcStateManager.providedObjectField(this, index, this.pcgetPriceListDescriptor());
            break;
        case 6:
            this.pcStateManager.providedIntField(this, index, this.pcgetPriority());
            break;
        case 7:
            this.pcStateManager.providedObjectField(this, index, this.pcgetSellingContext());
            break;
        case 8:
            this.pcStateManager.providedLongField(this, index, this.pcgetUidPk());
            break;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcProvideFields(final int[] fields) {

        for (int i = 0; i < fields.length; i++) {
            this.pcProvideField(fields[i]);
        }
    }

    protected void pcCopyField(final PriceListAssignmentImpl fromObject, final int index) {

        // Copies a raw value from another instance without any notification. Object fields are
        // shared by reference, so index 0 leaves both instances pointing at the same Catalog.
        final int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
        case 0:
            this.pcsetCatalog(fromObject.pcgetCatalog());
            break;
        case 1:
            this.pcsetDescription(fromObject.pcgetDescription());
            break;
        case 2:
            this.pcsetGuid(fromObject.pcgetGuid());
            break;
        case 3:
            this.pcsetHidden(fromObject.pcisHidden());
            break;
        case 4:
            this.pcsetName(fromObject.pcgetName());
            break;
        case 5:
            this.pcsetPriceListDescriptor(fromObject.pcgetPriceListDescriptor());
            break;
        case 6:
            this.pcsetPriority(fromObject.pcgetPriority());
            break;
        case 7:
            this.pcsetSellingContext(fromObject.pcgetSellingContext());
            break;
        case 8:
            this.pcsetUidPk(fromObject.pcgetUidPk());
            break;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcCopyFields(final Object fromObject, final int[] fields) {

        // Both instances must share the same non-null state manager. A different manager gives
        // IllegalArgumentException. Two unmanaged instances pass the first check but fail the
        // second with IllegalStateException. A fromObject of another type throws
        // ClassCastException.
        final PriceListAssignmentImpl other = (PriceListAssignmentImpl) fromObject;
        if (other.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }

        for (int i = 0; i < fields.length; i++) {
            this.pcCopyField(other, fields[i]);
        }
    }

    @Override
    public Object pcGetGenericContext() {

        // This and the state queries below return a fixed default, null or false, when unmanaged,
        // and otherwise defer to the state manager.
        if (this.pcStateManager == null) {
            return (null);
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

    @Override
    public boolean pcSerializing() {

        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    @Override
    public void pcDirty(final String fieldName) {

        // Silently ignored when unmanaged. fieldName is passed through unchecked.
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

        // An existing manager decides its own replacement and whatever it returns is kept. Only an
        // unmanaged instance takes sm as given.
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);

            return;
        }

        this.pcStateManager = sm;
    }

    @Override
    public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object oid) {

        throw new InternalException();
    }

    @Override
    public void pcCopyKeyFieldsToObjectId(final Object oid) {

        throw new InternalException();
    }

    @Override
    public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object oid) {

        // The oid must be a LongId. Its id goes to the consumer at absolute index 8, uidPk, the
        // only key field.
        final LongId longId = (LongId) oid;
        consumer.storeLongField(8 + pcInheritedFieldCount, longId.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(final Object oid) {

        // Same as the consumer form but writes the key straight into uidPk. pcNewInstance uses
        // this form.
        final LongId longId = (LongId) oid;
        this.pcsetUidPk(longId.getId());
    }

    @Override
    public Object pcNewObjectIdInstance(final Object oid) {

        // Builds a LongId from the key in String form. A non-String oid throws ClassCastException.
        // The class reference is loaded once and cached in priceListAssignmentImplClass.
        return new LongId(priceListAssignmentImplClass == null
                ? priceListAssignmentImplClass = loadClass("com.beltavia.domain.pricing.impl.PriceListAssignmentImpl") : priceListAssignmentImplClass,
                (String) oid);
    }

    @Override
    public Object pcNewObjectIdInstance() {

        // Builds the id from the raw uidPk without notifying the state manager, so an unsaved
        // instance yields id 0.
        return new LongId(priceListAssignmentImplClass == null
                ? priceListAssignmentImplClass = loadClass("com.beltavia.domain.pricing.impl.PriceListAssignmentImpl") : priceListAssignmentImplClass,
                this.pcgetUidPk());
    }

    /**
     * Lazily filled Class caches. Each is null until the first ternary that needs it loads the
     * class, and stringClass is then reused for all three String fields.
     */
    static Class catalogClass;
    static Class stringClass;
    static Class priceListDescriptorClass;
    static Class sellingContextClass;
    static Class priceListAssignmentImplClass;

    /**
     * Field names in index order. Position i here, in pcFieldTypes and in pcFieldFlags describes
     * the field at relative index i in every switch above.
     */
    private static String[] pcFieldNames = { "catalog", "description", "guid", "hidden", "name", "priceListDescriptor", "priority",
            "sellingContext", "uidPk" };
    /**
     * Declared types of the same fields in the same order. Object fields use their interface
     * types, while hidden, priority and uidPk use the primitive TYPE classes, matching the
     * boolean, int and long reads and writes in serialization.
     */
    private static Class[] pcFieldTypes = { catalogClass == null ? catalogClass = PriceListAssignmentImpl.loadClass("com.beltavia.domain.catalog.Catalog")
            : catalogClass, stringClass == null ? stringClass = PriceListAssignmentImpl.loadClass("java.lang.String") : stringClass,
            stringClass == null ? stringClass = PriceListAssignmentImpl.loadClass("java.lang.String") : stringClass, Boolean.TYPE,
            stringClass == null ? stringClass = PriceListAssignmentImpl.loadClass("java.lang.String") : stringClass,
            priceListDescriptorClass == null
                    ? priceListDescriptorClass = PriceListAssignmentImpl.loadClass("com.beltavia.domain.pricing.PriceListDescriptor")
                    : priceListDescriptorClass, Integer.TYPE,
            sellingContextClass == null ? sellingContextClass = PriceListAssignmentImpl.loadClass("com.beltavia.domain.sellingcontext.SellingContext")
                    : sellingContextClass, Long.TYPE };
    private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26 };
    /**
     * Null because no persistent superclass is registered, which is why pcInheritedFieldCount is
     * 0.
     */
    private static Class pcPCSuperclass = null;

    static {
        // Must come after the static arrays, because Java runs static initializers in textual
        // order; placed earlier, it would register null arrays. The new instance passed last
        // serves as the registry's template for creating instances.
        PCRegistry.register(
                priceListAssignmentImplClass == null
                        ? priceListAssignmentImplClass = PriceListAssignmentImpl
                                .loadClass("com.beltavia.domain.pricing.impl.PriceListAssignmentImpl") : priceListAssignmentImplClass, pcFieldNames,
                pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PriceListAssignmentImpl", new PriceListAssignmentImpl());
    }

    // detached state
    private transient Object pcDetachedState;

    @Override
    public Boolean pcIsDetached() {
        // With a manager, the manager decides. Without one, a detached-state object other than
        // DESERIALIZED means detached. Failing that, a non-zero key means detached, so uidPk 42
        // gives TRUE. uidPk 0 gives null, meaning undetermined, because
        // pcisDetachedStateDefinitive returns false.
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }

            return Boolean.FALSE;
        }

        if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }

        if (this.pcgetUidPk() != 0) {
            return Boolean.TRUE;
        }

        if (!this.pcisDetachedStateDefinitive()) {
            return null;
        }

        return Boolean.FALSE;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    @Override
    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    @Override
    public void pcSetDetachedState(final Object detachedState) {
        this.pcDetachedState = detachedState;
    }

    /**
     * Raw accessors from here on read or assign the field with no state-manager notification. The
     * managed-field methods and serialization use them.
     */
    protected Catalog pcgetCatalog() {
        return this.catalog;
    }

    protected void pcsetCatalog(final Catalog catalog) {
        this.catalog = catalog;
    }

    protected String pcgetDescription() {
        return this.description;
    }

    protected void pcsetDescription(final String description) {
        this.description = description;
    }

    protected String pcgetGuid() {
        return this.guid;
    }

    protected void pcsetGuid(final String guid) {
        this.guid = guid;
    }

    protected boolean pcisHidden() {
        return this.hidden;
    }

    protected void pcsetHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    protected String pcgetName() {
        return this.name;
    }

    protected void pcsetName(final String name) {
        this.name = name;
    }

    protected PriceListDescriptor pcgetPriceListDescriptor() {
        return this.priceListDescriptor;
    }

    protected void pcsetPriceListDescriptor(final PriceListDescriptor priceListDescriptor) {
        this.priceListDescriptor = priceListDescriptor;
    }

    protected int pcgetPriority() {
        return this.priority;
    }

    protected void pcsetPriority(final int priority) {
        this.priority = priority;
    }

    protected SellingContext pcgetSellingContext() {
        return this.sellingContext;
    }

    protected void pcsetSellingContext(final SellingContext sellingContext) {
        this.sellingContext = sellingContext;
    }

    protected long pcgetUidPk() {
        return this.uidPk;
    }

    protected void pcsetUidPk(final long uidPk) {
        this.uidPk = uidPk;
    }

    @Override
    public void readExternal(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
        // Reads in exactly the order writeExternal wrote: unmanaged hook, detached state, state
        // manager object (null when written unmanaged), then the nine fields. The manager goes
        // through pcReplaceStateManager, so an already managed instance delegates the swap.
        this.pcReadUnmanaged(objectinput);
        this.pcSetDetachedState(objectinput.readObject());
        this.pcReplaceStateManager((StateManager) objectinput.readObject());
        this.readExternalFields(objectinput);
    }

    protected void readExternalFields(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
        // Order and primitive reads must mirror writeExternalFields. Swapping two lines would
        // assign values to the wrong fields or fail with ClassCastException.
        this.pcsetCatalog((Catalog) objectinput.readObject());
        this.pcsetDescription((String) objectinput.readObject());
        this.pcsetGuid((String) objectinput.readObject());
        this.pcsetHidden(objectinput.readBoolean());
        this.pcsetName((String) objectinput.readObject());
        this.pcsetPriceListDescriptor((PriceListDescriptor) objectinput.readObject());
        this.pcsetPriority(objectinput.readInt());
        this.pcsetSellingContext((SellingContext) objectinput.readObject());
        this.pcsetUidPk(objectinput.readLong());
    }

    protected void pcReadUnmanaged(final ObjectInput objectinput) throws IOException, ClassNotFoundException {
        // do nothing, just a hook for subclasses
    }

    @Override
    public void writeExternal(final ObjectOutput objectoutput) throws IOException {
        // If writeDetached returns true, the state manager has written the stream itself and the
        // fields are not written here. Unmanaged instances write their detached state and a null
        // manager, so readExternal finds the same two objects before the fields.
        this.pcWriteUnmanaged(objectoutput);
        if (this.pcStateManager != null) {
            if (this.pcStateManager.writeDetached(objectoutput)) {
                return;
            }
        } else {
            objectoutput.writeObject(this.pcGetDetachedState());
            objectoutput.writeObject(null);
        }
        this.writeExternalFields(objectoutput);
    }

    /**
     * Writes catalog through uidPk in pcFieldNames order. Any reordering must be repeated in
     * readExternalFields.
     */
    protected void writeExternalFields(final ObjectOutput objectoutput) throws IOException {
        objectoutput.writeObject(this.pcgetCatalog());
        objectoutput.writeObject(this.pcgetDescription());
        objectoutput.writeObject(this.pcgetGuid());
        objectoutput.writeBoolean(this.pcisHidden());
        objectoutput.writeObject(this.pcgetName());
        objectoutput.writeObject(this.pcgetPriceListDescriptor());
        objectoutput.writeInt(this.pcgetPriority());
        objectoutput.writeObject(this.pcgetSellingContext());
        objectoutput.writeLong(this.pcgetUidPk());
    }

    protected void pcWriteUnmanaged(final ObjectOutput objectoutput) throws IOException {
        // do nothing, just a hook for subclasses
    }

    /**
     * Null while the instance is unmanaged, and that null is what every accessor tests to choose
     * direct field access. Being transient, it is skipped by default Java serialization and
     * travels only through writeExternal.
     */
    protected transient StateManager pcStateManager;

}
