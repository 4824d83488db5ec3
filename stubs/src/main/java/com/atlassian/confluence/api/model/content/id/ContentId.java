// Stand-in for Confluence's ContentId: a content's numeric id.
package com.atlassian.confluence.api.model.content.id;

/**
 * Without equals or hashCode, ids compare by identity in this stub, unlike Confluence's ContentId.
 */
public final class ContentId {
    private final long id;

    private ContentId(long id) {
        this.id = id;
    }

    public static ContentId of(long id) {
        return new ContentId(id);
    }

    public static ContentId valueOf(String id) {
        return of(Long.parseLong(id));
    }

    public long asLong() {
        return id;
    }
}
