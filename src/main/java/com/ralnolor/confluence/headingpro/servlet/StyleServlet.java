/*
 * Servlet that accepts a POSTed JSON body of navigation and heading settings from a signed-in
 * user, turns it into a SpaceSettingViewModel, renders navigation CSS from those values through a
 * Soy template, and returns the model with that CSS as JSON. doPost runs four steps in a fixed
 * order: check the user, read the body, parse it, then call renderNavigationCss and attach its
 * output to the model before serializing. If the user check, the read or the parse fails, the
 * servlet answers 400 with a localized message and stops, so later steps only ever see a fully
 * built model.
 */
package com.ralnolor.confluence.headingpro.servlet;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.json.jsonorg.JSONException;
import com.atlassian.json.jsonorg.JSONObject;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.sal.api.message.I18nResolver;
import com.atlassian.soy.renderer.SoyTemplateRenderer;
import com.ralnolor.confluence.headingpro.Constants;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only the two injected collaborators, set once in the constructor, and no per-request
 * state, so one instance can serve concurrent requests.
 */
public class StyleServlet extends HttpServlet
{
    private static final Logger log = LoggerFactory.getLogger(StyleServlet.class);

    private final I18nResolver i18nResolver;
    private final SoyTemplateRenderer soyRenderer;

    @Inject
    public StyleServlet(@ComponentImport I18nResolver i18nResolver,
                        @ComponentImport SoyTemplateRenderer soyRenderer)
    {
        this.i18nResolver = i18nResolver;
        this.soyRenderer = soyRenderer;
    }

