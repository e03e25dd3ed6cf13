/*
 * The generated component is cast to this so it can inject a ReverseTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.reverse;

public interface ReverseTutorComponent {
  void injectReverseTutorDialogFragment(ReverseTutorDialogFragment fragment);
}
