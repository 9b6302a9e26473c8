package com.velvenor.app.ui.newSettings;

/**
 * The Hilt fragment component implements this to inject fields into SettingsDialog instances.
 */
public interface SettingsDialog_GeneratedInjector {
  void injectSettingsDialog(SettingsDialog settingsDialog);
}
