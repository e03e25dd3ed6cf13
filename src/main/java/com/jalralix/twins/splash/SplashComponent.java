/*
 * Declares the call that injects a SplashFragment's dependencies.
 */
package com.jalralix.twins.splash;

public interface SplashComponent {
    void injectSplashFragment(SplashFragment fragment);
}
