/*
 * Declares the component call that injects dependencies into a SeasonsFragment.
 */
package com.jalralix.twins.seasons;

public interface SeasonsFragmentComponent {
  void injectSeasonsFragment(SeasonsFragment fragment);
}
