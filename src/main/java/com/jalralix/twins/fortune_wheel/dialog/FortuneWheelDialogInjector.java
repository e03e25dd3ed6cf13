/*
 * Hilt_FortuneWheelDialogFragment casts its component to this type to inject the dialog.
 */
package com.jalralix.twins.fortune_wheel.dialog;

public interface FortuneWheelDialogInjector {
  void injectFortuneWheelDialogFragment(FortuneWheelDialogFragment fragment);
}
