/*
 * Carries the four settings passed to the page editor as a plain bean; the no-arg constructor
 * leaves enabled false and every string null until a setter fills it, while the three-argument
 * constructor always sets enabled to true.
 */
package com.ralnolor.confluence.headingpro.viewmodel;

public class PageEditorParameterViewModel
{

  private String licenseError;
  private boolean enabled;
  private String  navigationEditMode;
  private String  macrosTOCDisabled;

  public String getLicenseError()
  {
    return licenseError;
  }

  public void setLicenseError(String licenseError)
  {
    this.licenseError = licenseError;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public String getNavigationEditMode()
  {
    return navigationEditMode;
  }

  public void setNavigationEditMode(String navigationEditMode)
  {
    this.navigationEditMode = navigationEditMode;
  }

  public String getMacrosTOCDisabled()
  {
    return macrosTOCDisabled;
  }

  public void setMacrosTOCDisabled(String macrosTOCDisabled)
  {
    this.macrosTOCDisabled = macrosTOCDisabled;
  }

  public PageEditorParameterViewModel()
  {
  }

  /**
   * Enabled is not a parameter here, so building through this constructor marks the editor enabled
   * whatever value licenseError holds.
   */
  public PageEditorParameterViewModel(String licenseError, String navigationEditMode, String macrosTOCDisabled)
  {
    this.licenseError = licenseError;
    this.enabled = true;
    this.navigationEditMode = navigationEditMode;
    this.macrosTOCDisabled = macrosTOCDisabled;
  }

}
