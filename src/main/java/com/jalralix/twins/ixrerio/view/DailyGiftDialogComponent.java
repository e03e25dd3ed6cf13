/*
 * Contract that the dependency component implements to inject a DailyGiftDialog.
 */
package com.jalralix.twins.ixrerio.view;

public interface DailyGiftDialogComponent {
  void injectDailyGiftDialog(DailyGiftDialog dialog);
}
