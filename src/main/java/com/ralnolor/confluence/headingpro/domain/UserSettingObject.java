/*
 * Active Objects entity for the EHUserSetting table, storing one enabled flag per user key.
 */
package com.ralnolor.confluence.headingpro.domain;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.Table;
import net.java.ao.schema.Unique;

@Preload
@Table("EHUserSetting")
public interface UserSettingObject extends Entity {
    @NotNull
    @Unique
    String getIndexedUserKey();

    void setIndexedUserKey(String userKey);

    boolean getEnabled();

    void setEnabled(boolean enabled);
}
