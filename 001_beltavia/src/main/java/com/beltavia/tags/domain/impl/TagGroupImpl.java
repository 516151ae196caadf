/*
 * Persists a tag group: a guid, a primary key, the tag definitions that belong to it and a map of
 * localized values, and resolves its display name for a locale. Public getters and setters go
 * through the OpenJPA state manager when one is attached and touch the fields directly otherwise,
 * using fixed field numbers 0 to 3 (guid, localized map, definitions, key) that every pc* switch,
 * the registry arrays and the object-id methods must agree on. The localized-properties helper is
 * created lazily and bound to the persisted map. Externalization writes the unmanaged helper, then
 * detached state and state manager, then the four fields, and reading expects that same order.
 */
package com.beltavia.tags.domain.impl;

import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.misc.LocalizedProperties;
import com.beltavia.domain.misc.LocalizedPropertyValue;
import com.beltavia.domain.misc.impl.TagGroupLocalizedPropertyValueImpl;
import com.beltavia.tags.domain.TagDefinition;
import com.beltavia.tags.domain.TagGroup;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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

import org.apache.commons.lang.StringUtils;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.EagerFetchMode;
import org.apache.openjpa.persistence.jdbc.ElementClassCriteria;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.FetchMode;
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * A tag group.
 */
@Entity
@Table(name = TagGroupImpl.TABLE_NAME)
public class TagGroupImpl extends AbstractLegacyEntityImpl implements TagGroup, PersistenceCapable, Externalizable {

	/** Table name. */
	public static final String TABLE_NAME = "TTAGGROUP";

	/** Generated serial version ID. */
	private static final long serialVersionUID = 5000000001L;

	/** Database primary key. */
	private long uidPk;

	/** A set of available tag definitions in this group. */
	private Set<TagDefinition> tagDefinitions = new HashSet<TagDefinition>();

	/** Localized properties of tag group. */
	private LocalizedProperties localizedProperties;

	/** Localized properties map of tag group. */
	private Map<String, LocalizedPropertyValue> localizedPropertiesMap = new HashMap<String, LocalizedPropertyValue>();

	/** Guid of tag group. */
	private String guid;


	/**
	 * {@inheritDoc}
	 */
	@Override
	@Transient
	public String getLocalizedGroupName(final Locale currentLocale) {

		// A null locale skips the lookup and goes straight to the guid fallback.
		if (currentLocale != null) {
			String tagGroupLName = getDisplayNameLocalizedPropertyFromLocalizedProperties(currentLocale);

			// Blank values count as missing, so a stored display name of "  " for the locale still
			// returns the guid.
			if (StringUtils.isNotBlank(tagGroupLName)) {
				return tagGroupLName;
			}
		}

		return this.getGuid();
	}


	/**
	 * Get tag group's display name from localized properties.
	 * 
	 * @param locale locale of display name
	 * @return tag group's display name from localized properties
	 */
	/* default */String getDisplayNameLocalizedPropertyFromLocalizedProperties(final Locale locale) {
		// Looks only at the exact locale with no fallback; other locales are not consulted, which
		// leaves the guid fallback in the caller to apply.
		return getLocalizedProperties().getValueWithoutFallBack("tagGroupDisplayName", locale);
	}

	/**
	 * Returns the localized properties object that knows how to get localized
	 * properties for this Object.
	 * 
	 * @return the localized properties object.
	 */
	@Transient
	public LocalizedProperties getLocalizedProperties() {
		// Lazy creation: the first call fetches the bean and binds it to the current localized
		// map, and later calls reuse it even if the map field is replaced afterwards.
		if (this.localizedProperties == null) {
			this.localizedProperties = (LocalizedProperties) getBean("localizedProperties");
			// The map passed here is the persisted one, so values the helper writes end up in the
			// entity's map and are cascaded with it.
			this.localizedProperties.setLocalizedPropertiesMap(getLocalizedPropertiesMap(),
					"tagGroupLocalizedPropertyValue");
		}
		return this.localizedProperties;
	}

