/*
 * Declares how a component injects a LockedLevelFragment instance.
 */
package com.jalralix.twins.seasons.levels.locked;

public interface LockedLevelFragmentInjector {
    void injectLockedLevelFragment(LockedLevelFragment lockedLevelFragment);
}
