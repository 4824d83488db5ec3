// Host example, not part of the plug-in: starts the plug-in the way Confluence would, and no
// more. It reads atlassian-plugin.xml from the class path, runs the descriptor's upgrade tasks,
// wires the plug-in's @Named classes with the stand-ins in a Spring context, and serves each
// servlet and the xwork action on Jetty at 127.0.0.1. The signed-in user is the user name of the
// HTTP Basic header (no password check); no header means anonymous.
package host;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.external.ActiveObjectsUpgradeTask;
import com.atlassian.confluence.api.service.accessmode.AccessModeService;
import com.atlassian.confluence.api.service.content.ContentService;
import com.atlassian.confluence.content.service.BlogPostService;
import com.atlassian.confluence.content.service.PageService;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.renderer.template.TemplateRenderer;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.spaces.actions.SpaceAdminAction;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.sal.api.auth.LoginUriProvider;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.webresource.api.WebResourceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfluenceHost {
    private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
    private final Server server;

    public static void main(String[] args) throws Exception {
        ConfluenceModel model = ConfluenceModel.load(Path.of(args.length > 0 ? args[0] : "stubs/confluence-data.json"));
        ConfluenceHost host = new ConfluenceHost(model, new ActiveObjects(), Integer.getInteger("port", 8090));
        host.start();
        System.out.println("Serving on http://127.0.0.1:" + host.getPort());
        host.server.join();
    }

    /** Builds the plug-in over the model and the store; port 0 takes a free port. */
    public ConfluenceHost(ConfluenceModel model, ActiveObjects ao, int port) throws Exception {
        Element descriptor;
        try (InputStream in = ConfluenceHost.class.getResourceAsStream("/atlassian-plugin.xml")) {
            descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        for (Element task : elements(descriptor, "upgradeTask")) {
            ActiveObjectsUpgradeTask upgradeTask = (ActiveObjectsUpgradeTask) Class.forName(task.getTextContent().trim()).getDeclaredConstructor().newInstance();
            if (upgradeTask.getModelVersion().isNewerThan(ao.getModelVersion())) {
                upgradeTask.upgrade(ao.getModelVersion(), ao);
                ao.setModelVersion(upgradeTask.getModelVersion());
            }
        }

        Map<String, List<String>> soyFiles = new HashMap<>();
        for (Element webResource : elements(descriptor, "web-resource")) {
            List<String> files = new ArrayList<>();
            elements(webResource, "resource").forEach(resource -> files.add(resource.getAttribute("location")));
            soyFiles.put(descriptor.getAttribute("key") + ":" + webResource.getAttribute("key"), files);
        }
        String i18n = elements(descriptor, "resource").stream().filter(resource -> resource.getAttribute("type").equals("i18n"))
                .findFirst().get().getAttribute("location");
        SpaceManager spaceManager = new SpaceManager(model);
        PageManager pageManager = new PageManager(model);
        for (Object standIn : new Object[]{ao, spaceManager, pageManager, new PageService(pageManager), new BlogPostService(pageManager),
                new com.atlassian.confluence.content.service.SpaceService(spaceManager),
                new com.atlassian.confluence.api.service.content.SpaceService(spaceManager), new ContentService(model),
                new PermissionManager(), new AccessModeService(model), new UserManager(model), new LoginUriProvider(),
                new WebResourceManager(), new TemplateRenderer(), new I18nResolver(i18n), new PluginLicenseManager(),
                new SoyTemplateRenderer(soyFiles)}) {
            context.getBeanFactory().registerSingleton(standIn.getClass().getName(), standIn);
        }
        context.scan("com.ralnolor.confluence.headingpro");
        context.refresh();
        AutowireCapableBeanFactory factory = context.getAutowireCapableBeanFactory();

        ServletContextHandler handler = new ServletContextHandler();
        handler.addFilter(new FilterHolder(new SignIn(model)), "/*", EnumSet.of(DispatcherType.REQUEST));
        for (Element servlet : elements(descriptor, "servlet")) {
            Object instance = factory.createBean(Class.forName(servlet.getAttribute("class")));
            String urlPattern = elements(servlet, "url-pattern").get(0).getTextContent().trim();
            handler.addServlet(new ServletHolder((Servlet) instance), "/plugins/servlet" + urlPattern);
        }
        VelocityEngine velocity = new VelocityEngine();
        velocity.setProperty("resource.loaders", "class");
        velocity.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
        velocity.init();
        for (Element action : elements(descriptor, "action")) {
            String namespace = ((Element) action.getParentNode()).getAttribute("namespace");
            handler.addServlet(new ServletHolder(new ActionServlet(factory, velocity, action)), namespace + "/" + action.getAttribute("name") + ".action");
        }
        server = new Server(new InetSocketAddress("127.0.0.1", port));
        server.setHandler(handler);
    }

    public void start() throws Exception {
        server.start();
    }

    public void stop() throws Exception {
        server.stop();
        context.close();
    }

    public int getPort() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }

    private static List<Element> elements(Element parent, String tagName) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tagName);
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    /** Signs in the user named by the HTTP Basic header for the request. */
    private static class SignIn implements Filter {
        private final ConfluenceModel model;

        SignIn(ConfluenceModel model) {
            this.model = model;
        }

        @Override
        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
            String header = ((HttpServletRequest) request).getHeader("Authorization");
            ConfluenceUser user = null;
            if (header != null && header.startsWith("Basic ")) {
                String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                user = model.users.get(credentials.split(":", 2)[0]);
                if (user == null) {
                    ((HttpServletResponse) response).sendError(HttpServletResponse.SC_UNAUTHORIZED);
                    return;
                }
            }
            AuthenticatedUserThreadLocal.set(user);
            try {
                chain.doFilter(request, response);
            } finally {
                AuthenticatedUserThreadLocal.set(null);
            }
        }

        @Override
        public void init(FilterConfig filterConfig) {
        }

        @Override
        public void destroy() {
        }
    }

    /** Runs an xwork action with the space key of the "key" parameter and renders its result with Velocity. */
    private static class ActionServlet extends HttpServlet {
        private final AutowireCapableBeanFactory factory;
        private final VelocityEngine velocity;
        private final Element action;

        ActionServlet(AutowireCapableBeanFactory factory, VelocityEngine velocity, Element action) {
            this.factory = factory;
            this.velocity = velocity;
            this.action = action;
        }

        /**
         * Only GET is served, while Confluence runs the same action for POST as well.
         */
        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
            try {
                Class<?> actionClass = Class.forName(action.getAttribute("class"));
                // Only the key parameter is set and the action's permission check is never run
                // before its method, whereas Confluence's xwork stack sets every request parameter
                // on the action and refuses it when isPermitted() is false.
                SpaceAdminAction instance = (SpaceAdminAction) factory.createBean(actionClass, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, false);
                instance.setKey(request.getParameter("key"));
                String result = (String) actionClass.getMethod(action.getAttribute("method")).invoke(instance);
                Element view = elements(action, "result").stream().filter(r -> r.getAttribute("name").equals(result)).findFirst().get();
                // The Velocity context holds just the action, while Confluence also adds its own
                // helper objects and wraps the page in its decorator.
                VelocityContext velocityContext = new VelocityContext();
                velocityContext.put("action", instance);
                response.setContentType("text/html;charset=utf-8");
                velocity.getTemplate(view.getTextContent().trim().substring(1)).merge(velocityContext, response.getWriter());
            } catch (ReflectiveOperationException e) {
                throw new ServletException(e);
            }
        }
    }
}
