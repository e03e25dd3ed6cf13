/*
 * Contract that the dependency component implements to inject a FullscreenBonusDialog.
 */
package com.jalralix.twins.fullscreen_bonus.view;

public interface FullscreenBonusDialogInjector {
  void injectFullscreenBonusDialog(FullscreenBonusDialog fragment);
}
