package com.beltavia.domain.dataimport.impl;

import com.beltavia.domain.dataimport.ImportFault;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of <code>ImportFault</code>.
 */
@Entity
@Table(name = ImportFaultImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ImportFaultImpl extends AbstractPersistableImpl implements ImportFault, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	private static final String COMMA = ",";

	/**
	 * The default table name for the entity.
	 */
	protected static final String TABLE_NAME = "TIMPORTFAULT";

	/** Defaults to the warning level (1). */
	private int level = 1;

	private String code;

	private String argString;

	private String source;

	private long uidPk;

	/**
	 * Gets the level of the fault. Corresponds to <code>ImportFault.LEVEL_*</code> constants.
	 * @return the level of fault
	 */
	@Override
	@Basic
	@Column(name = "LEVEL_NUMBER")
	public int getLevel() {
		if (pcStateManager == null) {
			return pcgetLevel();
		}
		// managed field indexes follow the order of pcFieldNames
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetLevel();
	}

	/**
	 * Sets the level of the fault. Corresponds to <code>ImportFault.LEVEL_*</code> constants.
	 * @param level the fault level to set
	 */
	@Override
	public void setLevel(final int level) {
		if (pcStateManager == null) {
			pcsetLevel(level);
			return;
		}
		// The old value goes to the state manager along with the new one so it can record the
		// change and mark the field dirty.
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetLevel(), level, 0);
	}

	/**
	 * Gets whether the fault was a warning.
	 *
	 * @return true if the fault was a warning
	 */
	@Override
	@Transient
	public boolean isWarning() {
		// Level 1 is a warning and 2 an error. A cleared instance has level 0 and is neither.
		return (getLevel() == 1);
	}

	/**
	 * Gets whether the fault was an error.
	 *
	 * @return true if the fault was an error
	 */
	@Override
	@Transient
	public boolean isError() {
		return (getLevel() == 2);
	}

	/**
	 * Get the fault code.
	 *
	 * @return the error code
	 */
	@Override
	@Basic
	@Column(name = "CODE")
	public String getCode() {
		if (pcStateManager == null) {
			return pcgetCode();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetCode();
	}

	/**
	 * Set the fault code.
	 *
	 * @param code the fault code.
	 */
	@Override
	public void setCode(final String code) {
		if (pcStateManager == null) {
			pcsetCode(code);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetCode(), code, 0);
	}

	/**
	 * Get the source message.
	 *
	 * @return the source message
	 */
	@Override
	@Lob
	@Column(name = "SOURCE_MESSAGE")
	public String getSource() {
		if (pcStateManager == null) {
			return pcgetSource();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetSource();
	}

	/**
	 * Set the source message.
	 *
	 * @param source the source message to set
	 */
	@Override
	public void setSource(final String source) {
		if (pcStateManager == null) {
			pcsetSource(source);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetSource(), source, 0);
	}

	/**
	 * Get the args.
	 *
	 * @return the array of String values that will be substituted for placemarks
	 */
	@Override
	@Transient
	public Object[] getArgs() {
		// A fault whose args were never set, or were set to null, yields an empty array rather
		// than null.
		if (getArgString() == null) {
		    return new Object[0];
		}

		// Every arg comes back as a String, and empty tokens are kept: "a,,b" gives {"a", "",
		// "b"}. An arg that itself contains a comma comes back split, so {"a", "b,c"} returns as
		// {"a", "b", "c"}.
		return StringUtils.splitPreserveAllTokens(getArgString(), COMMA);
	}

	@Override
	public void setArgs(final Object[] args) {
		// Args are stored as one comma-joined string in the ARGS column. A null element is joined
		// as an empty string, and a null array stores null.
		setArgString(StringUtils.join(args, COMMA));
	}

	@Basic
	@Column(name = "ARGS")
	protected String getArgString() {
		if (pcStateManager == null) {
			return pcgetArgString();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetArgString();
	}

	/**
	 * Only setArgs and field replacement are expected to write this, so the stored text stays in
	 * the comma-joined form getArgs splits.
	 */
	protected void setArgString(final String argString) {
		if (pcStateManager == null) {
			pcsetArgString(argString);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetArgString(), argString, 0);
	}

	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TIMPORTFAULT")
	@TableGenerator(name = "TIMPORTFAULT", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = "TIMPORTFAULT")
	//CHECKSTYLE:OFF - Generated by OpenJPA
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}
	//CHECKSTYLE:ON - Generated by OpenJPA

	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Human-readable string representation.
	 *
	 * @return the string representation
	 */
	@Override
	public String toString() {
		// Blank code, source and args are left out. Level and uidPk are never printed.
		final ToStringBuilder toStringBuilder = new ToStringBuilder("", ToStringStyle.SIMPLE_STYLE);
		if (StringUtils.isNotBlank(getCode())) {
			toStringBuilder.append("code", getCode());
		}
		if (StringUtils.isNotBlank(getSource())) {
			toStringBuilder.append("source", getSource());
		}
		if (StringUtils.isNotBlank(getArgString())) {
			toStringBuilder.append("args", getArgString());
		}
		return toStringBuilder.toString();
	}



    //CHECKSTYLE:OFF - Generated by OpenJPA

    private static Class stringClass;
    private static Class importFaultImplClass;

    /**
     * Array of field names.
     */
    private static String[] pcFieldNames = new String[] {
        "argString", 
        "code", 
        "level", 
        "source", 
        "uidPk" 
    };

    /**
     * Array of field types.
     */
    private static Class[] pcFieldTypes = new Class[] {
        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), 
        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), 
        Integer.TYPE, 
        (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")), 
        Long.TYPE 
    };

    /**
     * Array of field flags.
     */
    private static byte[] pcFieldFlags = new byte[] {
        26, 
        26, 
        26, 
        26, 
        26 
    };

    /**
     * Superclass PersistenceCapable reference.
     */
    private static Class pcPCSuperclass;
    
    /**
     * Inheriting field count.
     */
    private static int pcInheritedFieldCount = 0;

    /**
     * State Manager instance.
     */
    protected transient StateManager pcStateManager;

    /**
     * Registers the class metadata with OpenJPA.
     */
    static {
        // Static initializers run in textual order, so this block must stay below pcFieldNames,
        // pcFieldTypes and pcFieldFlags or it would register null arrays.
        PCRegistry.register(
            (importFaultImplClass != null) ? importFaultImplClass : (importFaultImplClass = loadClass("com.beltavia.domain.dataimport.impl.ImportFaultImpl")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ImportFaultImpl", new ImportFaultImpl());
    }

    /**
     * Persistence capable constructor.
     */
    public ImportFaultImpl() { 
        super();
    } 

    /**
     * Enhancement contract version.
     */
    public int pcGetEnhancementContractVersion() { 
        return 2;
    } 

    /**
     * 
     * @param className The class name to load.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An unchecked error is thrown so this can be called from static field initializers,
            // which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Persistence.
     */
    protected void pcClearFields() { 
        // Level is cleared to 0 here, not to the default warning level 1.
        pcsetArgString(null);
        pcsetCode(null);
        pcsetLevel(0);
        pcsetSource(null);
        pcsetUidPk(0);
    } 

    /**
     * Constructor to create a new, persistence capable instance.
     *
     * @param pcStateManager The Openjpa persistence capable state manager.
     * @param objectId The OID object
     * @param clearFields <code>true</code> If fields should be cleared during 
     * initialization.
     */
    public PersistenceCapable pcNewInstance(final StateManager pcStateManager, 
        final Object objectId, final boolean clearFields) { 
        ImportFaultImpl result = new ImportFaultImpl();
        
        // Fields are cleared before the state manager is attached, so these writes go straight to
        // the fields and are not reported as changes.
        if (clearFields) {
            result.pcClearFields(); 
        }
        
        result.pcStateManager = pcStateManager;       
        // The object id must be a LongId, and its value becomes uidPk.
        result.pcCopyKeyFieldsFromObjectId(objectId);
        return result; 
    } 

    /**
     * Constructor to create a new, persistence capable instance.
     *
     * @param pcStateManager The Openjpa persistence capable state manager.
     * @param clearFields <code>true</code> If fields should be cleared during 
     * initialization.
     */
    public PersistenceCapable pcNewInstance(final StateManager pcStateManager, 
        final boolean clearFields) { 
        ImportFaultImpl result = new ImportFaultImpl();
        
        if (clearFields) {
            result.pcClearFields(); 
        }
        
        result.pcStateManager = pcStateManager;
        return result; 
    } 

    /**
     * Persistence.
     */
    protected static int pcGetManagedFieldCount() { 
        return 5;
    } 

    /**
     * 
     * Persistence.
     * 
     * @param index integer value.
     */
    public void pcReplaceField(final int index) { 
        switch(index - pcInheritedFieldCount) {
            case 0:
                pcsetArgString((String)pcStateManager.replaceStringField(this, index));
                return;
            case 1:
                pcsetCode((String)pcStateManager.replaceStringField(this, index));
                return;
            case 2:
                pcsetLevel((int)pcStateManager.replaceIntField(this, index));
                return;
            case 3:
                pcsetSource((String)pcStateManager.replaceStringField(this, index));
                return;
            case 4:
                pcsetUidPk((long)pcStateManager.replaceLongField(this, index));
                return;
        }
        
        // Any index outside the five managed fields is rejected.
        throw new IllegalArgumentException();
    } 

    /**
     * 
     * Persistence.
     * 
     * @param indices The indices.
     */
    public void pcReplaceFields(final int[] indices) { 
        int i = 0;

        while (i < indices.length) {
            pcReplaceField(indices[i++]);
        }
    }

    /**
     * 
     * Persistence.
     * 
     * @param index The index.
     */
    public void pcProvideField(final int index) { 
        switch(index - pcInheritedFieldCount) {
            case 0:                     
                pcStateManager.providedStringField(this, index, pcgetArgString());
                return;
            case 1:                     
                pcStateManager.providedStringField(this, index, pcgetCode());
                return;
            case 2:                     
                pcStateManager.providedIntField(this, index, pcgetLevel());
                return;
            case 3:                     
                pcStateManager.providedStringField(this, index, pcgetSource());
                return;
            case 4:                     
                pcStateManager.providedLongField(this, index, pcgetUidPk());
                return;
        }
        
        throw new IllegalArgumentException();
    } 

    /**
     * 
     * Persistence.
     * 
     * @param indices The indices.
     */
    public void pcProvideFields(final int[] indices) { 
        int i = 0;

        while (i < indices.length) {
            pcProvideField(indices[i++]);
        }
    }

    /**
     * 
     * Persistence.
     * @param fromObject The master object.
     * @param index The index.
     */
    protected void pcCopyField(final ImportFaultImpl fromObject, 
        final int index) { 
        switch(index - pcInheritedFieldCount) {
             case 0:                     
                pcsetArgString(fromObject.pcgetArgString());
                return;
             case 1:                     
                pcsetCode(fromObject.pcgetCode());
                return;
             case 2:                     
                pcsetLevel(fromObject.pcgetLevel());
                return;
             case 3:                     
                pcsetSource(fromObject.pcgetSource());
                return;
             case 4:                     
                pcsetUidPk(fromObject.pcgetUidPk());
                return;
        }
        
        throw new IllegalArgumentException(); 
    } 

    /**
     * 
     * Persistence.
     * 
     * @param obj The object.
     * @param indices The indices.
     */
    public void pcCopyFields(final Object obj, final int[] indices) { 
        ImportFaultImpl fromObject = (ImportFaultImpl) obj;
        
        // Both instances must share the same non-null state manager. Copying between differently
        // managed objects is refused.
        if (fromObject.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException(); 
        }
        
        if (pcStateManager == null) {
            throw new IllegalStateException(); 
        }
        
        int i = 0;

        while (i < indices.length) {
            pcCopyField(fromObject, indices[i++]);
        }
    } 

    /**
     * 
     * Persistence.
     */
    public Object pcGetGenericContext() { 
        if (pcStateManager == null) {
            return null; 
        }
        
        return pcStateManager.getGenericContext();
    } 

    /**
     * 
     * Perisstence.
     */
    public Object pcFetchObjectId() { 
        if (pcStateManager == null) {
            return null; 
        }
        return pcStateManager.fetchObjectId();
    } 

    /**
     *  
     * Persistence.
     */
    public boolean pcIsDeleted() { 
        if (pcStateManager == null) {
            return false; 
        }
        return pcStateManager.isDeleted();
    } 

    /**
     *  
     * Persistence.
     */
    public boolean pcIsDirty() { 
        if (pcStateManager == null) {
            return false; 
        }

        // The dirty check runs before asking the state manager, so its answer reflects the latest
        // field values.
        RedefinitionHelper.dirtyCheck(pcStateManager);
        
        return pcStateManager.isDirty();
    } 

    /**
     *  
     * Persistence.
     */
    public boolean pcIsNew() { 
        if (pcStateManager == null) {
            return false; 
        }
        return pcStateManager.isNew();
    } 

    /**
     *  
     * Persistence.
     */
    public boolean pcIsPersistent() { 
        if (pcStateManager == null) {
            return false; 
        }
        return pcStateManager.isPersistent();
    } 

    /**
     *  
     * Persistence.
     */
    public boolean pcIsTransactional() { 
        if (pcStateManager == null) {
            return false; 
        }
        return pcStateManager.isTransactional();
    } 

    /**
     *  
     * Persistence.
     */
    public boolean pcSerializing() { 
        if (pcStateManager == null) {
            return false; 
        }
        return pcStateManager.serializing();
    } 

    /**
     *  
     * Persistence.
     * 
     * @param s String argument.
     */
    public void pcDirty(final String s) { 
        if (pcStateManager == null) {
            return; 
        }
        pcStateManager.dirty(s);
    } 

    /**
     *  
     * Persistence.
     */
    public StateManager pcGetStateManager() { 
        return pcStateManager;
    } 

    /**
     * 
     * Persistence.
     * 
     * @return The version.
     */
    public Object pcGetVersion() { 
        if (pcStateManager == null) {
            return null; 
        }
        return pcStateManager.getVersion();
    } 

    /**
     * 
     * Persistence.
     * 
     * @param stateManager State Manager
     * @throws SecurityException exception
     */
    public void pcReplaceStateManager(final StateManager stateManager) 
        throws SecurityException { 
        // An existing state manager decides what replaces it. Only an unmanaged instance takes the
        // new one directly.
        if (pcStateManager != null) {
            pcStateManager = 
                pcStateManager.replaceStateManager(stateManager);
        } else {
            pcStateManager = stateManager;
        }
    } 

    /**
     * 
     * Persistence.
     * 
     * @param fs Field supplier.
     * @param obj The object.
     */
    public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, 
        final Object obj) { 
        throw new InternalException();
    } 

    /**
     * 
     * Persistence.
     * 
     * @param obj The object.
     */
    public void pcCopyKeyFieldsToObjectId(final Object obj) { 
        throw new InternalException();
    } 

    /**
     * 
     * Persistence.
     * 
     * @param fc The field consumer.
     * @param obj The object.
     */
    public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, 
        final Object obj) { 
        // The object id must be a LongId. The consumer receives its value as the uidPk field
        // (index 4).
        LongId o = (LongId) obj;

        fc.storeLongField(
            pcInheritedFieldCount + 4, 
            o.getId()
        );
    } 

    /**
     * 
     * Persistence.
     * 
     * @param obj The object.
     */
    public void pcCopyKeyFieldsFromObjectId(final Object obj) { 
        LongId o = (LongId) obj;
        pcsetUidPk(o.getId());
    } 

    /**
     * 
     * Persistence.
     * 
     * @param key The object.
     * @return An object.
     */
    public Object pcNewObjectIdInstance(final Object key) { 
        // The key must be a String, or this cast fails.
        return new LongId((importFaultImplClass != null) ? importFaultImplClass : (importFaultImplClass = loadClass("com.beltavia.domain.dataimport.impl.ImportFaultImpl")), (String) key);
    } 

    /**
     * 
     * Persistence.
     * 
     * @return An object.
     */
    public Object pcNewObjectIdInstance() { 
        return new LongId((importFaultImplClass != null) ? importFaultImplClass : (importFaultImplClass = loadClass("com.beltavia.domain.dataimport.impl.ImportFaultImpl")), pcgetUidPk());
    } 

    protected String pcgetArgString() { 
        return argString;
    } 

    protected void pcsetArgString(final String temp) { 
        argString = temp;
    } 

    protected String pcgetCode() { 
        return code;
    } 

    protected void pcsetCode(final String temp) { 
        code = temp;
    } 

    protected int pcgetLevel() { 
        return level;
    } 

    protected void pcsetLevel(final int temp) { 
        level = temp;
    } 

    protected String pcgetSource() { 
        return source;
    } 

    protected void pcsetSource(final String temp) { 
        source = temp;
    } 

    protected long pcgetUidPk() { 
        return uidPk;
    } 

    protected void pcsetUidPk(final long temp) { 
        uidPk = temp;
    } 

    /**
     *  
     * Persistence.
     * @return boolean result.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    //CHECKSTYLE:ON - Generated by OpenJPA
    
    private transient Object pcDetachedState; 
    
    @Override
    public Boolean pcIsDetached() {
    	// Without a state manager this is decided locally. Any real detached state, or a non-zero
    	// uidPk, means detached. Otherwise the result is null (unknown), because
    	// pcisDetachedStateDefinitive always returns false. A fresh unsaved fault therefore
    	// returns null, not FALSE.
    	Boolean rc = Boolean.FALSE;

    	if (pcStateManager != null) {
    		rc = pcStateManager.isDetached();
    	} else {
    		if ((pcGetDetachedState() != null) &&
    				(pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
    			rc = Boolean.TRUE;
    		} else if (pcgetUidPk() != 0L) {
    			rc = Boolean.TRUE;
    		} else if (pcisDetachedStateDefinitive() == false) {
    			rc = null;
    		}
    	}
        return rc;
    }

    @Override
    public Object pcGetDetachedState() {
    	return pcDetachedState;
    }

    @Override
	public void pcSetDetachedState(final Object state) {
       	pcDetachedState = state;
    }
    
	@Override
	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		
		// The read order must mirror writeExternal: unmanaged data, then detached state, then
		// state manager, then the fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		// An unmanaged writer writes null here, so the instance ends up with no state manager.
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}
	
	/**
	 *  
	 *  Read external fields.
	 *  
	 * @param in object
	 * @throws IOException exception
	 * @throws ClassNotFoundException exception
	 */
	
	protected void readExternalFields(final ObjectInput in) throws IOException,
	ClassNotFoundException {

	// Fields are read back in the order writeExternalFields writes them: argString, code, level,
	// source, uidPk.
	pcsetArgString((String) in.readObject());
	pcsetCode((String) in.readObject());
	pcsetLevel(in.readInt());
	pcsetSource((String) in.readObject());
	pcsetUidPk(in.readLong());
	
	}
	
	/**
	 * @param in The ObjectInput data.
	 * @throws IOException error
	 * @throws ClassNotFoundException exception
	 */
	
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException,
	ClassNotFoundException { }
	
    @Override
	public void writeExternal(final ObjectOutput out) throws IOException {		
		pcWriteUnmanaged(out);
		
		// When the state manager's writeDetached reports that it wrote the object itself, nothing
		// more is written.
		if (pcStateManager != null)
		{
			if (pcStateManager.writeDetached(out)) {
	    		return;
	    	}
		}
		else
		{
			// The detached state and a null placeholder are written where readExternal expects the
			// detached state and the state manager.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}
	/**
	 * 
	 * @param out The ObjectOutput data.
	 * @throws IOException exception
	 */
	
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
	
	// Changing this order or any type here requires the same change in readExternalFields.
	out.writeObject(pcgetArgString());
	out.writeObject(pcgetCode());
	out.writeInt(pcgetLevel());
	out.writeObject(pcgetSource());
	out.writeLong(pcgetUidPk());
	
	}	
	
	/**
	 * 
	 * @param out The ObjectOutput data.
	 * @throws IOException exception
	 */
	
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException { }

}
