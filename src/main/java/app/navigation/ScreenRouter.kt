package app.navigation

import navigation.BackTo
import navigation.Forward
import navigation.Replace
import navigation.Router
import navigation.Screen
import navigation.NavigationCommand

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenRouter @Inject constructor(
) : Router() {
    /**
     * Pushes on top of the current stack without clearing anything.
     */
    fun openScreen(navigationCommand: NavigationCommand) {
        dispatch(Forward(navigationCommand))
    }

    // Clears the back stack, replaces the current screen with the first one and pushes the rest on top.
    fun openScreens(vararg navigationCommands: Screen) {
        // BackTo(null) goes first in the same dispatch so Replace hits the root screen; with no
        // screens passed, only the back stack is cleared.
        dispatch(
            BackTo(null),
            *navigationCommands.mapIndexed { index, screen ->
                if (index == 0) {
                    Replace(screen)
                } else {
                    Forward(screen)
                }
            }.toTypedArray()
        )
    }

}
