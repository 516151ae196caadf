/*
 * Maps a shopping cart row to the TSHOPPINGCART table, holding its item list, last-modified
 * timestamp, status, store code and numeric primary key. Every public getter and setter first
 * checks the inherited pcStateManager: with none attached the field is read or written directly,
 * otherwise the state manager is told about the access using the field's absolute index, which is
 * pcInheritedFieldCount plus a local index from 0 to 4. The static block registers the field
 * names, types and flags with PCRegistry, and the pcReplace, pcProvide and pcCopy methods switch
 * on the same local indices. Lower indices go to AbstractShoppingListImpl. Externalizable
 * serialization writes the unmanaged state, then the detached state and state manager, then the
 * fields, and readExternal reads them back in the same order.
 */
package com.beltavia.domain.shoppingcart.impl;

import com.beltavia.domain.shoppingcart.ShoppingCartMemento;
import com.beltavia.domain.shoppingcart.ShoppingItem;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.ElementDependent;
import org.apache.openjpa.persistence.Externalizer;
import org.apache.openjpa.persistence.Factory;
import org.apache.openjpa.persistence.FetchAttribute;
import org.apache.openjpa.persistence.FetchGroup;
import org.apache.openjpa.persistence.FetchGroups;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.ElementForeignKey;
import org.apache.openjpa.persistence.jdbc.ElementJoinColumn;
import org.apache.openjpa.persistence.jdbc.ForeignKeyAction;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The default domain implementation for <code>ShoppingCart</code>.
 */
@Entity
@Table(name = ShoppingCartMementoImpl.TABLE_NAME)
@DataCache(enabled = false)
@FetchGroups(@FetchGroup(name = "dependentChildrenInfiniteDepth", attributes = {
		@FetchAttribute(name = "allItems", recursionDepth = -1),
		@FetchAttribute(name = "storeCode")}))
