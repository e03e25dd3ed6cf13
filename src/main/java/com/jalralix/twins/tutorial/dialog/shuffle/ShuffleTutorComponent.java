/*
 * The generated component is cast to this so it can inject a ShuffleTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.shuffle;

public interface ShuffleTutorComponent {
  void injectShuffleTutorDialogFragment(ShuffleTutorDialogFragment fragment);
}
