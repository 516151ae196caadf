/*
 * A locale-specific set of catalog texts (URL, keywords, description, title, display name)
 * together with the Locale they belong to, persisted through OpenJPA's PersistenceCapable contract
 * and serialized through Externalizable. Each public accessor goes straight to its field when no
 * StateManager is attached, and otherwise reports the read or write to the manager under a fixed
 * field index. The pc* methods let the manager replace, provide and copy field values by those
 * indices. readExternal and writeExternal must stream the values in the same order.
 */
package com.beltavia.domain.catalog.impl;

import com.beltavia.domain.catalog.LocaleDependantFields;
import com.beltavia.persistence.api.AbstractPersistableImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Locale;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.util.UserException;

/**
 * A mixin class to provide common functionality for locale dependant fields.
 */
@MappedSuperclass
@FetchGroups({
	// Attribute names here are persistent property names, so the URL is listed as urlInternal, not
	// url. Because categoryLdf includes categoryBasic, loading it fetches displayName, locale,
	// urlInternal, title, keyWords and description.
	@FetchGroup(name = "categoryIndex", attributes = {
			@FetchAttribute(name = "displayName"),
			@FetchAttribute(name = "locale")
	}),
	@FetchGroup(name = "productIndex", attributes = {
			@FetchAttribute(name = "displayName"),
			@FetchAttribute(name = "locale")
	}),
	@FetchGroup(name = "categoryBasic", attributes = {
			@FetchAttribute(name = "displayName"),
			@FetchAttribute(name = "locale"),
			@FetchAttribute(name = "urlInternal"),
			@FetchAttribute(name = "title")
	}),
	@FetchGroup(name = "categoryLdf", attributes = {
			@FetchAttribute(name = "keyWords"),
			@FetchAttribute(name = "description")
	}, fetchGroups = "categoryBasic")
})
public abstract class AbstractLocaleDependantFieldsImpl extends AbstractPersistableImpl implements LocaleDependantFields,
		Cloneable, PersistenceCapable, Externalizable {

	/**
	 * Serial version id.
	 */
	private static final long serialVersionUID = 5000000001L;

	// Used as the LOCALE column length on getLocale, which stores the locale's toString form, such
	// as "en_US".
	private static final int LOCALE_LENGTH = 20;

	// Backs the persistent urlInternal property. It is read and written only through
	// pcgetUrlInternal and pcsetUrlInternal, or directly during serialization.
	private String url;

	private Locale locale;

	private String keyWords;

	private String description;

	private String title;

	private String displayName;


	@Override
	public void setUrl(final String urlInput) {
		// The URL is lower-cased with the entity's own locale so that the rules for that language
		// apply. When no locale has been set yet, the JVM default locale is used instead.
		Locale tempLocale = getLocale();
		String url = urlInput;
		if (tempLocale == null) {
			tempLocale = Locale.getDefault();
		}

		if (urlInput != null) {
			// For example, "Shoes-EN" under Locale.ENGLISH becomes "shoes-en", but under a Turkish
			// locale an upper-case "I" becomes a dotless "ı". A null input skips this step and is
			// stored as null.
			url = urlInput.toLowerCase(tempLocale);
		} 
		// Goes through the managed setter so that an attached StateManager sees the change and can
		// mark it dirty.
		this.setUrlInternal(url);
	}
	
	/**
	 * Gets value of url used to navigate across the store.
	 * 
	 * @return the url to navigate across the store
	 */
	@Transient
	@Override
	public String getUrl() {
		// getUrl is @Transient, so JPA maps the column only once, through getUrlInternal.
		return getUrlInternal();
	}
	
	// With no manager, the field is written directly. With one, the old and new values are handed
	// to settingStringField so the manager can track the change.
	protected void setUrlInternal(final String url) {
		if (pcStateManager == null) {
			pcsetUrlInternal(url);
			return;
		}
		// Index 5 is the position of "urlInternal" in pcFieldNames, offset by
		// pcInheritedFieldCount.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 5, pcgetUrlInternal(), url, 0);
	}
	
	@Basic
	@Column(name = "URL")
	protected String getUrlInternal() {
		if (pcStateManager == null) {
			return pcgetUrlInternal();
		}
		int index = pcInheritedFieldCount + 5;
		// Announcing the read first lets the manager load the field if the current fetch group
		// left it unloaded.
		pcStateManager.accessingField(index);
		return pcgetUrlInternal();
	}
	
	@Override
	public void setLocale(final Locale locale) {
		if (pcStateManager == null) {
			pcsetLocale(locale);
			return;
		}
		// Locale is not a String, so the object-field variant of the setting call is used, with
		// index 3.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 3, pcgetLocale(), locale, 0);
	}

	/**
	 * Gets the locale.
	 * 
	 * @return the locale.
	 */
	@Override
	@Basic
	@Column(name = "LOCALE", nullable = false, length = LOCALE_LENGTH)
	@Externalizer("toString")
	@Factory("org.apache.commons.lang.LocaleUtils.toLocale")
	public Locale getLocale() {
		// The annotations store the locale as its toString text and rebuild it with
		// LocaleUtils.toLocale when it is read back, for example "fr_CA" to Locale("fr", "CA").
		if (pcStateManager == null) {
			return pcgetLocale();
		}
		int index = pcInheritedFieldCount + 3;
		pcStateManager.accessingField(index);
		return pcgetLocale();
	}

	@Override
	public void setKeyWords(final String keyWords) {
		if (pcStateManager == null) {
			pcsetKeyWords(keyWords);
			return;
		}
		// Keywords sit at index 2. The old value comes from the raw getter so that the
		// notification itself does not count as a field access.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetKeyWords(), keyWords, 0);
	}

	/**
	 * Gets Key Words.
	 * 
	 * @return String key words
	 */
	@Override
	@Basic
	@Column(name = "KEY_WORDS")
	public String getKeyWords() {
		if (pcStateManager == null) {
			return pcgetKeyWords();
		}
		int index = pcInheritedFieldCount + 2;
		pcStateManager.accessingField(index);
		return pcgetKeyWords();
	}

	@Override
	public void setDescription(final String description) {
		if (pcStateManager == null) {
			pcsetDescription(description);
			return;
		}
		// Description sits at index 0, the first entry in pcFieldNames.
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetDescription(), description, 0);
	}

	/**
	 * Gets Description.
	 * 
	 * @return String The description.
	 */
	@Basic
	@Column(name = "DESCRIPTION")
	@Override
	public String getDescription() {
		if (pcStateManager == null) {
			return pcgetDescription();
		}
		int index = pcInheritedFieldCount + 0;
		pcStateManager.accessingField(index);
		return pcgetDescription();
	}
	
	@Override
	public void setTitle(final String title) {
		if (pcStateManager == null) {
			pcsetTitle(title);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 4, pcgetTitle(), title, 0);
	}

	/**
	 * @return the title
	 */
	@Basic
	@Column(name = "TITLE")
	@Override
	public String getTitle() {
		if (pcStateManager == null) {
			return pcgetTitle();
		}
		int index = pcInheritedFieldCount + 4;
		pcStateManager.accessingField(index);
		return pcgetTitle();
	}

	@Override
	public void setDisplayName(final String displayName) {
		if (pcStateManager == null) {
			pcsetDisplayName(displayName);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 1, pcgetDisplayName(), displayName, 0);
	}

	/**
	 * Gets the localized display name.
	 * 
	 * @return the display name
	 */
	@Basic
	@Column(name = "DISPLAY_NAME")
	@Override
	public String getDisplayName() {
		if (pcStateManager == null) {
			return pcgetDisplayName();
		}
		int index = pcInheritedFieldCount + 1;
		pcStateManager.accessingField(index);
		return pcgetDisplayName();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AbstractLocaleDependantFieldsImpl)) {
			return false;
		}
		AbstractLocaleDependantFieldsImpl other = (AbstractLocaleDependantFieldsImpl) obj;
		// Only the raw locale fields are compared, so two instances with equal locales are equal
		// whatever their texts. A null locale equals only another null locale.
		return Objects.equals(this.locale, other.locale);
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, which keeps the two consistent.
		return Objects.hash(locale);
	}
	
	@Override
	public String toString() {
		// Goes through the public getters, so on a managed instance building the string may make
		// the manager load fields that were not fetched.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
			.append("locale", getLocale())
			.append("url", getUrl())
			.append("keywords", getKeyWords())
			.append("decsription", getDescription())
			.append("title", getTitle())
			.append("displayName", getDisplayName())
			.toString();
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		// The PersistenceCapable contract version this class reports to OpenJPA.
		return 2; 
	}

	 // Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so it
	 // can be used inside static initializers.
	 static  Class class$(String s) {
		 	try { 
				return Class.forName(s); 
			} catch (ClassNotFoundException exception)  {
				throw new NoClassDefFoundError(exception.getMessage());
			} 
		}  

 	@SuppressWarnings({"rawtypes" })
	static Class stringClass; 
 	@SuppressWarnings({"rawtypes" })
	static Class localeClass; 
	 
	@SuppressWarnings({"rawtypes" })
	static Class abstractLocaleDependantFieldsImplClass; 

	// The order of these names defines each field's local index (description 0 through urlInternal
	// 5). Every switch, the external read and write order, and pcFieldTypes must follow it.
	private static String[] pcFieldNames = new String[] {
		"description",
		"displayName",
		"keyWords",
		"locale",
		"title",
		"urlInternal",
	};

	// The ternaries resolve String once and reuse the cached Class for later entries. Only index 3
	// is Locale.
	private static Class[] pcFieldTypes = new Class[] {
		stringClass != null ? stringClass : (stringClass = class$("java.lang.String")),
		stringClass != null ? stringClass : (stringClass = class$("java.lang.String")),
		stringClass != null ? stringClass : (stringClass = class$("java.lang.String")),
		localeClass != null ? localeClass : (localeClass = class$("java.util.Locale")),
		stringClass != null ? stringClass : (stringClass = class$("java.lang.String")),
		stringClass != null ? stringClass : (stringClass = class$("java.lang.String")),
	};

	// Holds one flag byte per managed field, in the same order as pcFieldNames.
	private static byte[] pcFieldFlags = new byte[] {
		26,
		26,
		26,
		26,
		26,
		26,
	};

	// Null, so the registry is told this class has no persistence-capable superclass.
	private static Class pcPCSuperclass = null;
	
	// Added to every local index to form the manager-facing field number. Nothing in this class
	// assigns it, so it keeps the int default of 0.
	private static int pcInheritedFieldCount;
	
	// Null while the object is unmanaged. Every accessor and pc* query branches on it.
	protected transient StateManager pcStateManager;


	/**
	 * Static block; used to register this class with PCRegistry.
	 */
	 static { 
			// Static initializers run in the order they appear, so the name, type and flag arrays
			// above are already filled when the class is registered here.
			PCRegistry.register(
					abstractLocaleDependantFieldsImplClass != null ? 
							abstractLocaleDependantFieldsImplClass : 
							(abstractLocaleDependantFieldsImplClass = class$("com.beltavia.domain.catalog.impl.AbstractLocaleDependantFieldsImpl")), 
							pcFieldNames, 
							pcFieldTypes, 
							pcFieldFlags, 
							pcPCSuperclass, 
							"AbstractLocaleDependantFieldsImpl", 
							  null
			);
	} 
	 
	// Resets all six fields through the raw setters, without notifying any manager.
	protected void pcClearFields() {
		pcsetDescription(null);
		pcsetDisplayName(null);
		pcsetKeyWords(null);
		pcsetLocale(null);
		pcsetTitle(null);
		pcsetUrlInternal(null);
	}

	// This class is abstract and cannot create instances of itself, so both factory methods throw
	// UserException.
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}
	
	protected static int pcGetManagedFieldCount() {
		return 6;
	}
	
	public void pcReplaceField(final int index) {
		// A negative local index means the number belongs to an ancestor class. Numbers above 5
		// fall through to the default branch, so both cases throw.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}

		switch (i) { 
		case 0:  
			// The value comes from the StateManager, for example when it loads the column or
			// restores state, and it is written with the raw setter so no change notification is
			// raised.
			pcsetDescription((String) pcStateManager.replaceStringField(this, index));
			return;  
		case 1:  
			pcsetDisplayName((String) pcStateManager.replaceStringField(this, index));
			return;  
		case 2:  
			pcsetKeyWords((String) pcStateManager.replaceStringField(this, index));
			return;  
		case 3:  
			pcsetLocale((Locale) pcStateManager.replaceObjectField(this, index));
			return;  
		case 4:  
			pcsetTitle((String) pcStateManager.replaceStringField(this, index));
			return;  
		case 5:  
			pcsetUrlInternal((String) pcStateManager.replaceStringField(this, index));
			return;  
		default:
			throw new IllegalArgumentException();
		}
	}
	
	// Applies pcReplaceField to each index in turn. One bad index throws part way through, leaving
	// the earlier replacements in place.
	public void pcReplaceFields(final int[] indices) {
	 	for (int index = 0; index < indices.length; index++) { 
			pcReplaceField(indices[index]);
		}
	}

	// The reverse of pcReplaceField: the current raw value for the given index is handed to the
	// manager.
	public void pcProvideField(final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}

		switch (i) { 
		case 0:  
			pcStateManager.providedStringField(this, index, pcgetDescription());
			return;  
		case 1:  
			pcStateManager.providedStringField(this, index, pcgetDisplayName());
			return;  
		case 2:  
			pcStateManager.providedStringField(this, index, pcgetKeyWords());
			return;  
		case 3:  
			pcStateManager.providedObjectField(this, index, pcgetLocale());
			return;  
		case 4:  
			pcStateManager.providedStringField(this, index, pcgetTitle());
			return;  
		case 5:  
			pcStateManager.providedStringField(this, index, pcgetUrlInternal());
			return;  
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(final int[] indices) {
	 	for (int index = 0; index < indices.length; index++) { 
			pcProvideField(indices[index]);
		}
	}

	// Copies one raw field from another instance using the same index layout as the other
	// switches.
	protected void pcCopyField(final AbstractLocaleDependantFieldsImpl objPC, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}

		switch (i) { 
		case 0:  
			pcsetDescription(objPC.pcgetDescription());
			return;  
		case 1:  
			pcsetDisplayName(objPC.pcgetDisplayName());
			return;  
		case 2:  
			pcsetKeyWords(objPC.pcgetKeyWords());
			return;  
		case 3:  
			pcsetLocale(objPC.pcgetLocale());
			return;  
		case 4:  
			pcsetTitle(objPC.pcgetTitle());
			return;  
		case 5:  
			pcsetUrlInternal(objPC.pcgetUrlInternal());
			return;  
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(final Object obj, final int[] indices) {
		AbstractLocaleDependantFieldsImpl objPC = (AbstractLocaleDependantFieldsImpl) obj;
		// Both objects must share the same, non-null StateManager. Otherwise the copy is refused
		// before any field changes.
		if (objPC.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		} 
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int index = 0; index < indices.length; index++) { 
			pcCopyField(objPC, indices[index]);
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
		if (pcStateManager == null) {
			return false; 
		}
		StateManager stateManager = pcStateManager;
		// Lets OpenJPA run its dirty check on this manager before isDirty is asked.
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
	
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException { 
		if (pcStateManager != null)  {
		// An existing manager decides what replaces it, and its return value becomes the new
		// manager. Only an unmanaged instance takes the argument directly.
		pcStateManager = pcStateManager.replaceStateManager(sm); 
		} else  {
		pcStateManager = sm; 
		} 
	}
	
	// These four key-field hooks have empty bodies, and the two methods below return null.
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object obj) {}
	
	public void pcCopyKeyFieldsToObjectId(final Object obj) {}
	
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object obj) {}
	
	public void pcCopyKeyFieldsFromObjectId(final Object obj) {}
	
	public Object pcNewObjectIdInstance() {
		return null;
	}
	
	public Object pcNewObjectIdInstance(final Object obj) {
		return null;
	}
	
	protected String pcgetDescription() { 
		return description; 
	} 

	protected void pcsetDescription(final String val) { 
		description = val; 
	} 

	protected String pcgetDisplayName() { 
		return displayName; 
	} 

	protected void pcsetDisplayName(final String val) { 
		displayName = val; 
	} 

	protected String pcgetKeyWords() { 
		return keyWords; 
	} 

	protected void pcsetKeyWords(final String val) { 
		keyWords = val; 
	} 

	protected Locale pcgetLocale() { 
		return locale; 
	} 

	protected void pcsetLocale(final Locale val) { 
		locale = val; 
	} 

	protected String pcgetTitle() { 
		return title; 
	} 

	protected void pcsetTitle(final String val) { 
		title = val; 
	} 

	protected String pcgetUrlInternal() { 
		return url; 
	} 

	protected void pcsetUrlInternal(final String val) { 
		url = val; 
	} 

	private transient Object pcDetachedState;
	
	public Boolean pcIsDetached() { 
		if (pcStateManager != null) {
		return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE; 
		}
		// With no manager, a stored detached state other than the DESERIALIZED marker means the
		// instance is detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)  {
		return Boolean.TRUE;  
		}
		// pcisDetachedStateDefinitive always returns false, so in this case the answer is null,
		// meaning unknown, rather than FALSE.
		if ((!pcisDetachedStateDefinitive())) {
		return null; 
		}
		return Boolean.FALSE; 
	}

	private  boolean pcisDetachedStateDefinitive() { 
		return false; 
	} 

	public Object pcGetDetachedState() { 
		return pcDetachedState; 
	} 

	public void pcSetDetachedState(final Object state) { 
		pcDetachedState = state; 
	} 

	@Override
	public void readExternal(final ObjectInput stream) throws IOException, ClassNotFoundException {
		// The read order mirrors writeExternal: the unmanaged url, the detached state, the
		// StateManager, and then the six fields.
		pcReadUnmanaged(stream);
		pcSetDetachedState(stream.readObject());
		pcReplaceStateManager((StateManager) stream.readObject());
		readExternalFields(stream);
	}

	protected void readExternalFields(final ObjectInput stream)throws IOException, ClassNotFoundException {
		pcsetDescription((String) stream.readObject());
		pcsetDisplayName((String) stream.readObject());
		pcsetKeyWords((String) stream.readObject());
		pcsetLocale((Locale) stream.readObject());
		pcsetTitle((String) stream.readObject());
		pcsetUrlInternal((String) stream.readObject());
	}

	protected void pcReadUnmanaged(final ObjectInput stream) throws IOException, ClassNotFoundException {
		// Whatever is read here is later replaced when readExternalFields sets urlInternal, the
		// last value in the stream.
		url = (String) stream.readObject();
	}

	@Override
	public void writeExternal(final ObjectOutput stream) throws IOException {
		pcWriteUnmanaged(stream);
		// If the manager's writeDetached returns true, output stops after the unmanaged url and
		// the field values are not written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(stream)) {
				return;
			}
		} else {
		stream.writeObject(pcGetDetachedState());
		stream.writeObject(null);
		}
		// Unmanaged instances always reach this point, after a detached state and a null manager
		// have been written for readExternal to consume.
		writeExternalFields(stream);
	}
	
	// Writes the fields in pcFieldNames order, the same order readExternalFields casts them back.
	protected void writeExternalFields(final ObjectOutput stream) throws IOException {
		stream.writeObject(pcgetDescription());
		stream.writeObject(pcgetDisplayName());
		stream.writeObject(pcgetKeyWords());
		stream.writeObject(pcgetLocale());
		stream.writeObject(pcgetTitle());
		stream.writeObject(pcgetUrlInternal());
	}

	// Writes url ahead of the managed values, matching pcReadUnmanaged at the start of
	// readExternal.
	protected void pcWriteUnmanaged(final ObjectOutput stream) throws IOException {
		stream.writeObject(url);
	}
}
