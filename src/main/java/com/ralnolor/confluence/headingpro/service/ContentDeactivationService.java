/*
 * Contract for storing a per-content deactivated flag and for reading, listing and title-searching
 * content as view models that carry it. Searches can run across spaces or within one space key.
 */
package com.ralnolor.confluence.headingpro.service;

import com.ralnolor.confluence.headingpro.viewmodel.ContentDeactivationViewModel;

import java.util.List;

public interface ContentDeactivationService {	
	
	public ContentDeactivationViewModel getContentDeactivation(long contentId);	
	
	public List<ContentDeactivationViewModel> getAllContentDeactivations(String spaceKey);	
	
	public List<ContentDeactivationViewModel> searchContentForDeactivation(String title);
	
	public List<ContentDeactivationViewModel> searchContentForDeactivation(String spaceKey, String title);
	
	public ContentDeactivationViewModel deactivateContent(long contentId,  boolean beingDeactivated);
}
