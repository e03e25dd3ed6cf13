/*
 * Hilt_NewThemeDialog casts its generated component to this to inject a NewThemeDialog.
 */
package com.jalralix.twins.win.new_theme;

public interface NewThemeDialogInjector {
  void injectNewThemeDialog(NewThemeDialog fragment);
}
