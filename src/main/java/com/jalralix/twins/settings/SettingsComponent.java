/*
 * Declares the call that injects a SettingsDialogFragment's dependencies.
 */
package com.jalralix.twins.settings;

public interface SettingsComponent {
    void injectSettingsDialogFragment(SettingsDialogFragment fragment);
}
