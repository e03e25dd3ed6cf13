/*
 * Creates the splash screen by constructing a fresh SeasonsFragment-free SplashFragment, without
 * arguments, each time the navigator asks for one.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.splash.SplashFragment
import navigation.ScreenCreator

class SPLASH : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return SplashFragment()
  }
}
