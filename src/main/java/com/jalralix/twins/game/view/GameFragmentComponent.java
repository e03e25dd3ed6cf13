/*
 * Contract that the dependency component implements to inject a GameFragment.
 */
package com.jalralix.twins.game.view;

public interface GameFragmentComponent {
  void injectGameFragment(GameFragment fragment);
}
