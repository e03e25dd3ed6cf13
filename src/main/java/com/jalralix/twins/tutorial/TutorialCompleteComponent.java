/*
 * Declares the call that injects a TutorialCompleteDialog's dependencies.
 */
package com.jalralix.twins.tutorial;

public interface TutorialCompleteComponent {
    void injectTutorialCompleteDialog(TutorialCompleteDialog tutorialCompleteDialog);
}