	/**
	 * Sets the localizedProperties bean.
	 * 
	 * @param localizedProperties the new localizedProperties bean.
	 */
	public void setLocalizedProperties(final LocalizedProperties localizedProperties) {
		this.localizedProperties = localizedProperties;
		// Copies the helper's map back through the managed setter so the state manager records the
		// change; a null helper leaves the map as it is, and the next getLocalizedProperties call
		// will create a new helper.
		if (localizedProperties != null) {
			setLocalizedPropertiesMap(localizedProperties.getLocalizedPropertiesMap());
		}
	}
	

	/**
	 * @return the locProperties
	 */
	@OneToMany(targetEntity = TagGroupLocalizedPropertyValueImpl.class, fetch = FetchType.EAGER,
			cascade = { CascadeType.ALL }, orphanRemoval = true)
	@EagerFetchMode(FetchMode.PARALLEL)
	@MapKey(name = "localizedPropertyKey")
	@ElementJoinColumn(name = "OBJECT_UID", referencedColumnName = "UIDPK", nullable = false)
	@ElementClassCriteria
	@ElementDependent
	public Map<String, LocalizedPropertyValue> getLocalizedPropertiesMap() {
		// Without a state manager (a new or plainly constructed instance) the field is read
		// directly; with one, accessingField lets it load the field first.
		if (pcStateManager == null) {
			return pcgetLocalizedPropertiesMap();
		}
		// Field number 1 is localizedPropertiesMap in pcFieldNames; the offset
		// pcInheritedFieldCount is 0 here.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetLocalizedPropertiesMap();
	}

	/**
	 * @param locProperties the locProperties to set
	 */
	public void setLocalizedPropertiesMap(final Map<String, LocalizedPropertyValue> locProperties) {
		if (pcStateManager == null) {
			pcsetLocalizedPropertiesMap(locProperties);
			return;
		}
		// The state manager receives the old and new values, marks the field dirty and calls back
		// into pcReplaceField to store the new map.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLocalizedPropertiesMap(), locProperties, 0);
	}

	/**
	 * Get a set of tag definitions.
	 * 
	 * @return the set of tag definitions
	 */
	@OneToMany(targetEntity = TagDefinitionImpl.class, fetch = FetchType.EAGER, mappedBy = "group",
			cascade = { CascadeType.MERGE, CascadeType.REFRESH })
	public Set<TagDefinition> getTagDefinitions() {
		if (pcStateManager == null) {
			return pcgetTagDefinitions();
		}
		// Field number 2 is tagDefinitions.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetTagDefinitions();
	}

	/**
	 * Set a set of tag definitions.
	 *
	 * @param definitions the set of definitions
	 */
	public void setTagDefinitions(final Set<TagDefinition> definitions) {
		if (pcStateManager == null) {
			pcsetTagDefinitions(definitions);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetTagDefinitions(), definitions, 0);
	}

	/**
	 * Add one tag definition.
	 *
	 * @param definition one definition
	 */
	public void addTagDefinition(final TagDefinition definition) {
		// The back-reference is set first because the relation is mapped by "group" on the
		// definition side, so the definition's group is what gets stored.
		definition.setGroup(this);
		// Adds to the field directly, not through getTagDefinitions, and relies on the set's
		// equality, so a definition already present is not added twice.
		this.tagDefinitions.add(definition);
	}

	/**
	 * Remove a tag definition.
	 * @param definition the definition to remove
	 */
	public void removeTagDefinition(final TagDefinition definition) {
		// Only detaches the definition from this set; its own group reference is left unchanged.
		this.tagDefinitions.remove(definition);
	}

