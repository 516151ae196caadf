package com.beltavia.domain.contentspace;

import com.beltavia.persistence.api.Entity;

import java.util.List;

/**
 * Defines POJO structure for table TCSDYNAMICCONTENT.
 */
public interface DynamicContent extends Entity {

    /**
     * Gets equal dynamic contents of different versions identity.
     * @return identity
     */
    String getIdentity();

    /**
     * Set ParameterValues.
     *
     * @param parameterValues Set of dynamic content parameter values
     */
    void setParameterValues(List<ParameterValue> parameterValues);

    /**
     * Get all ParameterValues.
     *
     * @return Set of parameter values.
     */
    List<ParameterValue> getParameterValues();

    /**
     * Get Type code of the DynamicContent.
     * @return type
     */
    String getType();

    /**
     * Get content wrapper id.
     * @return content wrapper ID
     */
    String getContentWrapperId();

    /**
     * Set content wrapper id.
     * @param contentWrapperId content wrapper id
     */
    void setContentWrapperId(String contentWrapperId);

    /**
     * Get name of the module.
     *
     * @return name of the module
     */
    String getName();

    /**
     * Set the name.
     *
     * @param name of content
     */
    void setName(String name);

    /**
     * Get the description.
     *
     * @return description
     */
    String getDescription();

    /**
     * Set the description.
     *
     * @param description of content
     */
    void setDescription(String description);

}
