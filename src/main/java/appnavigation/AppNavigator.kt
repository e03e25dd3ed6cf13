/*
 * Applies navigation commands to a fragment container in the order given. Each command acts on the
 * back stack that the previous one left behind. show builds the fragment from the screen's
 * provider and commits a replace with reordering allowed. The pops in Replace and BackTo run
 * immediately, while the pop in Back is only scheduled.
 */
package appnavigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import navigation.Back
import navigation.BackTo
import navigation.Command
import navigation.Forward
import navigation.NavigationCommand
import navigation.Navigator
import navigation.Replace
import navigation.Screen
import tile.connect.matching.game.R

/**
 * Runs the router's commands on the activity's fragment container. Forward pushes a screen on
 * the back stack, Replace swaps the top one, BackTo(null) clears the stack and Back pops one
 * screen or, at the root, finishes the activity. The screen's tag names its back stack entry.
 */
class AppNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int = R.id.fragmentContainer
) : Navigator {

    private val fragmentManager: FragmentManager = activity.supportFragmentManager

    override fun navigate(commands: Array<out Command?>) {
        // Flushes transactions committed earlier, so the back stack counts read below are current.
        fragmentManager.executePendingTransactions()
        commands.forEach { command ->
            when (command) {
                is Forward -> show(command.screen, addToBackStack = true)
                is Replace -> {
                    // When there is an entry to pop, Replace removes it and pushes the new screen,
                    // keeping the depth: a stack of [A, B] becomes [A, C]. At the root nothing
                    // goes on the stack, so a later Back finishes the activity.
                    if (fragmentManager.backStackEntryCount > 0) {
                        fragmentManager.popBackStackImmediate()
                        show(command.screen, addToBackStack = true)
                    } else {
                        show(command.screen, addToBackStack = false)
                    }
                }
                is BackTo -> backTo(command.screen)
                is Back -> back()
                else -> Unit
            }
        }
    }

    private fun show(screen: Screen, addToBackStack: Boolean) {
        // Every Screen that reaches this point must be a NavigationCommand, or the cast throws
        // ClassCastException.
        val command = screen as NavigationCommand
        val fragment = command.fragmentProvider.create(fragmentManager.fragmentFactory)
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(containerId, fragment, command.tag)
        if (addToBackStack) transaction.addToBackStack(command.tag)
        // commit throws if the activity has already saved its state; commitAllowingStateLoss goes
        // ahead, but the change can be lost when the state is restored.
        if (command.allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    private fun backTo(screen: Screen?) {
        if (screen == null) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // Flag 0 pops down to the entry named by the screen key and leaves that entry on top;
            // if no entry has that name, nothing is popped.
            fragmentManager.popBackStackImmediate(screen.getScreenKey(), 0)
        }
    }

    private fun back() {
        if (fragmentManager.backStackEntryCount > 0) {
            // Unlike the immediate pops above, this pop is queued and runs later, at the latest
            // when the next navigate flushes pending transactions.
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
