/*
 * Maps a cart item modifier group to the TCARTITEMMODIFIERGROUP table; its only state is a primary
 * key. The mapping annotations sit on the getter, so JPA uses property access. The key is
 * generated through a table generator.
 */
package com.beltavia.domain.cartmodifier.impl;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import com.beltavia.domain.cartmodifier.CartItemModifierGroup;
import com.beltavia.persistence.api.AbstractPersistableImpl;

/**
 * A group of cart item modifier fields.
 */
@Entity
@Table(name = CartItemModifierGroupImpl.TABLE_NAME)
public class CartItemModifierGroupImpl extends AbstractPersistableImpl implements CartItemModifierGroup {

	private static final long serialVersionUID = 5000000001L;

	/** The name of the table and generator. */
	public static final String TABLE_NAME = "TCARTITEMMODIFIERGROUP";

	private long uidPk;

	/**
	 * New keys come from the JPA_GENERATED_KEYS row whose ID column equals TABLE_NAME, and its
	 * LAST_VALUE column holds the counter. TABLE_NAME therefore names both the entity table and
	 * the generator row.
	 */
	@Override
	@Id
	@Column(name = "UIDPK")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = TABLE_NAME)
	@TableGenerator(name = TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID", valueColumnName = "LAST_VALUE",
			pkColumnValue = TABLE_NAME)
	public long getUidPk() {
		return uidPk;
	}

	@Override
	public void setUidPk(final long uidPk) {
		// The persistence provider calls this when it loads rows and assigns keys, because it uses
		// property access.
		this.uidPk = uidPk;
	}
}
