/*
 * Contract that gathers, for one user and one page or blog post id, the parameters used when
 * rendering that content.
 */
package com.ralnolor.confluence.headingpro.service;

import com.ralnolor.confluence.headingpro.exception.EasyHeadingException;
import com.ralnolor.confluence.headingpro.viewmodel.PageParameterViewModel;

public interface PageParameterService {

	PageParameterViewModel getPageParameters(String userKey,
			long pageId, String contentType) throws EasyHeadingException;
}
