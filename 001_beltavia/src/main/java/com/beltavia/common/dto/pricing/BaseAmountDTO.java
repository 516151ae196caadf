/*
 * A serializable base amount type that declares no fields beyond its serial version.
 */
package com.beltavia.common.dto.pricing;

import java.io.Serializable;

/**
 * Data transfer object of a base amount.
 */
public class BaseAmountDTO implements Serializable {

	private static final long serialVersionUID = 5000000001L;
}
