/*
 * Persists one parameter value for dynamic content as an OpenJPA entity, with its text held per
 * locale in a map of ParameterLocaleDependantValue children keyed by locale. getValue and setValue
 * first ask the lazily built Parameter whether it is localizable, then read or write either the
 * caller's locale key or the shared NULL_VALUE key. Each persistent field is reached through a
 * getter/setter pair that goes to the OpenJPA StateManager when one is attached and touches the
 * field directly otherwise. The remaining pc* methods implement the PersistenceCapable contract,
 * addressing fields by their index in pcFieldNames. The Externalizable methods stream the
 * unmanaged parameter, detachment state and fields in one fixed order.
 */
package com.beltavia.domain.contentspace.impl;

import com.beltavia.domain.contentspace.Parameter;
import com.beltavia.domain.contentspace.ParameterLocaleDependantValue;
import com.beltavia.domain.contentspace.ParameterValue;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MapKey;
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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Persistent implementation of ParameterValue.
 * 
 */
@Entity
@Table(name = ParameterValueImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ParameterValueImpl extends AbstractLegacyEntityImpl implements ParameterValue, PersistenceCapable, Externalizable {


	private static final long serialVersionUID = 20090112L;


    /**
     * The name of the underlying database table.
     */
    public static final String TABLE_NAME = "TCSPARAMETERVALUE";
    /**
     * Join column on the locale-dependent value rows that points back to this row's primary key;
     * it is declared not null, so every such row must belong to a parameter value.
     */
    private static final String FK_COLUMN_NAME = "CSPARAMETERVALUE_UID";

    /**
	 * Denotes a null value for the 'values' map. It is used as the key value in the 'values' map.
	 * 
	 */
	public static final String NULL_VALUE = "null-value";

    /**
     * Primary key, 0 until one is assigned; pcIsDetached treats any nonzero value as a sign the
     * instance was persisted.
     */
    private long uidPk;

    private String guid;

    private String description;
    
    private String parameterName;

    /**
     * Keyed by locale, or by NULL_VALUE when the parameter is not localizable; starts as an empty
     * HashMap, but pcClearFields sets it to null.
     */
    private Map<String, ParameterLocaleDependantValue> values = new HashMap<String, ParameterLocaleDependantValue>();
    
    /**
     * Copied into the Parameter only when getParameter first builds it, so changing this flag
     * later does not change how getValue and setValue pick keys.
     */
    private boolean localizable;
    
    /**
     * Not a mapped field: it is absent from pcFieldNames and is written separately by
     * pcWriteUnmanaged when serialized.
     */
    private Parameter parameter;

	/**
	 * Keys come from the JPA_GENERATED_KEYS table, from the row whose ID column holds
	 * TCSPARAMETERVALUE; LAST_VALUE holds the counter.
	 */
	@Override
	@Id
    @Column(name = "UIDPK")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
    @TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
            pkColumnValue = TABLE_NAME)
    public long getUidPk() {
        // Without a StateManager the instance is unmanaged, so the field is read as is.
        if (pcStateManager == null) {
            return pcgetUidPk();
        }
        // Field number 4 is uidPk's position in pcFieldNames; accessingField lets the StateManager
        // load the field before it is read.
        int i = pcInheritedFieldCount + 4;
        pcStateManager.accessingField(i);
        return pcgetUidPk();
    }

	@Override
	@Basic
    @Column(name = "PARAMETER_NAME")
    public String getParameterName() {
        if (pcStateManager == null) {
            return pcgetParameterName();
        }
        int i = pcInheritedFieldCount + 3;
        pcStateManager.accessingField(i);
        return pcgetParameterName();
    }

	@Override
	@Basic
    @Column(name = "LOCALIZABLE")
    public boolean isLocalizable() {
        if (pcStateManager == null) {
            return pcisLocalizable();
        }
        int i = pcInheritedFieldCount + 2;
        pcStateManager.accessingField(i);
        return pcisLocalizable();
    }
	
	@Override
	@OneToMany(targetEntity = ParameterLocaleDependantValueImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@MapKey(name = "locale")
	@ElementJoinColumn(name = FK_COLUMN_NAME, nullable = false)
	@ElementForeignKey(name = "TCSPARAMETERVALUE_FK")
	@ElementDependent
	public Map<String, ParameterLocaleDependantValue> getValues() {
		if (pcStateManager == null) {
			return pcgetValues();
		}
		int i = pcInheritedFieldCount + 5;
		pcStateManager.accessingField(i);
		return pcgetValues();
	}

	/**
	 * Every setter follows one pattern: a direct write when unmanaged, otherwise the StateManager
	 * receives the old and new values so it can record the change and store the field.
	 */
	@Override
    public void setUidPk(final long uidPk) {
        if (pcStateManager == null) {
            pcsetUidPk(uidPk);
            return;
        }
        pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
    }

	@Override
    public void setParameterName(final String parameterName) {
        if (pcStateManager == null) {
            pcsetParameterName(parameterName);
            return;
        }
        pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetParameterName(), parameterName, 0);
    }
	
	/**
	 * Built once and cached: the first call asks getBean for the
	 * "dynamicContentUserInputParameter" bean and copies the name, description and localizable
	 * flag into it; later calls return the same object until setParameter replaces it.
	 */
	@Override
	@Transient
    public Parameter getParameter() {
    	if (parameter == null) {
    		parameter = (Parameter) getBean("dynamicContentUserInputParameter");
    		parameter.setParameterId(getParameterName());
    		parameter.setDescription(getDescription());
    		parameter.setLocalizable(isLocalizable());
    	}
        return parameter;
    }
	
	/**
	 * For example, on a localizable, non-required parameter with no "en" entry, getValue("en")
	 * returns ""; if the parameter is required it returns null, and so does a stored entry whose
	 * value is null.
	 */
	@Override
	@Transient
    public String getValue(final String locale) {
		String localeValue = null;

		// The key choice follows the cached Parameter's flag, not the localizable field directly.
		if (getParameter().isLocalizable()) {
			ParameterLocaleDependantValue value = this.getValues().get(locale);
			if (value != null) {
				localeValue = value.getValue();
			}
		} else {
			// Non-localizable values live under one shared key, so the locale argument is ignored
			// on this branch.
			ParameterLocaleDependantValue value = this.getValues().get(NULL_VALUE);
			if (value != null) {
				localeValue = value.getValue();
			}
		}
		// if a parameter is required and has no value (i.e. as a null value)
		// it should not be set as a empty string in the template context. 
		// else it should be set as a empty string.
		if (localeValue == null && !getParameter().isRequired()) {
			localeValue = "";
		}
		return localeValue;
	}
	
	/**
	 * Replaces the cached Parameter, so its isLocalizable and isRequired now govern getValue and
	 * setValue; the persisted name, description and flag are left unchanged.
	 */
	@Override
	public void setParameter(final Parameter parameter) {
		this.parameter = parameter;
	}

	@Override
	public void setLocalizable(final boolean localizable) {
		if (pcStateManager == null) {
			pcsetLocalizable(localizable);
			return;
		}
		pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 2, pcisLocalizable(), localizable, 0);
	}

	/**
	 * Null, empty or whitespace-only input deletes the entry for the chosen key; otherwise the
	 * existing child is updated or a new one is created and stored.
	 */
	@Override
	public void setValue(final String value, final String locale) {
		ParameterLocaleDependantValue localeDependantValue = null;
		
		String key = null;
		// The key is picked just as getValue picks it, so a value written here is read back there
		// under the same key.
		if (getParameter().isLocalizable()) {
			localeDependantValue = getValues().get(locale);
			key = locale;
		} else {
			localeDependantValue = getValues().get(NULL_VALUE);
			key = NULL_VALUE;
		}
		
		// The trim is only for the emptiness test; for example, setValue(" Hi ", "fr") stores " Hi
		// " untrimmed, while setValue("  ", "fr") on a localizable parameter removes the "fr"
		// entry.
		if (null == value || "".equals(value.trim())) {
			getValues().remove(key);
		} else {
			// A missing entry gets a fresh child from getNewParameterLocaleDependantValue before
			// the value is set.
			if (null == localeDependantValue) {
				localeDependantValue = getNewParameterLocaleDependantValue();
			}
			localeDependantValue.setValue(value);
			// The child's locale is set to the map key, so the @MapKey(name = "locale") mapping
			// finds the same key when reloaded; for non-localizable parameters that is NULL_VALUE.
			localeDependantValue.setLocale(key);
			getValues().put(key, localeDependantValue);
		}
	}
	
	/**
	 * Override point for how new child values are created; the default asks getBean for
	 * "dynamicContentParameterLocaleDependantValue".
	 */
	@Transient
	protected ParameterLocaleDependantValue getNewParameterLocaleDependantValue() {
		return (ParameterLocaleDependantValue) getBean("dynamicContentParameterLocaleDependantValue");
	}

    @Override
    public String toString() {
    	String parameterName = "undefined";
        // Calling getParameter here builds and caches the Parameter as a side effect if it was not
        // built yet.
        if (getParameter() != null) {
        	parameterName = getParameterName();
        }
        return "ParameterValue: " + parameterName + ", values: " + getValues();
    }
    
    /**
     * Replaces the whole map reference; when managed, the StateManager sees the old and new maps.
     */
    public void setValues(final Map<String, ParameterLocaleDependantValue> values) {
        if (pcStateManager == null) {
            pcsetValues(values);
            return;
        }
        pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, pcgetValues(), values, 0);
    }
    

	@Override
    @Basic
    @Column(name = "DESCRIPTION")
    public String getDescription() {
        if (pcStateManager == null) {
            return pcgetDescription();
        }
        int i = pcInheritedFieldCount + 0;
        pcStateManager.accessingField(i);
        return pcgetDescription();
    }

    @Override
    public void setDescription(final String description) {
        if (pcStateManager == null) {
            pcsetDescription(description);
            return;
        }
        pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetDescription(), description, 0);
    }

    /**
     * Get the GUID.
     * 
     * @return the GUID.
     */
    @Override
    @Basic
    @Column(name = "GUID")
    @Unique(name = "TCSPARAMETERVALUE_UNIQUE")
    public String getGuid() {
        if (pcStateManager == null) {
            return pcgetGuid();
        }
        int i = pcInheritedFieldCount + 1;
        pcStateManager.accessingField(i);
        return pcgetGuid();
    }
    
    /**
     * Set the GUID.
     * 
     * @param guid the GUID to set.
     */
    @Override
    public void setGuid(final String guid) {
        if (pcStateManager == null) {
            pcsetGuid(guid);
            return;
        }
        pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetGuid(), guid, 0);
    }

    /**
     * Lazily filled Class caches, resolved through class$ on first use.
     */
    static Class class$Ljava$lang$String;
    static Class class$Ljava$util$Map;
    static Class class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl;
    /**
     * With 0 inherited fields and pcPCSuperclass left null, absolute field numbers equal the
     * positions in pcFieldNames, which are in alphabetical order.
     */
    private static int pcInheritedFieldCount = 0;
    private static String [] pcFieldNames = new String [] { "description", "guid", "localizable", "parameterName", "uidPk", "values" };
    private static Class [] pcFieldTypes = new Class [] { 
            class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = ParameterValueImpl.class$("java.lang.String")), 
            class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = ParameterValueImpl.class$("java.lang.String")), 
            Boolean.TYPE, 
            class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = ParameterValueImpl.class$("java.lang.String")), 
            Long.TYPE, 
            class$Ljava$util$Map != null ? class$Ljava$util$Map : (class$Ljava$util$Map = ParameterValueImpl.class$("java.util.Map")) };
    private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 10 };
    private static Class pcPCSuperclass;
    /**
     * Null while the instance is unmanaged; every accessor branches on it. Being transient, it is
     * never written by default serialization.
     */
    protected transient StateManager pcStateManager;
    /**
     * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, so a
     * missing class fails as a linkage error.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
    /**
     * Resets every managed field to its Java default, including values to null rather than an
     * empty map.
     */
    protected void pcClearFields() {
        this.pcsetDescription(null);
        this.pcsetGuid(null);
        this.pcsetLocalizable(false);
        this.pcsetParameterName(null);
        this.pcsetUidPk(0L);
        this.pcsetValues(null);
    }
    /**
     * Creates an instance bound to the given StateManager; with bl true the field defaults are
     * wiped first, and the uidPk is then taken from the object id, which must be a LongId.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object object, boolean bl) {
        ParameterValueImpl parameterValueImpl = new ParameterValueImpl();
        if (bl) {
            parameterValueImpl.pcClearFields();
        }
        parameterValueImpl.pcStateManager = stateManager;
        // Throws ClassCastException if the id is not a LongId.
        parameterValueImpl.pcCopyKeyFieldsFromObjectId(object);
        return parameterValueImpl;
    }
    /**
     * Same as the other overload, but leaves uidPk at whatever the constructor or pcClearFields
     * left.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean bl) {
        ParameterValueImpl parameterValueImpl = new ParameterValueImpl();
        if (bl) {
            parameterValueImpl.pcClearFields();
        }
        parameterValueImpl.pcStateManager = stateManager;
        return parameterValueImpl;
    }
    protected static int pcGetManagedFieldCount() {
        return 6;
    }
    /**
     * The StateManager supplies a new value for one absolute field number, which is turned into a
     * position in pcFieldNames; numbers below 0 or above 5 after that subtraction throw
     * IllegalArgumentException.
     */
    public void pcReplaceField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            throw new IllegalArgumentException();
        }
        switch (n2) {
            case 0: {
                this.pcsetDescription(this.pcStateManager.replaceStringField(this, n));
                break;
            }
            case 1: {
                this.pcsetGuid(this.pcStateManager.replaceStringField(this, n));
                break;
            }
            case 2: {
                this.pcsetLocalizable(this.pcStateManager.replaceBooleanField(this, n));
                break;
            }
            case 3: {
                this.pcsetParameterName(this.pcStateManager.replaceStringField(this, n));
                break;
            }
            case 4: {
                this.pcsetUidPk(this.pcStateManager.replaceLongField(this, n));
                break;
            }
            case 5: {
                this.pcsetValues((Map)this.pcStateManager.replaceObjectField(this, n));
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
    /**
     * Applies pcReplaceField to each number in order; an invalid number stops the loop partway,
     * leaving earlier fields already replaced.
     */
    public void pcReplaceFields(int[] nArray) {
        for (int i = 0; i < nArray.length; ++i) {
            pcReplaceField(nArray[i]);
        }
    }
    /**
     * The opposite of pcReplaceField: hands the current value of one field to the StateManager,
     * using the same numbering and bounds checks.
     */
    public void pcProvideField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            throw new IllegalArgumentException();
        }
        switch (n2) {
            case 0: {
                this.pcStateManager.providedStringField(this, n, this.pcgetDescription());
                break;
            }
            case 1: {
                this.pcStateManager.providedStringField(this, n, this.pcgetGuid());
                break;
            }
            case 2: {
                this.pcStateManager.providedBooleanField(this, n, this.pcisLocalizable());
                break;
            }
            case 3: {
                this.pcStateManager.providedStringField(this, n, this.pcgetParameterName());
                break;
            }
            case 4: {
                this.pcStateManager.providedLongField(this, n, this.pcgetUidPk());
                break;
            }
            case 5: {
                this.pcStateManager.providedObjectField(this, n, this.pcgetValues());
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
    public void pcProvideFields(int[] nArray) {
        for (int i = 0; i < nArray.length; ++i) {
            pcProvideField(nArray[i]);
        }
    }
    /**
     * Copies one field from another instance; values copies the map reference, so both instances
     * then share one map.
     */
    protected void pcCopyField(ParameterValueImpl parameterValueImpl, int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            throw new IllegalArgumentException();
        }
        switch (n2) {
            case 0: {
                this.pcsetDescription(parameterValueImpl.pcgetDescription());
                break;
            }
            case 1: {
                this.pcsetGuid(parameterValueImpl.pcgetGuid());
                break;
            }
            case 2: {
                this.pcsetLocalizable(parameterValueImpl.pcisLocalizable());
                break;
            }
            case 3: {
                this.pcsetParameterName(parameterValueImpl.pcgetParameterName());
                break;
            }
            case 4: {
                this.pcsetUidPk(parameterValueImpl.pcgetUidPk());
                break;
            }
            case 5: {
                this.pcsetValues((Map)parameterValueImpl.pcgetValues());
                break;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
    /**
     * Both instances must share the same non-null StateManager; a mismatch throws
     * IllegalArgumentException, and two unmanaged instances throw IllegalStateException.
     */
    public void pcCopyFields(Object object, int[] nArray) {
        ParameterValueImpl parameterValueImpl = (ParameterValueImpl)object;
        if (parameterValueImpl.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        int n = nArray.length;
        for (int i = 0; i < n; ++i) {
            this.pcCopyField(parameterValueImpl, nArray[i]);
        }
    }
    public Object pcGetGenericContext() {
        return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
    }
    public Object pcFetchObjectId() {
        return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
    }
    public boolean pcIsDeleted() {
        return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
    }
    /**
     * Unmanaged instances always report clean.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }
        StateManager stateManager = this.pcStateManager;
        // Lets OpenJPA check the fields for changes before isDirty is read.
        RedefinitionHelper.dirtyCheck(stateManager);
        return stateManager.isDirty();
    }
    public boolean pcIsNew() {
        return this.pcStateManager == null ? false : this.pcStateManager.isNew();
    }
    public boolean pcIsPersistent() {
        return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
    }
    public boolean pcIsTransactional() {
        return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
    }
    public boolean pcSerializing() {
        return this.pcStateManager == null ? false : this.pcStateManager.serializing();
    }
    public void pcDirty(String string) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(string);
    }
    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }
    public Object pcGetVersion() {
        return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
    }
    /**
     * An attached StateManager decides the replacement itself, and whatever it returns is kept;
     * only an unmanaged instance takes the argument directly.
     */
    public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
            return;
        }
        this.pcStateManager = stateManager;
    }
    /**
     * Key fields are never copied into an existing id here: both overloads throw
     * InternalException.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object object) {
        throw new InternalException();
    }
    public void pcCopyKeyFieldsToObjectId(Object object) {
        throw new InternalException();
    }
    /**
     * Pushes the LongId's value into field 4 (uidPk) through the consumer instead of writing the
     * field directly.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object object) {
        LongId longId = (LongId)object;
        fieldConsumer.storeLongField(4 + pcInheritedFieldCount, longId.getId());
    }
    public void pcCopyKeyFieldsFromObjectId(Object object) {
        LongId longId = (LongId)object;
        this.pcsetUidPk(longId.getId());
    }
    /**
     * Builds a LongId for this class from a string form of the key; the argument must be a String
     * or a ClassCastException follows.
     */
    public Object pcNewObjectIdInstance(Object object) {
        return new LongId(class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl != null ? class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl : (class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl = ParameterValueImpl.class$("com.beltavia.domain.contentspace.impl.ParameterValueImpl")), (String)object);
    }
    public Object pcNewObjectIdInstance() {
        return new LongId(class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl != null ? class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl : (class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl = ParameterValueImpl.class$("com.beltavia.domain.contentspace.impl.ParameterValueImpl")), this.pcgetUidPk());
    }
    protected String pcgetDescription() {
        return this.description;
    }
    protected void pcsetDescription(String string) {
        this.description = string;
    }
    protected String pcgetGuid() {
        return this.guid;
    }
    protected void pcsetGuid(String string) {
        this.guid = string;
    }
    protected boolean pcisLocalizable() {
        return this.localizable;
    }
    protected void pcsetLocalizable(boolean bl) {
        this.localizable = bl;
    }
    protected String pcgetParameterName() {
        return this.parameterName;
    }
    protected void pcsetParameterName(String string) {
        this.parameterName = string;
    }
    protected long pcgetUidPk() {
        return this.uidPk;
    }
    protected void pcsetUidPk(long l) {
        this.uidPk = l;
    }
    protected Map pcgetValues() {
        return this.values;
    }
    protected void pcsetValues(Map map) {
        this.values = map;
    }
    /**
     * A StateManager's answer wins; without one the method infers the state: for example, a new
     * instance with uidPk 0 and no detached state returns null, meaning unknown.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // A detached-state marker other than DESERIALIZED means the instance left a persistence
        // context.
        if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        // A nonzero key is taken as proof the instance was persisted and is now detached.
        if (this.pcgetUidPk() != 0L) {
            return Boolean.TRUE;
        }
        // pcisDetachedStateDefinitive always returns false, so the remaining case reports unknown
        // (null).
        if (!this.pcisDetachedStateDefinitive()) {
            return null;
        }
        return Boolean.FALSE;
    }
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }
    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }
    public void pcSetDetachedState(Object object) {
        this.pcDetachedState = object;
    }
    /**
     * Holds the detached-state marker; transient, so it travels only through writeExternal and
     * readExternal.
     */
    private transient Object pcDetachedState;
    /**
     * Reads in exactly the order writeExternal writes: unmanaged parameter, detached state,
     * StateManager, then the mapped fields; any change to one side must be matched on the other.
     */
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        this.pcReadUnmanaged(objectInput);
        this.pcSetDetachedState(objectInput.readObject());
        // Receives the null that writeExternal writes for an unmanaged instance, in which case no
        // StateManager is attached.
        this.pcReplaceStateManager((StateManager)objectInput.readObject());
        this.readExternalFields(objectInput);
    }
    /**
     * Field order must match writeExternalFields: description, guid, localizable, parameterName,
     * uidPk, values.
     */
    protected void readExternalFields(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        this.pcsetDescription((String)objectInput.readObject());
        this.pcsetGuid((String)objectInput.readObject());
        this.pcsetLocalizable(objectInput.readBoolean());
        this.pcsetParameterName((String)objectInput.readObject());
        this.pcsetUidPk(objectInput.readLong());
        this.pcsetValues((Map)objectInput.readObject());
        if (this.pcStateManager != null) {
            this.pcStateManager.proxyDetachedDeserialized(5);
        }
    }
    /**
     * The transient Parameter is restored first, before any managed state, matching
     * pcWriteUnmanaged.
     */
    protected void pcReadUnmanaged(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        this.parameter = (Parameter)objectInput.readObject();
    }
    /**
     * The Parameter is always written first; after that, a StateManager may write the detached
     * form itself, and if it reports doing so, nothing more is written.
     */
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        this.pcWriteUnmanaged(objectOutput);
        if (this.pcStateManager != null) {
            // When writeDetached returns false, the fields are still written below, after whatever
            // it wrote.
            if (this.pcStateManager.writeDetached(objectOutput)) {
                return;
            }
        } else {
            // An unmanaged instance writes its detached marker and a null in the StateManager
            // slot, keeping the stream layout readExternal expects.
            objectOutput.writeObject(this.pcGetDetachedState());
            objectOutput.writeObject(null);
        }
        this.writeExternalFields(objectOutput);
    }
    /**
     * Writes mapped fields in pcFieldNames order, with primitives through writeBoolean and
     * writeLong.
     */
    protected void writeExternalFields(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeObject(this.pcgetDescription());
        objectOutput.writeObject(this.pcgetGuid());
        objectOutput.writeBoolean(this.pcisLocalizable());
        objectOutput.writeObject(this.pcgetParameterName());
        objectOutput.writeLong(this.pcgetUidPk());
        objectOutput.writeObject(this.pcgetValues());
    }
    /**
     * Streams the transient Parameter, so a deserialized copy keeps its cached Parameter without
     * calling getBean.
     */
    protected void pcWriteUnmanaged(ObjectOutput objectOutput) throws IOException {
        objectOutput.writeObject(this.parameter);
    }
    static {
        // Registers field names, types, flags and a template instance with OpenJPA when the class
        // loads, before any instance is managed.
        PCRegistry.register(class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl != null ? class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl : (class$Lcom$beltavia$domain$contentspace$impl$ParameterValueImpl = ParameterValueImpl.class$("com.beltavia.domain.contentspace.impl.ParameterValueImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ParameterValueImpl", new ParameterValueImpl());
    }
    public int pcGetEnhancementContractVersion() {
        return 2;
    }
}
