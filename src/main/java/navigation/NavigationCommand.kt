package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * A fragment screen: the tag is its screen key and the name of its back stack entry.
 */
class NavigationCommand(
    val fragmentProvider: ScreenCreator<FragmentFactory, Fragment>,
    val tag: String,
    val allowStateLoss: Boolean
) : Screen {

    override fun getScreenKey(): String = tag

}
