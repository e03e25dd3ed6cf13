/*
 * Hilt_NewSeasonDialog casts its generated component to this to inject a NewSeasonDialog.
 */
package com.jalralix.twins.win.new_season;

public interface NewSeasonDialogInjector {
  void injectNewSeasonDialog(NewSeasonDialog fragment);
}
