/*
 * Carries the result of heading numbering: the body HTML after the change and whether any
 * heading's text actually changed.
 */
package com.ralnolor.confluence.headingpro.helper;

public class HeadingNumberUpdate {	
	 
	    private boolean hasChanged;
	    private String updatedContent;
	 
	    public boolean getHasChanged() { return hasChanged; } 	    
	    public String getUpdatedContent() { return updatedContent; } 

	    public HeadingNumberUpdate(boolean hasChanged, String updatedContent) { 
	    	this.hasChanged = hasChanged; this.updatedContent = updatedContent; 
	    } 
}
