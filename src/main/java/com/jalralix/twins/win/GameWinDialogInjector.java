/*
 * Hilt_GameWinDialog casts its generated component to this to inject a GameWinDialog.
 */
package com.jalralix.twins.win;

public interface GameWinDialogInjector {
  void injectGameWinDialog(GameWinDialog fragment);
}
