/*
 * Entry point a component implements to inject a LevelChestBoxDialog's dependencies.
 */
package app.chest.bonus;

import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog;

public interface LevelChestBoxDialogComponent {
  void injectLevelChestBoxDialog(LevelChestBoxDialog fragment);
}
