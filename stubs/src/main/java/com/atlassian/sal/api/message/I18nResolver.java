// Stand-in for SAL's I18nResolver: the plug-in's own i18n properties, arguments formatted with MessageFormat.
package com.atlassian.sal.api.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.text.MessageFormat;
import java.util.Properties;

public class I18nResolver {
    private final Properties messages = new Properties();

    /** Reads the properties file that the descriptor's i18n resource names, from the class path. */
    public I18nResolver(String resource) {
        try (InputStream in = I18nResolver.class.getResourceAsStream("/" + resource + ".properties")) {
            messages.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getText(String key) {
        return getText(key, new Serializable[0]);
    }

    public String getText(String key, Serializable... arguments) {
        return MessageFormat.format(messages.getProperty(key, key), (Object[]) arguments);
    }
}
