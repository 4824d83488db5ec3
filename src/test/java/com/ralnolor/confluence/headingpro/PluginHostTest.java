/*
 * Gives each test its own running host: startHost loads the model from the test data file, hands
 * it and a new store to a host on port 0 and starts it, and stopHost stops it after the test.
 * Requests go to that host's actual port with Basic authentication for the given user key and an
 * empty password; a null user sends no header and so is anonymous.
 */
package com.ralnolor.confluence.headingpro;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;

import host.ConfluenceHost;
import host.ConfluenceModel;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the plug-in in the host example on a free port with the test data, a fresh store each test,
 * and sends it HTTP requests as a given user.
 */
public abstract class PluginHostTest {
    /**
     * Fixed message bodies the plug-in answers with; tests compare whole response bodies against
     * them.
     */
    protected static final String UNLICENSED = "easy-heading-pro is not licensed.";
    protected static final String REQUEST_FAILED = "The request could not be handled.";
    protected static final String NO_PERMISSION = "You do not have permission to do this.";
    protected static final String NOT_AUTHENTICATED = "You must be signed in to do this.";
    protected static final String READ_ONLY = "The site is in read-only mode, so nothing can be saved.";

    /**
     * Kept reachable so tests can change the host's data, such as switching on read-only mode.
     */
    protected ConfluenceModel model;
    protected ConfluenceHost host;
    /**
     * HttpClient does not follow redirects unless told to, so a 302 and its Location header reach
     * the test as sent.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    /**
     * Called from startHost before each test; a subclass can override it to hand the host a
     * different store.
     */
    protected ActiveObjects store() {
        return new ActiveObjects();
    }

    @BeforeEach
    public void startHost() throws Exception {
        model = ConfluenceModel.load(Path.of("src/test/resources/test-data.json"));
        host = new ConfluenceHost(model, store(), 0);
        host.start();
    }

    @AfterEach
    public void stopHost() throws Exception {
        host.stop();
    }

    /**
     * Fetches a component from the running host, so tests can save settings directly through the
     * services.
     */
    protected <T> T bean(Class<T> type) {
        return host.getBean(type);
    }

    protected HttpResponse<String> get(String user, String path) throws Exception {
        return send(user, path, HttpRequest.newBuilder().GET());
    }

    protected HttpResponse<String> post(String user, String path, String body) throws Exception {
        return send(user, path, HttpRequest.newBuilder().POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    protected JSONObject getJson(String user, String path) throws Exception {
        HttpResponse<String> response = get(user, path);
        // A non-200 answer fails with its status and body, so the server's message shows in the
        // test report.
        if (response.statusCode() != 200) {
            throw new AssertionError(response.statusCode() + " " + response.body());
        }
        return new JSONObject(response.body());
    }

    private HttpResponse<String> send(String user, String path, HttpRequest.Builder request) throws Exception {
        request.uri(URI.create("http://127.0.0.1:" + host.getPort() + path));
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":").getBytes(StandardCharsets.UTF_8)));
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
