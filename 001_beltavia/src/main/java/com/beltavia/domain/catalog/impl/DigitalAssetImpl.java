package com.beltavia.domain.catalog.impl;

import com.beltavia.commons.util.security.StringEncrypter;
import com.beltavia.domain.catalog.DigitalAsset;
import com.beltavia.domain.impl.AbstractLegacyPersistenceImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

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
 * Represents an digital asset.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Entity
@Table(name = DigitalAssetImpl.TABLE_NAME)
@DataCache(enabled  = false)
public class DigitalAssetImpl extends AbstractLegacyPersistenceImpl implements DigitalAsset, PersistenceCapable,
		Externalizable {

	// Fixed serialization id; changing it makes previously serialized instances fail to
	// deserialize.
	private static final long serialVersionUID = 5000000001L;

	/** The name of this table. */
	public static final String TABLE_NAME = "TDIGITALASSETS";

	private String fileName;

	private int expiryDays;

	private int maxDownloadTimes;
	// This is set by getEncryptedUidPk
	private String encryptedUidPk;
	private long uidPk;

	/**
	 * Gets the name of the digital asset file.
	 *
	 * @return the file name
	 */
	@Basic
	@Column(name = "FILE_NAME")
	public String getFileName() {
		// With no state manager the field is read directly. Otherwise accessingField gives the
		// manager a chance to load the field before the raw value is returned.
		if (pcStateManager == null) {
			return pcgetFileName();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetFileName();
	}

	/**
	 * Sets the name of the digital asset file.
	 *
	 * @param objectName the file name to set
	 */
	public void setFileName(final String objectName) {
		if (pcStateManager == null) {
			pcsetFileName(objectName);
			return;
		}
		// Goes through the state manager so the old and new values are recorded and the change is
		// tracked; writing the field directly would bypass that.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetFileName(), objectName, 0);
	}

	/**
	 * Gets the expiry days of the asset.
	 *
	 * @return the days
	 */
	@Basic
	@Column(name = "EXPIRY_DAYS")
	public int getExpiryDays() {
		if (pcStateManager == null) {
			return pcgetExpiryDays();
		}
		// Index 0 is expiryDays in pcFieldNames; it must stay in step with that array.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetExpiryDays();
	}

	/**
	 * Sets the expiry days of the asset.
	 *
	 * @param days the days to set
	 */
	public void setExpiryDays(final int days) {
		if (pcStateManager == null) {
			pcsetExpiryDays(days);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 0, pcgetExpiryDays(), days, 0);
	}

	/**
	 * Gets the maximum number of times this asset can be downloaded.
	 *
	 * @return the maximum number of downloads
	 */
	@Basic
	@Column(name = "MAX_DOWNLOAD_TIMES")
	public int getMaxDownloadTimes() {
		if (pcStateManager == null) {
			return pcgetMaxDownloadTimes();
		}
		// Index 2 is maxDownloadTimes in pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetMaxDownloadTimes();
	}

	/**
	 * Sets the maximum number of times this asset can be downloaded.
	 *
	 * @param maxDownloadTimes the maximum number of downloads
	 */
	public void setMaxDownloadTimes(final int maxDownloadTimes) {
		if (pcStateManager == null) {
			pcsetMaxDownloadTimes(maxDownloadTimes);
			return;
		}
		pcStateManager.settingIntField(this, pcInheritedFieldCount + 2, pcgetMaxDownloadTimes(), maxDownloadTimes, 0);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Equality and hashCode use only fileName. Two assets with the same file name are equal
		// whatever their uidPk, and two with null file names are equal.
		if (!(obj instanceof DigitalAssetImpl)) {
			return false;
		}
		DigitalAssetImpl other = (DigitalAssetImpl) obj;
		return Objects.equals(this.fileName, other.fileName);
	}

	/**
	 * Return a hash code for this object. This method should comply with the contract provided by <code>Object.hashCode</code>.
	 *
	 * @return a hash code value for this object
	 */
	@Override
	public int hashCode() {
		// Kept consistent with equals; a null fileName hashes to 0.
		return Objects.hashCode(fileName);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return the encrypted primary key value
	 */
	@Override
	@Transient
	public String getEncryptedUidPk() {
		// Computed on first use and cached; a null or empty value triggers encryption. The bean
		// named digitalAssetStringEncrypter encrypts the decimal text of uidPk, so uidPk 42
		// encrypts "42".
		if (encryptedUidPk == null || encryptedUidPk.length() == 0) {
			final StringEncrypter stringEncrypter = (StringEncrypter) getBean("digitalAssetStringEncrypter");
			encryptedUidPk = stringEncrypter.encrypt(String.valueOf(this.getUidPk()));
		}
		return encryptedUidPk;
	}

	/**
	 * A utility method to return the file name without the path,
	 * i.e. everything after the last '/'.
	 *
	 * @return the file name without path
	 */
	@Transient
	public String getFileNameWithoutPath() {
		// For "assets/song.mp3" this gives "song.mp3". With no '/', lastIndexOf gives -1, +1 is 0,
		// and the whole name is returned. A null file name throws NullPointerException.
		String fileName = getFileName();
		return fileName.substring(fileName.lastIndexOf('/') + 1);
	}

	@Override
	public String toString() {
		// Uses the getters so a state manager can load the fields; uidPk and encryptedUidPk are
		// left out.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
								.append("fileName", getFileName())
								.append("expiryDays", getExpiryDays())
								.append("maxDownloadTimes", getMaxDownloadTimes())
								.toString();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return this object's unique id
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	public long getUidPk() {
		// Ids come from the JPA_GENERATED_KEYS row whose ID is TDIGITALASSETS, with LAST_VALUE
		// holding the counter.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetUidPk();
	}

	/**
	 * Sets this object's unique id.
	 *
	 * @param uid this object's unique id
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 3, pcgetUidPk(), uid, 0);
	}

	static Class stringClass;

	static Class digitalAssetImplClass;

	// Zero because no persistent superclass is registered (pcPCSuperclass is null), so an absolute
	// field index equals the local one; for example, uidPk is 0 + 3 = 3.
	private static int pcInheritedFieldCount = 0;
	// Managed field names in index order: expiryDays 0, fileName 1, maxDownloadTimes 2, uidPk 3.
	// The accessor indices, the switch cases in pcReplaceField, pcProvideField and pcCopyField,
	// and the read/write order of the external fields all follow this order, so adding or
	// reordering a field means changing them together.
	private static String[] pcFieldNames = new String[] { "expiryDays", "fileName", "maxDownloadTimes", "uidPk" };
	// The String class is loaded once through loadClass and cached in stringClass for later use.
	private static Class[] pcFieldTypes = new Class[] { int.class, (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
			int.class, long.class };
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26 };
	private static Class pcPCSuperclass = null;
	static {
		// Registers the field metadata and a blank instance with PCRegistry when the class loads.
		// The class literal is loaded through loadClass and cached in digitalAssetImplClass.
		PCRegistry.register((digitalAssetImplClass != null) ? digitalAssetImplClass
				: (digitalAssetImplClass = loadClass("com.beltavia.domain.catalog.impl.DigitalAssetImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags,
				pcPCSuperclass, "DigitalAssetImpl", new DigitalAssetImpl());
	}

	/** Generated Serialization Constructor. */
	public DigitalAssetImpl() {
		super();
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	// Turns the checked ClassNotFoundException into an Error so this can be called from static
	// initializers and field initializers.
	static Class loadClass(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected void pcClearFields() {
		// Resets every managed field to its Java default; used by pcNewInstance when asked to
		// clear.
		pcsetExpiryDays(0);
		pcsetFileName(null);
		pcsetMaxDownloadTimes(0);
		pcsetUidPk(0L);
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager arg0, final Object arg1, final boolean arg2) {
		// The state manager is attached before the key is copied from the object id, which must be
		// a LongId.
		final DigitalAssetImpl result = new DigitalAssetImpl();
		if (arg2) {
			result.pcClearFields();
		}
		result.pcStateManager = arg0;
		result.pcCopyKeyFieldsFromObjectId(arg1);
		return result;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager arg0, final boolean arg1) {
		final DigitalAssetImpl result = new DigitalAssetImpl();
		if (arg1) {
			result.pcClearFields();
		}
		result.pcStateManager = arg0;
		return result;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected static int pcGetManagedFieldCount() {
		return 4;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcReplaceField(final int index) {
		// Converts the absolute index back to a local one; a negative result would be an inherited
		// field, and there are none.
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetExpiryDays(pcStateManager.replaceIntField(this, index));
			return;
		case 1:
			pcsetFileName((String) pcStateManager.replaceStringField(this, index));
			return;
		case 2:
			pcsetMaxDownloadTimes(pcStateManager.replaceIntField(this, index));
			return;
		case 3:
			pcsetUidPk(pcStateManager.replaceLongField(this, index));
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcReplaceFields(final int[] arg0) {
		for (final int element : arg0) {
			pcReplaceField(element);
		}
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcProvideField(final int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedIntField(this, index, pcgetExpiryDays());
			break;
		case 1:
			pcStateManager.providedStringField(this, index, pcgetFileName());
			break;
		case 2:
			pcStateManager.providedIntField(this, index, pcgetMaxDownloadTimes());
			break;
		case 3:
			pcStateManager.providedLongField(this, index, pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcProvideFields(final int[] arg0) {
		for (final int element : arg0) {
			pcProvideField(element);
		}
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected void pcCopyField(final DigitalAssetImpl objectToCopy, final int index) {
		final int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcsetExpiryDays(objectToCopy.pcgetExpiryDays());
			return;
		case 1:
			pcsetFileName(objectToCopy.pcgetFileName());
			return;
		case 2:
			pcsetMaxDownloadTimes(objectToCopy.pcgetMaxDownloadTimes());
			return;
		case 3:
			pcsetUidPk(objectToCopy.pcgetUidPk());
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcCopyFields(final Object arg0, final int[] arg1) {
		final DigitalAssetImpl objectToCopy = (DigitalAssetImpl) arg0;
		// Both objects must share the same state manager, and it must not be null.
		if (objectToCopy.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (final int element : arg1) {
			pcCopyField(objectToCopy, element);
		}
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcDirty(final String s) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(s);
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcReplaceStateManager(final StateManager arg0) throws SecurityException {
		// An existing manager decides its own replacement; only when none is set is the argument
		// taken directly.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(arg0);
		} else {
			pcStateManager = arg0;
		}
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier arg0, final Object arg1) {
		// Copying key fields into an object id is not supported here and always throws.
		throw new InternalException();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final Object arg0) {
		throw new InternalException();
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		final LongId byteIdObj = (LongId) oid;
		// Stores the LongId value into field 3 (uidPk); any other id type fails with
		// ClassCastException.
		fc.storeLongField(3 + pcInheritedFieldCount, byteIdObj.getId());

	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final Object arg0) {
		pcsetUidPk(((LongId) arg0).getId());
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Object pcNewObjectIdInstance(final Object arg0) {
		// Builds the id from the key's string form.
		return new LongId(
				(digitalAssetImplClass != null) ? digitalAssetImplClass : (digitalAssetImplClass = loadClass("com.beltavia.domain.catalog.impl.DigitalAssetImpl")),
						(String) arg0);
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(
				(digitalAssetImplClass != null) ? digitalAssetImplClass : (digitalAssetImplClass = loadClass(
						"com.beltavia.domain.catalog.impl.DigitalAssetImpl")), pcgetUidPk());
	}

	// Transient, so default serialization skips it; writeExternal handles the manager explicitly.
	transient protected StateManager pcStateManager;

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected int pcgetExpiryDays() {
		return expiryDays;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected void pcsetExpiryDays(final int arg0) {
		expiryDays = arg0;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected String pcgetFileName() {
		return fileName;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected void pcsetFileName(final String arg0) {
		fileName = arg0;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected int pcgetMaxDownloadTimes() {
		return maxDownloadTimes;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected void pcsetMaxDownloadTimes(final int arg0) {
		maxDownloadTimes = arg0;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected long pcgetUidPk() {
		return uidPk;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	protected void pcsetUidPk(final long arg0) {
		uidPk = arg0;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// A detached state other than the DESERIALIZED marker means the object is detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// A non-zero uidPk is taken as already persisted, so the object counts as detached. Zero
		// with no detached state returns null (undetermined), because pcisDetachedStateDefinitive
		// always returns false.
		if (pcgetUidPk() != 0L) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		return Boolean.FALSE;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	private transient Object pcDetachedState;

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void pcSetDetachedState(final Object arg0) {
		pcDetachedState = arg0;
	}

	// The order must match writeExternalFields exactly: int, String, int, long.
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		pcsetExpiryDays(in.readInt());
		pcsetFileName((String) in.readObject());
		pcsetMaxDownloadTimes(in.readInt());
		pcsetUidPk(in.readLong());
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void readExternal(final ObjectInput arg0) throws IOException, ClassNotFoundException {
		// Read order mirrors writeExternal: encryptedUidPk first, then the detached state and
		// state manager, then the managed fields.
		pcReadUnmanaged(arg0);
		pcSetDetachedState(arg0.readObject());
		pcReplaceStateManager((StateManager) arg0.readObject());

		readExternalFields(arg0);
	}

	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		// encryptedUidPk is not a managed field, so it travels separately, ahead of the managed
		// ones.
		encryptedUidPk = (String) in.readObject();
	}

	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		out.writeInt(pcgetExpiryDays());
		out.writeObject(pcgetFileName());
		out.writeInt(pcgetMaxDownloadTimes());
		out.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		out.writeObject(encryptedUidPk);
	}

	/**
	 * This field is generated by Enhance Tasks. Don't edit.
	 */
	@Override
	public void writeExternal(final ObjectOutput arg0) throws IOException {
		// With no manager, the detached state and a null manager are written so that the two
		// readObject calls in readExternal line up. If writeDetached returns true, the managed
		// fields are not written here.
		pcWriteUnmanaged(arg0);
		boolean handled = false;
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(arg0)) {
				handled = true;
			}
		} else {
			arg0.writeObject(pcGetDetachedState());
			arg0.writeObject(null);
		}
		if (!handled) {
			writeExternalFields(arg0);
		}
	}
}
