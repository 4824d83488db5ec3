// Stand-in for the Soy template renderer, handing on to Google Soy: it compiles the Soy files of
// the plug-in's web-resource module and renders a template; beans in the data become maps of
// their properties first.
package com.atlassian.soy.renderer;

import com.google.template.soy.SoyFileSet;
import com.google.template.soy.tofu.SoyTofu;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A class built from a map of module keys to Soy file locations, whereas Atlassian's
 * SoyTemplateRenderer is an interface the host implements; only the String-returning render is
 * offered here, not the overload that writes to an Appendable.
 */
public class SoyTemplateRenderer {
    private final Map<String, List<String>> soyFiles;
    private final Map<String, SoyTofu> compiled = new HashMap<>();

    /** soyFiles: for each complete module key, the class path locations of its Soy files. */
    public SoyTemplateRenderer(Map<String, List<String>> soyFiles) {
        this.soyFiles = soyFiles;
    }

    public String render(String completeModuleKey, String templateName, Map<String, Object> data) {
        return tofu(completeModuleKey).newRenderer(templateName).setData(toSoyMap(data)).render();
    }

    private synchronized SoyTofu tofu(String completeModuleKey) {
        return compiled.computeIfAbsent(completeModuleKey, key -> {
            SoyFileSet.Builder builder = SoyFileSet.builder();
            soyFiles.get(key).forEach(location -> builder.add(SoyTemplateRenderer.class.getResource(location)));
            return builder.build().compileToTofu();
        });
    }

    private static Map<String, Object> toSoyMap(Map<?, ?> map) {
        Map<String, Object> result = new HashMap<>();
        map.forEach((key, value) -> result.put(String.valueOf(key), toSoy(value)));
        return result;
    }

    private static Object toSoy(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Map) {
            return toSoyMap((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream().map(SoyTemplateRenderer::toSoy).collect(Collectors.toList());
        }
        try {
            Map<String, Object> bean = new HashMap<>();
            for (PropertyDescriptor property : Introspector.getBeanInfo(value.getClass(), Object.class).getPropertyDescriptors()) {
                if (property.getReadMethod() != null) {
                    bean.put(property.getName(), toSoy(property.getReadMethod().invoke(value)));
                }
            }
            return bean;
        } catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
            throw new IllegalArgumentException("Cannot read " + value.getClass(), e);
        }
    }
}