    /**
     * Nothing is persisted; the caller gets back the settings it sent plus the rendered
     * navigationCssStyle.
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        // The user is read from the thread-local bound to the current request thread and is null
        // for an anonymous request.
        ConfluenceUser currentUser = AuthenticatedUserThreadLocal.get();

        // A null user or an empty user key stops the request here with status 400, before the body
        // is read.
        if( currentUser == null || currentUser.getKey().getStringValue().isEmpty() )
        {
            response.setStatus( HttpServletResponse.SC_BAD_REQUEST );
            response.getWriter().print( this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.error-message-not-authenticated") );
            response.getWriter().flush();

            return;
        }

        SpaceSettingViewModel setting = null;

        // readLine strips line terminators, so the lines are concatenated without line breaks.
        // JSON still parses because line breaks are only whitespace between tokens.
        StringBuffer jb = new StringBuffer();
        String line = null;

        try {
            BufferedReader reader = request.getReader();
            // The loop ends when readLine returns null at the end of the body. An empty body
            // leaves the buffer empty, and parsing it later fails.
            while( (line = reader.readLine()) != null )
            {
                jb.append(line);
            }
        }
        catch (Exception e)
        {
            // Any exception while reading, not only IOException, gives 400 with the generic
            // request-handling message, and parsing is skipped.
            log.error( "Error reading value from request with BufferedReader", e );
            response.setStatus( HttpServletResponse.SC_BAD_REQUEST );
            response.getWriter().print( this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed") );
            response.getWriter().flush();

            return;
        }

        try
        {
            // Throws JSONException when the text is not a JSON object, including an empty or
            // truncated body.
            JSONObject jsonObject = new JSONObject( jb.toString() );

            // Every key below is required. A missing key, or a value that cannot be read as the
            // requested type, makes the getter throw JSONException, so one bad field rejects the
            // whole request. The first three arguments are fixed values and are not read from the
            // body.
            setting = new SpaceSettingViewModel(
                    -1L,
                    false,
                    false,
                    jsonObject.getString( "selector" ),
                    jsonObject.getInt( "headingIndent" ),
                    jsonObject.getString("numberOption"),
                    jsonObject.getString("expandCollapseOption"),
                    jsonObject.getBoolean("titleExpandClickable"),
                    jsonObject.getBoolean("useNavigation"),
                    jsonObject.getString("navigationMode"),
                    jsonObject.getBoolean("wrapNavigationText"),
                    jsonObject.getString("navigationTitle"),
                    jsonObject.getInt("navigationTop"),
                    jsonObject.getInt("navigationWidth"),
                    jsonObject.getInt("navigationIndent"),
                    jsonObject.getInt("disableNavLinksUnder"),
                    jsonObject.getString("expandCollapseNavOption"),
                    jsonObject.getString("labelsAppDisabled"),
                    jsonObject.getString("macrosAppDisabled"),
                    jsonObject.getString("macrosTOCDisabled"),
                    jsonObject.getString("navigationEditMode"),
                    jsonObject.getString("navBackgroundColor"),
                    jsonObject.getDouble("navOpacity"),
                    jsonObject.getInt("navBorderWidth"),
                    jsonObject.getInt("navBorderRadius"),
                    jsonObject.getString("navBorderStyle"),
                    jsonObject.getString("navBorderColor"),
                    jsonObject.getInt("navPadding"),
                    jsonObject.getString("navTitleBackgroundColor"),
                    jsonObject.getString("navTitleColor"),
                    jsonObject.getInt("navTitleFontSize"),
                    jsonObject.getString("navTitleFontWeight"),
                    jsonObject.getString("navLinkColor"),
                    jsonObject.getInt("navLinkFontSize"),
                    jsonObject.getString("navLinkFontWeight"),
                    jsonObject.getString("navLinkDecoration"),
                    jsonObject.getString("navLinkDecorationColor"),
                    jsonObject.getString("navLinkHoverColor"),
                    jsonObject.getString("navLinkHoverDecoration"),
                    jsonObject.getString("navLinkHoverDecorationColor"),
                    jsonObject.getString("navLinkHighlightColor"),
                    jsonObject.getString("navLinkHighlightFontWeight"),
                    jsonObject.getString("navLinkHighlightDecoration"),
                    jsonObject.getString("navLinkHighlightDecorationColor"),
                    jsonObject.getString("navExpandButtonColor"),
                    jsonObject.getString("navExpandButtonHoverColor"),
                    jsonObject.getString("navSwitcherButtonColor"),
                    jsonObject.getString("navSwitcherButtonHoverColor"),
                    jsonObject.getBoolean("useCustomColors")
            );

        }
        catch( JSONException e )
        {
            // A parse failure or a failure on any single field ends here with 400, and nothing is
            // rendered.
            log.error( "Error extracting json object from StringBuffer", e );
            response.setStatus( HttpServletResponse.SC_BAD_REQUEST );
            response.getWriter().print( this.i18nResolver.getText("com.ralnolor.confluence.headingpro.easy-heading-pro.admin.error-message-request-handle-failed") );
            response.getWriter().flush();

            return;
        }

        // setting is non-null at this point, because each path that leaves it null has already
        // returned.
        String navigationCssStyle = renderNavigationCss( setting );
        setting.setNavigationCssStyle( navigationCssStyle );

        response.setStatus(HttpServletResponse.SC_OK);
        // The bean-based JSONObject constructor builds the output from the model's public getters,
        // so the CSS set just above appears in the response.
        JSONObject jsonObject = new JSONObject( setting );

        response.setContentType("application/json");
        response.getWriter().write(jsonObject.toString());
        // Closing the writer finishes the response body.
        response.getWriter().close();
    }

    /**
     * The method is public and does not depend on the request, so it can render CSS for any view
     * model. It copies the navigation-related getters into a flat map, adds two derived values,
     * and passes the map to the Soy renderer as the template's "setting" parameter.
     */
    public String renderNavigationCss(SpaceSettingViewModel setting)
    {
        // Title border radius is 2px less than the box, never negative
        int navTitleBorderRadius = setting.getNavBorderRadius() - 2;
        // For example, a box radius of 6 gives 4, and a radius of 1 gives -1, which is clamped to
        // 0.
        if( navTitleBorderRadius < 0)
        {
            navTitleBorderRadius = 0;
        }

        // navPaddingFix defaults to the full padding.
        int navPaddingFix = setting.getNavPadding();

        // The padding is halved only when the box background equals the title background, using
        // integer division, so 7 becomes 3. A null box background skips the halving even when the
        // title background is also null.
        if( ( setting.getNavBackgroundColor() != null && setting.getNavBackgroundColor().equals( setting.getNavTitleBackgroundColor() ) ) )
        {
            navPaddingFix = setting.getNavPadding() / 2;
        }

        // The map keys must match the names the template reads; renaming a key here silently drops
        // that value from the CSS.
        Map<String, Object> settingMap = new HashMap<String, Object>();
        settingMap.put( "navBackgroundColor", setting.getNavBackgroundColor() );
        settingMap.put( "navOpacity", setting.getNavOpacity() );

        settingMap.put( "navBorderStyle", setting.getNavBorderStyle() );
        settingMap.put( "navBorderWidth", setting.getNavBorderWidth() );
        settingMap.put( "navBorderRadius", setting.getNavBorderRadius() );
        settingMap.put( "navBorderColor", setting.getNavBorderColor() );

        // The raw padding is passed alongside navPaddingFix, so the template can use either one.
        settingMap.put( "navPadding", setting.getNavPadding() );

        settingMap.put( "navTitleBackgroundColor", setting.getNavTitleBackgroundColor() );
        settingMap.put( "navTitleColor", setting.getNavTitleColor() );
        settingMap.put( "navTitleFontSize",  setting.getNavTitleFontSize() );
        settingMap.put( "navTitleFontWeight", setting.getNavTitleFontWeight() );

        settingMap.put( "navLinkFontSize", setting.getNavLinkFontSize() );
        settingMap.put( "navLinkFontWeight", setting.getNavLinkFontWeight() );
        settingMap.put( "navLinkColor", setting.getNavLinkColor() );
        settingMap.put( "navLinkDecoration", setting.getNavLinkDecoration() );
        settingMap.put( "navLinkDecorationColor", setting.getNavLinkDecorationColor() );

        settingMap.put( "navLinkHoverColor", setting.getNavLinkHoverColor() );
        settingMap.put( "navLinkHoverDecoration", setting.getNavLinkHoverDecoration() );
        settingMap.put( "navLinkHoverDecorationColor", setting.getNavLinkHoverDecorationColor() );

        settingMap.put( "navLinkHighlightColor", setting.getNavLinkHighlightColor() );
        settingMap.put( "navLinkHighlightFontWeight", setting.getNavLinkHighlightFontWeight() );
        settingMap.put( "navLinkHighlightDecoration", setting.getNavLinkHighlightDecoration() );
        settingMap.put( "navLinkHighlightDecorationColor", setting.getNavLinkHighlightDecorationColor() );

        settingMap.put( "navSwitcherButtonColor", setting.getNavSwitcherButtonColor() );
        settingMap.put( "navSwitcherButtonHoverColor", setting.getNavSwitcherButtonHoverColor() );

        settingMap.put( "navExpandButtonColor", setting.getNavExpandButtonColor() );
        settingMap.put( "navExpandButtonHoverColor", setting.getNavExpandButtonHoverColor() );

        // The two derived values are put in with the raw getter values they come from, so the
        // template receives both.
        settingMap.put( "navTitleBorderRadius", navTitleBorderRadius );
        settingMap.put( "navPaddingFix", navPaddingFix );

        // The template receives everything under the single parameter "setting".
        Map<String, Object> context = new HashMap<String, Object>();
        context.put( "setting", settingMap );

        // The template name is built by substituting "navigationStyle" into the name format
        // constant. Rendering errors are not caught here, so they propagate out of doPost after
        // the 200 status has already been set.
        return soyRenderer.render(
                Constants.SOY_TEMPLATE_MODULE_KEY,
                String.format( Constants.SOY_TEMPLATE_NAME, "navigationStyle" ),
                context
        );
    }
}
