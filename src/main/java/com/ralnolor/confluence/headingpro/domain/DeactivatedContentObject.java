/*
 * Active Objects entity for the EHDeactivatedPage table: each row records one content id, kept
 * unique and non-null.
 */
package com.ralnolor.confluence.headingpro.domain;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;
import net.java.ao.schema.Unique;

@Preload
@Table("EHDeactivatedPage")
public interface DeactivatedContentObject extends Entity {
    @NotNull
    @Unique
    long getIndexedContentId();

    void setIndexedContentId(long contentId);
}
