/*
 * Creates the seasons list screen by constructing a fresh SeasonsFragment, without arguments, each
 * time the navigator asks for one.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.seasons.SeasonsFragment
import navigation.ScreenCreator

class SEASONS_LIST : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return SeasonsFragment()
  }
}
