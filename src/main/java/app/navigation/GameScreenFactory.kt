/*
 * Builds the game fragment and hands it the level id, the pause-on-start flag and the level source
 * as fragment arguments when the navigator creates the screen.
 */
package app.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalralix.twins.game.view.GameFragment
import analytics.LevelSource
import navigation.ScreenCreator

class GAME(
    private val levelId: String? = null,
    private val showPauseOnStart: Boolean,
    private val levelOpenSource: LevelSource
  ) : ScreenCreator<FragmentFactory, Fragment> {
  override fun create(fragmentFactory: FragmentFactory): Fragment {
    return GameFragment().apply {
      arguments = bundleOf(
        "levelId" to levelId,
        "showPauseOnStart" to showPauseOnStart,
        "levelOpenSource" to levelOpenSource.ordinal
      )
    }
  }
}
