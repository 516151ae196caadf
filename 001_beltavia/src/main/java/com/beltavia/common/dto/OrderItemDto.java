/*
 * A serializable order item type that declares no fields beyond its serial version.
 */
package com.beltavia.common.dto;

import java.io.Serializable;

/**
 * An order item handed between layers.
 */
public class OrderItemDto implements Serializable {

	private static final long serialVersionUID = 5000000001L;
}
