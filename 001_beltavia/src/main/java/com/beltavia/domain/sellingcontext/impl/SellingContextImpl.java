package com.beltavia.domain.sellingcontext.impl;

import com.beltavia.base.exception.EpServiceException;
import com.beltavia.domain.sellingcontext.SellingContext;
import com.beltavia.persistence.api.AbstractEntityImpl;
import com.beltavia.tags.TagSet;
import com.beltavia.tags.domain.ConditionalExpression;
import com.beltavia.tags.domain.impl.ConditionalExpressionImpl;
import com.beltavia.tags.service.ConditionEvaluatorService;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.MapKey;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * <code>SellingContext</code> represents a matching pattern of shopper tags (i.e. a "who"), as well as a temporal
 * condition (i.e. a "when"), evaluated against a set of tags with a boolean result.
 */
@Entity
@Table(name = SellingContextImpl.TABLE_NAME)
@DataCache(enabled = false)
@FetchGroup(name = "promotionIndex", attributes = {@FetchAttribute(name = "conditions")})

@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorValue("Selling Context")

@SuppressWarnings("PMD.TooManyMethods")
public class SellingContextImpl extends AbstractEntityImpl implements SellingContext, PersistenceCapable,
		Externalizable {

	// Also serves as the key-generator name and pkColumnValue for uidPk in JPA_GENERATED_KEYS.
	// Subclasses share this table, told apart by the TYPE discriminator.
	public static final String TABLE_NAME = "TSELLINGCONTEXT";

	private static final String JOIN_TABLE_NAME_CONDITIONS = "TSELLINGCONTEXTCONDITION";

	private static final String JOIN_COLUMN_UID_SELLING_CONTEXT = "SELLING_CONTEXT_UID";

	private static final String JOIN_COLUMN_GUID_CONDITION = "CONDITION_GUID";

	// The join table's CONDITION_GUID column refers to the condition's GUID column, not its
	// primary key.
	private static final String JOIN_COLUMN_GUID_CONDITION_INVERSE = "GUID";

	private static final String MAP_BY_TAGDICTIONARY_GUID = "tagDictionaryGuid";

	private static final long serialVersionUID = 5000000001L;

	private static final Logger LOG = Logger.getLogger(SellingContextImpl.class);


	// Keys into the conditions map, that is tag dictionary guids, checked by isSatisfied when no
	// guids are passed.
	private static final String[] DEFAULT_EVALUATION_TAGS = {"SHOPPER",
															 "TIME", "STORES",
															 "PLA_SHOPPER",
															 "PROMOTIONS_SHOPPER",
															 "OFFER_SHOPPER"};

	private long uidPk;

	private String name;

	private String description;

	private int priority;

	private Map<String, ConditionalExpression> conditions = new HashMap<String, ConditionalExpression>(); // NOPMD

	private String guid;

	// Never assigned, so it stays 0 and each absolute field index equals its position in
	// pcFieldNames.
	private static int pcInheritedFieldCount;

	// Field order here fixes each field's index: conditions 0, description 1, guid 2, name 3,
	// priority 4, uidPk 5. The accessors, the switches in pcReplaceField, pcProvideField and
	// pcCopyField, and pcCopyKeyFieldsFromObjectId all use these numbers. pcGetManagedFieldCount
	// must equal this array's length.
	private static String[] pcFieldNames = {"conditions", "description", "guid", "name", "priority", "uidPk"};

	// One type per name, in the same order as pcFieldNames.
	private static Class[] pcFieldTypes = {Map.class, String.class, String.class, String.class, int.class, long.class};

	// One flag per name, in the same order as pcFieldNames.
	private static byte[] pcFieldFlags = {10, 26, 26, 26, 26, 26};

	// Left null, so the class registers with no persistent superclass.
	private static Class pcPCSuperclass;

	protected transient StateManager pcStateManager;

	private transient Object pcDetachedState;

	static {
		PCRegistry.register(SellingContextImpl.class, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"SellingContextImpl", new SellingContextImpl());
	}

	/**
	 * Gets which tags should be evaluated by the default evaluation method (isSatisfied(ConditionEvaluatorService conditionsEvaluationService,
	 * TagSet tagSet)).  This method is available as an override point for subclasses to affect the behavior since this method is basically
	 * internal data.
	 * @return the List of tags ["SHOPPER", "PLA_SHOPPER", "TIME"] etc.
	 */
	@Transient
	protected List<String> getDefaultEvaluationTags() {
		// A fresh mutable list on each call, so callers and subclasses may change it without
		// touching the shared static array.
		return new ArrayList<>(Arrays.asList(DEFAULT_EVALUATION_TAGS));
	}
	
	

	/**
	 * Retrieves the name of the selling context.
	 * @return the name
	 */
	@Override
	@Basic
	@Column(name = "NAME")
	public String getName() {
		// Without a state manager the instance is unmanaged and the field is read directly.
		// Otherwise the manager is told first, with field index 3, so it can load the field if
		// needed.
		if (pcStateManager == null) {
			return pcgetName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetName();
	}

	/**
	 * Sets the name of the selling context.
	 * @param name the name
	 */
	@Override
	public void setName(final String name) {
		// With a state manager attached, the change goes through it under field index 3 so that it
		// is tracked.
		if (pcStateManager == null) {
			pcsetName(name);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetName(), name, 0);
	}

	/**
	 * Retrieves the description of the selling context.
	 * @return the description
	 */
	@Override
	@Basic
	@Column(name = "DESCRIPTION", length = 255)
	public String getDescription() {
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetDescription();
	}

	/**
	 * Sets the description of the selling context.
	 * @param description the description
	 */
	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetDescription(), description, 0);
	}

	/**
	 * Retrieves the priority of the selling context.
	 * @return the priority
	 */
	@Override
	@Basic
	@Column(name = "PRIORITY")
	public int getPriority() {
		if (pcStateManager == null) {
			return pcgetPriority();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetPriority();
	}

	/**
	 * Sets the priority of the selling context.
	 * @param priority the priority
	 */
	@Override
	public void setPriority(final int priority) {
		if (pcStateManager == null) {
			pcsetPriority(priority);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 4, pcgetPriority(), priority, 0);
	}

	/**
	 * Returns the <code>ConditionalExpression</code> which represents the "Who" this selling context applies to.
	 * @return condition
	 */
	@Override
	@SuppressWarnings("PMD.ShortMethodName")
	@Transient
	public ConditionalExpression getShopperCondition() {
		return getCondition("SHOPPER");
	}

	/**
	 * Returns the <code>ConditionalExpression</code> which represents the "When" this selling context applies to.
	 * @return condition
	 */
	@Override
	@SuppressWarnings("PMD.ShortMethodName")
	@Transient
	public ConditionalExpression getTimeCondition() {
		return getCondition("TIME");
	}

	/**
	 * Returns the <code>ConditionalExpression</code> which represents the "Where" this selling context applies to.
	 * @return condition
	 */
	@Override
	@Transient
	public ConditionalExpression getStoresCondition() {
		return getCondition("STORES");
	}

	/**
	 * Sets a condition for this selling context.
	 * @param tagDictionaryGuid guid of the <code>TagDictionary</code> that this condition will be based on
	 * @param expression a tree containing nodes which dictate the logic of an applicable condition
	 */
	@Override
	public void setCondition(final String tagDictionaryGuid, final ConditionalExpression expression) {
		// A null expression removes the condition for that guid; an absent key leaves the map
		// unchanged.
		if (expression == null) {
			if (getConditions().containsKey(tagDictionaryGuid)) {
				getConditions().remove(tagDictionaryGuid);
			}
		} else {
			// The expression's own tagDictionaryGuid is overwritten with the key. This keeps the
			// map key equal to the @MapKey property, so the condition comes back under the same
			// key after reload.
			expression.setTagDictionaryGuid(tagDictionaryGuid);
			getConditions().put(tagDictionaryGuid, expression);
		}
	}

	/**
	 * Returns the ConditionalExpression for the given tag definition guid which defines this Selling Context.
	 * @param tagDefinitionGuid the guid of the tag dictionary to be used to find the condition
	 * @return condition
	 */
	@Override
	@Transient
	public ConditionalExpression getCondition(final String tagDefinitionGuid) {
		// Null when no condition is stored under the guid.
		return getConditions().get(tagDefinitionGuid);
	}

	/**
	 * Gets the map of conditions for this selling context.
	 * @return A map of conditions keyed by tag definition guid.
	 */
	@Override
	@ManyToMany(targetEntity = ConditionalExpressionImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@MapKey(name = MAP_BY_TAGDICTIONARY_GUID)
	@JoinTable(name = JOIN_TABLE_NAME_CONDITIONS,
			joinColumns = @JoinColumn(name = JOIN_COLUMN_UID_SELLING_CONTEXT),
			inverseJoinColumns = @JoinColumn(name = JOIN_COLUMN_GUID_CONDITION,
					referencedColumnName = JOIN_COLUMN_GUID_CONDITION_INVERSE))
	public Map<String, ConditionalExpression> getConditions() {
		// Can return null after pcClearFields, which sets the map to null rather than to an empty
		// map.
		if (pcStateManager == null) {
			return pcgetConditions();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetConditions();
	}

	/**
	 * Sets the map of conditions for this selling context.
	 * @param theConditions expected to be a Map of conditions keyed by tag definition guid.
	 */
	public void setConditions(final Map<String, ConditionalExpression> theConditions) {
		if (pcStateManager == null) {
			pcsetConditions(theConditions);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetConditions(), theConditions, 0);
	}

	/**
	 * Retrieve the GUID of the selling context.
	 * @return the GUID
	 */
	@Override
	@Basic
	@Column(name = "GUID")
	@Unique(name = "TSELLINGCONTEXT_UNIQUE")
	public String getGuid() {
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetGuid();
	}

	/**
	 * Sets the GUID of the selling context.
	 * @param guid the GUID
	 */
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetGuid(), guid, 0);
	}

	/**
	 * Retrieves the UID primary key of the selling context.
	 * @return primary key
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSELLINGCONTEXT")
	@TableGenerator(name = "TSELLINGCONTEXT",
					table = "JPA_GENERATED_KEYS",
					pkColumnName = "ID",
					valueColumnName = "LAST_VALUE",
					pkColumnValue = "TSELLINGCONTEXT")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}

	/**
	 * Sets the UID primary key of the selling context.
	 * @param uidReference primary key
	 */
	@Override
	public void setUidPk(final long uidReference) {
		if (pcStateManager == null) {
			pcsetUidPk(uidReference);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uidReference, 0);
	}

	/**
	 * Retrieve the default hash code.
	 * @return the hashcode
	 */
	@Override
	public int hashCode() {
		// Based on GUID so that it agrees with equals; a null GUID hashes to 0.
		if (getGuid() == null) {
			return 0;
		}
		return getGuid().hashCode();
	}

	/**
	 * Evaluates if this entity is "equal" to another one.
	 * @return true if this entity is equal to the given object
	 */
	@Override
	public boolean equals(final Object obj) {
		// Equality is by GUID only and accepts any SellingContext implementation. An object whose
		// GUID is null equals no object.
		return obj instanceof SellingContext && getGuid() != null && getGuid().equals(((SellingContext) obj).getGuid());
	}

	/**
	 * Displays the value of each condition of this selling context.
	 * @return a String representation of this object
	 */
	@Override
	public String toString() {
		// Uses the accessors, so on a managed instance this may make the state manager load
		// fields.
		return "[SellingContext: GUID=" + getGuid() + ", Name=" + getName() + ", Description=" + getDescription() + ", Who="
				+ getShopperCondition() + ", When=" + getTimeCondition() + ", Where=" + getStoresCondition() + "]";
	}

	/**
	 * Determines whether or not the given <code>TagSet</code> satisfies this selling context.
	 *
	 * @param conditionsEvaluationService the service used to perform the evaluation
	 * @param tagSet the set of tags to be checked
	 * @param tagDefinitonGuids a variable number of String tag types to be checked.
	 * @return <code>true</code> if the given tag set is a member of this selling context, else <code>false</code>
	 */
	@Override
	public boolean isSatisfied(final ConditionEvaluatorService conditionsEvaluationService, final TagSet tagSet, final String... tagDefinitonGuids) {
		// Null or empty varargs fall back to the defaults. Any guids given replace the defaults
		// entirely, e.g. isSatisfied(service, tags, "TIME") checks only the TIME condition.
		List<String> useDictionaries = getDefaultEvaluationTags();
		if (tagDefinitonGuids != null && tagDefinitonGuids.length > 0) {
			useDictionaries = Arrays.asList(tagDefinitonGuids);
		}
		boolean satisfied = true;
		for (String tag: useDictionaries) {
			// &= does not short-circuit, so every listed condition is evaluated even after one
			// fails, and the result is true only if all pass. A guid with no condition counts as
			// passed, so a context without conditions is satisfied by any tag set.
			satisfied &= isConditionSatisfied(conditionsEvaluationService, getCondition(tag), tagSet);
		}	
		return satisfied;
	}

	private boolean isConditionSatisfied(final ConditionEvaluatorService conditionEvaluatorService, 
			final ConditionalExpression expression,
			final TagSet tagSet) {
		if (expression == null) {
			return true; // a condition that is not set is always satisfied
		}
		boolean isConditionSatisfied;
		try {
			// Only EpServiceException is turned into false; any other exception from the service
			// reaches the caller.
			isConditionSatisfied = conditionEvaluatorService.evaluateConditionOnTags(tagSet, expression);
		} catch (EpServiceException epServiceException) { // NOPMD
			// an evaluation error is logged and the condition counts as not satisfied
			LOG.debug("An error occurred while evaluating the [" + expression.getName() + "] tag condition.  " +
					"This condition has been skipped as it may have resulted from an invalid input Tag." +
					"  Since the condition rules may also be improperly configured please review: " + expression, epServiceException);
			isConditionSatisfied = false;
		}
		return isConditionSatisfied;
	}

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	protected void pcClearFields() {
		// Resets every field to its Java default; conditions becomes null, not an empty map.
		pcsetConditions(null);
		pcsetDescription(null);
		pcsetGuid(null);
		pcsetName(null);
		pcsetPriority(0);
		pcsetUidPk(0L);
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		SellingContextImpl impl = new SellingContextImpl();
		if (clearFields) {
			impl.pcClearFields();
		}
		impl.pcStateManager = stateManager;
		// The state manager is set before the key is copied. objectId must be a LongId or the cast
		// fails.
		impl.pcCopyKeyFieldsFromObjectId(objectId);
		return impl;
	}

	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		SellingContextImpl impl = new SellingContextImpl();
		if (clearFields) {
			impl.pcClearFields();
		}
		impl.pcStateManager = stateManager;
		return impl;
	}

	protected static int pcGetManagedFieldCount() {
		return 6;
	}

	public void pcReplaceField(final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		// A negative relative index would name a superclass field. None are managed here, so it is
		// rejected, as is any index past 5.
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcsetConditions((Map) pcStateManager.replaceObjectField(this, fieldIndex));
				return;
			case 1:
				pcsetDescription(pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 2:
				pcsetGuid(pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 3:
				pcsetName(pcStateManager.replaceStringField(this, fieldIndex));
				return;
			case 4:
				pcsetPriority(pcStateManager.replaceIntField(this, fieldIndex));
				return;
			case 5:
				pcsetUidPk(pcStateManager.replaceLongField(this, fieldIndex));
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	public void pcProvideField(final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetConditions());
				return;
			case 1:
				pcStateManager.providedStringField(this, fieldIndex, pcgetDescription());
				return;
			case 2:
				pcStateManager.providedStringField(this, fieldIndex, pcgetGuid());
				return;
			case 3:
				pcStateManager.providedStringField(this, fieldIndex, pcgetName());
				return;
			case 4:
				pcStateManager.providedIntField(this, fieldIndex, pcgetPriority());
				return;
			case 5:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	protected void pcCopyField(final SellingContextImpl source, final int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}
		switch (relativeIndex) {
			case 0:
				pcsetConditions(source.pcgetConditions());
				return;
			case 1:
				pcsetDescription(source.pcgetDescription());
				return;
			case 2:
				pcsetGuid(source.pcgetGuid());
				return;
			case 3:
				pcsetName(source.pcgetName());
				return;
			case 4:
				pcsetPriority(source.pcgetPriority());
				return;
			case 5:
				pcsetUidPk(source.pcgetUidPk());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object source, final int[] fieldIndices) {
		SellingContextImpl impl = (SellingContextImpl) source;
		// Both instances must share the same non-null state manager. A different manager throws
		// IllegalArgumentException; none at all throws IllegalStateException.
		if (impl.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(impl, fieldIndices[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	public void pcDirty(final String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			// An attached manager decides what replaces it; only an unmanaged instance takes the
			// new manager directly.
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
		// Identity is a LongId built from uidPk by pcNewObjectIdInstance, so filling an existing
		// object id is not supported and always throws.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
		LongId id = (LongId) objectId;
		// Index 5 is uidPk; the object id must be a LongId.
		consumer.storeLongField(5 + pcInheritedFieldCount, id.getId());
	}

	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
		pcsetUidPk(((LongId) objectId).getId());
	}

	public Object pcNewObjectIdInstance(final Object key) {
		// The key must be a String, which is handed to LongId as is.
		return new LongId(SellingContextImpl.class, (String) key);
	}

	public Object pcNewObjectIdInstance() {
		return new LongId(SellingContextImpl.class, pcgetUidPk());
	}

	protected Map pcgetConditions() {
		return conditions;
	}

	protected void pcsetConditions(final Map conditions) {
		this.conditions = conditions;
	}

	protected String pcgetDescription() {
		return description;
	}

	protected void pcsetDescription(final String description) {
		this.description = description;
	}

	protected String pcgetGuid() {
		return guid;
	}

	protected void pcsetGuid(final String guid) {
		this.guid = guid;
	}

	protected String pcgetName() {
		return name;
	}

	protected void pcsetName(final String name) {
		this.name = name;
	}

	protected int pcgetPriority() {
		return priority;
	}

	protected void pcsetPriority(final int priority) {
		this.priority = priority;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(final long uidPk) {
		this.uidPk = uidPk;
	}

	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// DESERIALIZED marks state left by plain deserialization, which alone does not count as
		// detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// A non-zero uidPk means a key was assigned, so an unmanaged instance holding one is
		// treated as detached.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no key
		// and no detached state reports null, meaning undetermined.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(final Object pcDetachedState) {
		this.pcDetachedState = pcDetachedState;
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// The read order mirrors writeExternal: unmanaged data, detached state, state manager,
		// then the fields.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		readExternalFields(input);
	}

	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		// Must read exactly what writeExternalFields writes, in its order: conditions,
		// description, guid, name, priority as int, uidPk as long.
		pcsetConditions((Map) input.readObject());
		if (pcStateManager != null) {
			// Hands the conditions map just read (field 0) to the state manager before the
			// remaining fields are read.
			pcStateManager.proxyDetachedDeserialized(0);
		}
		pcsetDescription((String) input.readObject());
		pcsetGuid((String) input.readObject());
		pcsetName((String) input.readObject());
		pcsetPriority(input.readInt());
		pcsetUidPk(input.readLong());
	}

	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
		// no unmanaged fields
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		// When writeDetached returns true the manager has written the object itself, so the fields
		// are not written again.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// Without a state manager, a null stands in for the manager so that readExternal's two
			// readObject calls still line up.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		output.writeObject(pcgetConditions());
		output.writeObject(pcgetDescription());
		output.writeObject(pcgetGuid());
		output.writeObject(pcgetName());
		output.writeInt(pcgetPriority());
		output.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
		// no unmanaged fields
	}
}
