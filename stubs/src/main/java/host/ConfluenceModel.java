// Stand-in for Confluence's content and users: one in-memory model of users (system admins among
// them), spaces with their admins and home page, pages and blog posts, behind every stand-in service.
package host;

import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfluenceModel {
    public final Map<String, ConfluenceUser> users = new LinkedHashMap<>();
    public final Set<String> systemAdmins = new HashSet<>();
    public final Map<Long, Space> spaces = new LinkedHashMap<>();
    public final Map<Long, AbstractPage> contents = new LinkedHashMap<>();
    public boolean readOnly;

    public Space space(String key) {
        return spaces.values().stream().filter(space -> space.getKey().equals(key)).findFirst().orElse(null);
    }

    public void addUser(String name, boolean systemAdmin) {
        users.put(name, new ConfluenceUser(name));
        if (systemAdmin) {
            systemAdmins.add(name);
        }
    }

    public void addSpace(long id, String key, String name, Set<String> admins) {
        spaces.put(id, new Space(id, key, name, admins));
    }

    public Page addPage(long id, String spaceKey, String title) {
        Page page = new Page(id, title, space(spaceKey));
        contents.put(id, page);
        return page;
    }

    public void addBlogPost(long id, String spaceKey, String title) {
        contents.put(id, new BlogPost(id, title, space(spaceKey)));
    }
}
