/*
 * Maps a tag condition (a name, description, condition string, owning tag dictionary GUID, named
 * flag and GUID) to table TTAGCONDITION and implements OpenJPA's PersistenceCapable contract
 * directly in the class. When no StateManager is attached, each public getter and setter reads or
 * writes its field directly. When a manager is attached, the accessor routes through it using a
 * fixed field index, and the manager calls back into pcReplaceField and pcProvideField to store
 * and read values. A field's index is its position in pcFieldNames, and every index-based switch
 * here depends on that alphabetical order. Entity identity is a table-generated uidPk wrapped in a
 * LongId, while equals and hashCode use the GUID. The class is excluded from OpenJPA's data cache,
 * and its promotionIndex fetch group loads only the condition string and tag dictionary GUID.
 */
package com.beltavia.tags.domain.impl;

import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.tags.domain.ConditionalExpression;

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
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.jdbc.Index;
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Implementation of a conditional expression.
 */
@Entity
@Table(name = ConditionalExpressionImpl.TABLE_NAME)
@DataCache(enabled = false)
@FetchGroup(name = "promotionIndex", attributes = {@FetchAttribute(name = "conditionString"),
    @FetchAttribute(name = "tagDictionaryGuid")})
@SuppressWarnings({"PMD.PrematureDeclaration", "PMD.TooManyMethods", "PMD.ExcessivePublicCount", "PMD.UseStringBufferForStringAppends", "PMD.UselessOverridingMethod"
		, "PMD.CommentRequired", "PMD.UnnecessaryConstructor", "PMD.DefaultPackage", "PMD.UseCollectionIsEmpty"
		, "PMD.BooleanGetMethodName", "PMD.AvoidStringBufferField", "PMD.ShortVariable", "PMD.LongVariable"
		, "PMD.UselessParentheses", "PMD.ConfusingTernary", "PMD.UncommentedEmptyMethod", "PMD.UncommentedEmptyConstructor" })
