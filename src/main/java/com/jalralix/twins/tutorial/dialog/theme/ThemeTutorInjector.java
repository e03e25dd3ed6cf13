/*
 * The component implements this so inject() can fill a ThemeTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.theme;

public interface ThemeTutorInjector {
  void injectThemeTutorDialogFragment(ThemeTutorDialogFragment fragment);
}
