// Stand-in for UPM's PluginLicenseManager: it always answers that the plug-in has no licence.
package com.atlassian.upm.api.license;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

public class PluginLicenseManager {
    /**
     * Always none, whereas UPM returns the installed licence when there is one.
     */
    public Option<PluginLicense> getLicense() {
        return Option.none();
    }
}
