/*
 * Extends the cart order entity with a map of terms-and-conditions flags keyed by each flag's
 * code, stored as dependent rows joined on CARTORDER_UID. When no OpenJPA state manager is
 * attached, the accessors read and write the field directly; once one is attached, every read and
 * write goes through it so it can load and track the field. The class's single managed field sits
 * at an absolute index just after all fields inherited from the base cart order, and the replace,
 * provide and copy methods hand lower indices to the superclass. A static block registers the
 * field metadata with OpenJPA, and the externalization methods write and read state in one
 * matching order.
 */
package com.beltavia.extensions.domain.cartorder.impl;

import com.beltavia.domain.cartorder.impl.CartOrderImpl;
import com.beltavia.extensions.domain.cartorder.ExtCartOrder;
import com.beltavia.extensions.domain.termsandconditions.CartOrderTermsAndConditionsFlag;
import com.beltavia.extensions.domain.termsandconditions.impl.CartOrderTermsAndConditionsFlagImpl;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;

/**
 * Extension class extended from the base class.
 */
@Entity
@DiscriminatorValue("TERMS")
@DataCache(enabled = false)
@SuppressWarnings("PMD")
public class ExtCartOrderImpl extends CartOrderImpl implements ExtCartOrder, PersistenceCapable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Starts as an empty map, but pcClearFields sets it to null and the state manager can replace
	 * it.
	 */
	private Map<String, CartOrderTermsAndConditionsFlag> cartOrderTermsAndConditionsFlags = new HashMap<>();

	@Override
	@OneToMany(targetEntity = CartOrderTermsAndConditionsFlagImpl.class, cascade = {CascadeType.ALL }, fetch = FetchType.EAGER)
		@MapKey(name = "code")
		@ElementJoinColumn(name = "CARTORDER_UID", nullable = false)
		@ElementForeignKey(name = "FK_CARTORDERTNCS_CARTORDER")
		 @ElementDependent
	public Map<String, CartOrderTermsAndConditionsFlag> getCartOrderTermsAndConditionsFlags() {
		// Detached or transient instances have no state manager, so the field is returned as is.
		if (pcStateManager == null) {
			return pcgetCartOrderTermsAndConditionsFlags();
		}
		// Tells the state manager the field is being read, so it can load it first; the index is
		// this class's field 0 offset by the inherited count.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetCartOrderTermsAndConditionsFlags();
	}

	@Override
	public void setCartOrderTermsAndConditionsFlags(final Map<String, CartOrderTermsAndConditionsFlag> cartOrderTermsAndConditionsFlags) {
		if (pcStateManager == null) {
			pcsetCartOrderTermsAndConditionsFlags(cartOrderTermsAndConditionsFlags);
			return;
		}
		// Passes both the old and the new map so the state manager can record the change and then
		// assign the field through pcReplaceField.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetCartOrderTermsAndConditionsFlags(),
				cartOrderTermsAndConditionsFlags, 0);
	}

	@Override
	public void addCartOrderTermsAndConditionsFlag(final CartOrderTermsAndConditionsFlag flag) {
		// Goes through the getter so a managed instance is loaded before the change. A flag whose
		// code is already present replaces the earlier one, and a null flag fails on getCode.
		getCartOrderTermsAndConditionsFlags().put(flag.getCode(), flag);
	}

	@Override
	public void removeCartOrderTermsAndConditionsFlag(final String code) {
		getCartOrderTermsAndConditionsFlags().remove(code);
	}

	// OPENJPA-GENERATED FROM HERE ON DOWN ===========================================================

	public int pcGetEnhancementContractVersion() {
		return 2;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so this can be called from
	 * static field initializers.
	 */
	static Class loadClass(final String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@Override
	protected void pcClearFields() {
		super.pcClearFields();
		cartOrderTermsAndConditionsFlags = null;
	}

	/**
	 * With clear set, the new instance starts with a null map instead of an empty one; its key
	 * fields are then copied from the object id.
	 */
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		ExtCartOrderImpl result = new ExtCartOrderImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		ExtCartOrderImpl result = new ExtCartOrderImpl();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/**
	 * Fixes where this class's fields start: if the base class manages N fields, the flag map has
	 * absolute index N.
	 */
	private static int pcInheritedFieldCount = CartOrderImpl.pcGetManagedFieldCount();

	protected static int pcGetManagedFieldCount() {
		// Counts the one map field declared here on top of those the base class manages.
		return 1 + CartOrderImpl.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(final int index) {
		// Turns the absolute index into a local one; for example, index N gives 0, and anything
		// below N is a base class field.
		int i = index - ExtCartOrderImpl.pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
		case 0:
			cartOrderTermsAndConditionsFlags = (java.util.Map) pcStateManager.replaceObjectField(this, index);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(final int[] index) {
		for (int i = 0; i < index.length; i++) {
			pcReplaceField(index[i]);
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
			pcStateManager.providedObjectField(this, index, cartOrderTermsAndConditionsFlags);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(final int[] index) {
		for (int i = 0; i < index.length; i++) {
			pcProvideField(index[i]);
		}
	}

	protected void pcCopyField(final ExtCartOrderImpl obj, final int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(obj, index);
			return;
		}
		switch (i) {
		case 0:
			cartOrderTermsAndConditionsFlags = obj.cartOrderTermsAndConditionsFlags;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Both instances must share the same state manager, and it must not be null. If both are null,
	 * the first check passes and the second throws IllegalStateException.
	 */
	public void pcCopyFields(final Object obj, final int[] index) {
		ExtCartOrderImpl o = (ExtCartOrderImpl) obj;
		if (o.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < index.length; i++) {
			pcCopyField(o, index[i]);
		}
	}

	protected java.util.Map pcgetCartOrderTermsAndConditionsFlags() {
		return cartOrderTermsAndConditionsFlags;
	}

	protected void pcsetCartOrderTermsAndConditionsFlags(final java.util.Map obj) {
		cartOrderTermsAndConditionsFlags = obj;
	}

	// Field metadata registered with OpenJPA
	static Class cartOrderImplClass;
	static Class extCartOrderImplClass;
	private static String[] pcFieldNames = { "cartOrderTermsAndConditionsFlags" };
	private static Class[] pcFieldTypes = { java.util.Map.class };
	private static byte[] pcFieldFlags = { 10 };
	private static Class pcPCSuperclass = cartOrderImplClass != null ? cartOrderImplClass : (cartOrderImplClass =
			loadClass("com.beltavia.domain.cartorder.impl.CartOrderImpl"));

	static {
		// Runs after the metadata arrays above because static initializers run in textual order;
		// placed earlier, it would register null arrays.
		PCRegistry.register(extCartOrderImplClass != null ? extCartOrderImplClass
				: (extCartOrderImplClass = loadClass("com.beltavia.extensions.domain.cartorder.impl.ExtCartOrderImpl")),
				ExtCartOrderImpl.pcFieldNames, ExtCartOrderImpl.pcFieldTypes, ExtCartOrderImpl.pcFieldFlags, ExtCartOrderImpl.pcPCSuperclass,
				"ExtCartOrderImpl", new ExtCartOrderImpl());
	}

	public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal writes: unmanaged state, detached state, state
		// manager, then fields.
		pcReadUnmanaged(in);
		pcSetDetachedState(in.readObject());
		pcReplaceStateManager((StateManager) in.readObject());
		readExternalFields(in);
	}

	@Override
	protected void readExternalFields(final ObjectInput in) throws IOException, ClassNotFoundException {
		// Base class fields come first, then the flag map, matching writeExternalFields.
		super.readExternalFields(in);
		pcsetCartOrderTermsAndConditionsFlags((java.util.Map) in.readObject());
		if (pcStateManager != null) {
			pcStateManager.proxyDetachedDeserialized(8);
		}
	}

	@Override
	protected void pcReadUnmanaged(final ObjectInput in) throws IOException, ClassNotFoundException {
		super.pcReadUnmanaged(in);
	}

	public void writeExternal(final ObjectOutput out) throws IOException {
		pcWriteUnmanaged(out);
		// When the attached state manager reports it wrote the detached form itself, no fields are
		// written here.
		if (pcStateManager != null) {
			if (pcStateManager.writeDetached(out)) {
				return;
			}
		} else {
			// Without a state manager, the detached state and a null state manager are written,
			// matching the two readObject calls in readExternal.
			out.writeObject(pcGetDetachedState());
			out.writeObject(null);
		}
		writeExternalFields(out);
	}

	@Override
	protected void writeExternalFields(final ObjectOutput out) throws IOException {
		super.writeExternalFields(out);
		// Goes through the raw field accessor, so writing does not notify the state manager of a
		// field read.
		out.writeObject(pcgetCartOrderTermsAndConditionsFlags());
	}

	@Override
	protected void pcWriteUnmanaged(final ObjectOutput out) throws IOException {
		super.pcWriteUnmanaged(out);
	}

}
