package com.beltavia.domain.shipping.impl;

import com.beltavia.commons.exception.SCCMCurrencyMissingException;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.ProductSku;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;
import com.beltavia.domain.shipping.ShippingCostCalculationMethod;
import com.beltavia.domain.shipping.ShippingCostCalculationParameter;
import com.beltavia.domain.shoppingcart.ShoppingItem;
import com.beltavia.service.catalog.ProductSkuLookup;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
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
 * Abstract implementation of a shipping cost calculation method.
 */
@Entity
@Table(name = AbstractShippingCostCalculationMethodImpl.TABLE_NAME)
@DiscriminatorColumn(name = "TYPE", discriminatorType = DiscriminatorType.STRING)
@DataCache(enabled = true)
@SuppressWarnings({"PMD.TooManyMethods", "PMD.TooManyFields"})
public abstract class AbstractShippingCostCalculationMethodImpl extends AbstractLegacyPersistenceImpl
		implements ShippingCostCalculationMethod, PersistenceCapable, Externalizable {

	/** Serial version id. */
	private static final long serialVersionUID = 5000000001L;
	
	/** Database table name. */
	public static final String TABLE_NAME = "TSHIPPINGCOSTCALCULATIONMETHOD";
	
	// Not among the managed fields in pcFieldNames. It is serialized on its own by
	// pcWriteUnmanaged and pcReadUnmanaged, ahead of the managed fields.
	private String type;
	
	private Set<ShippingCostCalculationParameter> parameters;
	
	private long uidPk;

	/**
	 * Get the type associated with this shipping cost calculation method.
	 * @return the type
	 */
	@Transient
	protected abstract String getMethodType();
	
	/**
	 * @return the type
	 */
	@Transient
	public String getType() {
		// Filled lazily from getMethodType the first time it is read. Once set, a stored value
		// that differs from the subclass's method type makes every later call throw.
		if (this.type == null) {
			this.type = getMethodType();
		} else if (!this.type.equals(getMethodType())) {
			throw new EpDomainException("Invalid shipping cost calculation type");
		}
		return this.type;
	}

	/**
	 * Sets the type; {@link #getType()} checks it against the method type.
	 * 
	 * @param type the type to set
	 */
	public void setType(final String type) {
		this.type = type;
	}

	/**
	 * Get the set of parameter objects for the particular 
	 * shipping cost type.
	 * 
	 * @return the set of parameters for this SCCM
	 */
	@OneToMany(targetEntity = ShippingCostCalculationParameterImpl.class,
			cascade = { CascadeType.PERSIST,
						  CascadeType.MERGE, 
						  CascadeType.REFRESH, 
						  CascadeType.REMOVE 
			},
			fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "SCCM_UID")
	@ElementDependent
	@ElementForeignKey(name = "TSHIPPINGCOSTCALCULATIONPARAM_IBFK_1")
	public Set<ShippingCostCalculationParameter> getParameters() {
		// Index pcInheritedFieldCount + 0 is "parameters", its position in pcFieldNames.
		// accessingField lets the state manager load the field before it is read.
		if (pcStateManager == null) {
			return pcgetParameters();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetParameters();
	}

	/**
	 * Set the collection of {@link ShippingCostCalculationParameter}s for this method.
	 * @param parameters the parameters to set
	 */
	public void setParameters(final Set<ShippingCostCalculationParameter> parameters) {
		if (pcStateManager == null) {
			pcsetParameters(parameters);
			return;
		}
		// Going through the state manager records the change so the field is marked dirty for
		// persistence.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetParameters(), parameters, 0);
	}

	/** {@inheritDoc} */
	@Transient
	public boolean hasParameter(final String key, final Currency... currency) {
		// The varargs stand for an optional currency. No currency asks for a parameter that is not
		// currency-aware, one currency asks for a currency-aware one, and more than one is
		// rejected.
		if (currency.length > 1 || key == null) {
			throw new IllegalArgumentException("Illegal argument: key should not be null and only one currency can be matched.");
		}
		if (getParameters() != null) {
			for (ShippingCostCalculationParameter currParam : getParameters()) {
				// Every parameter is expected to have a non-null key; getKey() is dereferenced
				// without a check.
				if (currParam.getKey().equals(key)) {
					if (currParam.isCurrencyAware()) {
						// A currency-aware parameter matches only when exactly one currency was
						// passed and it equals the parameter's currency. A non-currency-aware one
						// matches only when none was passed.
						if (currency.length == 1 && currency[0].equals(currParam.getCurrency())) {
							return true;
						}
					} else {
						if (currency.length == 0) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Searches for the value of the parameter with the passed in key. If the parameter exists
	 * then return the value or return an empty string if it doesn't exist.
	 * @param key the key of the parameter to search for.
	 * @return the value of the param or empty string
	 */
	protected String getParamValue(final String key) {
		// Returns "" both when the parameters are null and when no non-currency-aware parameter
		// has the key. Currency-aware parameters with the same key are skipped.
		String value = "";
		if (getParameters() != null) {
			for (ShippingCostCalculationParameter currParam : getParameters()) {
				if (currParam.getKey().equals(key) && !currParam.isCurrencyAware()) {
					value = currParam.getValue();
					break;
				}
			}
		}
		return value;
	}
	
	/**
	 * Searches the collection of {@link ShippingCostCalculationParameter}s by key and currency and returns the first match.
	 * 
	 * <p>If the value associated with the parameter is empty or not found, a {@link SCCMCurrencyMissingException} is thrown.</p>
	 * 
	 * @throws com.beltavia.commons.exception.SCCMCurrencyMissingException if the currency is null or no value matches
	 * @param key key of the parameter to search for.
	 * @param currency currency to match.
	 * @return the value of the first parameter that matched.
	 */
	protected String getParamValue(final String key, final Currency currency) throws SCCMCurrencyMissingException {
		
		if (currency == null) {
			throw new SCCMCurrencyMissingException("Currency was null for key: " + key);
		}
		String value = null;
		// Reads the field directly, so unlike getParameters() this does not go through
		// pcStateManager.accessingField.
		if (parameters != null) {
			for (ShippingCostCalculationParameter currParam : parameters) {
				if (currParam.isCurrencyAware() && currParam.getKey().equals(key) && currParam.getCurrency() != null) {
					if (currency.equals(currParam.getCurrency())) {
						value = currParam.getValue();
						break;
					}
				}
			}
		}
		// An empty value is treated the same as no match, so a stored "" for a currency still
		// throws.
		if (StringUtils.isEmpty(value)) {
			throw new SCCMCurrencyMissingException("No value for " + key + " matching currency: " + currency.getCurrencyCode());
		}
		return value;
	}

	/**
	 * Takes the return value of getParameterKeys and creates a collection of SCCM parameter objects based on the returned array,
	 * and the enabled currencies. 
	 * 
	 * <p>
	 * If the parameter is not currency specific then a SCCM parameter is created based on the key and added to the collection.<br />
	 * 
	 * If the parameter is currency specific then a SCCM parameter with the same key is created for each enabled currency,
	 * with that currency set on it.
	 * </p>
	 * 
	 * @param currencyList not null list of enabled currencies
	 * @return a list of default SCCM parameter objects.
	 */
	public List<ShippingCostCalculationParameter> getDefaultParameters(final List<Currency> currencyList) {
		final List<ShippingCostCalculationParameter> paramsSet = new ArrayList<ShippingCostCalculationParameter>();
		final String[] paramKeys = getParameterKeys();
		for (String paramKey : paramKeys) {
			ShippingCostCalculationParameter parameter = getShippingCostCalculationParameterBean();
			parameter.setKey(paramKey);
			// Currency awareness is checked only after the key is set on the fresh bean.
			if (parameter.isCurrencyAware()) {
				// The first bean serves the first currency, and each later currency gets a new
				// bean with the same key. The bean made after the last currency is never added.
				// For keys A (not currency-aware) and B (currency-aware) with currencies [USD,
				// EUR], the result is A, B/USD, B/EUR. With an empty currency list, B produces
				// nothing.
				ShippingCostCalculationParameter parameterToSet = parameter;
				for (Currency currency : currencyList) {
					parameterToSet.setCurrency(currency);
					paramsSet.add(parameterToSet);
					parameterToSet = getShippingCostCalculationParameterBean();
					parameterToSet.setKey(paramKey);
				}
			} else {
				paramsSet.add(parameter);
			}
		}
		return paramsSet;
	}

	/**
	 * Returns a new ShippingCostCalculationParameter bean.
	 * @return a new ShippingCostCalculationParameter bean
	 */
	@Transient
	ShippingCostCalculationParameter getShippingCostCalculationParameterBean() {
		// Each call must return a new instance. getDefaultParameters relies on this so that no two
		// currencies share one bean.
		return getBean("shippingCostCalculationParameter");
	}

	/**
	 * Gets the unique id for this shipping cost calculation method.
	 * @return the unique id for this shipping cost calculation method
	 */
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSHIPPINGCOSTCALCULATIONMETHOD")
	@TableGenerator(name = "TSHIPPINGCOSTCALCULATIONMETHOD",
			table = "JPA_GENERATED_KEYS",
			pkColumnName = "ID",
			valueColumnName = "LAST_VALUE",
			pkColumnValue = "TSHIPPINGCOSTCALCULATIONMETHOD")
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Index pcInheritedFieldCount + 1 is "uidPk", its position in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetUidPk();
	}

	/**
	 * Sets the unique id for this shipping cost calculation method.
	 * @param uidPk the unique id for this shipping cost calculation method
	 */
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 1, pcgetUidPk(), uidPk, 0);
	}
	
	/**
	  * Calculates the total weight of the shippable items.
	  *
	  * @param shoppingItems the shopping items.
	  * @param productSkuLookup the lookup service for product SKUs.
	  * @return the shipping weight  
	  */
	protected BigDecimal calculateTotalWeight(final Collection<? extends ShoppingItem> shoppingItems, final ProductSkuLookup productSkuLookup) {
		BigDecimal totWeight = BigDecimal.ZERO;
		for (ShoppingItem shoppingItem : shoppingItems) {
			// Only shippable items count. Weights that are null, zero or negative are skipped. An
			// empty collection yields BigDecimal.ZERO.
			if (shoppingItem.isShippable(productSkuLookup)) {
				// The looked-up SKU is dereferenced directly, so every shippable item's GUID must
				// resolve.
				ProductSku productSku = productSkuLookup.findByGuid(shoppingItem.getSkuGuid());
				final BigDecimal currItemWeight = productSku.getWeight();
				if (currItemWeight != null && currItemWeight.compareTo(BigDecimal.ZERO) > 0) {
					// Weight is multiplied by quantity, e.g. items of 1.5 x 3 and 2 x 1 give 4.5 +
					// 2 = 6.5.
					totWeight = totWeight.add(currItemWeight.multiply(BigDecimal.valueOf(shoppingItem.getQuantity())));
				}
			}
		}
		return totWeight;
	}
	/**
	 * Generated method - do not modify.
	 */
	public int pcGetEnhancementContractVersion() {
		// The enhancement contract version reported to OpenJPA.
		return 2;
	}

	/**
	 * Generated method - do not modify.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A class that cannot be found while static fields initialise surfaces as an Error
			// rather than a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Generated field - do not modify.
	 */
	@SuppressWarnings("unused")
	static Class setClass;

	/**
	 * Generated field - do not modify.
	 */
	@SuppressWarnings("unused")
	static Class implClass;

	/**
	 * Generated field - do not modify.
	 */
	private static String[] pcFieldNames = {
		"parameters", "uidPk"
	};

	/**
	 * Generated field - do not modify.
	 */
	private static Class[] pcFieldTypes = new Class[]{
		(setClass != null) ? setClass : (setClass = classForName("java.util.Set")), java.lang.Long.TYPE
	};

	/**
	 * Generated field - do not modify.
	 */
	private static byte[] pcFieldFlags = new byte[]{
		10, 26
	};

	/**
	 * Generated field - do not modify.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Generated field - do not modify.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Generated initializer - do not modify.
	 */
	static {
		// Registers field names, types and flags with OpenJPA when the class loads. Their array
		// order fixes the field indices 0 and 1 used throughout.
		PCRegistry.register(
			(implClass != null) ? implClass : (implClass = classForName("com.beltavia.domain.shipping.impl.AbstractShippingCostCalculationMethodImpl")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"AbstractShippingCostCalculationMethodImpl",
			null
		);
	}

	/**
	 * Generated field - do not modify.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Generated method - do not modify.
	 */
	protected void pcClearFields() {
		pcsetParameters(null);
		// Resets uidPk to 0, the value pcIsDetached treats as not yet persisted.
		pcsetUidPk((long) 0);
	}

	/**
	 * Generated method - do not modify.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		// The class is abstract, so new instances cannot be created here and the call is refused.
		throw new UserException();
	}

	/**
	 * Generated method - do not modify.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		// Refused for the same reason: the class is abstract.
		throw new UserException();
	}

	/**
	 * Generated method - do not modify.
	 */
	protected static int pcGetManagedFieldCount() {
		return 2;
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcReplaceField(int fieldIndex) {
		// Indices are absolute across the hierarchy. A negative local index belongs to a
		// superclass field and is rejected.
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcsetParameters((java.util.Set) pcStateManager.replaceObjectField(this, fieldIndex));
				return;

			case 1:
				pcsetUidPk((long) pcStateManager.replaceLongField(this, fieldIndex));
				return;
		}
		// Any local index past 1 names no field of this class.
		throw new IllegalArgumentException();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcReplaceFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcProvideField(int fieldIndex) {
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcStateManager.providedObjectField(this, fieldIndex, pcgetParameters());
				return;

			case 1:
				pcStateManager.providedLongField(this, fieldIndex, pcgetUidPk());
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Generated method - do not modify.
	 */
	protected void pcCopyField(com.beltavia.domain.shipping.impl.AbstractShippingCostCalculationMethodImpl paramAbstractShippingCostCalculationMethodImpl, int fieldIndex) {
		int index = fieldIndex - pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		}
		switch (index) {
			case 0:
				pcsetParameters(paramAbstractShippingCostCalculationMethodImpl.pcgetParameters());
				return;

			case 1:
				pcsetUidPk(paramAbstractShippingCostCalculationMethodImpl.pcgetUidPk());
				return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcCopyFields(Object fromObject, int[] fields) {
		com.beltavia.domain.shipping.impl.AbstractShippingCostCalculationMethodImpl sm = (com.beltavia.domain.shipping.impl.AbstractShippingCostCalculationMethodImpl) fromObject;
		// Copying is allowed only between instances managed by the same, non-null state manager.
		if (sm.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(sm, fields[i]);
		}
	}

	/**
	 * Generated method - do not modify.
	 */
	public Object pcGetGenericContext() {
		return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
	}

	/**
	 * Generated method - do not modify.
	 */
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	/**
	 * Generated method - do not modify.
	 */
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	/**
	 * Generated method - do not modify.
	 */
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	/**
	 * Generated method - do not modify.
	 */
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	/**
	 * Generated method - do not modify.
	 */
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	/**
	 * Generated method - do not modify.
	 */
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager.isTransactional();
	}

	/**
	 * Generated method - do not modify.
	 */
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcDirty(String field) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(field);
	}

	/**
	 * Generated method - do not modify.
	 */
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * Generated method - do not modify.
	 */
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
			return;
		}
		pcStateManager = sm;
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
		// Not supported for this class; always throws.
		throw new InternalException();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
		LongId o = (LongId) oid;
		// uidPk is the identity field, stored at local index 1.
		fc.storeLongField(1 + pcInheritedFieldCount, o.getId());
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId) oid;
		pcsetUidPk((long) o.getId());
	}

	/**
	 * Generated method - do not modify.
	 */
	public Object pcNewObjectIdInstance(Object str) {
		// The identity is a LongId keyed on this class and the uidPk value.
		return new LongId((implClass != null) ? implClass : (implClass = classForName("com.beltavia.domain.shipping.impl.AbstractShippingCostCalculationMethodImpl")), (String) str);
	}

	/**
	 * Generated method - do not modify.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId((implClass != null) ? implClass : (implClass = classForName("com.beltavia.domain.shipping.impl.AbstractShippingCostCalculationMethodImpl")), (long) pcgetUidPk());
	}

	/**
	 * Generated method - do not modify.
	 */
	@SuppressWarnings("unused")
	protected Set pcgetParameters() {
		return this.parameters;
	}

	/**
	 * Generated method - do not modify.
	 */
	@SuppressWarnings("unused")
	protected void pcsetParameters(Set val) {
		this.parameters = val;
	}

	/**
	 * Generated method - do not modify.
	 */
	@SuppressWarnings("unused")
	protected long pcgetUidPk() {
		return this.uidPk;
	}

	/**
	 * Generated method - do not modify.
	 */
	@SuppressWarnings("unused")
	protected void pcsetUidPk(long val) {
		this.uidPk = val;
	}

	/**
	 * Generated method - do not modify.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// A non-zero uidPk alone is enough to report the object as detached. Otherwise the answer
		// is null (unknown), because pcisDetachedStateDefinitive always returns false.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}
		return (pcisDetachedStateDefinitive())
			? Boolean.FALSE : null;
	}

	/**
	 * Generated method - do not modify.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Generated field - do not modify.
	 */
	private transient Object pcDetachedState;

	/**
	 * Generated method - do not modify.
	 */
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * Generated method - do not modify.
	 */
	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}

	/**
	 * Generated method - do not modify.
	 */
	@Override
	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// The read order must match writeExternal exactly: the unmanaged type, then the detached
		// state, then the state manager, then parameters and uidPk.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		final StateManager sm = (StateManager) input.readObject();
		pcReplaceStateManager(sm);
		readExternalFields(input);
	}

	/**
	 * Generated method - do not modify.
	 */
	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		pcsetParameters((java.util.Set) input.readObject());
		if (pcStateManager != null) {
			// Lets the state manager wrap the deserialized set, which was read as a plain object.
			pcStateManager.proxyDetachedDeserialized(0);
		}
		pcsetUidPk((long) input.readLong());
	}

	/**
	 * Generated method - do not modify.
	 */
	protected void pcReadUnmanaged(ObjectInput input) throws IOException, ClassNotFoundException {
		this.type = (java.lang.String) input.readObject();
	}

	/**
	 * Generated method - do not modify.
	 */
	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		if (pcStateManager != null) {
			// When the state manager writes the detached form itself, the managed fields are not
			// written here.
			if (pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// With no state manager, the detached state and a null state manager are written.
			// These fill the two readObject calls in readExternal.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	/**
	 * Generated method - do not modify.
	 */
	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		output.writeObject(pcgetParameters());
		// uidPk is written as a primitive long and read back with readLong in the same position.
		output.writeLong((long) pcgetUidPk());
	}

	/**
	 * Generated method - do not modify.
	 */
	protected void pcWriteUnmanaged(ObjectOutput output) throws IOException {
		output.writeObject(this.type);
	}

}
