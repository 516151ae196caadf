package com.beltavia.domain.audit.impl;

import com.beltavia.domain.audit.BulkChangeOperation;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;

/**
 * Represents a bulk change operation on the database, defined by a query string
 * (@see {@link #queryString}) and its parameters.
 */
@DataCache(enabled = false)
@DiscriminatorValue("BULK")
@Entity
public class BulkChangeOperationImpl extends AbstractChangeOperationImpl implements BulkChangeOperation,
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 352891922921398952L;

	private String queryString;

	private String parameters;

	/**
	 * Gets the query string of this bulk change operation.
	 *
	 * @return the query string
	 */
	@Override
	@Basic
	@Column(name = "QUERY_STRING")
	public String getQueryString() {
		// Without a state manager the instance is new or detached, so the field is read directly
		// with no loading or change tracking.
		if (this.pcStateManager == null) {
			return this.pcgetQueryString();
		}
		// Tells the state manager the field is about to be read so it can load it first.
		// queryString is this class's second field, at local index 1 after the inherited ones.
		this.pcStateManager.accessingField(1 + BulkChangeOperationImpl.pcInheritedFieldCount);
		return pcgetQueryString();
	}

	/**
	 * Sets the query string of this bulk change operation.
	 *
	 * @param queryString the query string
	 */
	@Override
	public void setQueryString(final String queryString) {
		if (this.pcStateManager == null) {
			this.pcsetQueryString(queryString);
			return;
		}
		// Managed writes go through the state manager with both the old and new value so the
		// change is recorded. Writing the field directly here would not be tracked.
		this.pcStateManager.settingStringField(this, 1 + BulkChangeOperationImpl.pcInheritedFieldCount,
				this.pcgetQueryString(), queryString, 0);
	}

	/**
	 * Gets the parameters to be applied to the query.
	 *
	 * @return the parameters
	 */
	@Override
	@Basic
	@Column(name = "QUERY_PARAMETERS")
	public String getParameters() {
		if (this.pcStateManager == null) {
			return this.pcgetParameters();
		}
		// parameters is this class's first field, so its absolute index equals the inherited
		// count. For example, it is 3 if the superclass manages 3 fields.
		this.pcStateManager.accessingField(0 + BulkChangeOperationImpl.pcInheritedFieldCount);
		return pcgetParameters();
	}

	/**
	 * Sets the query parameters.
	 *
	 * @param parameters the parameters
	 */
	@Override
	public void setParameters(final String parameters) {
		if (this.pcStateManager == null) {
			this.pcsetParameters(parameters);
			return;
		}
		this.pcStateManager.settingStringField(this, 0 + BulkChangeOperationImpl.pcInheritedFieldCount,
				this.pcgetParameters(), parameters, 0);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static int pcInheritedFieldCount = AbstractChangeOperationImpl.pcGetManagedFieldCount();
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static String[] pcFieldNames = {"parameters", "queryString"};
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static Class[] pcFieldTypes = {(BulkChangeOperationImpl.stringClass != null?BulkChangeOperationImpl.stringClass:(BulkChangeOperationImpl.stringClass = BulkChangeOperationImpl.classForName("java.lang.String"))), (BulkChangeOperationImpl.stringClass != null?BulkChangeOperationImpl.stringClass:(BulkChangeOperationImpl.stringClass = BulkChangeOperationImpl.classForName("java.lang.String")))};
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static byte[] pcFieldFlags = {26, 26};
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	private static Class pcPCSuperclass;

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class abstractChangeOperationImplClass;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class stringClass;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class bulkChangeOperationImplClass;
// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static {
		// Registers field names, types and flags with PCRegistry at class load. The order of
		// pcFieldNames fixes the local indexes used by every switch below, so reordering one
		// without the others sends values to the wrong field. A blank instance is also built here,
		// so the no-argument constructor must work during class initialization.
		PCRegistry.register(BulkChangeOperationImpl.bulkChangeOperationImplClass != null?BulkChangeOperationImpl.bulkChangeOperationImplClass:(BulkChangeOperationImpl.bulkChangeOperationImplClass = BulkChangeOperationImpl.classForName("com.beltavia.domain.audit.impl.BulkChangeOperationImpl")), BulkChangeOperationImpl.pcFieldNames, BulkChangeOperationImpl.pcFieldTypes, BulkChangeOperationImpl.pcFieldFlags, (BulkChangeOperationImpl.pcPCSuperclass = (BulkChangeOperationImpl.abstractChangeOperationImplClass != null?BulkChangeOperationImpl.abstractChangeOperationImplClass:(BulkChangeOperationImpl.abstractChangeOperationImplClass = BulkChangeOperationImpl.classForName("com.beltavia.domain.audit.impl.AbstractChangeOperationImpl")))), "BulkChangeOperationImpl", new BulkChangeOperationImpl());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD

	@Override
	public int pcGetEnhancementContractVersion() {
		return 2;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	static Class classForName(final String name) {
		try {
			// A missing class becomes an error because this runs from static initializers, where a
			// checked exception cannot propagate.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	protected void pcClearFields() {
		// Superclass fields are cleared first, then this class's own.
		super.pcClearFields();
		pcsetParameters(null);
		pcsetQueryString(null);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		BulkChangeOperationImpl result = new BulkChangeOperationImpl();

		// Clearing happens before the state manager is attached, so these writes are not tracked.
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		// Key fields are taken from the object id only after the state manager is set.
		result.pcCopyKeyFieldsFromObjectId(oid);

		return result;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		BulkChangeOperationImpl result = new BulkChangeOperationImpl();

		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;

		return result;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected static int pcGetManagedFieldCount() {
		// Must equal this class's pcFieldNames length plus the inherited count, or the index
		// arithmetic below goes wrong.
		return 2 + AbstractChangeOperationImpl.pcGetManagedFieldCount();
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public void pcReplaceField(final int index) {
		// Converts the absolute index to a local one. A negative result means the index belongs to
		// a superclass field.
		int i = index - BulkChangeOperationImpl.pcInheritedFieldCount;

		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
			case 0:
				pcsetParameters((String)this.pcStateManager.replaceStringField(this, index));
				break;
			case 1:
				pcsetQueryString((String)this.pcStateManager.replaceStringField(this, index));
				break;
			default:
				// Any index beyond this class's two fields is rejected.
				throw new IllegalArgumentException();
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public void pcReplaceFields(final int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			pcReplaceField(indexes[i]);
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public void pcProvideField(final int index) {
		int i = index - BulkChangeOperationImpl.pcInheritedFieldCount;

		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
			case 0:
				this.pcStateManager.providedStringField(this, index, pcgetParameters());
				break;
			case 1:
				this.pcStateManager.providedStringField(this, index, pcgetQueryString());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public void pcProvideFields(final int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			pcProvideField(indexes[i]);
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcCopyField(final BulkChangeOperationImpl that, final int index) {
		int i = index - BulkChangeOperationImpl.pcInheritedFieldCount;

		if (i < 0) {
			super.pcCopyField(that, index);
			return;
		}
		switch (i) {
			case 0:
				pcsetParameters(that.pcgetParameters());
				break;
			case 1:
				pcsetQueryString(that.pcgetQueryString());
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	public void pcCopyFields(final Object fromObject, final int[] indexes) {
		BulkChangeOperationImpl o = (BulkChangeOperationImpl)fromObject;

		// Copying is allowed only between instances owned by the same state manager, and that
		// manager must exist.
		if (o.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indexes.length; i++) {
			pcCopyField(o, indexes[i]);
		}
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected String pcgetParameters() {
		return this.parameters;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcsetParameters(final String newValue) {
		this.parameters = newValue;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected String pcgetQueryString() {
		return this.queryString;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	protected void pcsetQueryString(final String newValue) {
		this.queryString = newValue;
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD

	@Override
	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The read order must mirror writeExternal exactly: unmanaged data, detached state, state
		// manager, then fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager)in.readObject());
		readExternalFields(in);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	protected void readExternalFields(final ObjectInput in)
			throws IOException, ClassNotFoundException {
		// Superclass fields come first, then parameters and queryString, in the same order
		// writeExternalFields uses.
		super.readExternalFields(in);
		pcsetParameters((String)in.readObject());
		pcsetQueryString((String)in.readObject());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	protected void pcReadUnmanaged(final ObjectInput in)
			throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		if (this.pcStateManager != null) {
			// When the state manager writes the detached form itself, the fields are already in
			// the stream and must not be written again.
			if (this.pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// Writes the detached state and a null placeholder for the state manager so the two
			// readObject calls in readExternal stay aligned.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	protected void writeExternalFields(final ObjectOutput out)
			throws IOException {
		super.writeExternalFields(out);
		out.writeObject(pcgetParameters());
		out.writeObject(pcgetQueryString());
	}

// $ENHANCED BY OPENJPA$ ENHANCER BASE METHOD
	@Override
	protected void pcWriteUnmanaged(final ObjectOutput out)
			throws IOException {
		super.pcWriteUnmanaged(out);
	}

}
