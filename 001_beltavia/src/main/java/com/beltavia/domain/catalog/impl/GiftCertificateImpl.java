/*
 * Holds one gift certificate as a JPA entity mapped to TGIFTCERTIFICATE and takes part in
 * OpenJPA's PersistenceCapable contract. Each public getter first tells the attached StateManager
 * which field index is being read, and each setter passes it the old and new values, so lazy
 * loading and change tracking happen in the runtime; with no StateManager they touch the raw
 * fields directly. Indices 0 to 14 follow the alphabetical order of pcFieldNames, and the switch
 * statements, static registration, object-id methods and Externalizable read and write all depend
 * on that order. Money values are built from the stored amount and currency code, and the balance
 * and masked code come from beans looked up by name.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.commons.util.security.CardEncrypter;
import com.beltavia.domain.DatabaseLastModifiedDate;
import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.GiftCertificate;
import com.beltavia.domain.customer.Customer;
import com.beltavia.domain.customer.impl.CustomerImpl;
import com.beltavia.domain.impl.AbstractLegacyEntityImpl;
import com.beltavia.domain.store.Store;
import com.beltavia.domain.store.impl.StoreImpl;
import com.beltavia.money.Money;
import com.beltavia.service.catalog.GiftCertificateService;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.jdbc.ForeignKey;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * A gift certificate.
 *
 */
