/*
 * Version 1 shape of EHUserSetting. It declares both the old userKey column and an unconstrained
 * indexedUserKey, so ObjectUpgradeTask1 can copy one into the other.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v1;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

@Preload
@Table("EHUserSetting")
public interface UserSettingObject extends Entity {
    String getUserKey();

    void setUserKey(String userKey);

    String getIndexedUserKey();

    void setIndexedUserKey(String userKey);

    boolean getEnabled();

    void setEnabled(boolean value);
}
