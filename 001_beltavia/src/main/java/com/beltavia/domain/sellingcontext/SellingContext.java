package com.beltavia.domain.sellingcontext;

import com.beltavia.persistence.api.Entity;

/**
 * The context in which something is sold.
 */
public interface SellingContext extends Entity {
}
