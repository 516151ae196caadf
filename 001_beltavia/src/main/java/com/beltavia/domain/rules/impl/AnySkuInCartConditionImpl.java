/*
 * Builds the rule text for a delegate.cartContainsAnySku call and limits this condition to
 * scenario 1, allowing category, product and SKU exceptions. getRuleCode validates first, then
 * reads the numItemsQuantifier and numItems parameters listed in PARAMETER_KEYS and appends the
 * exception string. The other methods implement OpenJPA's PersistenceCapable and Java's
 * Externalizable. Because the class adds no persistent fields of its own, each field operation and
 * each stream read or write goes to AbstractRuleElementImpl. The static block registers the class
 * with PCRegistry once, when the class is initialised.
 */
package com.beltavia.domain.rules.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.rules.RuleCondition;
import com.beltavia.domain.rules.RuleElementType;
import com.beltavia.domain.rules.RuleExceptionType;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;

/**
 * <p>Representation of the condition "if any item in the cart".</p>
 */
@Entity
@DiscriminatorValue("anySkuInCartCondition")
@DataCache(enabled = false)
public class AnySkuInCartConditionImpl extends AbstractRuleElementImpl implements RuleCondition, PersistenceCapable,
		Externalizable {

	private static final long serialVersionUID = 5000000002L;

	/** This element's type. */
	private static final RuleElementType RULE_ELEMENT_TYPE = RuleElementType.ANY_SKU_IN_CART_CONDITION;

	/** These keys should match up with the element's parameters. */
	private static final String[] PARAMETER_KEYS = new String[] { "numItemsQuantifier", "numItems"};

	/** Exceptions allowed for this element. */
	private static final RuleExceptionType[] ALLOWED_EXCEPTIONS = new RuleExceptionType[] {
		RuleExceptionType.CATEGORY_EXCEPTION,
		RuleExceptionType.PRODUCT_EXCEPTION,
		RuleExceptionType.SKU_EXCEPTION };

	/**
	 * Read from the superclass when the class is initialised. Field indexes below this value
	 * belong to AbstractRuleElementImpl, and this class adds no fields, so no index at or above it
	 * is valid here.
	 */
	private static int pcInheritedFieldCount = AbstractRuleElementImpl.pcGetManagedFieldCount();

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	/** Cached class of the persistent superclass. */
	static Class abstractRuleElementImplClass;

	/** Cached class of this type. */
	static Class anySkuInCartConditionImplClass;

	/**
	 * Static initialisers run in source order, so this is assigned before the static block below
	 * passes it to PCRegistry.register.
	 */
	private static Class pcPCSuperclass = abstractRuleElementImplClass != null ? abstractRuleElementImplClass
			: (abstractRuleElementImplClass = classForName("com.beltavia.domain.rules.impl.AbstractRuleElementImpl"));

	static {
		// The arrays are empty because this class declares no persistent fields; the registry gets
		// only the superclass link, the alias and a prototype instance.
		pcFieldNames = new String[0];
		pcFieldTypes = new Class[0];
		pcFieldFlags = new byte[0];
		PCRegistry.register(anySkuInCartConditionImplClass != null
				? anySkuInCartConditionImplClass
				: (anySkuInCartConditionImplClass = classForName("com.beltavia.domain.rules.impl.AnySkuInCartConditionImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "AnySkuInCartConditionImpl",
				new AnySkuInCartConditionImpl());
	}

	/** {@inheritDoc} */
	@Transient
	@Override
	public RuleElementType getElementType() {
		return RULE_ELEMENT_TYPE;
	}

	/** {@inheritDoc} */
	@Transient
	@Override
	protected String getElementKind() {
		return "Condition";
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean appliesInScenario(final int scenario) {
		// Only applies in the cart scenario.
		return (scenario == 1);
	}
	
	/** {@inheritDoc} */
	@Transient
	@Override
	public RuleExceptionType[] getAllowedExceptions() {
		// A copy is returned so a caller that changes the array cannot alter the shared static
		// list.
		return ALLOWED_EXCEPTIONS.clone(); //NOPMD
	}
	
	/** 
	 * {@inheritDoc}
	 */
	@Transient
	@Override
	public String getRuleCode() throws EpDomainException {
		// Validation runs before any text is built, so if it throws EpDomainException no partial
		// rule text is returned.
		validate();
		StringBuilder sbf = new StringBuilder();
		// With numItemsQuantifier AT_LEAST, numItems 2 and exception string X, the result is `
		// delegate.cartContainsAnySku(cart, discountItemContainer, "AT_LEAST",2, "X") `; numItems
		// is not quoted, so it appears as a bare literal.
		sbf.append(" delegate.cartContainsAnySku(cart, discountItemContainer, \"")
			.append(getParamValue("numItemsQuantifier")).append("\",")
			.append(getParamValue("numItems"))
			.append(", \"").append(getExceptionStr())
			.append("\") ");
		return sbf.toString();
	}

	/** {@inheritDoc} */
	@Transient
	@Override
	public String[] getParameterKeys() {
		// Copied for the same reason as in getAllowedExceptions.
		return PARAMETER_KEYS.clone(); //NOPMD
	}

	/** @see PersistenceCapable#pcGetEnhancementContractVersion */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/** Loads a class by name, turning a missing class into a NoClassDefFoundError. */
	static Class classForName(final String forName) {
		// Static field initialisers cannot throw checked exceptions, so the ClassNotFoundException
		// is turned into an Error that can be thrown from them.
		try {
			return Class.forName(forName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** @see PersistenceCapable#pcClearFields */
	@Override
	protected void pcClearFields() {
		super.pcClearFields();
	}

	/** @see PersistenceCapable#pcNewInstance */
	@Override
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clear) {
		AnySkuInCartConditionImpl result = new AnySkuInCartConditionImpl();
		// Fields are cleared before the state manager is attached. The overload that takes an oid
		// then copies the key fields from it, which the overload without an oid skips.
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/** @see PersistenceCapable#pcNewInstance */
	@Override
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
		AnySkuInCartConditionImpl result = new AnySkuInCartConditionImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		return result;
	}

	/** @see PersistenceCapable#pcGetManagedFieldCount */
	protected static int pcGetManagedFieldCount() {
		return 0 + AbstractRuleElementImpl.pcGetManagedFieldCount();
	}

	/** @see PersistenceCapable#pcReplaceField */
	@Override
	public void pcReplaceField(int fieldIndex) {
		// For example, if the superclass manages 5 fields, indexes 0 to 4 go to super and index 5
		// or higher throws IllegalArgumentException.
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcReplaceField(fieldIndex);
			return;
		}
		throw new IllegalArgumentException();
	}

	/** @see PersistenceCapable#pcReplaceFields */
	@Override
	public void pcReplaceFields(int[] fieldNumbers) {
		// Indexes are handled in array order, so an invalid index throws after the earlier fields
		// have already been replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			pcReplaceField(fieldNumbers[i]);
		}
	}

	/** @see PersistenceCapable#pcProvideField */
	@Override
	public void pcProvideField(int fieldIndex) {
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcProvideField(fieldIndex);
			return;
		}
		throw new IllegalArgumentException();
	}

	/** @see PersistenceCapable#pcProvideFields */
	@Override
	public void pcProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			pcProvideField(fieldNumbers[i]);
		}
	}

	/** Copies a single managed field from another instance. */
	protected void pcCopyField(AnySkuInCartConditionImpl fromObject, int fieldIndex) {
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcCopyField(fromObject, fieldIndex);
			return;
		}
		throw new IllegalArgumentException();
	}

	/** @see PersistenceCapable#pcCopyFields */
	@Override
	public void pcCopyFields(Object fromObject, int[] fieldNumbers) {
		AnySkuInCartConditionImpl other = (AnySkuInCartConditionImpl) fromObject;
		// Both instances must share one state manager. If they differ, IllegalArgumentException is
		// thrown; if both are null, the first check passes and IllegalStateException is thrown.
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			pcCopyField(other, fieldNumbers[i]);
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// The reads mirror writeExternal: unmanaged data, detached state, state manager, then
		// fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	/** Read external fields into this instance. */
	@Override
	protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternalFields(in);
	}

	/** Read unmanaged fields. */
	@Override
	protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		// If an attached state manager writes the detached form itself and returns true, no field
		// data follows. With no manager, the detached state and a null manager are written so that
		// readExternal's two readObject calls line up.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	/** Write external fields of this instance. */
	@Override
	protected void writeExternalFields(ObjectOutput out) throws IOException {
		super.writeExternalFields(out);
	}

	/** Write unmanaged data out. */
	@Override
	protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
		super.pcWriteUnmanaged(out);
	}
}
