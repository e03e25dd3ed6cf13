/*
 * Declares the single call that injects a WelcomeBackDialog's dependencies.
 */
package com.jalralix.twins.welcomeback;

public interface WelcomeBackInjector {
  void injectWelcomeBackDialog(WelcomeBackDialog fragment);
}
