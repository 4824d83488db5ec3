// Stand-in for Confluence's content and users: one in-memory model of users (system admins among
// them), spaces with their admins and home page, pages and blog posts, loaded from a data file and
// behind every stand-in service.
package host;

import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.ConfluenceUser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfluenceModel {
    public final Map<String, ConfluenceUser> users = new LinkedHashMap<>();
    public final Set<String> systemAdmins = new HashSet<>();
    public final Map<Long, Space> spaces = new LinkedHashMap<>();
    public final Map<Long, AbstractPage> contents = new LinkedHashMap<>();
    public boolean readOnly;

    /** Reads users, spaces (with admins and home page), pages, blog posts and the read-only flag. */
    public static ConfluenceModel load(Path file) throws IOException {
        JSONObject data = new JSONObject(Files.readString(file));
        ConfluenceModel model = new ConfluenceModel();
        model.readOnly = data.optBoolean("readOnly");
        for (JSONObject user : objects(data, "users")) {
            model.users.put(user.getString("name"), new ConfluenceUser(user.getString("name")));
            if (user.optBoolean("systemAdmin")) {
                model.systemAdmins.add(user.getString("name"));
            }
        }
        for (JSONObject space : objects(data, "spaces")) {
            Set<String> admins = new HashSet<>();
            space.getJSONArray("admins").forEach(admin -> admins.add((String) admin));
            model.spaces.put(space.getLong("id"), new Space(space.getLong("id"), space.getString("key"), space.getString("name"), admins));
        }
        for (JSONObject page : objects(data, "pages")) {
            // An unknown space key gives content with a null space, whereas Confluence content
            // always belongs to a space.
            model.contents.put(page.getLong("id"), new Page(page.getLong("id"), page.getString("title"), model.space(page.getString("space"))));
        }
        for (JSONObject post : objects(data, "blogPosts")) {
            model.contents.put(post.getLong("id"), new BlogPost(post.getLong("id"), post.getString("title"), model.space(post.getString("space"))));
        }
        for (JSONObject space : objects(data, "spaces")) {
            model.space(space.getString("key")).setHomePage((Page) model.contents.get(space.getLong("homePage")));
        }
        return model;
    }

    public Space space(String key) {
        return spaces.values().stream().filter(space -> space.getKey().equals(key)).findFirst().orElse(null);
    }

    private static List<JSONObject> objects(JSONObject data, String name) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray array = data.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }
}
