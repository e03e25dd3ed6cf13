/*
 * Implemented by the component; inject() uses it to fill a TickerTutorDialogFragment.
 */
package com.jalralix.twins.tutorial.dialog.ticker;

public interface TickerTutorInjector {
  void injectTickerTutorDialogFragment(TickerTutorDialogFragment fragment);
}
