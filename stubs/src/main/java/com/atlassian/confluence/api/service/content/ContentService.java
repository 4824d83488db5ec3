// Stand-in for Confluence's REST-model ContentService: finds pages and blog posts of the host's
// model by id, by exact title and by space.
package com.atlassian.confluence.api.service.content;

import com.atlassian.confluence.api.model.Expansion;
import com.atlassian.confluence.api.model.content.Content;
import com.atlassian.confluence.api.model.content.ContentType;
import com.atlassian.confluence.api.model.content.Space;
import com.atlassian.confluence.api.model.content.id.ContentId;
import com.atlassian.confluence.api.model.pagination.PageRequest;
import com.atlassian.confluence.api.model.pagination.PageResponse;
import com.atlassian.confluence.pages.AbstractPage;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import host.ConfluenceModel;

public class ContentService {
    public class ContentFinder {
        private Predicate<AbstractPage> filter = page -> true;

        public ContentFinder withId(ContentId id) {
            filter = filter.and(page -> page.getId() == id.asLong());
            return this;
        }

        public ContentFinder withTitle(String title) {
            filter = filter.and(page -> page.getTitle().equals(title));
            return this;
        }

        /** With no space given, content of every space is found. */
        public ContentFinder withSpace(Space... spaces) {
            if (spaces.length > 0) {
                filter = filter.and(page -> Arrays.stream(spaces).anyMatch(space -> space.getKey().equals(page.getSpaceKey())));
            }
            return this;
        }

        public Content fetchOrNull() {
            return matches().findFirst().orElse(null);
        }

        public PageResponse<Content> fetchMany(ContentType type, PageRequest request) {
            List<Content> results = matches().filter(content -> content.getType() == type)
                    .skip(request.getStart()).limit(request.getLimit()).collect(Collectors.toList());
            return new PageResponse<>(results);
        }

        private Stream<Content> matches() {
            return model.contents.values().stream().filter(filter).map(Content::new);
        }
    }

    private final ConfluenceModel model;

    public ContentService(ConfluenceModel model) {
        this.model = model;
    }

    /**
     * The expansions are ignored in this stub, while Confluence loads only the expanded
     * properties.
     */
    public ContentFinder find(Expansion... expansions) {
        return new ContentFinder();
    }
}
