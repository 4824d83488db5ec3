/*
 * Turns the plugin's license state into a localized error text, or into null when no error should
 * be shown.
 */
package com.ralnolor.confluence.headingpro.helper;

import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.LicenseError;
import com.atlassian.upm.api.license.entity.PluginLicense;

import java.io.Serializable;

public class LicenseHelper {

	public static String getLicenseErrorMessage(PluginLicenseManager pluginLicenseManager, I18nResolver i18nResolver) {
		if (pluginLicenseManager.getLicense().isDefined()) {
			PluginLicense license = pluginLicenseManager.getLicense().get();
            // A defined license with no error returns null.
            if (license.getError().isDefined()) {
            	LicenseError error = license.getError().get();
            	String errorMessage = null;
            	// A non-evaluation license whose maintenance has expired reports no error, so only
            	// the other error cases reach the messages below.
            	if ((!license.isEvaluation()) && (license.isMaintenanceExpired())) {             	    
            	    return null;
            	}
            	else {
            		// EXPIRED has its own text; any other error puts its enum name into the
            		// invalid-license text.
            		if (error == LicenseError.EXPIRED)
            			errorMessage = i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-license-expired");
            		else 
            			errorMessage = i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-license-invalid", new Serializable[]{error.toString()});
            		return errorMessage;
            	}
            }
            else
            	return null;
        }
        else {
        	// Having no license at all gives the unlicensed message.
        	return i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-license-unlicensed");
        }		
	}
}
