/*
 * Contract that the dependency component implements to inject a SimpleInAppDialogFragment.
 */
package com.jalralix.twins.inapps.simple;

public interface SimpleInAppComponent {
  void injectSimpleInAppDialogFragment(SimpleInAppDialogFragment fragment);
}
