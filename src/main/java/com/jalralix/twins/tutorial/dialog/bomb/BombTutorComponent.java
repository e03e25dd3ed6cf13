/*
 * Declares the one method through which a component injects a BombTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.bomb;

public interface BombTutorComponent {
  void injectBombTutorDialogFragment(BombTutorDialogFragment fragment);
}
