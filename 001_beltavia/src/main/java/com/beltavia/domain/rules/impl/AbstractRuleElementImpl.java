package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;
import com.beltavia.domain.rules.RuleElement;
import com.beltavia.domain.rules.RuleException;
import com.beltavia.domain.rules.RuleExceptionType;
import com.beltavia.domain.rules.RuleParameter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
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
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

/**
 * The Rule Element object model implementation.
 *
 */
@Entity
@Table(name = AbstractRuleElementImpl.TABLE_NAME)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
@SuppressWarnings({"PMD.SignatureDeclareThrowsException", "PMD.AddEmptyString", "unchecked", "PMD.ExcessivePublicCount", "PMD.TooManyFields",
		"PMD.ExcessiveClassLength", "PMD.SignatureDeclareThrowsException", "PMD.ExcessiveImports", "PMD.ExcessiveMethodLength",
		"PMD.CyclomaticComplexity", "PMD.StdCyclomaticComplexity", "PMD.CyclomaticComplexity" })
@DataCache(enabled = false)
public abstract class AbstractRuleElementImpl extends AbstractLegacyPersistenceImpl implements RuleElement,
		PersistenceCapable, Externalizable {
	
	private static final long serialVersionUID = 5000000001L;
	
	/** ORM Mapped table name. */
	public static final String TABLE_NAME =  "TRULEELEMENT";
	
	private String kind;

	private String type;
	
	private Set<RuleParameter> parameters = new HashSet<RuleParameter>();

	private Set<RuleException> exceptions = new HashSet<RuleException>();

	private long ruleId;

	// Zero means no key has been assigned yet. pcIsDetached relies on this.
	private long uidPk;

	/**
	 * Leave element kind (COMPOSITE, ATOMIC).
	 *
	 * @return the leave kind string.
	 */
	protected abstract String getElementKind();
	

	/**
	 * The kind of rule element (COMPOSITE, ATOMIC).
	 *
	 * @return the element kind
	 */
	@Override
	@Basic
	@Column(name = "KIND")
	public String getKind() {
		// Without a state manager (new or detached instance) the field is read directly. Otherwise
		// the manager is told of the access first, so it can load the value or track the read.
		if (pcStateManager == null) {
			return pcgetKind();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetKind();
	}

	/**
	 * Sets the element kind.
	 *
	 * @param kind the kind of rule element.
	 */
	@Override
	public void setKind(final String kind) {
		// Unmanaged instances set the field directly. Managed ones route through the state manager
		// with the old and new values, so the change is recorded for dirty tracking.
		if (pcStateManager == null) {
			pcsetKind(kind);
			return;
		}
		// Passing pcgetKind() as the old value may itself fill kind lazily, so dirty tracking
		// compares against the subclass default, not null.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetKind(), kind, 0);
	}

	/**
	 * Returns the element type.
	 *
	 * @return the type as string
	 */
	@Override
	@Basic
	@Column(name = "TYPE")
	public String getType() {
		if (pcStateManager == null) {
			return pcgetType();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetType();
	}

	/**
	 * Sets the element type.
	 *
	 * @param ruleType this rule elements type
	 */
	@Override
	public void setType(final String ruleType) {
		if (pcStateManager == null) {
			pcsetType(ruleType);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetType(), ruleType, 0);
	}

	/**
	 * This method returns the rule elements parameters.
	 *
	 * @return returns {@link java.util.Set} of {@link RuleParameter}
	 */
	@Override
	@OneToMany(targetEntity = RuleParameterImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@ElementJoinColumn(name = "RULE_ELEMENT_UID")
	@ElementDependent
	@ElementForeignKey(name = "TRULEPARAMETER_IBFK_1")
	public Set<RuleParameter> getParameters() {
		if (pcStateManager == null) {
			return pcgetParameters();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetParameters();
	}

	/**
	 * This method sets the condition parameters.
	 *
	 * @param parameters set of {@link RuleParameter}
	 */
	@Override
	public void setParameters(final Set<RuleParameter> parameters) {
		if (pcStateManager == null) {
			pcsetParameters(parameters);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetParameters(), parameters, 0);
	}

	/**
	 * This method adds new parameter to the rule element.
	 *
	 * @param ruleParameter instance of {@link RuleParameter}
	 */
	@Override
	public void addParameter(final RuleParameter ruleParameter) {
		// Goes through getParameters() so a managed instance registers the access. Throws if
		// parameters was set to null.
		getParameters().add(ruleParameter);
	}

	/**
	 * This method returns the rule Elements exceptions.
	 *
	 * @return {@link java.util.Set} of {@link RuleException}
	 */
	@Override
	@OneToMany(targetEntity = AbstractRuleExceptionImpl.class, fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	@ElementJoinColumn(name = "RULE_ELEMENT_UID")
	@ElementDependent
	@ElementForeignKey(name = "TRULEEXCEPTION_IBFK_1")
	public Set<RuleException> getExceptions() {
		if (pcStateManager == null) {
			return pcgetExceptions();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetExceptions();
	}

	/**
	 * This method sets the rule elements exceptions.
	 *
	 * @param exceptions  returns {@link java.util.Set} of {@link RuleException}
	 */
	@Override
	public void setExceptions(final Set<RuleException> exceptions) {
		if (pcStateManager == null) {
			pcsetExceptions(exceptions);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetExceptions(), exceptions, 0);
	}

	/**
	 * This method adds new exception to the rule element.
	 *
	 * @param ruleException a rule exception
	 */
	@Override
	public void addException(final RuleException ruleException) {
		getExceptions().add(ruleException);
	}
	
	/**
	 * This method returns a string
	 * representation of all exception categories and product codes.
	 *
	 * @return String which is the concatenation of all the exceptions.
	 */
	@Transient
	protected String getExceptionStr() {
		StringBuilder categoryCodes = new StringBuilder();
		StringBuilder productCodes = new StringBuilder();
		StringBuilder skuCodes = new StringBuilder();
		for (RuleException ruleException : getExceptions()) {
			if (RuleExceptionType.CATEGORY_EXCEPTION.equals(ruleException.getExceptionType())) {
				categoryCodes.append(ruleException.getParamValue("categoryCode")).append(',');
			} else if (RuleExceptionType.PRODUCT_EXCEPTION.equals(ruleException.getExceptionType())) {
				productCodes.append(ruleException.getParamValue("productCode")).append(',');
			} else if (RuleExceptionType.SKU_EXCEPTION.equals(ruleException.getExceptionType())) {
				skuCodes.append(ruleException.getParamValue("skuCode")).append(',');
			}
		}
		StringBuilder sbf = new StringBuilder();
		sbf.append("CategoryCodes:").append(categoryCodes);
		sbf.append("ProductCodes:").append(productCodes);
		sbf.append("ProductSkuCodes:").append(skuCodes);
		return sbf.toString();
	}

	/**
	 * This method sets the condition rule id.
	 *
	 * @param ruleId set the rule id.
	 */
	@Override
	public void setRuleId(final long ruleId) {
		this.ruleId = ruleId;
	}
	
	/**
	 * This method returns the condition rule id.
	 *
	 * @return the rule id
	 */
	@Transient
	protected long getRuleId() {
		return ruleId;
	}

	/**
	 * @return the UID primary key for the object.
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TRULEELEMENT")
	@TableGenerator(name = "TRULEELEMENT",
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = "TRULEELEMENT" )
	@Override
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	/**
	 * Sets UID primary key.
	 *
	 * @param uidPk the primary key to set.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * This method modify the parameters for adding new element.
	 */
	@Override
	public void initialize() {
		// Adds one parameter per key with no value set, so validate() fails until the values are
		// filled in. A null key array adds nothing.
		String[] paramKeys = getParameterKeys();
		if (paramKeys != null) {
			for (String currParamKey: paramKeys) {
				RuleParameter currRuleParameter = new RuleParameterImpl();
				currRuleParameter.setKey(currParamKey);
				getParameters().add(currRuleParameter);
			}
		}
	}
	
	/**
	 * This method returns the parameter value or an empty string if the
	 * rule parameter of given key is not present.
	 *
	 * @param key key
	 * @return value
	 */
	@Override
	public String getParamValue(final String key) {
		// A null parameter set and a missing key both yield "". Every stored parameter must have a
		// non-null key. If several parameters share a key, the set's iteration order decides which
		// value is returned.
		if (getParameters() != null) {
			for (RuleParameter currParam : getParameters()) {
				if (currParam.getKey().equals(key)) {
					return currParam.getValue();
				}
			}
		}
		return "";
	}

	/**
	 * Convenience method to validate the rules
	 * before adding to database.
	 * @throws com.beltavia.domain.EpDomainException exception
	 */
	@Override
	public void validate() throws EpDomainException {
		// Every key from getParameterKeys() needs a value that is not blank: null, empty and
		// whitespace-only all fail. The first missing key stops validation, and its name appears
		// in the message. No keys means always valid.
		String[] keys = getParameterKeys();
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				String paramValue = getParamValue(keys[i]);
				if (StringUtils.isBlank(paramValue)) {
					throw new EpDomainException("Rule element " + getType()
							+ " must have parameter with key " + keys[i]);
				}
				// numItems is emitted unquoted into the rule code, so it must be a plain integer.
				if ("numItems".equals(keys[i])) {
					try {
						Integer.parseInt(paramValue);
					} catch (NumberFormatException e) {
						throw new EpDomainException("Invalid number of items: " + paramValue + ". Must be an integer.");
					}
				}
			}
		}
	}

	// A missing class becomes NoClassDefFoundError, so a failure during static initialisation
	// surfaces as an Error, not a checked exception.
	static Class loadClass(String cls)
    {
        try
        {
            return Class.forName(cls);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Gets the number of managed fields in this class (not including superclasses).
	 * @return the number of managed fields in this class
	 */
	protected static int pcGetManagedFieldCount()
	{
		// Must equal the length of pcFieldNames and the number of switch cases below.
		return 5;
	}

	/**
	 * Replaces this instance's field at the given index.
	 * @param fieldIndex the field index to replace
	 */
	public void pcReplaceField(int fieldIndex)
	{
		// fieldIndex is absolute. Subtracting the inherited count gives the local index. Negative
		// or out-of-range values throw IllegalArgumentException.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (i)
		{
		case 0: exceptions = (Set)pcStateManager.replaceObjectField(this, fieldIndex);
		return;
		case 1: kind = (String)pcStateManager.replaceStringField(this, fieldIndex);
		return;
		case 2: parameters = (Set)pcStateManager.replaceObjectField(this, fieldIndex);
		return;
		case 3: type = (String)pcStateManager.replaceStringField(this, fieldIndex);
		return;
		case 4: uidPk = pcStateManager.replaceLongField(this, fieldIndex);
		return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Replaces this instance's fields at the given indices.
	 * @param indices the field indices to replace
	 */
	public void pcReplaceFields(int[] indices)
	{
	int length = indices.length;
	for(int i = 0; i < length; i++)
		{
			pcReplaceField(indices[i]);
		}
	}

	/**
	 * Provides this instance's field at the given index.
	 * @param fieldIndex the field index to provide
	 */
	public void pcProvideField(int fieldIndex)
	{
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0)
		{
			throw new IllegalArgumentException();
		}

		switch (index) {
		case 0: pcStateManager.providedObjectField(this, fieldIndex, pcgetExceptions());
			return;
			case 1: pcStateManager.providedStringField(this, fieldIndex, pcgetKind());
			return;
			case 2: pcStateManager.providedObjectField(this, fieldIndex, pcgetParameters());
			return;
			case 3: pcStateManager.providedStringField(this, fieldIndex, pcgetType());
			return;
			case 4: pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Provide this instance's fields at the given indices.
	 * @param indices the field indices to provide
	 */
	public void pcProvideFields(int[] indices)
	{
	int length = indices.length;
	for (int i = 0; i < length; i++)
		{
			pcProvideField(indices[i]);
		}
	}

	/**
	 * Copies the current value of the field at <code>index</code>
	 * from the given instance to this instance.
	 * @param other the source instance to copy the field from
	 * @param index the absolute index of the field to copy
	 */
	protected void pcCopyField(AbstractRuleElementImpl other, int index)
	{
		int i = index - pcInheritedFieldCount;
		if (i < 0)
		{
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0: pcsetExceptions(other.pcgetExceptions());
			return;
			case 1: pcsetKind(other.pcgetKind());
			return;
			case 2: pcsetParameters(other.pcgetParameters());
			return;
			case 3: pcsetType(other.pcgetType());
			return;
			case 4: pcsetUidPk(other.pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Copies the fields at the given indices of the given instance
	 * to this one.
	 * @param fromObject the source instance to copy fields from
	 * @param fieldIndices the indices of the fields to copy
	 */
	public void pcCopyFields(Object fromObject, int[] fieldIndices)
	{
		AbstractRuleElementImpl o = (AbstractRuleElementImpl) fromObject;
		if (o.pcStateManager != pcStateManager)
		{
			throw new IllegalArgumentException();
		}
	if (pcStateManager == null)
		{
			throw new IllegalStateException();
		}
	int length = fieldIndices.length;
	for (int i = 0; i < length; i++)
		{
			pcCopyField(o, fieldIndices[i]);
		}
	}

	/**
	 * Gets the generic context from the field manager.
	 * @return the generic context from the field manager
	 */
	public Object pcGetGenericContext()
	{
		if (pcStateManager == null) return null;
		return pcStateManager.getGenericContext();
	}

	/**
	 * Fetches the object id from the field manager.
	 * @return the object id from the field manager
	 */
	public Object pcFetchObjectId()
	{
		if (pcStateManager == null) return null;
		return pcStateManager.fetchObjectId();
	}

	/**
	 * Determines if this instance has been deleted.
	 * @return true if this instance has been deleted
	 */
	public boolean pcIsDeleted()
	{
		if (pcStateManager == null) return false;
		return pcStateManager.isDeleted();
	}

	/**
	 * Specifies whether this instance is dirty.
	 * @return true if this instance is dirty
	 */
	@Override
	public boolean pcIsDirty()
	{
		// The helper's dirty check runs before the state manager is asked, and an unmanaged
		// instance is never dirty.
		if (pcStateManager == null) return false;
		StateManager stateManager = pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	/**
	 * Specifies whether this instance is newly persistent.
	 * @return true if this instance is newly persistent
	 */
	public boolean pcIsNew()
	{
		if (pcStateManager == null) return false;
		return pcStateManager.isNew();
	}

	/**
	 * Determines if this instance is persisting with the database.
	 * @return true if this instance is persisting with the database
	 */
	public boolean pcIsPersistent()
	{
		if (pcStateManager == null) return false;
		return pcStateManager.isPersistent();
	}

	/**
	 * Detects if this instance is participating in a transaction.
	 * @return true if this instance is participating in a transaction
	 */
	public boolean pcIsTransactional()
	{
		if (pcStateManager == null) return false;
		return pcStateManager.isTransactional();
	}

	/**
	 * Specifies whether this instance is undergoing serialization.
	 * @return true if this instance is undergoing serialization
	 */
	public boolean pcSerializing()
	{
		if (pcStateManager == null) return false;
		return pcStateManager.serializing();
	}

	/**
	 * Dirty-marks a field.
	 * @param fieldName a Field name.
	 */
	public void pcDirty(String fieldName)
	{
		if (pcStateManager == null) return;
		pcStateManager.dirty(fieldName);
	}

	/**
	 * Gets the field manager for this instance.
	 * @return this instance's field manager
	 */
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * Gets the version from the field manager.
	 * @return the version from the field manager
	 */
	public Object pcGetVersion()
	{
		if (pcStateManager == null) return null;
		return pcStateManager.getVersion();
	}

	/**
	 * Sets this instance's field manager.
	 * @param sm the new field manager
	 */
	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException
	{
		if (pcStateManager != null)
		{
			this.pcStateManager = pcStateManager.replaceStateManager(sm);
			return;
		}
		this.pcStateManager = sm;
	}

	/**
	 * Copy the pk fields from the field manager to the oid instance.
	 * @param fm the field manager
	 * @param oid the object id instance
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fm, Object oid)
	{
		throw new InternalException();
	}

	/**
	 * Copy the pk fields to the object id instance.
	 * @param oid the object id instance
	 */
	public void pcCopyKeyFieldsToObjectId(Object oid)
	{
		throw new InternalException();
	}

	/**
	 * Copy the pk fields into the field manager from the object id.
	 * @param fm the field manager
	 * @param oid the object id instance
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fm, Object oid)
	{
		// oid must be a LongId. Its value goes to the uidPk slot, index 4.
		LongId id = (LongId)oid;
		fm.storeLongField(4 + pcInheritedFieldCount, id.getId());
	}

	/**
	 * Copy the pk fields from the object id instance.
	 * @param oid the object id instance
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{
		LongId id = (LongId)oid;
		pcsetUidPk(id.getId());
	}

	/**
	 * Create a new object id instance from the given object id
	 * string.
	 * @param oid the oid string
	 */
	public Object pcNewObjectIdInstance(Object oid)
	{
		// Ids are always built against AbstractRuleElementImpl, so every subclass in the
		// single-table hierarchy shares one LongId key space.
		return new LongId((ruleElementImplClass != null ? ruleElementImplClass : (ruleElementImplClass = loadClass("com.beltavia.domain.rules.impl.AbstractRuleElementImpl"))), (String)oid);
	}

	/**
	 * Create a new object id instance from the current instance.
	 */
	public Object pcNewObjectIdInstance()
	{
		return new LongId((ruleElementImplClass != null ? ruleElementImplClass : (ruleElementImplClass = loadClass("com.beltavia.domain.rules.impl.AbstractRuleElementImpl"))), pcgetUidPk());
	}

	/**
	 * Create a new instance of this class with the given field manager
	 * and state.
	 * @param sm the field manager
	 * @param cached object
	 * @param clear whether to clear the instance
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object cached, boolean clear)
	{
		// The class is abstract, so no instance can be created here. Only concrete subclasses can
		// be instantiated.
		throw new UserException();
	}

	/**
	 * Create a new instance of this class with the given field manager
	 * and state.
	 * @param sm the field manager
	 * @param clear whether to clear the instance
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear)
	{
		throw new UserException();
	}

	/**
	 * Clears all field values in this instance.
	 */
	protected void pcClearFields()
	{
		// After clearing, kind and type still read back non-null through their lazy getters, while
		// the two sets stay null.
		exceptions = null;
		kind = null;
		parameters = null;
		type = null;
		uidPk = 0L;
	}

	static Class setClass;
	static Class stringClass;
	static Class ruleElementImplClass;
	private static int pcInheritedFieldCount = 0;
	// Field indices follow this array's alphabetical order: exceptions 0, kind 1, parameters 2,
	// type 3, uidPk 4. Every switch, every accessingField or setting call, pcFieldTypes,
	// pcFieldFlags and pcGetManagedFieldCount must stay in the same order and length, or values
	// land in the wrong field.
	private static String[] pcFieldNames = {"exceptions", "kind", "parameters", "type", "uidPk"};
	private static Class[] pcFieldTypes = {(setClass != null ? setClass : (setClass = loadClass("java.util.Set"))), (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), (setClass != null ? setClass : (setClass = loadClass("java.util.Set"))), (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), Long.TYPE};
	// One flag per field, in pcFieldNames order.
	private static byte[] pcFieldFlags = {10, 26, 10, 26, 26};
	private static Class pcPCSuperclass;
	protected transient StateManager pcStateManager;

	// Registers the managed field metadata of this class with OpenJPA.
	static {
		PCRegistry.register((ruleElementImplClass != null) ? ruleElementImplClass : (ruleElementImplClass = loadClass("com.beltavia.domain.rules.impl.AbstractRuleElementImpl")), (String[])pcFieldNames, (Class[])pcFieldTypes, (byte[])pcFieldFlags, (Class)pcPCSuperclass, (String)"AbstractRuleElementImpl", (PersistenceCapable)null);
	}
	public int pcGetEnhancementContractVersion()
	{
		return 2;
	}

	private transient Object pcDetachedState;

	protected Set pcgetExceptions()
	{
		return this.exceptions;
	}

	protected void pcsetExceptions(Set paramSet)
	{
		this.exceptions = paramSet;
	}

	// A null kind is filled lazily from the subclass, so a cleared or never-set kind reads back as
	// getElementKind() rather than null.
	protected String pcgetKind()
	{
		if (this.kind == null)
		{
			this.kind = getElementKind();
		}
		return this.kind;
	}

	protected void pcsetKind(String param)
	{
		this.kind = param;
	}

	protected Set pcgetParameters()
	{
		return this.parameters;
	}

	protected void pcsetParameters(Set paramSet)
	{
		this.parameters = paramSet;
	}

	// Same lazy fill as kind: a null type becomes the property key of getElementType() on first
	// read.
	protected String pcgetType()
	{
		if (this.type == null)
		{
			this.type = getElementType().getPropertyKey();
		}
		return this.type;
	}

	protected void pcsetType(String param)
	{
		this.type = param;
	}

	protected long pcgetUidPk()
	{
		return this.uidPk;
	}

	protected void pcsetUidPk(long param)
	{
		this.uidPk = param;
	}

	@Override
	public Boolean pcIsDetached()
	{
		if (this.pcStateManager != null)
		{
			if (this.pcStateManager.isDetached())
			{
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
		{
			return Boolean.TRUE;
		}
		if (pcgetUidPk() != 0L)
		{
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive())
		{
			return null;
		}
		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive()
	{
		return false;
	}

	@Override
	public Object pcGetDetachedState()
	{
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(Object param)
	{
		this.pcDetachedState = param;
	}

	// ruleId is not a managed field, so it is carried across serialization here but never stored
	// in a column.
	protected void pcWriteUnmanaged(ObjectOutput out)
			throws IOException
	{
		out.writeLong(this.ruleId);
	}

	protected void writeExternalFields(ObjectOutput out)
			throws IOException
	{
		out.writeObject(pcgetExceptions());
		out.writeObject(pcgetKind());
		out.writeObject(pcgetParameters());
		out.writeObject(pcgetType());
		out.writeLong(pcgetUidPk());
	}

	// The write order must mirror readExternal: ruleId, then detached state and a null
	// state-manager slot, then the five fields in index order. If the state manager reports that
	// it wrote the detached form itself, the field block is skipped.
	@Override
	public void writeExternal(ObjectOutput out)
			throws IOException
	{
		pcWriteUnmanaged(out);
		if (this.pcStateManager != null)
		{
			if (this.pcStateManager.writeDetached(out))
			{
				return;
			}
		}
		else
		{
			// The second object is read back by readExternal as the state manager, so a null here
			// leaves the copy unmanaged.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	protected void pcReadUnmanaged(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		this.ruleId = in.readLong();
	}

	protected void readExternalFields(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		pcsetExceptions((Set)in.readObject());
		// Only the two Set fields (indices 0 and 2) are passed to proxyDetachedDeserialized, and
		// only when a state manager exists.
		if (this.pcStateManager != null)
		{
			this.pcStateManager.proxyDetachedDeserialized(0);
		}
		pcsetKind((String)in.readObject());
		pcsetParameters((Set)in.readObject());
		if (this.pcStateManager != null)
		{
			this.pcStateManager.proxyDetachedDeserialized(2);
		}
		pcsetType((String)in.readObject());
		pcsetUidPk(in.readLong());
	}

	// Reads in exactly the order writeExternal writes.
	@Override
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}
}
