package com.beltavia.domain.contentspace;

import com.beltavia.persistence.api.Entity;

/**
 * Group of dynamic content with target id of entity it belongs to.
 */
public interface ContentSpace extends Entity {

    /**
     * Get the target id for this ContentSpace - this is the foreign key to an unknown/unmanaged entity,
     * such as a store code, pdp guid or page guid.
     *
     * @return the target id.
     */
    String getTargetId();

    /**
     * Set the target id for this ContentSpace - this is the foreign key to an unknown/unmanaged entity,
     * such as a store code, pdp guid or page guid.
     *
     * @param targetId the new target ID.
     */
    void setTargetId(String targetId);

    /**
     * Get the Description for this ContentSpace.
     *
     * @return the Description.
     */
    String getDescription();

    /**
     * Set the Description for this ContentSpace.
     *
     * @param description the new Description.
     */
    void setDescription(String description);

}
