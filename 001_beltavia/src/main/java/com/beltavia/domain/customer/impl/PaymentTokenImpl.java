/*
 * Defines a JPA entity for a payment token that holds a value, a gateway GUID and a display value,
 * stored in TPAYMENTTOKEN and managed through OpenJPA's PersistenceCapable contract. Instances
 * come from TokenBuilder, from the public no-arg constructor used by JPA, or from copy(). Each
 * public getter and setter checks pcStateManager first: with none attached it works on the field
 * directly, otherwise it reports the read or change to the state manager by field index. The state
 * manager moves field data through pcProvideField and pcReplaceField, whose indexes follow the
 * superclass's managed fields. Externalizable serialization writes the same fields in a fixed
 * order that readExternal mirrors.
 */
package com.beltavia.domain.customer.impl;

import com.beltavia.domain.customer.PaymentToken;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

/**
 * Persistent implementation of <code>PaymentToken</code>.
 */
@Entity
@Table(name = PaymentTokenImpl.TABLE_NAME)
public final class PaymentTokenImpl extends AbstractPaymentMethodImpl<PaymentTokenImpl>
	implements PaymentToken, PersistenceCapable, Externalizable {

	/** The serial version UID for this class. */
	private static final long serialVersionUID = 4781442984950882768L;

	/** table name. **/
	public static final String TABLE_NAME = "TPAYMENTTOKEN";

	/**
	 * Managed field numbers follow the alphabetical order in pcFieldNames rather than this
	 * declaration order: displayValue is pcInheritedFieldCount + 0, gatewayGuid is + 1 and value
	 * is + 2.
	 */
	private String value;
	private String gatewayGuid;
	private String displayValue;

	/**
	 * Constructs a token with the given values.
	 */
	private PaymentTokenImpl(final String tokenValue, final String tokenGatewayGuid, final String tokenDisplayValue) {
		this.value = tokenValue;
		this.gatewayGuid = tokenGatewayGuid;
		this.displayValue = tokenDisplayValue;
	}

	/**
	 * Builder pattern to be used with constructor.
	 */
	public static class TokenBuilder {
		private String value;
		private String gatewayGuid;
		private String displayValue;

		/**
		 * Constructs the builder.
		 */
		public TokenBuilder() {
		}

		/**
		 * Copies every pending value so that a with* call never changes the builder it was called
		 * on.
		 */
		private TokenBuilder(final TokenBuilder builder) {
			this.value = builder.value;
			this.gatewayGuid = builder.gatewayGuid;
			this.displayValue = builder.displayValue;
		}

		/**
		 * Returns a new builder instead of mutating this one, so a shared base builder can feed
		 * several tokens. For example, base.withValue("a") and base.withValue("b") yield
		 * independent builders, and base itself keeps a null value.
		 */
		public TokenBuilder withValue(final String value) {
			final TokenBuilder tokenBuilder = new TokenBuilder(this);
			tokenBuilder.value = value;
			return tokenBuilder;
		}

		public TokenBuilder withGatewayGuid(final String gatewayGuid) {
			final TokenBuilder tokenBuilder = new TokenBuilder(this);
			tokenBuilder.gatewayGuid = gatewayGuid;
			return tokenBuilder;
		}

		public TokenBuilder withDisplayValue(final String displayValue) {
			final TokenBuilder tokenBuilder = new TokenBuilder(this);
			tokenBuilder.displayValue = displayValue;
			return tokenBuilder;
		}

		/**
		 * Fields that were never set stay null; build() does not check the non-nullable VALUE and
		 * DISPLAY_VALUE columns, so a missing value only fails when the entity is persisted.
		 */
		public PaymentToken build() {
			return new PaymentTokenImpl(this);
		}

	}

	/**
	 * Constructs a token from the builder's values.
	 */
	private PaymentTokenImpl(final TokenBuilder builder) {
		this(builder.value, builder.gatewayGuid, builder.displayValue);
	}

	/**
	 * Constructs an empty token.
	 */
	@SuppressWarnings("PMD.UnnecessaryConstructor")
	public PaymentTokenImpl() {
	}

	@Override
	@Basic(optional = false)
	@Column(name = "VALUE", nullable = false)
	public String getValue() {
		// A detached or new instance has no state manager, so it reads the field as it stands.
		if (this.pcStateManager == null) {
			return pcgetValue();
		}
		// Notifies the state manager before the read so it can load the field lazily. With 4
		// inherited managed fields, value is field 6.
		int fieldIndex = pcInheritedFieldCount + 2;
		this.pcStateManager.accessingField(fieldIndex);
		return pcgetValue();
	}

	@Override
	public void setValue(final String tokenValue) {
		if (this.pcStateManager == null) {
			pcsetValue(tokenValue);
			return;
		}
		// The state manager receives both the old and the new value and performs the assignment
		// itself, which lets it track the field as dirty.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetValue(), tokenValue, 0);
	}

	@Override
	@Basic
	@Column(name = "GATEWAY_GUID")
	public String getGatewayGuid() {
		if (this.pcStateManager == null) {
			return pcgetGatewayGuid();
		}
		int fieldIndex = pcInheritedFieldCount + 1;
		this.pcStateManager.accessingField(fieldIndex);
		return pcgetGatewayGuid();
	}

	public void setGatewayGuid(final String tokenGatewayGuid) {
		if (this.pcStateManager == null) {
			pcsetGatewayGuid(tokenGatewayGuid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetGatewayGuid(), tokenGatewayGuid, 0);
	}

	@Override
	@Basic(optional = false)
	@Column(name = "DISPLAY_VALUE", nullable = false)
	public String getDisplayValue() {
		if (this.pcStateManager == null) {
			return pcgetDisplayValue();
		}
		int fieldIndex = pcInheritedFieldCount + 0;
		this.pcStateManager.accessingField(fieldIndex);
		return pcgetDisplayValue();
	}

	public void setDisplayValue(final String tokenDisplayValue) {
		if (this.pcStateManager == null) {
			pcsetDisplayValue(tokenDisplayValue);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetDisplayValue(), tokenDisplayValue, 0);
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	@Override
	public int hashCode() {
		// Reflection covers all fields of this class except uidPk, so two tokens with equal values
		// but different database keys hash alike; equals excludes the same field so the two stay
		// consistent.
		return HashCodeBuilder.reflectionHashCode(this, Arrays.asList("uidPk"));
	}

	@Override
	public boolean equals(final Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj, Arrays.asList("uidPk"));
	}

	@Override
	public PaymentTokenImpl copy() {
		// Reads the raw fields and does not call accessingField, so it copies whatever this
		// instance currently holds in memory.
		return new PaymentTokenImpl(value, gatewayGuid, displayValue);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	@Override
	protected void pcClearFields() {
		super.pcClearFields();
		// Resets this class's three fields after the superclass clears its own.
		pcsetDisplayValue(null);
		pcsetGatewayGuid(null);
		pcsetValue(null);
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid,
	                                        final boolean clear) {
		PaymentTokenImpl result = new PaymentTokenImpl();
		// The prototype is cleared before the state manager is attached, so the new instance
		// starts with empty fields and the reset is not reported as a change.
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// Only this variant fills key fields from the object id passed in.
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		PaymentTokenImpl result = new PaymentTokenImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * The number of fields managed by AbstractPaymentMethodImpl is the offset that turns an
	 * absolute field index into this class's 0..2 range.
	 */
	private static int pcInheritedFieldCount = AbstractPaymentMethodImpl.pcGetManagedFieldCount();

	protected static int pcGetManagedFieldCount() {
		// Adds this class's 3 fields to the inherited count, giving the total that a subclass
		// would use as its offset.
		return 3 + AbstractPaymentMethodImpl.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(final int index) {
		// A negative result means the index belongs to a superclass field, so the call is
		// delegated. For example, with 4 inherited fields, index 5 gives i = 1, which is
		// gatewayGuid.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
			case 0:
				pcsetDisplayValue((String) this.pcStateManager.replaceStringField(this, index));
				return;
			case 1:
				pcsetGatewayGuid((String) this.pcStateManager.replaceStringField(this, index));
				return;
			case 2:
				pcsetValue((String) this.pcStateManager.replaceStringField(this, index));
				return;
			default:
				// An index past this class's last field matches no case and is rejected.
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] fieldNumbers) {
		int i = 0;
		// Handles each index in array order, so repeated indexes are replaced repeatedly.
		while (i < fieldNumbers.length) {
			pcReplaceField(fieldNumbers[i]);
			i++;
		}
	}

	@Override
	public void pcProvideField(final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedStringField(this, index, pcgetDisplayValue());
				return;
			case 1:
				this.pcStateManager.providedStringField(this, index, pcgetGatewayGuid());
				return;
			case 2:
				this.pcStateManager.providedStringField(this, index, pcgetValue());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] fieldNumbers) {
		int i = 0;
		while (i < fieldNumbers.length) {
			pcProvideField(fieldNumbers[i]);
			i++;
		}
	}

	protected void pcCopyField(final PaymentTokenImpl towner, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(towner, index);
			return;
		}
		switch (i) {
			case 0:
				pcsetDisplayValue(towner.pcgetDisplayValue());
				return;
			case 1:
				pcsetGatewayGuid(towner.pcgetGatewayGuid());
				return;
			case 2:
				pcsetValue(towner.pcgetValue());
				return;
			default:
				throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(final Object obj, final int[] fieldNumbers) {
		PaymentTokenImpl towner = (PaymentTokenImpl) obj;
		// Copying is allowed only between instances managed by the same state manager, and that
		// manager must exist.
		if (towner.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		int i = 0;
		while (i < fieldNumbers.length) {
			pcCopyField(towner, fieldNumbers[i]);
			i++;
		}
	}

	protected String pcgetDisplayValue() {
		return this.displayValue;
	}

	protected void pcsetDisplayValue(final String pcobj) {
		this.displayValue = pcobj;
	}

	protected String pcgetGatewayGuid() {
		return this.gatewayGuid;
	}

	protected void pcsetGatewayGuid(final String pcobj) {
		this.gatewayGuid = pcobj;
	}

	protected String pcgetValue() {
		return this.value;
	}

	protected void pcsetValue(final String pcobj) {
		this.value = pcobj;
	}

	public void readExternal(final ObjectInput input) throws IOException, ClassNotFoundException {
		// The read order must match writeExternal: unmanaged superclass data, then detached state,
		// then state manager, then field values.
		pcReadUnmanaged(input);
		pcSetDetachedState(input.readObject());
		pcReplaceStateManager((StateManager) input.readObject());
		// Reads the superclass fields first, then displayValue, gatewayGuid and value, which is
		// the order writeExternal uses.
		readExternalFields(input);
	}

	protected void readExternalFields(final ObjectInput input) throws IOException, ClassNotFoundException {
		super.readExternalFields(input);
		pcsetDisplayValue((String) input.readObject());
		pcsetGatewayGuid((String) input.readObject());
		pcsetValue((String) input.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput input) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(input);
	}

	public void writeExternal(final ObjectOutput output) throws IOException {
		pcWriteUnmanaged(output);
		if (this.pcStateManager != null) {
			// When the attached state manager writes the detached form itself and returns true,
			// this method skips writing the fields.
			if (this.pcStateManager.writeDetached(output)) {
				return;
			}
		} else {
			// Without a state manager, the detached state and a null state manager are written so
			// that readExternal's two readObject calls still line up.
			output.writeObject(pcGetDetachedState());
			output.writeObject(null);
		}
		writeExternalFields(output);
	}

	protected void writeExternalFields(final ObjectOutput output) throws IOException {
		// Field order here must stay in step with readExternalFields; reordering either one shifts
		// every value read afterwards.
		super.writeExternalFields(output);
		output.writeObject(pcgetDisplayValue());
		output.writeObject(pcgetGatewayGuid());
		output.writeObject(pcgetValue());
	}

	protected void pcWriteUnmanaged(final ObjectOutput output) throws IOException {
		super.pcWriteUnmanaged(output);
	}

	private static Class stringClass = null;

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass;

	private static Class abstractPaymentMethodImplClass = null;

	private static Class paymentTokenImplClass = null;

	static {
		// The names, types and flags arrays are parallel and indexed by this class's relative
		// field number.
		pcFieldNames = new String[]{"displayValue", "gatewayGuid", "value"};
		pcFieldTypes = new Class[]{(stringClass != null ? stringClass : (stringClass = $pc$loadClass("java.lang.String"))),
				(stringClass != null ? stringClass : (stringClass = $pc$loadClass("java.lang.String"))),
				(stringClass != null ? stringClass : (stringClass = $pc$loadClass("java.lang.String")))};
		pcFieldFlags = new byte[]{26, 26, 26};
		pcPCSuperclass = abstractPaymentMethodImplClass != null ? abstractPaymentMethodImplClass
				: (abstractPaymentMethodImplClass = $pc$loadClass("com.beltavia.domain.customer.impl.AbstractPaymentMethodImpl"));
		// Registers the class's field metadata and a prototype instance with OpenJPA, which later
		// calls pcNewInstance on that prototype to create managed instances.
		PCRegistry.register((paymentTokenImplClass != null ? paymentTokenImplClass
				: (paymentTokenImplClass = $pc$loadClass("com.beltavia.domain.customer.impl.PaymentTokenImpl"))),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PaymentTokenImpl", new PaymentTokenImpl());
	}

	private static Class $pc$loadClass(final String s) {
		try {
			// A ClassNotFoundException is rethrown as NoClassDefFoundError, so a missing class
			// fails static initialization outright.
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
