/*
 * Declares the call a component uses to inject a ThemesFragment.
 */
package com.jalralix.twins.seasons.themes;

public interface ThemesFragmentInjector {
    void injectThemesFragment(ThemesFragment themesFragment);
}
