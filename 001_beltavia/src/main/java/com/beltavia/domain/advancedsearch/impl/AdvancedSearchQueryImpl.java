/*
 * Stores a saved advanced search query (name, description, owner, type, visibility and query text)
 * as an OpenJPA-persisted, externalizable entity. Each public getter and setter goes through the
 * attached StateManager when there is one, so loads and changes are tracked, and touches the raw
 * field directly otherwise. The pc* methods carry out OpenJPA's PersistenceCapable contract by
 * mapping absolute field indices to these eight fields. Indices follow the alphabetical order of
 * pcFieldNames, from description at 0 to uidPk at 7. Equality and hashing use queryId, not uidPk,
 * and apply only once isPersisted() holds. Externalization writes the detached state and state
 * manager first, then the fields in the same fixed order that readExternal reads them.
 */
package com.beltavia.domain.advancedsearch.impl;

import com.beltavia.domain.advancedsearch.AdvancedQueryType;
import com.beltavia.domain.advancedsearch.AdvancedSearchQuery;
import com.beltavia.domain.advancedsearch.QueryVisibility;
import com.beltavia.domain.cmuser.CmUser;
import com.beltavia.domain.cmuser.impl.CmUserImpl;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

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
 * Default implementation of an advanced search query.
 */
@Entity
@Table(name = AdvancedSearchQueryImpl.TABLE_NAME)
@DataCache(enabled = false)
public class AdvancedSearchQueryImpl extends AbstractPersistableImpl implements AdvancedSearchQuery, PersistenceCapable,
		Externalizable {
	private static final long serialVersionUID = 5000000001L;
	
	/**
	 * Table Name.
	 */
	public static final String TABLE_NAME = "TADVANCEDSEARCHQUERY";
	
	/**
	 * Query ID.
	 */
	public static final String QUERY_ID = "TADVANCEDSEARCHQUERYID";
	
	/**
	 * Primary key, managed field index 7; pcCopyKeyFieldsFromObjectId and pcNewObjectIdInstance
	 * use it to move between this entity and its LongId identity.
	 */
	private long uidPk;
	
	/**
	 * Separately generated id, field index 4, which equals and hashCode compare instead of uidPk.
	 */
	private long queryId;
	
	private String name;
	
	private String description;
	
	/**
	 * Persisted as the enum constant's name because of the Enumerated(STRING) mapping on its
	 * getter, as queryType is.
	 */
	private QueryVisibility queryVisibility;
	
	private CmUser owner;
	
	private AdvancedQueryType queryType;
	
	private String queryContent;
	

	/**
	 * The pcget and pcset pairs read and write the raw fields with no state manager involvement;
	 * the contract methods, pcClearFields and externalization use them so no load or dirty
	 * tracking is triggered.
	 */
	protected String pcgetDescription() {
		return this.description;
	}
	protected void pcsetDescription(String d) {
		description=d;
		
	}

	protected String pcgetName() {
		return this.name;
	}
	protected void pcsetName(String n) {
		name =n;
		
	}

	protected CmUser pcgetOwner() {
		return this.owner;
	}
	protected void pcsetOwner(CmUser o) {
		owner=o;
		
	}

	protected String pcgetQueryContent() {
		return this.queryContent;
	}
	protected void pcsetQueryContent(String q) {
		queryContent=q;
		
	}

	protected long pcgetQueryId() {
		return this.queryId;
	}
	protected void pcsetQueryId(long q) {
		queryId=q;
		
	}

	protected AdvancedQueryType pcgetQueryType() {
		return this.queryType;
	}
	protected void pcsetQueryType(AdvancedQueryType q) {
		queryType=q;
		
	}

	protected QueryVisibility pcgetQueryVisibility() {
		return this.queryVisibility;
	}
	protected void pcsetQueryVisibility(QueryVisibility q) {
		queryVisibility = q;
		
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}
	protected void pcsetUidPk(long u) {
		uidPk=u;
		
	}

	/**
	 * Returns the primary key.
	 *
	 * @return the primary key
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// With no state manager (new, transient or detached) the field is read as it stands, with
		// nothing loaded.
		if (pcStateManager == null) {
			return this.pcgetUidPk();
		}
		// Announces the read by absolute index so the state manager can load the field first; here
		// 0 + 7 names uidPk, matching its slot in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return this.pcgetUidPk();
	}

	/**
	 * Sets the primary key.
	 *
	 * @param uidPk the primary key
	 */
	@Override
	public void setUidPk(final long uidPk) {
		// Without a state manager the value is stored directly and no change is recorded.
		if (pcStateManager == null) {
			this.pcsetUidPk(uidPk);
			return;
		}
		// The old and new values go to the state manager, which records the change; this branch
		// does not assign the field itself.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 7, this.pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Returns the query ID.
	 *
	 * @return the query ID
	 */
	@GeneratedValue(strategy = GenerationType.TABLE, generator = QUERY_ID)
	@TableGenerator(name = QUERY_ID, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = QUERY_ID)
	@Column(name = "QUERY_ID")
	public long getQueryId() {
		if (pcStateManager == null) {
			return this.pcgetQueryId();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return this.pcgetQueryId();
	}

	/**
	 * Sets the query ID.
	 *
	 * @param queryId the query ID
	 */
	public void setQueryId(final long queryId) {
		if (pcStateManager == null) {
			this.pcsetQueryId(queryId);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, this.pcgetQueryId(), queryId, 0);
	}

	/**
	 * Get the name.
	 *
	 * @return the name
	 */
	@Basic(optional = false)
	@Column(name = "NAME")
	@OrderBy
	public String getName() {
		if (pcStateManager == null) {
			return this.pcgetName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetName();
	}

	/**
	 * Set the query name.
	 *
	 * @param name the name of the query
	 */
	public void setName(final String name) {
		if (pcStateManager == null) {
			this.pcsetName(name);
			return;
		}
		// String fields use the settingStringField call, primitive longs use settingLongField, and
		// enums and the owner relation use settingObjectField.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.pcgetName(), name, 0);
	}
	
	
	/**
	 * Get the description.
	 *
	 * @return the query description
	 */
	@Column(name = "DESCRIPTION", length = 65535)
	@Lob
	public String getDescription() {
		if (pcStateManager == null) {
			return this.pcgetDescription();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetDescription();
	}

	/**
	 * Set query description.
	 *
	 * @param description the description of the query
	 */
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			this.pcsetDescription(description);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, this.pcgetDescription(), description, 0);
	}

	/**
	 * Get the visibility.
	 *
	 * @return the visibility
	 */
	@Basic(optional = false)
	@Column(name = "QUERY_VISIBILITY")
	@Enumerated(EnumType.STRING)
	public QueryVisibility getQueryVisibility() {
		if (pcStateManager == null) {
			return this.pcgetQueryVisibility();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return this.pcgetQueryVisibility();
	}

	/**
	 * Set query visibility.
	 *
	 * @param visibility of the query
	 */
	public void setQueryVisibility(final QueryVisibility visibility) {
		if (pcStateManager == null) {
			this.pcsetQueryVisibility(visibility);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 6, this.pcgetQueryVisibility(), visibility, 0);
	}
	
	/**
	 * Get the owner.
	 *
	 * @return the owner entity
	 */
	@ManyToOne(cascade = CascadeType.REFRESH, targetEntity = CmUserImpl.class)
	@JoinColumn(name = "OWNER_ID")
	public CmUser getOwner() {
		if (pcStateManager == null) {
			return this.pcgetOwner();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetOwner();
	}

	/**
	 * Set query owner.
	 *
	 * @param owner of the query
	 */
	public void setOwner(final CmUser owner) {
		if (pcStateManager == null) {
			this.pcsetOwner(owner);
			return;
		}
		// Owner is a many-to-one relation to CmUserImpl, joined on OWNER_ID, with only REFRESH
		// cascading to it.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, this.pcgetOwner(), owner, 0);
	}
	
	/**
	 * Get the query type.
	 *
	 * @return the query type
	 */
	@Basic(optional = false)
	@Column(name = "QUERY_TYPE")
	@Enumerated(EnumType.STRING)
	public AdvancedQueryType getQueryType() {
		if (pcStateManager == null) {
			return this.pcgetQueryType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return this.pcgetQueryType();
	}

	/**
	 * Set query type.
	 *
	 * @param queryType of the query
	 */
	public void setQueryType(final AdvancedQueryType queryType) {
		if (pcStateManager == null) {
			this.pcsetQueryType(queryType);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 5, this.pcgetQueryType(), queryType, 0);
	}
	
	/**
	 * Get query content.
	 *
	 * @return query content
	 */
	@Column(name = "QUERY_CONTENT", length = 65535)
	@Lob
	public String getQueryContent() {
		if (pcStateManager == null) {
			return this.pcgetQueryContent();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.pcgetQueryContent();
	}

	/**
	 * Set query content.
	 *
	 * @param content of the query
	 */
	public void setQueryContent(final String content) {
		if (pcStateManager == null) {
			this.pcsetQueryContent(content);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, this.pcgetQueryContent(), content, 0);
	}
	
	@Override
	public void populateFrom(final AdvancedSearchQuery advancedSearchQuery) {
		// Copies the six descriptive fields through the public setters so an attached state
		// manager records each change; uidPk and queryId are left as they are, so the receiver
		// keeps its own identity.
		this.setName(advancedSearchQuery.getName());
		this.setDescription(advancedSearchQuery.getDescription());
		this.setOwner(advancedSearchQuery.getOwner());
		this.setQueryContent(advancedSearchQuery.getQueryContent());
		this.setQueryType(advancedSearchQuery.getQueryType());
		this.setQueryVisibility(advancedSearchQuery.getQueryVisibility());
	}
	
	@Override
	public int hashCode() {
		// Standard 31-based hash with a starting value of 1.
		final int prime = 31;
		int result = 1;
		// An object that is not persisted hashes to 1, matching equals, which treats unpersisted
		// objects as unequal to everything but themselves.
		if (isPersisted()) {
			// Folds the 64-bit queryId into an int by XOR-ing its high half onto its low half;
			// queryId 5 gives 31 + 5 = 36, and queryId 2^32 + 3 gives 3 ^ 1 = 2, so 33.
			result = prime * result + (int) (this.pcgetQueryId() ^ (this.pcgetQueryId() >>> Integer.SIZE));
		}
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Also rejects null and any AdvancedSearchQuery that is not this concrete class.
		if (!(obj instanceof AdvancedSearchQueryImpl)) {
			return false;
		}

		final AdvancedSearchQueryImpl other = (AdvancedSearchQueryImpl) obj;
		
		// Both sides must be persisted; two distinct new queries are therefore never equal, even
		// with identical content.
		return isPersisted() && other.isPersisted() 
				&& (this.pcgetQueryId() == other.pcgetQueryId());
	}
	/**
	 * Not assigned anywhere in this class, so it keeps its default of 0 and every absolute field
	 * index equals the local index.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * These Class references are filled in lazily by classForName at first use and then reused.
	 */
	static Class stringClass;
	static Class cmUserClass;
	static Class advancedQueryTypeClass;
	static Class queryVisibilityClass;
	static Class advancedSearchQueryImplClass;


	/**
	 * Default constructor.
	 */
	public AdvancedSearchQueryImpl() {
		
	}

	/**
	 * Reports which version of the PersistenceCapable contract these methods follow.
	 */
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} 
		catch (ClassNotFoundException cnfe) {
			// Turns the checked lookup failure into an Error so it can be thrown from static
			// initializers and expressions.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Resets every managed field to its Java default: null for objects and 0 for the two long
	 * keys.
	 */
	protected void pcClearFields() {
		this.pcsetDescription(null);
		this.pcsetName(null);
		this.pcsetOwner(null);
		this.pcsetQueryContent(null);
		this.pcsetQueryId(0L);
		this.pcsetQueryType(null);
		this.pcsetQueryVisibility(null);
		this.pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		// Each call builds a fresh instance and attaches the given state manager directly, without
		// calling pcReplaceStateManager.
		AdvancedSearchQueryImpl result = new AdvancedSearchQueryImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// Loads uidPk from the id; oid must be a LongId, otherwise the cast fails.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		AdvancedSearchQueryImpl result = new AdvancedSearchQueryImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// Eight managed fields, indices 0 through 7 after the inherited offset.
		return 8;
	}
	public void pcReplaceField(int index) {
		// Turns the absolute index into a local one; a negative result would belong to a
		// superclass, which has no managed fields here.
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0: 
				// Pulls the value the state manager holds for this index and stores it raw, with
				// no change tracking.
				pcsetDescription((String) pcStateManager.replaceStringField(this, pcInheritedFieldCount + 0));
				return;

			case 1: 
				pcsetName((String) pcStateManager.replaceStringField(this, pcInheritedFieldCount + 1));
				return;

			case 2: 
				pcsetOwner((CmUser) pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 2));
				return;

			case 3: 
				pcsetQueryContent((String) pcStateManager.replaceStringField(this, pcInheritedFieldCount + 3));
				return;

			case 4: 
				pcsetQueryId(pcStateManager.replaceLongField(this, pcInheritedFieldCount + 4));
				return;

			case 5: 
				pcsetQueryType((AdvancedQueryType) pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 5));
				return;

			case 6: 
				pcsetQueryVisibility((QueryVisibility) pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 6));
				return;

			case 7: 
				pcsetUidPk(pcStateManager.replaceLongField(this, pcInheritedFieldCount + 7));
				return;

		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] fields) {
		// Fields are replaced one at a time in array order; any index outside 0 to 7 ends the loop
		// with IllegalArgumentException.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	public void pcProvideField(int index) {
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0: 
				// The reverse of pcReplaceField: hands the current raw value of the field to the
				// state manager.
				pcStateManager.providedStringField(this, pcInheritedFieldCount + 0, pcgetDescription());
				return;

			case 1: 
				pcStateManager.providedStringField(this, pcInheritedFieldCount + 1, pcgetName());
				return;

			case 2: 
				pcStateManager.providedObjectField(this, pcInheritedFieldCount + 2, pcgetOwner());
				return;

			case 3: 
				pcStateManager.providedStringField(this, pcInheritedFieldCount + 3, pcgetQueryContent());
				return;

			case 4: 
				pcStateManager.providedLongField(this, pcInheritedFieldCount + 4, pcgetQueryId());
				return;

			case 5: 
				pcStateManager.providedObjectField(this, pcInheritedFieldCount + 5, pcgetQueryType());
				return;

			case 6: 
				pcStateManager.providedObjectField(this, pcInheritedFieldCount + 6, pcgetQueryVisibility());
				return;

			case 7: 
				pcStateManager.providedLongField(this, pcInheritedFieldCount + 7, pcgetUidPk());
				return;

		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies one raw field from another instance of this class, with no state manager
	 * notification.
	 */
	protected void pcCopyField(AdvancedSearchQueryImpl fromObject, int index) {
		index -= pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0: 
				pcsetDescription(fromObject.pcgetDescription());
				return;

			case 1: 
				pcsetName(fromObject.pcgetName());
				return;

			case 2: 
				pcsetOwner(fromObject.pcgetOwner());
				return;

			case 3: 
				pcsetQueryContent(fromObject.pcgetQueryContent());
				return;

			case 4: 
				pcsetQueryId(fromObject.pcgetQueryId());
				return;

			case 5: 
				pcsetQueryType(fromObject.pcgetQueryType());
				return;

			case 6: 
				pcsetQueryVisibility(fromObject.pcgetQueryVisibility());
				return;

			case 7: 
				pcsetUidPk(fromObject.pcgetUidPk());
				return;

		default:
			throw new IllegalArgumentException();
		}
	}
	public void pcCopyFields(Object fromObject, int[] fields) {
		AdvancedSearchQueryImpl other = (AdvancedSearchQueryImpl) fromObject;
		// Both instances must share the same state manager, which must be non-null.
		if (other.pcStateManager  != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(other, fields[i]);
		}
	}
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		// Gives OpenJPA's redefinition support a chance to detect changes before the dirty flag is
		// read.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}
	public void pcReplaceStateManager(StateManager sm)
	throws SecurityException {
		if (pcStateManager != null) {
			// An attached manager decides what replaces it; only when there is none is the new one
			// installed directly.
			pcStateManager = pcStateManager.replaceStateManager(sm);
		}
		else {
			pcStateManager = sm;
		}
	}
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object o) {
		// Both copy-to-id variants always throw InternalException; the identity is built from
		// uidPk by pcNewObjectIdInstance() instead.
		throw new InternalException();
	}
	public void pcCopyKeyFieldsToObjectId(Object o) {
		throw new InternalException();
	}
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object o) {
		LongId oid = (LongId) o;
		// Stores the id into the consumer at uidPk's absolute index, 7.
		fc.storeLongField(pcInheritedFieldCount + 7, oid.getId());
	}
	public void pcCopyKeyFieldsFromObjectId(Object o) {
		LongId oid = (LongId) o;
		this.pcsetUidPk(oid.getId());
	}
	public Object pcNewObjectIdInstance(Object o) {
		// Builds a LongId for this class from the string form of an id, passed as o.
		return new LongId(advancedSearchQueryImplClass != null ? advancedSearchQueryImplClass : (advancedSearchQueryImplClass = classForName("com.beltavia.domain.advancedsearch.impl.AdvancedSearchQueryImpl")), (String) o); 
	}
	public Object pcNewObjectIdInstance() {
		// Builds the identity from the current raw uidPk.
		return new LongId(advancedSearchQueryImplClass != null ? advancedSearchQueryImplClass : (advancedSearchQueryImplClass = classForName("com.beltavia.domain.advancedsearch.impl.AdvancedSearchQueryImpl")), this.pcgetUidPk()); 
	}
	/**
	 * Array position defines each field's local index; pcReplaceField, pcProvideField, pcCopyField
	 * and pcClearFields all rely on this order.
	 */
	private static String[] pcFieldNames = {"description", "name", "owner", "queryContent", "queryId", "queryType", "queryVisibility", "uidPk"};
	/**
	 * Types are parallel to pcFieldNames, with Long.TYPE for the primitive queryId and uidPk.
	 */
	private static Class[] pcFieldTypes = {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), cmUserClass != null ? cmUserClass : (cmUserClass = classForName("com.beltavia.domain.cmuser.CmUser")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, advancedQueryTypeClass != null ? advancedQueryTypeClass : (advancedQueryTypeClass = classForName("com.beltavia.domain.advancedsearch.AdvancedQueryType")), queryVisibilityClass != null ? queryVisibilityClass : (queryVisibilityClass = classForName("com.beltavia.domain.advancedsearch.QueryVisibility")), Long.TYPE};
	/**
	 * One flag byte per field, parallel to pcFieldNames.
	 */
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26};
	/**
	 * Never assigned, so the class is registered with no persistent superclass.
	 */
	private static Class pcPCSuperclass;
	static {
		// Registers the field metadata and a prototype instance; it runs after the static field
		// initializers above because it comes later in the class.
		PCRegistry.register((advancedSearchQueryImplClass != null ? advancedSearchQueryImplClass : (advancedSearchQueryImplClass = classForName("com.beltavia.domain.advancedsearch.impl.AdvancedSearchQueryImpl"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AdvancedSearchQueryImpl", new AdvancedSearchQueryImpl());
	}
	/**
	 * Transient, so Java serialization skips it and readExternal restores it explicitly from the
	 * stream.
	 */
	protected transient StateManager pcStateManager;
	public Boolean pcIsDetached() {
		// When attached, the state manager's answer is final.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			else {
				return Boolean.FALSE;
			}
		}
		// A detached-state object other than the DESERIALIZED marker means detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		else if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (pcisDetachedStateDefinitive()) {
			return Boolean.FALSE;
		}
		// Null means unknown; a new, never-stored query with uidPk 0 and no detached state reaches
		// this return.
		return null;
	}
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	/**
	 * Holds whatever state object OpenJPA attached on detach; transient for the same reason as
	 * pcStateManager.
	 */
	private transient Object pcDetachedState;
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}
	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Reads in the exact order writeExternal writes: unmanaged data, detached state, state
		// manager, then the fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	protected void readExternalFields(ObjectInput in)
	throws IOException, ClassNotFoundException {
		// The read order here must match writeExternalFields exactly, including readLong for the
		// two primitive keys.
		pcsetDescription((String) in.readObject());
		pcsetName((String) in.readObject());
		pcsetOwner((CmUser) in.readObject());
		pcsetQueryContent((String) in.readObject());
		pcsetQueryId(in.readLong());
		pcsetQueryType((AdvancedQueryType) in.readObject());
		pcsetQueryVisibility((QueryVisibility) in.readObject());
		pcsetUidPk(in.readLong());
	}
	protected void pcReadUnmanaged(ObjectInput in)
	throws IOException, ClassNotFoundException {
	}
	public void writeExternal(ObjectOutput out)
		throws IOException {
		pcWriteUnmanaged(out);
		// An attached state manager may write the whole detached form itself; if writeDetached
		// returns true, nothing more is written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		}
		else {
			// With no state manager, the detached state and a null state manager are written so
			// readExternal's two readObject calls line up.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	protected void writeExternalFields(ObjectOutput out)
	throws IOException {
		// Description, name, owner, content, queryId, type, visibility, then uidPk, the same order
		// as pcFieldNames.
		out.writeObject(this.pcgetDescription());
		out.writeObject(this.pcgetName());
		out.writeObject(this.pcgetOwner());
		out.writeObject(this.pcgetQueryContent());
		out.writeLong(this.pcgetQueryId());
		out.writeObject(this.pcgetQueryType());
		out.writeObject(this.pcgetQueryVisibility());
		out.writeLong(this.pcgetUidPk());
	}

	/**
	 * Both unmanaged hooks are empty, so no extra data goes before the managed state in the
	 * stream.
	 */
	protected void pcWriteUnmanaged(ObjectOutput out)
	throws IOException {
	}
}
