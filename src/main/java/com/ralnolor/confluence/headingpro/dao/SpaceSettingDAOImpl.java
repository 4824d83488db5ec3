/*
 * Persists one settings row per space through Active Objects, keyed by the INDEXED_SPACE_ID
 * column. save works as an upsert: it looks the space up with find and creates a row only when
 * none exists. It then copies every field of the view model onto the row and saves it, so each
 * save overwrites all stored values with the view model's. remove deletes whatever record the
 * caller passes.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.ralnolor.confluence.headingpro.domain.SpaceSettingObject;
import com.ralnolor.confluence.headingpro.viewmodel.SpaceSettingViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import net.java.ao.DBParam;
import net.java.ao.Query;

@Named
public class SpaceSettingDAOImpl
	implements
	SpaceSettingDAO
{

	private final ActiveObjects ao;

	@Inject
	public SpaceSettingDAOImpl(
			@ComponentImport ActiveObjects ao
		)
	{
		this.ao = ao;
	}

	@Override
	public SpaceSettingObject find(
			long spaceId
		)
	{
		// Queries by the indexed space ID column, with the ID bound as a query parameter.
		SpaceSettingObject[] result = ao.find(SpaceSettingObject.class,
				Query.select().where(
						"INDEXED_SPACE_ID = ?",
						spaceId)
			);
		// Only the first match is used; null means the space has no stored settings.
		return result.length > 0 ? result[0] : null;
	}

	@Override
	public SpaceSettingObject save(
			SpaceSettingViewModel setting
		)
	{
		SpaceSettingObject obj = this.find(setting.getSpaceId());
		if(obj == null)
		{
			// The new row gets its space ID through the DBParam at creation, and no setter below
			// touches it, so later saves never change a row's space ID.
			obj = ao.create(SpaceSettingObject.class,
					new DBParam("INDEXED_SPACE_ID", setting.getSpaceId()));
		}
		// Every field is copied, so a view model holding null or default values overwrites what
		// was stored; callers must supply a full settings set, not only the fields that changed.
		obj.setEnabled(setting.isEnabled());
		obj.setEnabledForHome(setting.isEnabledForHome());
		obj.setSelector(setting.getSelector());
		obj.setHeadingIndent(setting.getHeadingIndent());
		obj.setNumberOption(setting.getNumberOption());
		obj.setExpandCollapseOption(setting.getExpandCollapseOption());
		obj.setTitleExpandClickable(setting.isTitleExpandClickable());
		obj.setUseNavigation(setting.isUseNavigation());
		obj.setNavigationMode(setting.getNavigationMode());
		obj.setWrapNavigationText(setting.isWrapNavigationText());
		obj.setNavigationTitle(setting.getNavigationTitle());
		obj.setNavigationTop(setting.getNavigationTop());
		obj.setNavigationWidth(setting.getNavigationWidth());
		obj.setNavigationIndent(setting.getNavigationIndent());
		obj.setDisableNavLinksUnder(setting.getDisableNavLinksUnder());
		obj.setExpandCollapseNavOption(setting.getExpandCollapseNavOption());
		obj.setLabelsAppDisabled(setting.getLabelsAppDisabled());
		obj.setMacrosAppDisabled(setting.getMacrosAppDisabled());
		obj.setMacrosTOCDisabled(setting.getMacrosTOCDisabled());
		obj.setNavigationEditMode(setting.getNavigationEditMode());
		obj.setNavBackgroundColor(setting.getNavBackgroundColor());
		obj.setNavOpacity(setting.getNavOpacity());
		obj.setNavBorderWidth(setting.getNavBorderWidth());
		obj.setNavBorderRadius(setting.getNavBorderRadius());
		obj.setNavBorderStyle(setting.getNavBorderStyle());
		obj.setNavBorderColor(setting.getNavBorderColor());
		obj.setNavPadding(setting.getNavPadding());
		obj.setNavTitleBackgroundColor(setting.getNavTitleBackgroundColor());
		obj.setNavTitleColor(setting.getNavTitleColor());
		obj.setNavTitleFontSize(setting.getNavTitleFontSize());
		obj.setNavTitleFontWeight(setting.getNavTitleFontWeight());
		obj.setNavLinkColor(setting.getNavLinkColor());
		obj.setNavLinkFontSize(setting.getNavLinkFontSize());
		obj.setNavLinkFontWeight(setting.getNavLinkFontWeight());
		obj.setNavLinkDecoration(setting.getNavLinkDecoration());
		obj.setNavLinkDecorationColor(setting.getNavLinkDecorationColor());
		obj.setNavLinkHoverColor(setting.getNavLinkHoverColor());
		obj.setNavLinkHoverDecoration(setting.getNavLinkHoverDecoration());
		obj.setNavLinkHoverDecorationColor(setting.getNavLinkHoverDecorationColor());
		obj.setNavLinkHighlightColor(setting.getNavLinkHighlightColor());
		obj.setNavLinkHighlightFontWeight(setting.getNavLinkHighlightFontWeight());
		obj.setNavLinkHighlightDecoration(setting.getNavLinkHighlightDecoration());
		obj.setNavLinkHighlightDecorationColor(setting.getNavLinkHighlightDecorationColor());
		obj.setNavExpandButtonColor(setting.getNavExpandButtonColor());
		obj.setNavExpandButtonHoverColor(setting.getNavExpandButtonHoverColor());
		obj.setNavSwitcherButtonColor(setting.getNavSwitcherButtonColor());
		obj.setNavSwitcherButtonHoverColor(setting.getNavSwitcherButtonHoverColor());
		obj.setUseCustomColors(setting.isUseCustomColors());
		// A single save writes all the changes above; without it the setter values would not reach
		// the database.
		obj.save();
		return obj;
	}

	@Override
	public void remove(
			SpaceSettingObject obj
		)
	{
		// Deletes exactly the record passed in; unlike the content DAO, no lookup by ID happens
		// here.
		ao.delete(obj);
	}

}
