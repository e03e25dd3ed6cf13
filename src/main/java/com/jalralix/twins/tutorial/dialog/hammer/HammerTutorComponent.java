/*
 * Declares the one method through which a component injects a HammerTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.hammer;

public interface HammerTutorComponent {
  void injectHammerTutorDialogFragment(HammerTutorDialogFragment fragment);
}
