/*
 * Creates the themes screen for one season: a new ThemesFragment whose arguments hold the season,
 * serialized under ARG_SEASON, so the fragment can read it back even after it is recreated.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemesFragment
import navigation.ScreenCreator

class THEMES_LIST(
  private val season: Season
) : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return ThemesFragment().apply {
      arguments = Bundle().apply {
        putSerializable(ThemesFragment.ARG_SEASON, season)
      }
    }
  }
}
