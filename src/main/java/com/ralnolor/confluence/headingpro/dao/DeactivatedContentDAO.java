/*
 * Declares lookup, listing, adding and removing of deactivated-content records by content ID, each
 * call run in a transaction.
 */
package com.ralnolor.confluence.headingpro.dao;

import com.atlassian.activeobjects.tx.Transactional;
import com.ralnolor.confluence.headingpro.domain.DeactivatedContentObject;

@Transactional
public interface DeactivatedContentDAO
{

	DeactivatedContentObject find(long contentId);

	DeactivatedContentObject[] findAll();

	DeactivatedContentObject add(long contentId);

	void remove(long contentId);

}
