package com.beltavia.commons.exception;

import com.beltavia.common.dto.ShoppingItemDto;
import com.beltavia.domain.catalog.ProductBundle;

/**
 * An exception that indicates the shopper's bundle selection is not allowed.
 */
public class InvalidBundleSelectionException extends RuntimeException {
	
	private static final long serialVersionUID = 4887982045027036418L;

	/**
	 * Stored as given, not copied, and may be null; handlers read the details through the getters.
	 */
	private final ProductBundle bundle;
	private final ShoppingItemDto dto;

	/**
	 * Constructor.
	 * @param bundle the bundle
	 * @param dto the dto
	 */
	public InvalidBundleSelectionException(final ProductBundle bundle, final ShoppingItemDto dto) {
		// Fixed message text; the details of the rejected selection travel in bundle and dto
		// instead.
		super("Bundle selection is not valid!"); //$NON-NLS-1$
		this.bundle = bundle;
		this.dto = dto;
	}

	/**
	 * get the bundle.
	 * @return the bundle.
	 */
	public ProductBundle getBundle() {
		return bundle;
	}

	/**
	 * get the dto.
	 * @return the dto.
	 */
	public ShoppingItemDto getDto() {
		return dto;
	}
}