@Entity
@Table(name = GiftCertificateImpl.TABLE_NAME)
@DataCache(enabled = false)
public class GiftCertificateImpl extends AbstractLegacyEntityImpl implements GiftCertificate, DatabaseLastModifiedDate,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * The table name.
	 */
	public static final String TABLE_NAME = "TGIFTCERTIFICATE";

	/**
	 * The raw code; displayGiftCertificateCode throws instead of returning it while it is null or
	 * empty.
	 */
	private String giftCertificateCode;

	private Date creationDate;

	private Date lastModifiedDate;

	private Customer purchaser;

	/**
	 * Starts as an empty string rather than null, but pcClearFields resets it to null, so
	 * instances created with cleared fields do not keep this default.
	 */
	private String recipientName = "";

	private String recipientEmail;

	private String senderName = "";

	private String message;

	private String theme;

	/**
	 * Null until initialize sets it to zero or a setter runs; getPurchaseAmountMoney passes it
	 * straight to Money.valueOf.
	 */
	private BigDecimal purchaseAmount;

	/**
	 * Must be an ISO 4217 currency code, because getGiftCertificateCurrency passes it to
	 * Currency.getInstance, which throws on null or unknown codes.
	 */
	private String currencyCode;

	/**
	 * Primary key value; 0 means no id has been assigned, and pcIsDetached relies on that to tell
	 * a stored instance from an unknown one.
	 */
	private long uidPk;

	private Store store;

	/**
	 * Cache for getGiftCertificateService; it is not a mapped column, but pcWriteUnmanaged and
	 * pcReadUnmanaged carry it through Externalizable serialization.
	 */
	private GiftCertificateService giftCertificateService;

	private String orderGuid;

	private String guid;


	/**
	 * Index 3 is guid in pcFieldNames; accessingField lets the StateManager load the value before
	 * the raw field is read. The guid also drives hashCode and the equality of unpersisted
	 * certificates.
	 */
	@Basic
	@Column(name = "GUID")
	@Override
	public String getGuid() {
		if (this.pcStateManager == null) {
			return this.pcgetGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return this.pcgetGuid();
	}

	/**
	 * The StateManager receives both the current and the new value so it can record the change;
	 * writing the field directly instead of through this setter would bypass that tracking.
	 */
	@Override
	public void setGuid(final String guid) {
		if (this.pcStateManager == null) {
			this.pcsetGuid(guid);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, this.pcgetGuid(), guid, 0);
	}

	/**
	 * Resolves the bean named giftCertificateService once through the inherited getBean and reuses
	 * it afterwards, including after deserialization if the stream carried a non-null bean.
	 */
	@Transient
	private GiftCertificateService getGiftCertificateService() {
		if (giftCertificateService == null) {
			this.giftCertificateService = (GiftCertificateService) getBean("giftCertificateService");
		}
		return giftCertificateService;
	}


	/**
	 * Returns the gift certificate unique code.
	 *
	 * @return the gift certificate unique code
	 */
	@Override
	@Basic
	@Column(name = "GIFT_CERTIFICATE_CODE")
	public String getGiftCertificateCode() {
		// Index 2 matches giftCertificateCode in pcFieldNames; each getter's index must match that
		// array, or the StateManager would load a different field.
		if (this.pcStateManager == null) {
			return this.pcgetGiftCertificateCode();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return this.pcgetGiftCertificateCode();
	}

	@Override
	public void setGiftCertificateCode(final String giftCertificateCode) {
		if (this.pcStateManager == null) {
			this.pcsetGiftCertificateCode(giftCertificateCode);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, this.pcgetGiftCertificateCode(), giftCertificateCode, 0);
	}

	/**
	 * Returns the creation date of the gift certificate.
	 *
	 * @return the creation date of the gift certificate
	 */
	@Override
	@Basic
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	@Column(name = "CREATED_DATE", nullable = false)
	public Date getCreationDate() {
		// Index 0 is creationDate; the column is declared not nullable, so this must be set before
		// the row is inserted.
		if (this.pcStateManager == null) {
			return this.pcgetCreationDate();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return this.pcgetCreationDate();
	}

	@Override
	public void setCreationDate(final Date creationDate) {
		if (this.pcStateManager == null) {
			this.pcsetCreationDate(creationDate);
			return;
		}
		// Dates and other object values use settingObjectField, strings use settingStringField and
		// uidPk uses settingLongField, matching the type recorded for the index in pcFieldTypes.
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, this.pcgetCreationDate(), creationDate, 0);
	}

	/**
	 * Returns the date indicating when this gift certificate was last modified.
	 *
	 * @return the last modified date
	 */
	@Override
	@Basic
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LAST_MODIFIED_DATE")
	public Date getLastModifiedDate() {
		if (this.pcStateManager == null) {
			return this.pcgetLastModifiedDate();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return this.pcgetLastModifiedDate();
	}

	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (this.pcStateManager == null) {
			this.pcsetLastModifiedDate(lastModifiedDate);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, this.pcgetLastModifiedDate(), lastModifiedDate, 0);
	}

	/**
	 * Returns the customer who purchased this gift certificate.
	 *
	 * @return the purchaser of the gift certificate
	 */
	@Override
	@ManyToOne(targetEntity = CustomerImpl.class)
	@JoinColumn(name = "CUSTOMER_UID")
	public Customer getPurchaser() {
		// Many-to-one link to CustomerImpl through CUSTOMER_UID, tracked at index 8; the column
		// allows null.
		if (this.pcStateManager == null) {
			return this.pcgetPurchaser();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return this.pcgetPurchaser();
	}

	@Override
	public void setPurchaser(final Customer purchaser) {
		if (this.pcStateManager == null) {
			this.pcsetPurchaser(purchaser);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 8, this.pcgetPurchaser(), purchaser, 0);
	}

	/**
	 * Returns the gift certificate recipient name.
	 *
	 * @return the gift certificate recipient name
	 */
	@Override
	@Basic
	@Column(name = "RECIPIENT_NAME")
	@Externalizer(value = "com.beltavia.persistence.api.StringExternalizer.toExternalForm")
	@Factory(value = "com.beltavia.persistence.api.StringExternalizer.toInternalForm")
	public String getRecipientName() {
		// Index 10; on the way to and from the column the value passes through the
		// StringExternalizer methods named in the annotations, while this getter returns the
		// in-memory form.
		if (this.pcStateManager == null) {
			return this.pcgetRecipientName();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 10);
		return this.pcgetRecipientName();
	}

	@Override
	public void setRecipientName(final String recipientName) {
		if (this.pcStateManager == null) {
			this.pcsetRecipientName(recipientName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 10, this.pcgetRecipientName(), recipientName, 0);
	}

	/**
	 * Returns the gift certificate sender name.
	 *
	 * @return the gift certificate sender name
	 */
	@Override
	@Basic
	@Column(name = "SENDER_NAME")
	@Externalizer(value = "com.beltavia.persistence.api.StringExternalizer.toExternalForm")
	@Factory(value = "com.beltavia.persistence.api.StringExternalizer.toInternalForm")
	public String getSenderName() {
		// Index 11, with the same conversion on storage as the recipient name.
		if (this.pcStateManager == null) {
			return this.pcgetSenderName();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 11);
		return this.pcgetSenderName();
	}

	@Override
	public void setSenderName(final String senderName) {
		if (this.pcStateManager == null) {
			this.pcsetSenderName(senderName);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 11, this.pcgetSenderName(), senderName, 0);
	}

	/**
	 * Returns the gift certificate message.
	 *
	 * @return the gift certificate message
	 */
	@Override
	@Basic
	@Column(name = "MESSAGE")
	public String getMessage() {
		if (this.pcStateManager == null) {
			return this.pcgetMessage();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return this.pcgetMessage();
	}

	@Override
	public void setMessage(final String message) {
		if (this.pcStateManager == null) {
			this.pcsetMessage(message);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, this.pcgetMessage(), message, 0);
	}

	/**
	 * Returns the theme.
	 *
	 * @return the theme
	 */
	@Override
	@Basic
	@Column(name = "THEME")
	public String getTheme() {
		if (this.pcStateManager == null) {
			return this.pcgetTheme();
		}
		// Index 13, the second-last entry in pcFieldNames.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 13);
		return this.pcgetTheme();
	}

	@Override
	public void setTheme(final String theme) {
		if (this.pcStateManager == null) {
			this.pcsetTheme(theme);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 13, this.pcgetTheme(), theme, 0);
	}

	/**
	 * Returns the gift certificate recipient email.
	 *
	 * @return the gift certificate recipient email
	 */
	@Override
	@Basic
	@Column(name = "RECEPIENT_EMAIL")
	public String getRecipientEmail() {
		if (this.pcStateManager == null) {
			return this.pcgetRecipientEmail();
		}
		// Index 9 in pcFieldNames, whatever the column is called.
		this.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return this.pcgetRecipientEmail();
	}

	@Override
	public void setRecipientEmail(final String recipientEmail) {
		if (this.pcStateManager == null) {
			this.pcsetRecipientEmail(recipientEmail);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 9, this.pcgetRecipientEmail(), recipientEmail, 0);
	}

	/**
	 * Returns the amount of the gift certificate.
	 *
	 * @return the amount of the gift certificate.
	 */
	@Override
	@Basic
	@Column(name = "PURCHASE_AMOUNT")
	public BigDecimal getPurchaseAmount() {
		if (this.pcStateManager == null) {
			return this.pcgetPurchaseAmount();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return this.pcgetPurchaseAmount();
	}

	@Override
	public void setPurchaseAmount(final BigDecimal purchaseAmount) {
		if (this.pcStateManager == null) {
			this.pcsetPurchaseAmount(purchaseAmount);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 7, this.pcgetPurchaseAmount(), purchaseAmount, 0);
	}

	/**
	 * Gets the currency code for this gift certificate.
	 *
	 * @return the currency code
	 */
	@Override
	@Basic
	@Column(name = "CURRENCY")
	public String getCurrencyCode() {
		// Index 1; the value read here is what getGiftCertificateCurrency turns into a Currency.
		if (this.pcStateManager == null) {
			return this.pcgetCurrencyCode();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return this.pcgetCurrencyCode();
	}

	@Override
	public void setCurrencyCode(final String currencyCode) {
		if (this.pcStateManager == null) {
			this.pcsetCurrencyCode(currencyCode);
			return;
		}
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, this.pcgetCurrencyCode(), currencyCode, 0);
	}

	/**
	 * Combines the stored amount with the Currency for currencyCode; for example an amount of
	 * 25.00 with code EUR yields 25.00 in euros. A null or unknown code fails inside
	 * Currency.getInstance before Money is built.
	 */
	@Override
	@Transient
	public Money getPurchaseAmountMoney() {
		return Money.valueOf(getPurchaseAmount(), getGiftCertificateCurrency());
	}

	/**
	 * @return the currency for this gift certificate
	 */
	@Transient
	private Currency getGiftCertificateCurrency() {
		// Currency.getInstance throws NullPointerException for a null code and
		// IllegalArgumentException for a code it does not recognise as ISO 4217.
		return Currency.getInstance(getCurrencyCode());
	}

	/**
	 * When both sides report isPersisted, equality is decided only by uidPk; if either is
	 * unpersisted the guids are compared with Objects.equals, so two certificates whose guids are
	 * both null count as equal. Null and objects not implementing GiftCertificate are never equal.
	 */
	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof GiftCertificate)) {
			return false;
		}

		GiftCertificate that = (GiftCertificate) object;

		if (this.isPersisted() && that.isPersisted()) {
			return this.getUidPk() == that.getUidPk();
		}
		// when either object is transient.
		else {
			return Objects.equals(this.getGuid(), ((GiftCertificate) object).getGuid());
		}
	}

	/**
	 * Depends only on guid and yields 0 for a null guid; changing the guid while the instance sits
	 * in a hash-based collection would leave it under the wrong hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(getGuid());
	}

	/**
	 * Runs the inherited initialization first, then sets the amount to zero so a fresh certificate
	 * gives getPurchaseAmountMoney a value instead of null.
	 */
	@Override
	public void initialize() {
		super.initialize();
		this.setPurchaseAmount(BigDecimal.ZERO);
	}

	@Override
	public String displayGiftCertificateCode() {
		final String displayCode = getGiftCertificateCode();
		// Both null and the empty string are rejected with EpDomainException; any non-empty code
		// is returned unchanged.
		if (displayCode == null || displayCode.length() <= 0) {
			throw new EpDomainException("Gift Certificate Code is not set or not correct length.");
		}
		return displayCode;
	}


	@Override
	public String displayMaskedGiftCertificateCode() {
		// Fetches the cardEncrypter bean on each call and returns whatever its mask method
		// produces for the raw code.
		return getCardEncrypter().mask(getGiftCertificateCode());
	}

	/**
	 * Ids come from the JPA_GENERATED_KEYS row whose ID is TGIFTCERTIFICATE; with allocationSize
	 * 10000 the provider reserves ids in blocks of 10000 from LAST_VALUE, so ids are unique but
	 * can have gaps.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TGIFTCERTIFICATE")
	@TableGenerator(name = "TGIFTCERTIFICATE", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = "TGIFTCERTIFICATE", allocationSize = 10000)
	public long getUidPk() {
		if (this.pcStateManager == null) {
			return this.pcgetUidPk();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 14);
		return this.pcgetUidPk();
	}

	@Override
	public void setUidPk(final long uid) {
		if (this.pcStateManager == null) {
			this.pcsetUidPk(uid);
			return;
		}
		// The primitive key goes through settingLongField at index 14, the last managed field.
		this.pcStateManager.settingLongField(this, pcInheritedFieldCount + 14, this.pcgetUidPk(), uid, 0);
	}

	/**
	 * The store is required both in the mapping (optional = false) and in the column (nullable =
	 * false), and the ForeignKey annotation asks OpenJPA for a database foreign key on STORE_UID.
	 */
	@Override
	@ManyToOne(targetEntity = StoreImpl.class, optional = false)
	@JoinColumn(name = "STORE_UID", nullable = false)
	@ForeignKey
	public Store getStore() {
		if (this.pcStateManager == null) {
			return this.pcgetStore();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 12);
		return this.pcgetStore();
	}

	@Override
	public void setStore(final Store store) {
		if (this.pcStateManager == null) {
			this.pcsetStore(store);
			return;
		}
		this.pcStateManager.settingObjectField(this, pcInheritedFieldCount + 12, this.pcgetStore(), store, 0);
	}

	// Implementation of GiftCertificate interface #retrieveBalanceMoney()
	// Returns the balance as a Money object.
	@Override
	@Transient
	public Money retrieveBalanceMoney() {
		// The balance is not a field of this entity; each call asks GiftCertificateService again
		// and wraps the answer in this certificate's currency, so it can differ from the purchase
		// amount.
		final BigDecimal balance = getGiftCertificateService().getBalance(this);
		return Money.valueOf(balance, getGiftCertificateCurrency());
	}

	/**
	 * Retrieve the card encrypter from the spring bean factory.
	 *
	 * @return the card encrypter.
	 */
	@Transient
	protected CardEncrypter getCardEncrypter() {
		// Looked up on each call and never cached, unlike the certificate service.
		return (CardEncrypter) getBean("cardEncrypter");
	}

	@Override
	public void setOrderGuid(final String orderGuid) {
		if (this.pcStateManager == null) {
			this.pcsetOrderGuid(orderGuid);
			return;
		}
		// Index 6 is orderGuid; the setter sits before its getter but uses the same index.
		this.pcStateManager.settingStringField(this, pcInheritedFieldCount + 6, this.pcgetOrderGuid(), orderGuid, 0);
	}

	@Override
	@Basic
	@Column(name = "ORDER_GUID")
	public String getOrderGuid() {
		if (this.pcStateManager == null) {
			return this.pcgetOrderGuid();
		}
		this.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return this.pcgetOrderGuid();
	}

	// openjpa generated static fields and methods below
	protected transient StateManager pcStateManager;
	/**
	 * Stays 0 because pcPCSuperclass is null, so each absolute index equals the local switch case;
	 * for example theme is 0 + 13.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Class handle filled lazily through loadClass and shared by the static registration and the
	 * object-id factories.
	 */
	static Class giftCertificateImplClass;

	/**
	 * A public no-argument constructor is needed by JPA and by Externalizable, which creates the
	 * instance before readExternal runs; the static block also uses it for the registry template.
	 */
	public GiftCertificateImpl() { }

	/**
	 * Turns a missing class into NoClassDefFoundError so static initialization fails with a
	 * linkage error rather than a checked exception.
	 */
	static Class loadClass(String className) {
		try { return Class.forName(className); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

	/**
	 * Managed field names in index order; every switch case, pcFieldTypes entry and serialization
	 * step uses the same positions, so adding a field means updating all of them together.
	 */
	private static String[] pcFieldNames = new String[] {
			"creationDate",
			"currencyCode",
			"giftCertificateCode",
			"guid",
			"lastModifiedDate",
			"message",
			"orderGuid",
			"purchaseAmount",
			"purchaser",
			"recipientEmail",
			"recipientName",
			"senderName",
			"store",
			"theme",
			"uidPk"
	};
	/**
	 * Types paired by position with pcFieldNames; position 14, for example, is the primitive long
	 * of uidPk.
	 */
	private static Class[] pcFieldTypes = new Class[] {
			java.util.Date.class,
			java.lang.String.class,
			java.lang.String.class,
			java.lang.String.class,
			java.util.Date.class,
			java.lang.String.class,
			java.lang.String.class,
			java.math.BigDecimal.class,
			com.beltavia.domain.customer.Customer.class,
			java.lang.String.class,
			java.lang.String.class,
			java.lang.String.class,
			com.beltavia.domain.store.Store.class,
			java.lang.String.class,
			long.class
	};
	/**
	 * One flag byte per managed field, in the same order as the names.
	 */
	private static byte[] pcFieldFlags = new byte[] {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};

	/**
	 * Null because no persistence-capable superclass exists, which is why pcInheritedFieldCount is
	 * 0.
	 */
	private static Class pcPCSuperclass = null;

	static {
		// Registers the metadata arrays and a template instance with PCRegistry when the class
		// initializes; the block must stay after the array declarations, because static
		// initializers run in textual order and would otherwise pass null arrays.
		PCRegistry.register(giftCertificateImplClass == null
				? giftCertificateImplClass = loadClass("com.beltavia.domain.catalog.impl.GiftCertificateImpl")
				: giftCertificateImplClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,"GiftCertificateImpl", new GiftCertificateImpl()
		);
	}

	/**
	 * Resets every field to its Java default, which also drops the empty-string defaults of
	 * recipientName and senderName.
	 */
	protected void pcClearFields() {
		this.creationDate = null;
		this.currencyCode = null;
		this.giftCertificateCode = null;
		this.guid = null;
		this.lastModifiedDate = null;
		this.message = null;
		this.orderGuid = null;
		this.purchaseAmount = null;
		this.purchaser = null;
		this.recipientEmail = null;
		this.recipientName = null;
		this.senderName = null;
		this.store = null;
		this.theme = null;
		this.uidPk = 0L;
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean clearFields) {
		// Creates a fresh instance, optionally cleared, attaches the given StateManager and fills
		// uidPk from the object id; obj must be a LongId or the cast throws ClassCastException.
		GiftCertificateImpl impl = new GiftCertificateImpl();
		if (clearFields)
			impl.pcClearFields();
		impl.pcStateManager = stateManager;
		impl.pcCopyKeyFieldsFromObjectId(obj);
		return (PersistenceCapable)impl;
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		// Same as the other factory but leaves uidPk at its constructor value of 0.
		GiftCertificateImpl impl = new GiftCertificateImpl();
		if (clearFields)
			impl.pcClearFields();
		impl.pcStateManager = stateManager;
		return (PersistenceCapable)impl;
	}

	/**
	 * Must equal the length of pcFieldNames; 15 covers indices 0 to 14.
	 */
	protected static int pcGetManagedFieldCount() {
		return 15;
	}

	@Override
	public void pcReplaceField(int n) {
		// Pulls one value from the StateManager into the raw field; n is reduced by the inherited
		// count to pick the case and restored when calling back. Any index outside 0 to 14 throws
		// IllegalArgumentException.
		switch ((n -= this.pcInheritedFieldCount)) {
			case 0:
				this.creationDate = (Date)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 1:
				this.currencyCode = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 2:
				this.giftCertificateCode = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 3:
				this.guid = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 4:
				this.lastModifiedDate = (Date)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 5:
				this.message = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 6:
				this.orderGuid = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 7:
				this.purchaseAmount = (BigDecimal)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 8:
				this.purchaser = (Customer)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 9:
				this.recipientEmail = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 10:
				this.recipientName = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 11:
				this.senderName = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 12:
				this.store = (Store)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 13:
				this.theme = (String)this.pcStateManager.replaceStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;

			case 14:
				this.uidPk = this.pcStateManager.replaceLongField((PersistenceCapable)this, n + this.pcInheritedFieldCount);
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcReplaceFields(int[] fieldIndices) {
		// Applies pcReplaceField to each index in array order; an invalid index stops the loop
		// partway with earlier fields already replaced.
		int n = 0;
		while (n < fieldIndices.length) {
			this.pcReplaceField(fieldIndices[n]);
			++n;
		}
	}

	@Override
	public void pcProvideField(int n) {
		// The reverse of pcReplaceField: pushes the current raw value to the StateManager with the
		// typed call that matches pcFieldTypes.
		switch ((n -= this.pcInheritedFieldCount)) {
			case 0:
				this.pcStateManager.providedObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount, (Object)this.creationDate);
				return;

			case 1:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.currencyCode);
				return;

			case 2:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.giftCertificateCode);
				return;

			case 3:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.guid);
				return;

			case 4:
				this.pcStateManager.providedObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount, (Object)this.lastModifiedDate);
				return;

			case 5:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.message);
				return;

			case 6:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.orderGuid);
				return;

			case 7:
				this.pcStateManager.providedObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount, (Object)this.purchaseAmount);
				return;

			case 8:
				this.pcStateManager.providedObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount, (Object)this.purchaser);
				return;

			case 9:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.recipientEmail);
				return;

			case 10:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.recipientName);
				return;

			case 11:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.senderName);
				return;

			case 12:
				this.pcStateManager.providedObjectField((PersistenceCapable)this, n + this.pcInheritedFieldCount, (Object)this.store);
				return;

			case 13:
				this.pcStateManager.providedStringField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.theme);
				return;

			case 14:
				this.pcStateManager.providedLongField((PersistenceCapable)this, n + this.pcInheritedFieldCount, this.uidPk);
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcProvideFields(int[] fieldIndices) {
		int n = 0;
		while (n < fieldIndices.length) {
			this.pcProvideField(fieldIndices[n]);
			++n;
		}
	}

	/**
	 * Copies references, not deep copies, of one field from another instance; Date and BigDecimal
	 * objects end up shared between the two.
	 */
	protected void pcCopyField(GiftCertificateImpl other, int n) {
		switch ((n -= this.pcInheritedFieldCount)) {
			case 0:
				this.creationDate = other.creationDate;
				return;

			case 1:
				this.currencyCode = other.currencyCode;
				return;

			case 2:
				this.giftCertificateCode = other.giftCertificateCode;
				return;

			case 3:
				this.guid = other.guid;
				return;

			case 4:
				this.lastModifiedDate = other.lastModifiedDate;
				return;

			case 5:
				this.message = other.message;
				return;

			case 6:
				this.orderGuid = other.orderGuid;
				return;

			case 7:
				this.purchaseAmount = other.purchaseAmount;
				return;

			case 8:
				this.purchaser = other.purchaser;
				return;

			case 9:
				this.recipientEmail = other.recipientEmail;
				return;

			case 10:
				this.recipientName = other.recipientName;
				return;

			case 11:
				this.senderName = other.senderName;
				return;

			case 12:
				this.store = other.store;
				return;

			case 13:
				this.theme = other.theme;
				return;

			case 14:
				this.uidPk = other.uidPk;
				return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcCopyFields(Object object, int[] fieldIndices) {
		// Both instances must share the same StateManager, and it must not be null; a mismatch
		// throws IllegalArgumentException and a missing one IllegalStateException before any field
		// is copied.
		GiftCertificateImpl other = (GiftCertificateImpl)object;
		if (other.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		int n = 0;
		while (n < fieldIndices.length) {
			this.pcCopyField(other, fieldIndices[n]);
			++n;
		}
	}

	@Override
	public Object pcGetGenericContext() {
		// These status methods return null or false when no StateManager is attached, so an
		// unmanaged instance reads as not deleted, not new, not persistent and not transactional.
		return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
	}

	@Override
	public Object pcFetchObjectId() {
		return this.pcStateManager == null ? null : (Object)this.pcStateManager.fetchObjectId();
	}

	@Override
	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
	}

	@Override
	public boolean pcIsDirty() {
		// Without a StateManager the instance reports clean; otherwise
		// RedefinitionHelper.dirtyCheck runs before isDirty so the StateManager can check current
		// values first.
		if (this.pcStateManager == null)
			return false;
		StateManager stateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	@Override
	public boolean pcIsNew() {
		return this.pcStateManager == null ? false : this.pcStateManager.isNew();
	}

	@Override
	public boolean pcIsPersistent() {
		return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
	}

	@Override
	public boolean pcIsTransactional() {
		return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
	}

	@Override
	public boolean pcSerializing() {
		return this.pcStateManager == null ? false : this.pcStateManager.serializing();
	}

	@Override
	public void pcDirty(String string) {
		// Without a StateManager the call does nothing.
		if (this.pcStateManager != null)
			this.pcStateManager.dirty(string);
	}

	@Override
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	@Override
	public Object pcGetVersion() {
		return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
	}

	@Override
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		// An attached StateManager decides what replaces it and returns the one to keep; only an
		// unattached instance takes the argument directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object object) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(Object object) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object object) {
		// Reads the long from the LongId and hands it to the consumer at index 14, which is uidPk.
		LongId longId = (LongId)object;
		fieldConsumer.storeLongField(14 + this.pcInheritedFieldCount, longId.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(Object object) {
		// Writes the id into the raw field without the StateManager, as pcNewInstance needs while
		// it builds an instance.
		this.pcsetUidPk((long)((LongId)object).getId());
	}

	@Override
	public Object pcNewObjectIdInstance(Object object) {
		// Builds a LongId for this class from the id's string form.
		return new LongId(this.giftCertificateImplClass == null ? (this.giftCertificateImplClass = GiftCertificateImpl.loadClass("com.beltavia.domain.catalog.impl.GiftCertificateImpl")) : this.giftCertificateImplClass, (String)object);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Builds a LongId from the current uidPk, so an instance that has no id yet produces id 0.
		return new LongId(this.giftCertificateImplClass == null ? (this.giftCertificateImplClass = GiftCertificateImpl.loadClass("com.beltavia.domain.catalog.impl.GiftCertificateImpl")) : this.giftCertificateImplClass, (long)this.pcgetUidPk());
	}

	/**
	 * The pcget and pcset methods read and write raw fields without any StateManager call; the
	 * public accessors, the key copying and the serialization code all go through them.
	 */
	protected Date pcgetCreationDate() {
		return this.creationDate;
	}

	protected void pcsetCreationDate(Date date) {
		this.creationDate = date;
	}

	protected String pcgetCurrencyCode() {
		return this.currencyCode;
	}

	protected void pcsetCurrencyCode(String string) {
		this.currencyCode = string;
	}

	protected String pcgetGiftCertificateCode() {
		return this.giftCertificateCode;
	}

	protected void pcsetGiftCertificateCode(String string) {
		this.giftCertificateCode = string;
	}

	protected String pcgetGuid() {
		return this.guid;
	}

	protected void pcsetGuid(String string) {
		this.guid = string;
	}

	protected Date pcgetLastModifiedDate() {
		return this.lastModifiedDate;
	}

	protected void pcsetLastModifiedDate(Date date) {
		this.lastModifiedDate = date;
	}

	protected String pcgetMessage() {
		return this.message;
	}

	protected void pcsetMessage(String string) {
		this.message = string;
	}

	protected String pcgetOrderGuid() {
		return this.orderGuid;
	}

	protected void pcsetOrderGuid(String string) {
		this.orderGuid = string;
	}

	protected BigDecimal pcgetPurchaseAmount() {
		return this.purchaseAmount;
	}

	protected void pcsetPurchaseAmount(BigDecimal bigDecimal) {
		this.purchaseAmount = bigDecimal;
	}

	protected Customer pcgetPurchaser() {
		return this.purchaser;
	}

	protected void pcsetPurchaser(Customer customer) {
		this.purchaser = customer;
	}

	protected String pcgetRecipientEmail() {
		return this.recipientEmail;
	}

	protected void pcsetRecipientEmail(String string) {
		this.recipientEmail = string;
	}

	protected String pcgetRecipientName() {
		return this.recipientName;
	}

	protected void pcsetRecipientName(String string) {
		this.recipientName = string;
	}

	protected String pcgetSenderName() {
		return this.senderName;
	}

	protected void pcsetSenderName(String string) {
		this.senderName = string;
	}

	protected Store pcgetStore() {
		return this.store;
	}

	protected void pcsetStore(Store store) {
		this.store = store;
	}

	protected String pcgetTheme() {
		return this.theme;
	}

	protected void pcsetTheme(String string) {
		this.theme = string;
	}

	protected long pcgetUidPk() {
		return this.uidPk;
	}

	protected void pcsetUidPk(long l) {
		this.uidPk = l;
	}

	@Override
	public Boolean pcIsDetached() {
		// Checks in order: an attached StateManager answers; otherwise a stored detached state
		// other than DESERIALIZED means detached; otherwise a non-zero uidPk means detached. Since
		// pcisDetachedStateDefinitive returns false, a certificate created with new, with no
		// detached state and uidPk 0, yields null, meaning unknown.
		if (this.pcStateManager != null) return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE; 
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) return Boolean.TRUE; 
		if (this.pcgetUidPk() != 0L) return Boolean.TRUE; 
		if (this.pcisDetachedStateDefinitive()) return Boolean.FALSE; 
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(Object object) {
		this.pcDetachedState = object;
	}

	/**
	 * Kept transient and written explicitly by writeExternal and read by readExternal.
	 */
	private transient Object pcDetachedState;

	@Override
	public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// Reads in the order writeExternal writes: the service bean, the detached state, the
		// StateManager, then the fields.
		this.pcReadUnmanaged(objectInput);
		this.pcSetDetachedState(objectInput.readObject());
		this.pcReplaceStateManager((StateManager)objectInput.readObject());
		this.readExternalFields(objectInput);
	}

	protected void readExternalFields(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// Fields are read in index order 0 to 14 with uidPk as a primitive long;
		// proxyDetachedDeserialized is called only after the two Date fields, indices 0 and 4, and
		// only when a StateManager came back from the stream.
		this.pcsetCreationDate((Date)objectInput.readObject());
		if (this.pcStateManager != null) this.pcStateManager.proxyDetachedDeserialized(0); 
		this.pcsetCurrencyCode((String)objectInput.readObject());
		this.pcsetGiftCertificateCode((String)objectInput.readObject());
		this.pcsetGuid((String)objectInput.readObject());
		this.pcsetLastModifiedDate((Date)objectInput.readObject());
		if (this.pcStateManager != null) this.pcStateManager.proxyDetachedDeserialized(4); 
		this.pcsetMessage((String)objectInput.readObject());
		this.pcsetOrderGuid((String)objectInput.readObject());
		this.pcsetPurchaseAmount((BigDecimal)objectInput.readObject());
		this.pcsetPurchaser((Customer)objectInput.readObject());
		this.pcsetRecipientEmail((String)objectInput.readObject());
		this.pcsetRecipientName((String)objectInput.readObject());
		this.pcsetSenderName((String)objectInput.readObject());
		this.pcsetStore((Store)objectInput.readObject());
		this.pcsetTheme((String)objectInput.readObject());
		this.pcsetUidPk(objectInput.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		// The stream slot for the service bean is read first, matching pcWriteUnmanaged.
		this.giftCertificateService = (GiftCertificateService)objectInput.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		// The service bean is always written first. With a StateManager, writeDetached may write
		// everything else and return true, ending the method; without one, the detached state and
		// a null StateManager fill the two slots readExternal expects.
		this.pcWriteUnmanaged(objectOutput);
		if (this.pcStateManager != null) {
			if (this.pcStateManager.writeDetached(objectOutput)) return; 
		} else {
			objectOutput.writeObject(this.pcGetDetachedState());
			objectOutput.writeObject(null);
		}
		this.writeExternalFields(objectOutput);
	}

	protected void writeExternalFields(ObjectOutput objectOutput) throws IOException {
		// The order must match readExternalFields exactly; swapping two writes would put values
		// into the wrong fields or fail a cast on read.
		objectOutput.writeObject(this.pcgetCreationDate());
		objectOutput.writeObject(this.pcgetCurrencyCode());
		objectOutput.writeObject(this.pcgetGiftCertificateCode());
		objectOutput.writeObject(this.pcgetGuid());
		objectOutput.writeObject(this.pcgetLastModifiedDate());
		objectOutput.writeObject(this.pcgetMessage());
		objectOutput.writeObject(this.pcgetOrderGuid());
		objectOutput.writeObject(this.pcgetPurchaseAmount());
		objectOutput.writeObject(this.pcgetPurchaser());
		objectOutput.writeObject(this.pcgetRecipientEmail());
		objectOutput.writeObject(this.pcgetRecipientName());
		objectOutput.writeObject(this.pcgetSenderName());
		objectOutput.writeObject(this.pcgetStore());
		objectOutput.writeObject(this.pcgetTheme());
		objectOutput.writeLong(this.pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput objectOutput) throws IOException {
		// Written with writeObject, so serialization fails with NotSerializableException unless
		// the bean is null or serializable.
		objectOutput.writeObject(this.giftCertificateService);
	}
}
