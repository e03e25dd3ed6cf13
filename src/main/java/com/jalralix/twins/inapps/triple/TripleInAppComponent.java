/*
 * Contract that the dependency component implements to inject a TripleInAppDialogFragment.
 */
package com.jalralix.twins.inapps.triple;

public interface TripleInAppComponent {
  void injectTripleInAppDialogFragment(TripleInAppDialogFragment fragment);
}
