/*
 * Maps a dynamic content item (name, description, content wrapper id, GUID and an eagerly loaded
 * list of parameter values) to the TCSDYNAMICCONTENT table, and implements OpenJPA's
 * PersistenceCapable contract by hand. Each persistent getter and setter checks pcStateManager.
 * With none attached it touches the field directly; otherwise it reports the access or change to
 * the state manager under the field's number, so loading and change tracking happen there. The
 * state manager reads and writes fields back through pcProvideField and pcReplaceField, using the
 * same numbering as pcFieldNames. Externalizable output holds the detached state, a state manager
 * slot and then every field in fixed order, and readExternal must consume them in exactly that
 * order.
 */
package com.beltavia.domain.contentspace.impl;

import com.beltavia.domain.contentspace.DynamicContent;
import com.beltavia.domain.contentspace.ParameterValue;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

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
import org.apache.openjpa.persistence.jdbc.Unique;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Represents a single instance of a dynamic content.
 */
@Entity
@Table(name = DynamicContentImpl.TABLE_NAME)
@DataCache(enabled = false)
@SuppressWarnings({"PMD.UselessOverridingMethod"})
public class DynamicContentImpl extends AbstractEntityImpl implements DynamicContent, PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 20090112L;

	/**
	 * The table name for entity.
	 */
	public static final String TABLE_NAME = "TCSDYNAMICCONTENT"; //$NON-NLS-1$

	// Name of the join column on the parameter value rows that links each of them back to its
	// owning dynamic content row.
	private static final String CSDYNAMICCONTENT_UID = "CSDYNAMICCONTENT_UID"; //$NON-NLS-1$

	// Field number 5 and the primary key; zero means no key has been assigned, which pcIsDetached
	// relies on.
	private long uidPk;
	
	private String name;
	private String description;
	// Field number 4; may hold null, but pcgetParameterValues replaces null with an empty
	// ArrayList on first read.
	private List<ParameterValue> parameterValues;

	private String contentWrapperId;
	
	private String guid;
	
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", pkColumnValue = TABLE_NAME)
	@Override
	public long getUidPk() {
		// Key values come from the JPA_GENERATED_KEYS row whose ID equals the table name.
		// pcInheritedFieldCount is private and never assigned in this class, so it stays zero and
		// getUidPk reports field 0 + 5 = 5, the index of "uidPk" in pcFieldNames.
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return pcgetUidPk();
	}

	@Override
	@Basic
	@Column(name = "CONTENT_WRAPPER_ID")
	public String getContentWrapperId() {
		if (pcStateManager == null) {
			return pcgetContentWrapperId();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetContentWrapperId();
	}
	
	/**
	 * Sets the uid.
	 * 
	 * @param uid the new unique identifier
	 */
	@Override
	public void setUidPk(final long uid) {
		if (pcStateManager == null) {
			pcsetUidPk(uid);
			return;
		}
		// Passes both the current and the new value to the state manager, which then applies the
		// change, instead of writing uidPk directly.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 5, pcgetUidPk(), uid, 0);
	}
	
	@Override
	public void setContentWrapperId(final String contentWrapperId) {
		if (pcStateManager == null) {
			pcsetContentWrapperId(contentWrapperId);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 0, pcgetContentWrapperId(), contentWrapperId, 0);
	}


	
	/**
	 * Sets the parameter values.
	 * 
	 * @param parameterValues {@link List} of {@link ParameterValue}.
	 */
	@Override
	public void setParameterValues(final List<ParameterValue> parameterValues) {
		if (pcStateManager == null) {
			// Without a state manager the caller's list is stored as given, so later changes to
			// that list show up in this entity.
			pcsetParameterValues(parameterValues);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 4, pcgetParameterValues(), parameterValues, 0);
	}

	/**
	 * Gets the parameter values.
	 * 
	 * @return {@link List} of {@link ParameterValue} for dynamic content.
	 */
	@Override
	@OneToMany(targetEntity = ParameterValueImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = CSDYNAMICCONTENT_UID, nullable = false)
	@ElementForeignKey(name = "TCSDYNAMICCONTENT_FK")
	@ElementDependent
	public List<ParameterValue> getParameterValues() {
		// Cascade ALL carries persist, merge and remove through to the ParameterValueImpl rows,
		// and eager fetch loads them with this entity; the non-null join column requires every
		// parameter value row to belong to a dynamic content row.
		if (pcStateManager == null) {
			return pcgetParameterValues();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetParameterValues();
	}
	
	@Override
	@Transient
	public String getIdentity() {
		// Concatenates type and name, so name "Banner" gives "DynamicContentBanner" and a null
		// name gives "DynamicContentnull".
		return getType() + getName();
	}

	@Override
	@Transient
	public String getType() {
		return "DynamicContent";
	}
	
	@Override
	@Basic
	@Column(name = "NAME", unique = true, nullable = false)
	@Unique(name = "TCSDYNAMICCONTENT_UNIQUE_NAME")
	public String getName() {
		// NAME is unique and non-null, so persisting two entities with the same name is rejected
		// by the TCSDYNAMICCONTENT_UNIQUE_NAME constraint.
		if (pcStateManager == null) {
			return pcgetName();
		}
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
	@Column(name = "GUID")
	@Unique(name = "TCSDYNAMICCONTENT_UNIQUE")
	public String getGuid() {
		// GUID carries a unique constraint but its column allows null.
		if (pcStateManager == null) {
			return pcgetGuid();
		}
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetGuid();
	}
	
	@Override
	public void setGuid(final String guid) {
		if (pcStateManager == null) {
			pcsetGuid(guid);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 2, pcgetGuid(), guid, 0);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		// contentWrapperId, name and description are read straight from the fields, bypassing the
		// state manager, while parameter values and guid go through their getters; the parameter
		// list prints as [] rather than null because pcgetParameterValues creates it.
		stringBuilder.append("DynamicContent class:").append(this.getClass().getName())
			.append("\ncontentWrapperId = [").append(this.contentWrapperId).append("]")
			.append("\nname = [").append(this.name).append("]")
			.append("\ndescription = [").append(this.description).append("]")
			.append("\nparameter values = [").append(this.getParameterValues()).append("]")
			.append("\nguid = [").append(this.getGuid()).append(']');
		return stringBuilder.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		// Rejects null and any object that is not a DynamicContentImpl before the superclass
		// comparison; hashCode below uses the superclass result unchanged.
		if (!(obj instanceof DynamicContentImpl)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			// Turns a missing class into NoClassDefFoundError, an Error, so static initialization
			// of this class fails rather than continuing with a null Class.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	private static int pcInheritedFieldCount;
	// Field names in sorted order; each position is the local field number used by every switch
	// and accessor in this class, e.g. "name" is 3.
	private static String[] pcFieldNames = {"contentWrapperId", "description", "guid", "name", "parameterValues", "uidPk"};
	// Types parallel to pcFieldNames; the first String entry loads and caches String.class in
	// stringClass, and later entries reuse the cached value.
	private static Class[] pcFieldTypes = {
			DynamicContentImpl.stringClass != null ? DynamicContentImpl.stringClass : (DynamicContentImpl.stringClass = loadClass("java.lang.String")),
			DynamicContentImpl.stringClass != null ? DynamicContentImpl.stringClass : (DynamicContentImpl.stringClass = loadClass("java.lang.String")),
			DynamicContentImpl.stringClass != null ? DynamicContentImpl.stringClass : (DynamicContentImpl.stringClass = loadClass("java.lang.String")),
			DynamicContentImpl.stringClass != null ? DynamicContentImpl.stringClass : (DynamicContentImpl.stringClass = loadClass("java.lang.String")),
			DynamicContentImpl.listClass != null ? DynamicContentImpl.listClass : (DynamicContentImpl.listClass = loadClass("java.util.List")),
			long.class};
	// One flag byte per field, parallel to pcFieldNames.
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 10, 26};
	// Never assigned, so PCRegistry receives null as the persistent superclass.
	private static Class pcPCSuperclass;

	protected void pcClearFields() {
		// Resets every field to its default; parameterValues becomes null here but is recreated as
		// an empty list on the next read.
		pcsetContentWrapperId(null);
		pcsetDescription(null);
		pcsetGuid(null);
		pcsetName(null);
		pcsetParameterValues(null);
		pcsetUidPk(0L);
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager statemanager, Object obj, boolean flag) {
		// obj must be a LongId, since pcCopyKeyFieldsFromObjectId casts it; when flag is true the
		// new instance's fields are cleared before the state manager and key are set.
		DynamicContentImpl dynamiccontentimpl = new DynamicContentImpl();

		if (flag) {
			dynamiccontentimpl.pcClearFields();
		}

		dynamiccontentimpl.pcStateManager = statemanager;
		dynamiccontentimpl.pcCopyKeyFieldsFromObjectId(obj);

		return dynamiccontentimpl;
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager statemanager, boolean flag) {
		DynamicContentImpl dynamiccontentimpl = new DynamicContentImpl();

		if (flag) {
			dynamiccontentimpl.pcClearFields();
		}

		dynamiccontentimpl.pcStateManager = statemanager;
		return dynamiccontentimpl;
	}

	static {
		// Static initializers run in textual order, so pcFieldNames, pcFieldTypes and pcFieldFlags
		// are already filled when the class and a prototype instance are registered.
		PCRegistry.register(DynamicContentImpl.dynamicContentImplClass != null ? DynamicContentImpl.dynamicContentImplClass : (DynamicContentImpl.dynamicContentImplClass = loadClass("com.beltavia.domain.contentspace.impl.DynamicContentImpl")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DynamicContentImpl", new DynamicContentImpl());
	}

	protected static int pcGetManagedFieldCount() {
		// Six matches the length of pcFieldNames and the cases 0 to 5 in the switches below.
		return 6;
	}

	@Override
	public void pcReplaceField(int i) {
		int j;

		// j is the local field number; a negative value would name an inherited field, which this
		// class does not handle, so it throws.
		if ((j = i - pcInheritedFieldCount) < 0) {
			throw new IllegalArgumentException();
		}

		// Example: i = 3 gives j = 3, so the state manager's replacement string becomes the name.
		switch (j) {
		case 0:
			pcsetContentWrapperId(pcStateManager.replaceStringField(this, i));
			break;
		case 1:
			pcsetDescription(pcStateManager.replaceStringField(this, i));
			break;
		case 2:
			pcsetGuid(pcStateManager.replaceStringField(this, i));
			break;
		case 3:
			pcsetName(pcStateManager.replaceStringField(this, i));
			break;
		case 4:
			// The state manager returns Object, so the value is cast to the raw List type the
			// field uses.
			pcsetParameterValues((List) pcStateManager.replaceObjectField(this, i));
			break;
		case 5:
			pcsetUidPk(pcStateManager.replaceLongField(this, i));
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(int ai[]) {
		// Replaces fields one at a time in array order; an invalid number throws and leaves
		// earlier fields already replaced.
		for (int i = 0; i < ai.length; i++) {
			pcReplaceField(ai[i]);
		}
	}

	@Override
	public void pcProvideField(int i) {
		int j;

		if ((j = i - pcInheritedFieldCount) < 0) {
			throw new IllegalArgumentException();
		}

		// Same numbering as pcReplaceField, but the direction is reversed: the current value is
		// handed to the state manager.
		switch (j) {
		case 0:
			pcStateManager.providedStringField(this, i, pcgetContentWrapperId());
			break;
		case 1:
			pcStateManager.providedStringField(this, i, pcgetDescription());
			break;
		case 2:
			pcStateManager.providedStringField(this, i, pcgetGuid());
			break;
		case 3:
			pcStateManager.providedStringField(this, i, pcgetName());
			break;
		case 4:
			pcStateManager.providedObjectField(this, i, pcgetParameterValues());
			break;
		case 5:
			pcStateManager.providedLongField(this, i, pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(int ai[]) {
		for (int i = 0; i < ai.length; i++) {
			pcProvideField(ai[i]);
		}
	}

	// Copies references, so after copying field 4 both instances share the same parameter list.
	protected void pcCopyField(DynamicContentImpl dynamiccontentimpl, int i) {
		int j;

		if ((j = i - pcInheritedFieldCount) < 0) {
			throw new IllegalArgumentException();
		}

		switch (j) {
		case 0:
			pcsetContentWrapperId(dynamiccontentimpl.pcgetContentWrapperId());
			break;
		case 1:
			pcsetDescription(dynamiccontentimpl.pcgetDescription());
			break;
		case 2:
			pcsetGuid(dynamiccontentimpl.pcgetGuid());
			break;
		case 3:
			pcsetName(dynamiccontentimpl.pcgetName());
			break;
		case 4:
			pcsetParameterValues(dynamiccontentimpl.pcgetParameterValues());
			break;
		case 5:
			pcsetUidPk(dynamiccontentimpl.pcgetUidPk());
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcCopyFields(Object obj, int ai[]) {
		DynamicContentImpl dynamiccontentimpl = (DynamicContentImpl) obj;

		// Both instances must share one state manager; two unmanaged instances pass this check but
		// then fail the null check below.
		if (dynamiccontentimpl.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < ai.length; i++) {
			pcCopyField(dynamiccontentimpl, ai[i]);
		}
	}

	@Override
	public Object pcGetGenericContext() {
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
		} else {
			return pcStateManager.fetchObjectId();
		}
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

		StateManager statemanager = pcStateManager;
		// Runs OpenJPA's dirty check on the state manager before its dirty flag is read.
		RedefinitionHelper.dirtyCheck(statemanager);
		return statemanager.isDirty();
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
	public void pcDirty(String s) {
		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(s);
			return;
		}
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

	protected transient StateManager pcStateManager;

	@Override
	public void pcReplaceStateManager(StateManager statemanager) throws SecurityException {
		if (pcStateManager != null) {
			// An attached state manager decides the replacement itself; the instance stores
			// whatever it returns.
			pcStateManager = pcStateManager.replaceStateManager(statemanager);
			return;
		} else {
			pcStateManager = statemanager;
			return;
		}
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj) {
		// obj must be a LongId; its id is stored as field 5 through the consumer rather than
		// written to uidPk.
		LongId longid = (LongId) obj;
		fieldconsumer.storeLongField(5 + pcInheritedFieldCount, longid.getId());
	}

	@Override
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId longid = (LongId) obj;
		pcsetUidPk(longid.getId());
	}

	@Override
	public Object pcNewObjectIdInstance(Object obj) {
		// Builds an object id of this class from the key's string form.
		return new LongId(dynamicContentImplClass != null ? dynamicContentImplClass : (dynamicContentImplClass = loadClass("com.beltavia.domain.contentspace.impl.DynamicContentImpl")), (String) obj);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Builds the object id from the current uidPk without notifying the state manager.
		return new LongId(dynamicContentImplClass != null ? dynamicContentImplClass : (dynamicContentImplClass = loadClass("com.beltavia.domain.contentspace.impl.DynamicContentImpl")), pcgetUidPk());
	}

	protected String pcgetContentWrapperId() {
		return contentWrapperId;
	}

	// CHECKSTYLE:OFF
	protected void pcsetContentWrapperId(String s) { //NOPMD
		contentWrapperId = s;
	}

	protected String pcgetDescription() {
		return description;
	}

	protected void pcsetDescription(String s) { //NOPMD
		description = s;
	}

	protected String pcgetGuid() {
		return guid;
	}

	protected void pcsetGuid(String s) { //NOPMD
		guid = s;
	}

	protected String pcgetName() {
		return name;
	}

	protected void pcsetName(String s) { //NOPMD
		name = s;
	}

	protected List pcgetParameterValues() {
		// Lazily creates an empty list, so callers of this method never see null, even after
		// pcClearFields.
		if (parameterValues == null) {
			parameterValues = new ArrayList();
		}

		return parameterValues;
	}

	protected void pcsetParameterValues(List list) { //NOPMD
		parameterValues = list;
	}

	protected long pcgetUidPk() {
		return uidPk;
	}

	protected void pcsetUidPk(long l) { //NOPMD
		uidPk = l;
	}
	// CHECKSTYLE:ON

	@Override
	public Boolean pcIsDetached() {
		// Decides in order: the state manager's answer, then a recorded detached state other than
		// DESERIALIZED, then a non-zero key.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}

		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}

		// Example: an unmanaged copy with uidPk 42 and no detached state is reported detached.
		if (pcgetUidPk() != 0) {
			return Boolean.TRUE;
		}

		// pcisDetachedStateDefinitive returns false, so an unmanaged instance with uidPk 0 and no
		// detached state yields null, meaning undecided.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}

		return Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	private transient Object pcDetachedState;

	@Override
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	@Override
	public void pcSetDetachedState(Object obj) {
		pcDetachedState = obj;
	}

	@Override
	public void readExternal(ObjectInput objectinput) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal writes: unmanaged data, detached state, state
		// manager slot, then the fields.
		pcReadUnmanaged(objectinput);
		pcSetDetachedState(objectinput.readObject());
		// The writer puts null in this slot when no state manager is attached, and
		// pcReplaceStateManager(null) then leaves pcStateManager null.
		pcReplaceStateManager((StateManager) objectinput.readObject());
		readExternalFields(objectinput);
	}

	protected void readExternalFields(ObjectInput objectinput) throws IOException, ClassNotFoundException {
		pcsetContentWrapperId((String) objectinput.readObject());
		pcsetDescription((String) objectinput.readObject());
		pcsetGuid((String) objectinput.readObject());
		pcsetName((String) objectinput.readObject());
		pcsetParameterValues((List) objectinput.readObject());

		if (pcStateManager != null) {
			// 4 is the parameterValues field number; this runs only after the list has been read.
			pcStateManager.proxyDetachedDeserialized(4);
		}

		// uidPk is written last and as a primitive long, so it is read with readLong rather than
		// readObject.
		pcsetUidPk(objectinput.readLong());
	}

	protected void pcReadUnmanaged(ObjectInput objectinput) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput objectoutput) throws IOException {
		pcWriteUnmanaged(objectoutput);

		if (pcStateManager != null) {
			// A true result means the state manager wrote the detached form itself, so the fields
			// are not written again here.
			if (pcStateManager.writeDetached(objectoutput)) {
				return;
			}
		} else {
			objectoutput.writeObject(pcGetDetachedState());
			// Writes null for the state manager slot, keeping the stream aligned with the two
			// readObject calls in readExternal.
			objectoutput.writeObject(null);
		}

		writeExternalFields(objectoutput);
	}

	protected void writeExternalFields(ObjectOutput objectoutput) throws IOException {
		// The order of these writes must match readExternalFields exactly; adding or reordering a
		// field breaks reading earlier streams.
		objectoutput.writeObject(pcgetContentWrapperId());
		objectoutput.writeObject(pcgetDescription());
		objectoutput.writeObject(pcgetGuid());
		objectoutput.writeObject(pcgetName());
		// Never writes null for the parameter list, because pcgetParameterValues creates an empty
		// one first.
		objectoutput.writeObject(pcgetParameterValues());
		objectoutput.writeLong(pcgetUidPk());
	}

	protected void pcWriteUnmanaged(ObjectOutput objectoutput) throws IOException {
	}

	// Cached Class objects, filled on first use by the conditional expressions that call
	// loadClass.
	static Class stringClass; //NOPMD
	static Class listClass; //NOPMD
	static Class dynamicContentImplClass; //NOPMD
}
