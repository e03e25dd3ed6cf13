/*
 * Declares the call that injects a TutorialFragment's dependencies.
 */
package com.jalralix.twins.tutorial;

public interface TutorialComponent {
    void injectTutorialFragment(TutorialFragment tutorialFragment);
}
