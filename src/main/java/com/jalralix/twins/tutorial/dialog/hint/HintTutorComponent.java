/*
 * Declares the one method through which a component injects a HintTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.hint;

public interface HintTutorComponent {
  void injectHintTutorDialogFragment(HintTutorDialogFragment fragment);
}
