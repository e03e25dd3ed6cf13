/*
 * Contract that the dependency component implements to inject a BonusSuccessDialogFragment.
 */
package com.jalralix.twins.inapps.success;

public interface BonusSuccessComponent {
  void injectBonusSuccessDialogFragment(BonusSuccessDialogFragment fragment);
}