public class  ShoppingCartMementoImpl extends AbstractShoppingListImpl implements ShoppingCartMemento, //NOPMD
		PersistenceCapable, Externalizable {

	private static final long serialVersionUID = 5000000001L;

	/** The table name. */
	public static final String TABLE_NAME = "TSHOPPINGCART";

	// Primary key; the table generator on getUidPk reserves ids in blocks of 10000 from the
	// JPA_GENERATED_KEYS row keyed TSHOPPINGCART.
	private long uidPk;
	
	// Starts as an empty list from the constructor, but pcClearFields sets it to null, so
	// instances built with clear=true hold null until the state manager fills it.
	private List<ShoppingItem> allItems;

	private Date lastModifiedDate;
	
	private String storeCode;
	
	// Defaults to ACTIVE for new carts; the column stores the value given by getName and is read
	// back through valueOf.
	private ShoppingCartStatus status = ShoppingCartStatus.ACTIVE;

	/**
	 * Instantiates a new ShoppingCart implementation.
	 */
	public ShoppingCartMementoImpl() {
		super();
		// Gives a freshly constructed cart a non-null, modifiable list so that items can be added
		// before it is persisted.
		allItems = new ArrayList<ShoppingItem>();
	}

	/**
	 * Do post loading.
	 */
	public void init() {
		// do nothing
	}

	/**
	 * Gets all shopping items bought in this shopping cart. This includes everything: the product, the price set, the quantity, the tax calculation,
	 * etc.
	 *
	 * @return a list of all the shopping items in this cart
	 */
	@Override
	@OneToMany(targetEntity = ShoppingItemImpl.class, cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@ElementJoinColumn(name = "SHOPPING_CART_UID", updatable = false)
	@ElementForeignKey(updateAction = ForeignKeyAction.CASCADE)
	@ElementDependent
	@OrderBy("ordering")
	public List<ShoppingItem> getAllItems() {
		// With no state manager the entity is detached or transient, so the raw field is returned
		// with no load or tracking.
		if (pcStateManager == null) {
			return pcgetAllItems();
		}
		// Local index 0 is allItems; if the superclass managed 3 fields, this would report
		// absolute index 3 so the state manager can load the field before it is read.
		pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pcgetAllItems();
	}

	/**
	 * Sets the shopping items in the shopping cart to a new list.
	 *
	 * @param shoppingItems the new items
	 */
	@Override
	public void setAllItems(final List<ShoppingItem> shoppingItems) {
		if (pcStateManager == null) {
			pcsetAllItems(shoppingItems);
			return;
		}
		// The state manager receives the old and new values and writes the field itself through
		// pcReplaceField; this method does not assign allItems when the cart is managed.
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 0, pcgetAllItems(), shoppingItems, 0);
	}

	/**
	 * Get the UID.
	 *      
	 * @return the unique ID.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "TSHOPPINGCART")
	@TableGenerator(name = "TSHOPPINGCART", table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE", 
			pkColumnValue = "TSHOPPINGCART", allocationSize = 10000)
	public long getUidPk() {
		if (pcStateManager == null) {
			return pcgetUidPk();
		}
		// Local index 4 is uidPk, the last entry of pcFieldNames.
		pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pcgetUidPk();
	}

	/**
	 * Set the UID.
	 * 
	 * @param uidPk the UID.
	 */
	@Override
	public void setUidPk(final long uidPk) {
		if (pcStateManager == null) {
			pcsetUidPk(uidPk);
			return;
		}
		// The primitive long goes through settingLongField, so no boxing is needed for the key.
		pcStateManager.settingLongField(this, pcInheritedFieldCount + 4, pcgetUidPk(), uidPk, 0);
	}

	/**
	 * Recall the store's code.
	 * @return the store's code.
	 */
	@Override
	@Basic(optional = false)
	@Column(name = "STORECODE")
	public String getStoreCode() {
		if (pcStateManager == null) {
			return pcgetStoreCode();
		}
		// Local index 3 is storeCode.
		pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pcgetStoreCode();
	}

	/**
	 * Set the store's code.
	 * 
	 * @param storeCode the store's code.
	 */
	@Override
	public void setStoreCode(final String storeCode) {
		if (pcStateManager == null) {
			pcsetStoreCode(storeCode);
			return;
		}
		pcStateManager.settingStringField(this, pcInheritedFieldCount + 3, pcgetStoreCode(), storeCode, 0);
	}

	/** {@inheritDoc}. */
	@Override
	@Basic
	@Column(name = "LAST_MODIFIED_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getLastModifiedDate() {
		if (pcStateManager == null) {
			return pcgetLastModifiedDate();
		}
		// Local index 1 is lastModifiedDate.
		pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pcgetLastModifiedDate();
	}

	/** {@inheritDoc}. */
	@Override
	public void setLastModifiedDate(final Date lastModifiedDate) {
		if (pcStateManager == null) {
			pcsetLastModifiedDate(lastModifiedDate);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 1, pcgetLastModifiedDate(), lastModifiedDate, 0);
	}

	/**
	 * @return the status
	 */
	@Override
	@Persistent(optional = false)
	@Column(name = "STATUS")
	@Externalizer("getName")
	@Factory("valueOf")
	public ShoppingCartStatus getStatus() {
		if (pcStateManager == null) {
			return pcgetStatus();
		}
		// Local index 2 is status.
		pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pcgetStatus();
	}

	/**
	 * @param status the status to set
	 */
	@Override
	public void setStatus(final ShoppingCartStatus status) {
		if (pcStateManager == null) {
			pcsetStatus(status);
			return;
		}
		pcStateManager.settingObjectField(this, pcInheritedFieldCount + 2, pcgetStatus(), status, 0);
	}



// Start of OpenJPA-enhanced methods

   private static int pcInheritedFieldCount = AbstractShoppingListImpl.pcGetManagedFieldCount();
   // These three arrays run parallel: position n in each describes local field n, and the order
   // must match the switch cases below.
   private static final String[] pcFieldNames;
   private static final Class[] pcFieldTypes;
   private static final byte[] pcFieldFlags;
   private static final Class pcPCSuperclass;
   // Class references are cached here lazily; each use site fills its slot through classForName on
   // first need.
   static Class abstractShoppingListImplClass;
   static Class listClass;
   static Class dateClass;
   static Class shoppingCartStatusClass;
   static Class stringClass;
   static Class shoppingCartMementoImplClass;
   
   static {
      // Names are in alphabetical order, and that order fixes the local indices 0 to 4 used
      // everywhere in this class.
      pcFieldNames = new String[] { "allItems", "lastModifiedDate", "status", "storeCode", "uidPk" };
      // uidPk is a primitive, so its type is Long.TYPE instead of a looked-up class.
      pcFieldTypes = new Class[] { (listClass != null) ? listClass : (listClass = classForName("java.util.List")), (dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date")), (shoppingCartStatusClass != null) ? shoppingCartStatusClass : (shoppingCartStatusClass = classForName("com.beltavia.domain.shoppingcart.impl.ShoppingCartStatus")), (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE };
      pcFieldFlags = new byte[] { 10, 26, 26, 26, 26 };
      pcPCSuperclass = (abstractShoppingListImplClass != null) ? abstractShoppingListImplClass : (abstractShoppingListImplClass = classForName("com.beltavia.domain.shoppingcart.impl.AbstractShoppingListImpl"));
      // Runs once at class initialization and passes a prototype instance made by the no-arg
      // constructor, together with the superclass, so the registry can build further instances
      // through pcNewInstance.
      PCRegistry.register((shoppingCartMementoImplClass != null) ? shoppingCartMementoImplClass : (shoppingCartMementoImplClass = classForName("com.beltavia.domain.shoppingcart.impl.ShoppingCartMementoImpl")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ShoppingCartMementoImpl", new ShoppingCartMementoImpl());
   }
   
   public int pcGetEnhancementContractVersion() {
      return 2;
   }
   
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException cnfe) {
         // Turns the checked ClassNotFoundException into an Error, so the static initializer and
         // the id factories can call this without a throws clause.
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
   
   protected void pcClearFields() {
      // Superclass fields are cleared first; then all five local fields go to null or 0, including
      // status, which overrides the ACTIVE default.
      super.pcClearFields();
      pcsetAllItems(null);
      pcsetLastModifiedDate(null);
      pcsetStatus(null);
      pcsetStoreCode(null);
      pcsetUidPk(0L);
   }
   
   public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
      // The constructor runs first, so without clear the new instance keeps the empty list and
      // ACTIVE status.
      ShoppingCartMementoImpl result = new ShoppingCartMementoImpl();
      if (clear) {
         result.pcClearFields();
      }
   
      result.pcStateManager = sm;
      // oid must be a LongId, because pcCopyKeyFieldsFromObjectId casts it; this sets uidPk from
      // the id.
      result.pcCopyKeyFieldsFromObjectId(oid);
      return result;
   }
   
   public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
      ShoppingCartMementoImpl result = new ShoppingCartMementoImpl();
      if (clear) {
         result.pcClearFields();
      }
   
      result.pcStateManager = sm;
      return result;
   }
   
   protected static int pcGetManagedFieldCount() {
      // Adds this class's 5 fields to the superclass count; a subclass would read this total as
      // its own inherited count.
      return 5 + AbstractShoppingListImpl.pcGetManagedFieldCount();
   }
   
   public void pcReplaceField(int index) {
      // Converts the absolute index to a local one; if the inherited count were 3, index 6 gives i
      // = 3, which is storeCode, and index 2 gives a negative value handled by the superclass.
      int i = index - pcInheritedFieldCount;
      if (i < 0) {
         super.pcReplaceField(index);
      } else {
         switch (i) {
         case 0: 
            pcsetAllItems((List)pcStateManager.replaceObjectField(this, index));
            return;
         case 1: 
            pcsetLastModifiedDate((Date)pcStateManager.replaceObjectField(this, index));
            return;
         case 2: 
            pcsetStatus((ShoppingCartStatus)pcStateManager.replaceObjectField(this, index));
            return;
         case 3: 
            pcsetStoreCode((String)pcStateManager.replaceStringField(this, index));
            return;
         case 4: 
            pcsetUidPk(pcStateManager.replaceLongField(this, index));
            return;
         }

         // Any local index above 4 falls out of the switch and is rejected.
         throw new IllegalArgumentException();
      }
   }
   
   public void pcReplaceFields(int[] indices) {
      // Indices are handled in array order, one at a time; repeated indices are simply replaced
      // again.
      for (int count = 0; count < indices.length; count++) {
         pcReplaceField(indices[count]);
      }
   }
   
   public void pcProvideField(int index) {
      int i = index - pcInheritedFieldCount;
      if (i < 0) {
         super.pcProvideField(index);
      } else {
         switch(i) {
         case 0: 
            // Hands the current raw value to the state manager without triggering accessingField.
            pcStateManager.providedObjectField(this, index, pcgetAllItems());
            return;
         case 1: 
            pcStateManager.providedObjectField(this, index, pcgetLastModifiedDate());
            return;
         case 2: 
            pcStateManager.providedObjectField(this, index, pcgetStatus());
            return;
         case 3: 
            pcStateManager.providedStringField(this, index, pcgetStoreCode());
            return;
         case 4: 
            pcStateManager.providedLongField(this, index, pcgetUidPk());
            return;
         }

         throw new IllegalArgumentException();
      }
   }
   
   public void pcProvideFields(int[] indices) {
      for (int count = 0; count < indices.length; count++) {
         pcProvideField(indices[count]);
      }
   }
   
   // Assigns the other instance's references directly, so after copying allItems both objects
   // share the same List.
   protected void pcCopyField(ShoppingCartMementoImpl from, int index) {
      int i = index - pcInheritedFieldCount;
      if (i < 0) {
         super.pcCopyField(from, index);
      } else {
         switch (i) {
         case 0: 
            pcsetAllItems(from.pcgetAllItems());
            return;
         case 1: 
            pcsetLastModifiedDate(from.pcgetLastModifiedDate());
            return;
         case 2: 
            pcsetStatus(from.pcgetStatus());
            return;
         case 3: 
            pcsetStoreCode(from.pcgetStoreCode());
            return;
         case 4: 
            pcsetUidPk(from.pcgetUidPk());
            return;
         }

         throw new IllegalArgumentException();
      }
   }
   
   public void pcCopyFields(Object obj, int[] indices) {
      ShoppingCartMementoImpl other = (ShoppingCartMementoImpl)obj;
      // Both instances must share one state manager; two null managers pass this test but then
      // fail the null check with IllegalStateException.
      if (other.pcStateManager != pcStateManager) {
         throw new IllegalArgumentException();
      } else if( pcStateManager == null ) {
         throw new IllegalStateException();
      } else {
         for (int count = 0; count < indices.length; count++) {
            pcCopyField(other, indices[count]);
         }
      }
   }
   
   public void pcCopyKeyFieldsToObjectId(FieldSupplier fm, Object obj) {
      // Both overloads throw unconditionally; object ids for this type are built through
      // pcNewObjectIdInstance.
      throw new InternalException();
   }
   public void pcCopyKeyFieldsToObjectId(Object obj) {
      throw new InternalException();
   }
   
   public void pcCopyKeyFieldsFromObjectId(FieldConsumer fm, Object obj) {
      // Superclass key fields are filled first, then uidPk is stored under its absolute index
      // taken from the LongId.
      super.pcCopyKeyFieldsFromObjectId(fm, obj);
      LongId id = (LongId) obj;
      fm.storeLongField(pcInheritedFieldCount + 4, id.getId());
   }
   
   public void pcCopyKeyFieldsFromObjectId(Object obj) {
      super.pcCopyKeyFieldsFromObjectId(obj);
      LongId id = (LongId)obj;
      pcsetUidPk(id.getId());
   }
   
   public Object pcNewObjectIdInstance(Object obj) {
      // Builds the id from its string form; obj must be a String or the cast fails.
      return new LongId((shoppingCartMementoImplClass != null) ? shoppingCartMementoImplClass : (shoppingCartMementoImplClass = classForName("com.beltavia.domain.shoppingcart.impl.ShoppingCartMementoImpl")), (String)obj);
   }
   
   public Object pcNewObjectIdInstance() {
      // Uses the current uidPk, which is still 0 on a cart that has not been given a generated
      // key.
      return new LongId((shoppingCartMementoImplClass != null) ? shoppingCartMementoImplClass : (shoppingCartMementoImplClass = classForName("com.beltavia.domain.shoppingcart.impl.ShoppingCartMementoImpl")), pcgetUidPk());
   }
   
   // These raw accessors bypass the state manager and are the only code here that touches the
   // backing fields.
   protected List pcgetAllItems() {
      return this.allItems;
   }
   
   protected void pcsetAllItems(List param) {
      this.allItems = param;
   }
   
   protected Date pcgetLastModifiedDate() {
      return this.lastModifiedDate;
   }
   
   protected void pcsetLastModifiedDate(Date param) {
      this.lastModifiedDate = param;
   }
   
   protected ShoppingCartStatus pcgetStatus() {
      return this.status;
   }
   
   protected void pcsetStatus(ShoppingCartStatus param) {
      this.status = param;
   }
   
   protected String pcgetStoreCode() {
      return this.storeCode;
   }
   
   protected void pcsetStoreCode(String param) {
      this.storeCode = param;
   }
   
   protected long pcgetUidPk() {
      return this.uidPk;
   }
   
   protected void pcsetUidPk(long param) {
      this.uidPk = param;
   }
   
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      // Reads in exactly the order writeExternal wrote: unmanaged state, detached state, state
      // manager, then the fields.
      pcReadUnmanaged(in);
      pcSetDetachedState(in.readObject());
      // For a cart written without a state manager this reads the null placeholder, leaving the
      // instance unmanaged.
      pcReplaceStateManager((StateManager) in.readObject());
      readExternalFields(in);
   }
   
   protected void readExternalFields(ObjectInput in) throws IOException, ClassNotFoundException {
      super.readExternalFields(in);
      // Fields come back in the order writeExternalFields wrote them: allItems, lastModifiedDate,
      // status, storeCode, uidPk.
      pcsetAllItems((List) in.readObject());
      if (pcStateManager != null) {
         // When a state manager was restored it is notified after each of the three object-valued
         // fields read here.
         pcStateManager.proxyDetachedDeserialized(2);
      }
   
      pcsetLastModifiedDate((Date) in.readObject());
      if (pcStateManager != null) {
         pcStateManager.proxyDetachedDeserialized(3);
      }
   
      pcsetStatus((ShoppingCartStatus) in.readObject());
      if (pcStateManager != null) {
         pcStateManager.proxyDetachedDeserialized(4);
      }
   
      pcsetStoreCode((String) in.readObject());
      // Matches the writeLong at the end of writeExternalFields; a mismatch here would misread
      // every later stream entry.
      pcsetUidPk(in.readLong());
   }
   
   protected void pcReadUnmanaged(ObjectInput in) throws IOException, ClassNotFoundException {
      super.pcReadUnmanaged(in);
   }
   
   public void writeExternal(ObjectOutput out) throws IOException {
      pcWriteUnmanaged(out);
      // A managed cart lets its state manager try to write itself; a true result means the stream
      // is complete and the fields are not written again here.
      if (pcStateManager != null) {
         if (pcStateManager.writeDetached(out)) {
            return;
         }
      } else {
         // An unmanaged cart writes its detached state and a null state manager, so the two
         // readObject calls in readExternal stay aligned.
         out.writeObject(pcGetDetachedState());
         out.writeObject(null);
      }
   
      writeExternalFields(out);
   }
   
   protected void writeExternalFields(ObjectOutput out) throws IOException {
      super.writeExternalFields(out);
      // The order here is the contract readExternalFields depends on; adding or reordering a field
      // means changing both methods.
      out.writeObject(pcgetAllItems());
      out.writeObject(pcgetLastModifiedDate());
      out.writeObject(pcgetStatus());
      out.writeObject(pcgetStoreCode());
      out.writeLong(pcgetUidPk());
   }
   
   protected void pcWriteUnmanaged(ObjectOutput out) throws IOException {
      // No unmanaged fields of its own, so only the superclass part is written.
      super.pcWriteUnmanaged(out);
   }

// Stop of OpenJPA-enhanced methods

}
