/*
 * Creates the tutorial screen by constructing a fresh TutorialFragment, without arguments, each
 * time the navigator asks for one.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.tutorial.TutorialFragment
import navigation.ScreenCreator

class TUTORIAL : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return TutorialFragment()
  }
}
