/*
 * Declares one method that takes a SimpleRewardDialogFragment to inject it.
 */
package com.jalralix.twins.ads.rewards.simple;

public interface SimpleRewardDialogComponent {
  void injectSimpleRewardDialogFragment(SimpleRewardDialogFragment fragment);
}
