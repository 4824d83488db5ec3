/*
 * Stores deactivated-content records through Active Objects, one row per content ID in the
 * INDEXED_CONTENT_ID column. Both add and remove call find first. As a result, add returns the
 * existing row instead of creating a second one, and remove does nothing when no row matches.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.ralnolor.confluence.headingpro.domain.DeactivatedContentObject;

import javax.inject.Inject;
import javax.inject.Named;

import net.java.ao.DBParam;
import net.java.ao.Query;

@Named
public class DeactivatedContentDAOImpl
	implements
	DeactivatedContentDAO
{
	private final ActiveObjects ao;

	@Inject
	public DeactivatedContentDAOImpl(
			@ComponentImport ActiveObjects ao
		)
	{
		this.ao = ao;
	}

	@Override
	public DeactivatedContentObject find(
			long contentId
		)
	{
		DeactivatedContentObject[] result = ao.find(
				DeactivatedContentObject.class,
				Query.select().where(
						"INDEXED_CONTENT_ID = ?",
						contentId
					)
			);
		// Returns the first match, or null when no row has this ID.
		return result.length > 0 ? result[0] : null;
	}

	@Override
	public DeactivatedContentObject[] findAll()
	{
		return ao.find(DeactivatedContentObject.class);
	}

	@Override
	public DeactivatedContentObject add(
			long contentId
		)
	{
		DeactivatedContentObject obj = this.find(contentId);
		if(obj == null)
		{
			obj = ao.create(
					DeactivatedContentObject.class,
					new DBParam("INDEXED_CONTENT_ID", contentId)
				);
			obj.save();
		}
		return obj;
	}

	@Override
	public void remove(
			long contentId
		)
	{
		// An ID with no record is passed over without error.
		DeactivatedContentObject obj = this.find(contentId);
		if(obj != null)
		{
			ao.delete(obj);
		}
	}

}
