/*
 * Contract through which an injector fills the dependencies of a GameLooseDialog.
 */
package com.jalralix.twins.loose;

public interface GameLooseDialogComponent {
    void inject(GameLooseDialog gameLooseDialog);
}
