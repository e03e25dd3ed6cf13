/*
 * Hilt-bound dialog fragment for the random shuffle tutorial that supplies its view model, layout
 * and strings to the base class.
 */
package com.jalralix.twins.tutorial.dialog.random_shuffle

import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class RandomShuffleTutorDialogFragment :
    Hilt_RandomShuffleTutorDialogFragment<RandomShuffleTutorDialogViewModel>(RandomShuffleTutorDialogViewModel::class) {

    companion object {

        const val TAG = "RandomShuffleTutorDialogFragment"
    }

    override val contentLayoutId = R.layout.dialog_random_shuffle_tutor_extra_content_view
    /**
     * Title and message are read from resources on each access, so the fragment must be attached.
     */
    override val title: String
        get() = getString(R.string.booster_random_tutorial_title)
    override val message: String
        get() = getString(R.string.booster_random_tutorial_subtitle)
}
