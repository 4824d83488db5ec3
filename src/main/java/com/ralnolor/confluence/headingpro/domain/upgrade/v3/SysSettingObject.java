/*
 * Maps the EHSystemSetting table for the version 3 upgrade: two boolean flags, and the upgrade
 * forces enableSpaceByDefault to true on every row.
 */
package com.ralnolor.confluence.headingpro.domain.upgrade.v3;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

@Preload
@Table("EHSystemSetting")
public interface SysSettingObject extends Entity {

  boolean getUseGlobalSetting();
  
  void setUseGlobalSetting(boolean useGlobalSetting);

  boolean getEnableSpaceByDefault();

  void setEnableSpaceByDefault(boolean enableSpaceByDefault);

}
