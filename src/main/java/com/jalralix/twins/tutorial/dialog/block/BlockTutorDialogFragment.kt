/*
 * Dialog fragment for the shrub tutorial. It shows a title, a subtitle and an extra content layout
 * around the game field of BlockTutorDialogViewModel. It shifts the game view right by one max
 * tile size and starts the view model's slide demo after the opening animation finishes.
 */
package com.jalralix.twins.tutorial.dialog.block

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalralix.twins.game.view.field.GameView
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class BlockTutorDialogFragment : Hilt_BlockTutorDialogFragment<BlockTutorDialogViewModel>(
    BlockTutorDialogViewModel::class
) {

    override val title: String
        get() = getString(R.string.booster_shrub_tutorial_title)

    override val message: String
        get() = getString(R.string.booster_shrub_tutorial_subtitle)

    override val contentLayoutId: Int = R.layout.dialog_block_tutor_extra_content_view

    override fun setupGameViewMargins(view: ViewGroup?) {
        super.setupGameViewMargins(view)
        view?.findViewById<GameView?>(R.id.gameView)?.let { gameView ->
            val lp = gameView.layoutParams as ConstraintLayout.LayoutParams
            // Only the left margin changes; the other three keep the values that super set.
            lp.setMargins(resources.getDimensionPixelSize(R.dimen.max_tile_size), lp.topMargin, lp.rightMargin, lp.bottomMargin)
            gameView.layoutParams = lp
        }
    }

    override fun afterAnimation(opened: Boolean) {
        super.afterAnimation(opened)

        // Closing animations do not touch the demo.
        if (opened) viewModel.onGameFieldShown()
    }

    companion object {
        const val TAG = "BlockTutorDialogFragment"
    }
}
