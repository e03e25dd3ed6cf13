/*
 * Declares the one method through which a component injects a FreezeTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.freeze;

public interface FreezeTutorComponent {
  void injectFreezeTutorDialogFragment(FreezeTutorDialogFragment fragment);
}
