/*
 * Maps a content space onto table TCSCONTENTSPACE through JPA annotations on its getters, with
 * OpenJPA's data cache turned off for this entity. Equality and hashing rest on the target id
 * alone, so two instances with different keys or guids but the same target id count as equal.
 */
package com.beltavia.domain.contentspace.impl;

import com.beltavia.domain.contentspace.ContentSpace;
import com.beltavia.persistence.api.AbstractEntityImpl;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

import org.apache.openjpa.persistence.DataCache;
import org.apache.openjpa.persistence.jdbc.Unique;

/**
 * OpenJPA implementation of a {@link com.beltavia.domain.contentspace.ContentSpace}.
 */
@Entity
@Table(name = ContentSpaceImpl.TABLE_NAME)
@DataCache(enabled = false)
public class ContentSpaceImpl extends AbstractEntityImpl implements ContentSpace {

    public static final String TABLE_NAME = "TCSCONTENTSPACE";

    private static final long serialVersionUID = 20090127L;

    private long uidPk;

    private String targetId;

    private String description;

    private String guid;

    /**
     * Keys come from the JPA_GENERATED_KEYS table, from the row whose ID is this table's name,
     * with the counter held in LAST_VALUE.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = ContentSpaceImpl.TABLE_NAME)
    @TableGenerator(name = ContentSpaceImpl.TABLE_NAME, table = "JPA_GENERATED_KEYS", pkColumnName = "ID",
                    valueColumnName = "LAST_VALUE", pkColumnValue = ContentSpaceImpl.TABLE_NAME)
    @Column(name = "UIDPK")
    public long getUidPk() {
        return uidPk;
    }

    @Override
    public void setUidPk(final long uidPk) {
        this.uidPk = uidPk;
    }

    /**
     * The column is declared unique and non-null, so the database rejects a second space with the
     * same target id, or one with none.
     */
    @Override
    @Basic
    @Column(name = "TARGET_ID", unique = true, nullable = false)
    @Unique(name = "TCSCONTENTSPACE_UNIQUE_TARGET")
    public String getTargetId() {
        return targetId;
    }

    @Override
    public void setTargetId(final String targetId) {
        this.targetId = targetId;
    }

    @Override
    @Basic
    @Column(name = "DESCRIPTION")
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * The guid has its own unique constraint but plays no part in equals or hashCode.
     */
    @Override
    @Basic
    @Column(name = "GUID")
    @Unique(name = "TCSCONTENTSPACE_UNIQUE")
    public String getGuid() {
        return this.guid;
    }

    @Override
    public void setGuid(final String guid) {
        this.guid = guid;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentSpaceImpl)) {
            return false;
        }
        final ContentSpaceImpl that = (ContentSpaceImpl) obj;
        // Objects.equals treats two null target ids as equal, so two spaces without a target id
        // compare equal.
        return Objects.equals(targetId, that.targetId);
    }

    @Override
    public int hashCode() {
        // This uses the same field as equals, and a null target id gives 0; changing the target id
        // after adding the instance to a hash-based collection makes it unfindable there.
        return Objects.hashCode(targetId);
    }
}
