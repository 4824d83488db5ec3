/*
 * Active Objects entity for the EHSystemSetting table, holding two system-wide flags, with no
 * unique key declared.
 */
package com.ralnolor.confluence.headingpro.domain;

import net.java.ao.Entity;
import net.java.ao.Preload;
import net.java.ao.schema.Table;

@Preload
@Table("EHSystemSetting")
public interface SysSettingObject extends Entity {
    boolean getUseGlobalSetting();
    void setUseGlobalSetting(boolean value);

    boolean getEnableSpaceByDefault();
    void setEnableSpaceByDefault(boolean value);
}