public class ConditionalExpressionImpl extends AbstractEntityImpl implements ConditionalExpression, PersistenceCapable,
		Externalizable {
	/** The table name. */
	public static final String TABLE_NAME = "TTAGCONDITION";

	private static final long serialVersionUID = 5000000002L;

	// Primary key, managed field index 6; it stays 0 until an id is assigned, and pcIsDetached
	// treats any nonzero value as a sign the object was persisted before.
	private long uidPk;

	private String name;

	private String description;

	private String conditionString;

	// GUID of the owning tag dictionary, stored as a plain indexed string column rather than a
	// mapped relationship.
	private String tagDictionaryGuid;

	private boolean named;
	
	// Business key behind equals and hashCode, and backed in the database by the unique constraint
	// TAGCONDITION_UNIQUE.
	private String guid;

	@Override
	@Basic
	@Column(name = "NAMED")
	public boolean isNamed() {
		// With no state manager the object is not managed, so the raw field is returned without
		// any load or tracking.
		if (pcStateManager == null) {
			return pcisNamed();
		}
		// Index 4 is "named" in pcFieldNames; telling the manager first lets it load the field
		// before the raw read that follows.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcisNamed();
	}

	@Override
	public void setNamed(final boolean named) {
		if (pcStateManager == null) {
			pcsetNamed(named);
			return;
		}
		// The manager receives both the old and the new value and stores the new one by calling
		// back pcReplaceField(4), which is why the field is not assigned here.
		pcStateManager.settingBooleanField(this, pcInheritedFieldCount + 4, pcisNamed(), named, 0);
	}

	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		if (pcStateManager == null) {
			return pcgetName();
		}
		// With pcInheritedFieldCount at 0, index 3 resolves to pcFieldNames[3], "name".
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetName();
	}

	@Override
	public void setName(final String name) {
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetName(), name, 0);
	}

	@Override
	@Basic
	@Column(name = "DESCRIPTION")
	public String getDescription() {
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		// Index 1 is "description" in the alphabetical pcFieldNames order.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetDescription();
	}

	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetDescription(), description, 0);
	}

	@Override
	@Basic
	@Column(name = "CONDITION_STRING")
	public String getConditionString() {
		if (pcStateManager == null) {
			return pcgetConditionString();
		}
		// Index 0 is "conditionString"; the "+ 0" keeps the same shape as the other accessors.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetConditionString();
	}

	@Override
	public void setConditionString(final String conditionString) {
		if (pcStateManager == null) {
			pcsetConditionString(conditionString);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetConditionString(), conditionString, 0);
	}

	@Override
	@Basic
	@Column(name = "TAGDICTIONARY_GUID")
	@Index(name = "I_TAGDICTIONARY_FK")
	public String getTagDictionaryGuid() {
		if (pcStateManager == null) {
			return pcgetTagDictionaryGuid();
		}
		// Index 5 is "tagDictionaryGuid".
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetTagDictionaryGuid();
	}

	@Override
	public void setTagDictionaryGuid(final String tagDictionaryGuid) {
		if (pcStateManager == null) {
			pcsetTagDictionaryGuid(tagDictionaryGuid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetTagDictionaryGuid(), tagDictionaryGuid, 0);
	}

	/**
	 * @return the GUID.
	 */
	@Override
	@Basic
	@Column(name = "GUID")
	@Unique(name = "TAGCONDITION_UNIQUE")
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		// Index 2 is "guid"; hashCode and equals reach this through getGuid, so on a managed
		// object they can trigger a load of the field.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetGuid();
	}

	/**
	 * @param guid the guid to set.
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetGuid(), guid, 0);
	}

	@SuppressWarnings("PMD.UnusedPrivateMethod") // ...used by JPA
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME,
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		// Ids come from the JPA_GENERATED_KEYS row whose ID column equals TTAGCONDITION, with the
		// counter held in LAST_VALUE.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index 6 is "uidPk", the last managed field.
		pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return pcgetUidPk();
	}

	/**
	 * <p>
	 * Set the unique identifier to the specified <code>uid</code>.
	 * </p>
	 *
	 * @param uid <code>uidPk</code> object to set
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		// The id is routed through the manager like any other field, so changing it on a managed
		// object is reported to OpenJPA rather than written silently.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 6, pcgetUidPk(), uid, 0);
	}

	/**
	 * Hashcode implemented using the guid.
	 * 
	 * @return hashcode of object
	 */
	@Override
	public int hashCode() {
		// A null GUID hashes to 0. This agrees with equals, which compares by GUID, or by identity without one.
		if (getGuid() == null) {
			return 0;
		}
		return getGuid().hashCode();
	}

	/**
	 * Equality implemented using business identifier.
	 * 
	 * @param other to be tested for equality with this
	 * @return whether this equals other
	 */
	@Override
	public boolean equals(final Object other) {
		// Equality is by GUID alone, or by identity when there is no GUID, and accepts any
		// ConditionalExpression implementation. Two objects with the same GUID are equal whatever
		// their other fields hold.
		if (!(other instanceof ConditionalExpression)) {
			return false;
		}
		return getGuid() == null ? this == other : getGuid().equals(((ConditionalExpression) other).getGuid());
	}

	@Override
	public String toString() {
		// Builds the text through the public getters, so calling this on a managed instance can
		// make the manager load each field it reads.
		return "[Condition: "
				+ "GUID=" + getGuid()
				+ ", Name=" + getName()
				+ ", Description=" + getDescription()
				+ ", ConditionString=" + getConditionString()
				+ ", TagDictionary=" + getTagDictionaryGuid()
				+ ", Named=" + isNamed() + "]";
	}
	
	//========= PERSISTENCE CAPABLE STUFF BELOW ==========
	private static int pcInheritedFieldCount = 0;
	// Field names in alphabetical order; a name's position is the local index used by the
	// accessors, by every switch below and by pcGetManagedFieldCount (7).
	private static final String[] pcFieldNames = {"conditionString", "description", "guid", "name", "named", "tagDictionaryGuid", "uidPk"};
	// Types parallel pcFieldNames; the first entry fills the lazily initialized stringClass, and
	// the later String entries reuse it.
	private static final Class<?>[] pcFieldTypes = {
			ConditionalExpressionImpl.stringClass != null ? ConditionalExpressionImpl.stringClass : (ConditionalExpressionImpl.stringClass = classForName("java.lang.String")), 
			ConditionalExpressionImpl.stringClass != null ? ConditionalExpressionImpl.stringClass : (ConditionalExpressionImpl.stringClass = classForName("java.lang.String")), 
			ConditionalExpressionImpl.stringClass != null ? ConditionalExpressionImpl.stringClass : (ConditionalExpressionImpl.stringClass = classForName("java.lang.String")), 
			ConditionalExpressionImpl.stringClass != null ? ConditionalExpressionImpl.stringClass : (ConditionalExpressionImpl.stringClass = classForName("java.lang.String")), Boolean.TYPE, 
			ConditionalExpressionImpl.stringClass != null ? ConditionalExpressionImpl.stringClass : (ConditionalExpressionImpl.stringClass = classForName("java.lang.String")), Long.TYPE};
	private static final byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26};
	protected transient StateManager pcStateManager;
	// Holds String's Class once resolved through classForName; it has no initializer, so the value
	// set while pcFieldTypes is built is not overwritten.
	private static Class<?> stringClass;
	private static Class<?> conditionalExpressionImplClass;

	/** Static initializer. */
	static {
		// Registers the field metadata with PCRegistry, along with a prototype instance whose
		// pcNewInstance methods OpenJPA can use to create further instances.
		PCRegistry.register((conditionalExpressionImplClass != null ? conditionalExpressionImplClass : (conditionalExpressionImplClass = classForName("com.beltavia.tags.domain.impl.ConditionalExpressionImpl"))), pcFieldNames
				, pcFieldTypes, pcFieldFlags, null, "ConditionalExpressionImpl", new ConditionalExpressionImpl());
	}

	// Detached-state marker that OpenJPA sets; it is transient, so it travels only through
	// writeExternal and readExternal.
	private transient Object pcDetachedState;
	
	// Converts the checked ClassNotFoundException into an Error so the lookup can run inside field
	// initializers and the static block.
	static Class<?> classForName(final String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ce) {
			throw new NoClassDefFoundError(ce.getMessage());
		}
	}

	// Resets every managed field to the Java default of its type, matching a freshly constructed
	// object.
	protected void pcClearFields() {
		pcsetConditionString(null);
		pcsetDescription(null);
		pcsetGuid(null);
		pcsetName(null);
		pcsetNamed(false);
		pcsetTagDictionaryGuid(null);
		pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		ConditionalExpressionImpl result = new ConditionalExpressionImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		ConditionalExpressionImpl result = new ConditionalExpressionImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 7;
	}

	@Override
	@SuppressWarnings("PMD.AvoidBranchingStatementAsLastInLoop")
	public void pcReplaceField(final int index) {
		// Converts the absolute index into this class's local index; with no inherited fields the
		// two are equal, and negative results are rejected.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		// Pulls the new value for one field from the state manager. For example, index 5 asks for
		// a String and stores it as tagDictionaryGuid. Any index above 6 reaches the default
		// branch and throws.
		switch(i) {
		case 0: pcsetConditionString(pcStateManager.replaceStringField(this, index));
		break;
		case 1: pcsetDescription(pcStateManager.replaceStringField(this, index));
		break;
		case 2: pcsetGuid(pcStateManager.replaceStringField(this, index));
		break;
		case 3: pcsetName(pcStateManager.replaceStringField(this, index));
		break;
		case 4: pcsetNamed(pcStateManager.replaceBooleanField(this, index));
		break;
		case 5: pcsetTagDictionaryGuid(pcStateManager.replaceStringField(this, index));
		break;
		case 6: pcsetUidPk(pcStateManager.replaceLongField(this, index));
		break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] fields) {
		// Applies pcReplaceField to each index in turn; an invalid index throws and leaves the
		// earlier fields already replaced.
		for(int field : fields) {
			pcReplaceField(field);
		}
	}

	@Override
	@SuppressWarnings("PMD.AvoidBranchingStatementAsLastInLoop")
	public void pcProvideField(final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		// The reverse of pcReplaceField: hands the current raw value of the indexed field to the
		// state manager, using the typed method that matches the field's type.
		switch(i) {
		case 0: pcStateManager.providedStringField(this, index, pcgetConditionString());
		break;
		case 1: pcStateManager.providedStringField(this, index, pcgetDescription());
		break;
		case 2: pcStateManager.providedStringField(this, index, pcgetGuid());
		break;
		case 3: pcStateManager.providedStringField(this, index, pcgetName());
		break;
		case 4: pcStateManager.providedBooleanField(this, index, pcisNamed());
		break;
		case 5: pcStateManager.providedStringField(this, index, pcgetTagDictionaryGuid());
		break;
		case 6: pcStateManager.providedLongField(this, index, pcgetUidPk());
		break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] fields) {
		for(int field : fields) {
			pcProvideField(field);
		}
	}

	@SuppressWarnings("PMD.AvoidBranchingStatementAsLastInLoop")
	protected void pcCopyField(final ConditionalExpressionImpl cond, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		// Copies one raw field from cond into this object, bypassing the state manager; indices
		// follow the same mapping as pcFieldNames.
		switch(i) {
		case 0: pcsetConditionString(cond.pcgetConditionString());
		break;
		case 1: pcsetDescription(cond.pcgetDescription());
		break;
		case 2: pcsetGuid(cond.pcgetGuid());
		break;
		case 3: pcsetName(cond.pcgetName());
		break;
		case 4: pcsetNamed(cond.pcisNamed());
		break;
		case 5: pcsetTagDictionaryGuid(cond.pcgetTagDictionaryGuid());
		break;
		case 6: pcsetUidPk(cond.pcgetUidPk());
		break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object cond, final int[] fields) {
		ConditionalExpressionImpl c = (ConditionalExpressionImpl) cond;
		// Both objects must share the same state manager, and that manager must exist; otherwise
		// nothing is copied.
		if (c.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for(int field : fields) {
			pcCopyField(c, field);
		}
	}

	@Override
	public Object pcGetGenericContext() {
		// This method and the status queries that follow report null or false for an unmanaged
		// object, and delegate to the manager when one is attached.
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getGenericContext();
		}
	}

	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isDeleted();
		}
	}

	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		// RedefinitionHelper.dirtyCheck is given the manager before its dirty flag is read.
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isNew();
		}
	}

	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isPersistent();
		}
	}

	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isTransactional();
		}
	}

	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.serializing();
		}
	}

	@Override
	public void pcDirty(final String field) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(field);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getVersion();
		}
	}

	@Override
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		// An attached manager decides what replaces it, and its answer is stored; only an
		// unmanaged object takes sm directly.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier sup, final Object o) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(final Object o) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer c, final Object o) {
		// Expects a LongId and writes its value into the consumer at absolute index 6, the uidPk
		// slot.
		LongId li = (LongId) o;
		c.storeLongField(6 + pcInheritedFieldCount, li.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object o) {
		// Takes the key directly into the raw field, without notifying the manager; pcNewInstance
		// relies on this after attaching sm.
		LongId li = (LongId) o;
		pcsetUidPk(li.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(final Object o) {
		// Builds a LongId for this class from its string form.
		return new LongId(conditionalExpressionImplClass != null ? conditionalExpressionImplClass : (conditionalExpressionImplClass = classForName("com.beltavia.tags.domain.impl.ConditionalExpressionImpl"))
				, (java.lang.String) o);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Wraps the current raw uidPk, so an object with no assigned id produces a LongId of 0.
		return new LongId(conditionalExpressionImplClass != null ? conditionalExpressionImplClass : (conditionalExpressionImplClass = classForName("com.beltavia.tags.domain.impl.ConditionalExpressionImpl"))
				, pcgetUidPk());
	}

	protected String pcgetConditionString() {
		return conditionString;
	}

	protected void pcsetConditionString(final String field) {
		conditionString = field;
	}

	protected String pcgetDescription() {
		return description;
	}

	protected void pcsetDescription(final String field) {
		description = field;
	}

	protected String pcgetGuid() {
		return guid;
	}

	protected void pcsetGuid(final String field) {
		guid = field;
	}

	protected String pcgetName() {
		return name;
	}

	protected void pcsetName(final String field) {
		name = field;
	}

	protected boolean pcisNamed() {
		return named;
	}

	protected void pcsetNamed(final boolean field) {
		named = field;
	}

	protected String pcgetTagDictionaryGuid() {
		return tagDictionaryGuid;
	}

	protected void pcsetTagDictionaryGuid(final String field) {
		tagDictionaryGuid = field;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long field) {
		uidPk = field;
	}

	@Override
	public Boolean pcIsDetached() {
		// An attached manager gives the definitive answer and ends the check.
		if (pcStateManager != null)
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		// Any detached state other than the DESERIALIZED marker means the object was detached.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		// A nonzero id means the object was persisted at some point, so an unmanaged copy of it
		// counts as detached.
		if ((pcgetUidPk() != 0))
			return Boolean.TRUE;
		// pcisDetachedStateDefinitive returns false, so when the checks above find nothing (for
		// example, a new object with uidPk 0 and no detached state) the result is null rather than
		// FALSE.
		if (!pcisDetachedStateDefinitive())
			return null;
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}
	
	@Override
	public void pcSetDetachedState(final Object detachedState) {
		pcDetachedState = detachedState;
	}
	

	/** Write Externalizable.
	 * @param oo the output.
	 * @throws IOException on IO error */
	@Override
	public void writeExternal(final ObjectOutput oo) throws IOException {
		// The first write is for unmanaged fields; this class has none, so it writes nothing.
		pcWriteUnmanaged(oo);
		if (pcStateManager != null) {
			// If the manager reports that it wrote the object itself, returning here avoids
			// writing the fields a second time.
			boolean dirty = pcStateManager.writeDetached(oo);
			if (dirty) {
				return;
			}
		} else {
			// With no manager, writes the detached state followed by null for the state manager,
			// the two objects readExternal reads before the fields.
			oo.writeObject(pcGetDetachedState());
			oo.writeObject(null);
		}
		writeExternalFields(oo);
	}

	/** Write managed fields.
	 * @param oo the output.
	 * @throws IOException on IO error. */
	protected void writeExternalFields(final java.io.ObjectOutput oo)
		throws IOException {
		// The write order must match readExternalFields exactly: five Strings written as objects,
		// the named flag as a primitive boolean, and uidPk as a primitive long.
		oo.writeObject(pcgetConditionString());
		oo.writeObject(pcgetDescription());
		oo.writeObject(pcgetGuid());
		oo.writeObject(pcgetName());
		oo.writeBoolean(pcisNamed());
		oo.writeObject(pcgetTagDictionaryGuid());
		oo.writeLong(pcgetUidPk());
	}

	/** Write unmanaged fields.
	 * @param oo the output.
	 * @throws IOException on IO error. */
	protected void pcWriteUnmanaged(final java.io.ObjectOutput oo)
		throws IOException {
	}

	@Override
	public void readExternal(final ObjectInput oi) 
		throws IOException, ClassNotFoundException {
		pcReadUnmanaged(oi);
		// Reads the detached state and then the state manager, in the order writeExternal emits
		// them; a null manager leaves the object unmanaged.
		pcSetDetachedState(oi.readObject());
		pcReplaceStateManager((StateManager) oi.readObject());
		readExternalFields(oi);
	}

	/** Read managed field.
	 * @param oi the input.
	 * @throws IOException on IO error.
	 * @throws ClassNotFoundException if attempt to read a class that is not
	 * declared. */
	protected void readExternalFields(final java.io.ObjectInput oi)
		throws IOException, ClassNotFoundException {
		// Assignments go through the raw setters, so restoring fields never notifies a state
		// manager; the order mirrors writeExternalFields.
		pcsetConditionString((String) oi.readObject());
		pcsetDescription((String) oi.readObject());
		pcsetGuid((String) oi.readObject());
		pcsetName((String) oi.readObject());
		pcsetNamed(oi.readBoolean());
		pcsetTagDictionaryGuid((String) oi.readObject());
		pcsetUidPk(oi.readLong());
	}

	/** Read unmanaged fields.
	 * @param oi the input.
	 * @throws IOException on IO error.
	 * @throws ClassNotFoundException if attempt to read a class that is not
	 * declared. */
	protected void pcReadUnmanaged(final java.io.ObjectInput oi)
		throws IOException, ClassNotFoundException {
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		// Reports to OpenJPA the version of the enhancement contract that this class implements.
		return 2;
	}

	
}
