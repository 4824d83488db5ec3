/*
 * Holds one row of the content deactivation lists, set once through the constructor and read only
 * through getters; the JSON answers the tests check carry keys matching the getter names, the
 * derived status included.
 */
package com.ralnolor.confluence.headingpro.viewmodel;

/**
 * One page or blog post with its space and whether the heading feature is deactivated for it.
 */
public class ContentDeactivationViewModel {
    /**
     * Numeric id of the page or blog post, the same value the deactivation requests send as
     * contentId.
     */
    private long contentId;
    private String title;
    /**
     * Link to the content itself, such as the blog post view address, kept apart from the link to
     * its space in spaceUrl.
     */
    private String url;
    private String spaceKey;
    private String spaceName;
    private String spaceUrl;
    /**
     * Either page or blogpost in the answers the tests check.
     */
    private String contentType;
    private boolean deactivated;

    public long getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSpaceKey() {
        return spaceKey;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getSpaceUrl() {
        return spaceUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    /**
     * Status word shown in the deactivation lists, derived from the deactivated flag.
     */
    public String getStatus() {
        return deactivated ? "Deactivated" : "Active";
    }

    public ContentDeactivationViewModel(long contentId, String title, String url, String spaceKey, String spaceName,
                                        String spaceUrl, String contentType, boolean deactivated) {
        this.contentId = contentId;
        this.title = title;
        this.url = url;
        this.spaceKey = spaceKey;
        this.spaceName = spaceName;
        this.spaceUrl = spaceUrl;
        this.contentType = contentType;
        this.deactivated = deactivated;
    }
}
