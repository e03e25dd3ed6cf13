/*
 * Narrows BombTimeManager's can-play signal for the tutorial. It is true only while the game has
 * started, bombs are present and bombs are shown.
 */
package com.jalralix.twins.tutorial.dialog.bomb

import bomb.BombTimeManager
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TutorialBombTimeManager(
    dialogVisibilityCounter: DialogVisibilityCounter,
) : BombTimeManager(dialogVisibilityCounter) {

    override fun observeCanPlay(): Flow<Boolean> = combine(
        gameStarted,
        bombsPresent,
        bombsShown,
    ) { a, b, c -> a && b && c }
}
