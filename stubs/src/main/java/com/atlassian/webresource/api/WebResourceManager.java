// Stand-in for the web resource manager: the host serves no page resources, so a required
// context adds nothing to the response.
package com.atlassian.webresource.api;

public class WebResourceManager {
    /**
     * Empty, whereas the real manager queues the context's resources for the page.
     */
    public void requireResourcesForContext(String context) {
    }
}
