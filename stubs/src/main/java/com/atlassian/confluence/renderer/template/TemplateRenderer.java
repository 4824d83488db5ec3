// Stand-in for Confluence's TemplateRenderer: the plug-in is handed one but calls nothing on it.
package com.atlassian.confluence.renderer.template;

public class TemplateRenderer {
}
