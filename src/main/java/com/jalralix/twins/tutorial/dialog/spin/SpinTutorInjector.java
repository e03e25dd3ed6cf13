/*
 * Implemented by the component that inject() casts to, filling SpinTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.spin;

public interface SpinTutorInjector {
  void injectSpinTutorDialogFragment(SpinTutorDialogFragment fragment);
}
