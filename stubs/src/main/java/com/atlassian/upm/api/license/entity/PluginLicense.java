// Stand-in for UPM's PluginLicense; the stand-in licence manager never hands one out.
package com.atlassian.upm.api.license.entity;

import com.atlassian.upm.api.util.Option;

/**
 * Declares only three of UPM's licence methods.
 */
public interface PluginLicense {
    Option<LicenseError> getError();

    boolean isEvaluation();

    boolean isMaintenanceExpired();
}
