/*
 * Declares the call a component makes to inject a LevelsFragment.
 */
package com.jalralix.twins.seasons.levels;

public interface LevelsFragmentInjector {
    void injectLevelsFragment(LevelsFragment levelsFragment);
}
