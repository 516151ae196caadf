package com.beltavia.domain.dataimport.impl;

import com.beltavia.domain.EpDomainException;
import com.beltavia.domain.catalog.Catalog;
import com.beltavia.domain.dataimport.CatalogImportField;

/**
 * Class that provides implementation for catalog related import field interfaces.
 */
public abstract class AbstractCatalogImportFieldImpl extends AbstractImportFieldImpl implements CatalogImportField {

	private static final long serialVersionUID = -5329340354209704581L;

	private Catalog catalog;

	/**
	 * Constructor.
	 *
	 * @param name the name of the field.
	 * @param type the type of the field.
	 * @param required whether this field is required
	 * @param primaryTarget if this is the primary target import object
	 */
	public AbstractCatalogImportFieldImpl(final String name, final String type, final boolean required,
			final boolean primaryTarget) {
		super(name, type, required, primaryTarget);
	}

	/**
	 * Every field in this hierarchy reports itself as a catalog object, whatever its name or type.
	 */
	@Override
	public boolean isCatalogObject() {
		return true;
	}

	/**
	 * @return the catalog.
	 */
	protected Catalog getCatalog() {
		// Fails fast with an EpDomainException when setCatalog was never called, or was given
		// null, so subclasses never receive a null catalog.
		if (catalog == null) {
			throw new EpDomainException("Catalog not initialized.");
		}
		return catalog;
	}

	/**
	 * @param catalog the catalog to set
	 */
	@Override
	public void setCatalog(final Catalog catalog) {
		this.catalog = catalog;
	}
}
