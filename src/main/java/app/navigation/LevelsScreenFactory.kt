/*
 * Creates the levels fragment for one season and theme, passing an index range through a Bundle,
 * with the season and theme stored as Serializable values.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.levels.LevelsFragment
import com.jalralix.twins.seasons.themes.ThemeCategory
import navigation.ScreenCreator

class LEVELS(
  private val season: Season,
  private val theme: ThemeCategory,
  private val fromIndex: Int,
  private val toIndex: Int
) : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return LevelsFragment().apply {
      arguments = Bundle().apply {
        putSerializable("season", season)
        putSerializable("theme", theme)
        // Both bounds are stored exactly as given, and nothing here checks their order.
        putInt("fromIndex", fromIndex)
        putInt("toIndex", toIndex)
      }
    }
  }
}
