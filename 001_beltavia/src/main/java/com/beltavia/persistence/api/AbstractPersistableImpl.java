/*
 * Supplies the defaults that persistable classes share: persisted status derived from getUidPk, no
 * GUID, and no-op enhancement hooks.
 */
package com.beltavia.persistence.api;

/**
 * Base of the persistable classes. It holds no persistent state: each subclass maps its own uidPk.
 */
public abstract class AbstractPersistableImpl implements Persistable {

	private static final long serialVersionUID = 5000000001L;

	/**
	 * Default constructor.
	 */
	public AbstractPersistableImpl() {
		super();
	}

	@Override
	public boolean isPersisted() {
		// A uidPk of 0, a long's default, or any negative value counts as not persisted.
		return getUidPk() > 0;
	}

	/**
	 * Gives no GUID; entities override this.
	 *
	 * @return null
	 */
	@Override
	public String getGuid() {
		return null;
	}

	/**
	 * Tells whether the instance is being serialized by the enhancement; never here.
	 *
	 * @return false
	 */
	public boolean pcSerializing() {
		return false;
	}

	/**
	 * Copies key fields from an object id; the enhanced subclasses hold the keys, so nothing to do here.
	 *
	 * @param oid the object id
	 */
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		// no key fields of its own
	}
}
