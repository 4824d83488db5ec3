/*
 * Maps EHUserSetting rows: a user key, an indexed user key that the version 2 upgrade uses to
 * delete blank or repeated rows, and an enabled flag.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v2;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

@Preload
@Table("EHUserSetting")
public interface UserSettingObject extends Entity {

  String getUserKey();

  void setUserKey(String userKey);

  String getIndexedUserKey();

  void setIndexedUserKey(String indexedUserKey);

  boolean getEnabled();

  void setEnabled(boolean enabled);
}