	/**
	 * Get UID primary key.
	 *
	 * @return UID
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)

	@Column(name = "UIDPK")
	@Override
	public long getUidPk() {
		// Key values come from the JPA_GENERATED_KEYS table row named TTAGGROUP; a value of 0
		// means none has been assigned yet.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Field number 3 is uidPk.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	/**
	 * Set UID primary key.
	 *
	 * @param uid primary key
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uid, 0);
	}


	/**
	 * Get guid.
	 *
	 * @return guid
	 */
	@Column(name = "GUID")
	@Basic
	@Unique(name = "TAGGROUP_UNIQUE")
	@Override
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		// Field number 0 is guid.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetGuid();
	}

	/**
	 * Set guid.
	 *
	 * @param guid guid to set
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetGuid(), guid, 0);
	}

	/**
	 * Return the hashcode for this object.
	 *
	 * @return the hashcode.
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Instances without a guid all hash to 0, which agrees with the identity equality in
		// equals; the hash changes once a guid is set, so set it before putting the group into a
		// hash-based collection.
		if (getGuid() == null) {
			return 0;
		}
		return getGuid().hashCode();
	}

	/**
	 * Determines whether two instances are the same.
	 * 
	 * @param object The object to compare to this instance.
	 * @return whether the object is logically equal to this instance.
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(final Object object) {
		// Equality is by guid alone, or by identity when there is no guid, against any TagGroup
		// implementation. uidPk is not compared.
		return object instanceof TagGroup
				&& (getGuid() == null ? this == object : getGuid().equals(((TagGroup) object).getGuid()));
	}

	/**
	 * Overloaded toString.
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		return "[TagGroup: GUID=" + this.getGuid() + "]";
	}


	// OpenJPA PersistenceCapable contract: managed field access goes through the state manager.

	public int pcGetEnhancementContractVersion()
	  {
	    // Reports version 2 of the persistence-capable contract to OpenJPA.
	    return 2;
	  }

	  /**
	   * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError; the
	   * static fields below cache the results.
	   */
	  static Class class$(String string)
	  {
	    try
	    {
	      return Class.forName(string);
	    }
	    catch(ClassNotFoundException classnotfoundexception)
	    {
	      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	    }
	  }

	  /**
	   * Zero because no persistent superclass is registered, so absolute field numbers equal the
	   * local numbers 0 to 3.
	   */
	  private static int pcInheritedFieldCount = 0;

	  /**
	   * Order here defines the field numbers used everywhere else; pcFieldTypes and pcFieldFlags
	   * must follow the same order.
	   */
	  private static String pcFieldNames[] = {
		  "guid", "localizedPropertiesMap", "tagDefinitions", "uidPk"
	  };

	  private static Class pcFieldTypes[];

	  private static byte pcFieldFlags[] = {
		  26, 10, 10, 26
	  };

	  private static Class pcPCSuperclass;

	  /**
	   * Null until OpenJPA attaches the instance; every managed accessor tests it to choose
	   * between direct and tracked access.
	   */
	  protected transient StateManager pcStateManager;

	  /**
	   * Holds detached state across serialization and is read by pcIsDetached.
	   */
	  private transient Object pcDetachedState;

	  /**
	   * Resets all four managed fields to null or 0L, leaving the unmanaged localizedProperties
	   * helper untouched.
	   */
	  protected void pcClearFields()
	  {
	    pcsetGuid(null);
	    pcsetLocalizedPropertiesMap(null);
	    pcsetTagDefinitions(null);
	    pcsetUidPk(0L);
	  }

	  /**
	   * Builds a fresh instance for the state manager, optionally clears it, then fills uidPk from
	   * the given LongId; another id type makes the cast in pcCopyKeyFieldsFromObjectId fail.
	   */
	  public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag)
	  {
	    TagGroupImpl tagGroupImpl = new TagGroupImpl();
	    if(flag)
	      tagGroupImpl.pcClearFields();
	    tagGroupImpl.pcStateManager = statemanager;
	    tagGroupImpl.pcCopyKeyFieldsFromObjectId(obj);
	    return tagGroupImpl;
	  }

	  /**
	   * Same as the previous method without filling the key from an id.
	   */
	  public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag)
	  {
		  TagGroupImpl tagGroupImpl = new TagGroupImpl();
	    if(flag)
	      tagGroupImpl.pcClearFields();
	    tagGroupImpl.pcStateManager = statemanager;
	    return tagGroupImpl;
	  }

	  static Class stringClass;

	  static Class mapClass;

	  static Class setClass;

	  static Class tagGroupImplClass;

	  /**
	   * Registers the class with OpenJPA's PCRegistry, passing the field names, types and flags
	   * with a prototype instance used to create new ones.
	   */
	  static 
	  {
	    // Types line up with pcFieldNames by position: String for guid, Map, Set and primitive
	    // long for uidPk.
	    pcFieldTypes = (new Class[] {
	      stringClass != null ? stringClass : (stringClass = class$("java.lang.String")), mapClass != null ? mapClass : (mapClass = class$("java.util.Map")), setClass != null ? setClass : (setClass = class$("java.util.Set")), Long.TYPE
	    });
	    pcPCSuperclass = null;
	    PCRegistry.register(tagGroupImplClass != null ? tagGroupImplClass : (tagGroupImplClass = class$("com.beltavia.tags.domain.impl.TagGroupImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "TagGroupImpl", new TagGroupImpl());
	  }

	  protected static int pcGetManagedFieldCount()
	  {
	    // Four managed fields, matching the four entries of pcFieldNames.
	    return 4;
	  }

	  /**
	   * Pulls the value for one field from the state manager and stores it directly; for example i
	   * = 2 gives j = 2 and sets tagDefinitions from replaceObjectField.
	   */
	  public void pcReplaceField(int i)
	  {
	    int j = i - pcInheritedFieldCount;
	    // Numbers below the inherited count, or above 3 at the end of the switch, are rejected
	    // with IllegalArgumentException.
	    if(j < 0)
	      throw new IllegalArgumentException();
	    switch(j)
	    {
	    case 0:
	      pcsetGuid((String)pcStateManager.replaceStringField(this, i));
	      return;

	    case 1:
	      pcsetLocalizedPropertiesMap((Map)pcStateManager.replaceObjectField(this, i));
	      return;

	    case 2:
	      pcsetTagDefinitions((Set)pcStateManager.replaceObjectField(this, i));
	      return;

	    case 3:
	      pcsetUidPk(pcStateManager.replaceLongField(this, i));
	      return;
	    }
	    throw new IllegalArgumentException();
	  }

	  public void pcReplaceFields(int ai[])
	  {
	    for(int i = 0; i < ai.length; i++)
	      pcReplaceField(ai[i]);

	  }

	  /**
	   * The reverse of pcReplaceField: hands the current raw value of the numbered field to the
	   * state manager through the typed provided* call.
	   */
	  public void pcProvideField(int i)
	  {
	    int j = i - pcInheritedFieldCount;
	    if(j < 0)
	      throw new IllegalArgumentException();
	    switch(j)
	    {
	    case 0:
	      pcStateManager.providedStringField(this, i, pcgetGuid());
	      return;

	    case 1:
	      pcStateManager.providedObjectField(this, i, pcgetLocalizedPropertiesMap());
	      return;

	    case 2:
	      pcStateManager.providedObjectField(this, i, pcgetTagDefinitions());
	      return;

	    case 3:
	      pcStateManager.providedLongField(this, i, pcgetUidPk());
	      return;
	    }
	    throw new IllegalArgumentException();
	  }

	  public void pcProvideFields(int ai[])
	  {
	    for(int i = 0; i < ai.length; i++)
	      pcProvideField(ai[i]);

	  }

	  /**
	   * Copies one field raw from another instance, bypassing any state manager; numbers are
	   * checked as in pcReplaceField.
	   */
	  protected void pcCopyField(TagGroupImpl tagGroupImpl, int i)
	  {
	    int j = i - pcInheritedFieldCount;
	    if(j < 0)
	      throw new IllegalArgumentException();
	    switch(j)
	    {
	    case 0:
	      pcsetGuid(tagGroupImpl.pcgetGuid());
	      return;

	    case 1:
	      pcsetLocalizedPropertiesMap(tagGroupImpl.pcgetLocalizedPropertiesMap());
	      return;

	    case 2:
	      pcsetTagDefinitions(tagGroupImpl.pcgetTagDefinitions());
	      return;

	    case 3:
	      pcsetUidPk(tagGroupImpl.pcgetUidPk());
	      return;
	    }
	    throw new IllegalArgumentException();
	  }

	  public void pcCopyFields(Object obj, int ai[])
	  {
	    // A non-TagGroupImpl argument fails on this cast with ClassCastException.
	    TagGroupImpl tagGroupImpl = (TagGroupImpl)obj;
	    // Both instances must share the same state manager, and it must not be null, before any
	    // field is copied.
	    if(tagGroupImpl.pcStateManager != pcStateManager)
	      throw new IllegalArgumentException();
	    if(pcStateManager == null)
	      throw new IllegalStateException();
	    for(int i = 0; i < ai.length; i++)
	      pcCopyField(tagGroupImpl, ai[i]);

	  }

	  public Object pcGetGenericContext()
	  {
	    return pcStateManager == null ? null : pcStateManager.getGenericContext();
	  }

	  public Object pcFetchObjectId()
	  {
	    return pcStateManager == null ? null : pcStateManager.fetchObjectId();
	  }

	  public boolean pcIsDeleted()
	  {
	    // The state-query methods that follow all report false or null when detached or never
	    // attached, and otherwise ask the state manager.
	    return pcStateManager == null ? false : pcStateManager.isDeleted();
	  }

	  public boolean pcIsDirty()
	  {
	    if(pcStateManager == null)
	      return false;
	    StateManager pstatemanager = pcStateManager;
	    // Gives OpenJPA's dirty check a chance to run before isDirty is read.
	    RedefinitionHelper.dirtyCheck(pstatemanager);
	    return pstatemanager.isDirty();
	  }

	  public boolean pcIsNew()
	  {
	    return pcStateManager == null ? false : pcStateManager.isNew();
	  }

	  public boolean pcIsPersistent()
	  {
	    return pcStateManager == null ? false : pcStateManager.isPersistent();
	  }

	  public boolean pcIsTransactional()
	  {
	    return pcStateManager == null ? false : pcStateManager.isTransactional();
	  }

	  public boolean pcSerializing()
	  {
	    return pcStateManager == null ? false : pcStateManager.serializing();
	  }

	  /**
	   * Marks the named field dirty when managed; with no state manager the call does nothing.
	   */
	  public void pcDirty(String s)
	  {
	    if(pcStateManager == null)
	      return;
	    else
	      pcStateManager.dirty(s);
	    return;
	  }

	  public StateManager pcGetStateManager()
	  {
	    return pcStateManager;
	  }

	  public Object pcGetVersion()
	  {
	    return pcStateManager == null ? null : pcStateManager.getVersion();
	  }

	  public void pcReplaceStateManager(StateManager statemanager) throws SecurityException
	  {
	    // An attached state manager decides what replaces it, since its replaceStateManager result
	    // is what gets stored; with none, the new one is stored directly.
	    if(pcStateManager != null)
	    {
	      pcStateManager = pcStateManager.replaceStateManager(statemanager);
	      return;
	    } else
	    {
	      pcStateManager = statemanager;
	      return;
	    }
	  }

	  public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj)
	  {
	    // Both pcCopyKeyFieldsToObjectId overloads throw InternalException.
	    throw new InternalException();
	  }

	  public void pcCopyKeyFieldsToObjectId(Object obj)
	  {
	    throw new InternalException();
	  }

	  public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj)
	  {
	    LongId longId = (LongId)obj;
	    // Field number 3 plus the inherited offset targets uidPk in the consumer.
	    fieldconsumer.storeLongField(3 + pcInheritedFieldCount, longId.getId());
	  }

	  public void pcCopyKeyFieldsFromObjectId(Object obj)
	  {
	    LongId longId = (LongId)obj;
	    pcsetUidPk(longId.getId());
	  }

	  public Object pcNewObjectIdInstance(Object obj)
	  {
	    // The argument is cast to String, so a non-String argument fails with ClassCastException.
	    return new LongId(tagGroupImplClass != null ? tagGroupImplClass : (tagGroupImplClass = class$("com.beltavia.tags.domain.impl.TagGroupImpl")), (String)obj);
	  }

	  public Object pcNewObjectIdInstance()
	  {
		  // Builds the identity from the current uidPk, so an unsaved instance yields an id of 0.
		  return new LongId(tagGroupImplClass != null ? tagGroupImplClass : (tagGroupImplClass = class$("com.beltavia.tags.domain.impl.TagGroupImpl")), pcgetUidPk());
	  }

	  protected String pcgetGuid()
	  {
	    return guid;
	  }

	  protected void pcsetGuid(String s)
	  {
	    guid = s;
	  }

	  protected Map pcgetLocalizedPropertiesMap()
	  {
	    return localizedPropertiesMap;
	  }

	  protected void pcsetLocalizedPropertiesMap(Map map)
	  {
	    localizedPropertiesMap = map;
	  }

	  protected Set pcgetTagDefinitions()
	  {
	    return tagDefinitions;
	  }

	  protected void pcsetTagDefinitions(Set set)
	  {
	    tagDefinitions = set;
	  }

	  protected long pcgetUidPk()
	  {
	    return uidPk;
	  }

	  protected void pcsetUidPk(long l)
	  {
	    uidPk = l;
	  }

	  /**
	   * Attached instances answer from the state manager; otherwise saved detached state (unless
	   * it is the DESERIALIZED marker) or a non-zero uidPk means detached.
	   */
	  public Boolean pcIsDetached()
	  {
	    if(pcStateManager != null)
	    {
	      if(pcStateManager.isDetached())
	        return Boolean.TRUE;
	      return Boolean.FALSE;
	    }
	    if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
	      return Boolean.TRUE;
	    if(pcgetUidPk() != 0L)
	      return Boolean.TRUE;
	    // Because pcisDetachedStateDefinitive returns false, a new instance with no detached state
	    // and uidPk 0 yields null (unknown) rather than FALSE.
	    if(!pcisDetachedStateDefinitive())
	      return null;
	    return Boolean.FALSE;
	  }

	  private boolean pcisDetachedStateDefinitive()
	  {
	    return false;
	  }

	  public Object pcGetDetachedState()
	  {
	    return pcDetachedState;
	  }

	  public void pcSetDetachedState(Object obj)
	  {
	    pcDetachedState = obj;
	  }

	  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException
	  {
	    // The read order mirrors writeExternal: unmanaged helper, detached state, state manager,
	    // then the four fields.
	    pcReadUnmanaged(input);
	    pcSetDetachedState(input.readObject());
	    pcReplaceStateManager((StateManager)input.readObject());
	    readExternalFields(input);
	  }

	  protected void readExternalFields(ObjectInput input) throws IOException, ClassNotFoundException
	  {
	    pcsetGuid((String)input.readObject());
	    pcsetLocalizedPropertiesMap((Map)input.readObject());
	    // After each collection is read, an attached state manager is told to proxy field 1 and
	    // field 2, the map and the set.
	    if(pcStateManager != null)
	      pcStateManager.proxyDetachedDeserialized(1);
	    pcsetTagDefinitions((Set)input.readObject());
	    if(pcStateManager != null)
	      pcStateManager.proxyDetachedDeserialized(2);
	    // uidPk is read with readLong, matching writeLong in writeExternalFields.
	    pcsetUidPk(input.readLong());
	  }

	  protected void pcReadUnmanaged(ObjectInput input) throws IOException, ClassNotFoundException
	  {
	    // The helper is serialized outside the managed fields, so it arrives already bound to
	    // whatever map it held when written.
	    localizedProperties = (LocalizedProperties)input.readObject();
	  }

	  public void writeExternal(ObjectOutput output) throws IOException
	  {
	    pcWriteUnmanaged(output);
	    // When attached, writeDetached may write the instance itself and return true, in which
	    // case the fields below are skipped.
	    if(pcStateManager != null)
	    {
	      if(pcStateManager.writeDetached(output))
	        return;
	    } else
	    {
	      // With no state manager, the detached state and a null state manager are written so
	      // readExternal finds the same two objects in its order.
	      output.writeObject(pcGetDetachedState());
	      output.writeObject(null);
	    }
	    writeExternalFields(output);
	  }

	  protected void writeExternalFields(ObjectOutput output) throws IOException
	  {
	    // Fields are written in field-number order, and readExternalFields must read them back in
	    // this order.
	    output.writeObject(pcgetGuid());
	    output.writeObject(pcgetLocalizedPropertiesMap());
	    output.writeObject(pcgetTagDefinitions());
	    output.writeLong(pcgetUidPk());
	  }

	  protected void pcWriteUnmanaged(ObjectOutput output) throws IOException
	  {
	    output.writeObject(localizedProperties);
	  }

}
