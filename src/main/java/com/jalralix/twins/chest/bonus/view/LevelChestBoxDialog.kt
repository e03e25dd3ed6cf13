/*
 * Builds a chest reward dialog whose colors and Lottie assets depend on the view model's chest
 * level: 0 is silver, 1 is gold and any other value is violet. The host is looked up on each
 * access, from the parent fragment or else the activity, through ChestCallbacksProvider.
 * afterAnimation tells that host when the show or hide animation ends. The companion holds the tag
 * and the argument keys that the view model reads back from its saved state.
 */
package com.jalralix.twins.chest.bonus.view

import com.jalralix.twins.box.view.BaseBoxDialog
import com.jalralix.twins.chest.bonus.vm.LevelChestBoxViewModel
import com.jalralix.twins.dialogs.BaseDialogFragment.DismissCallback
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class LevelChestBoxDialog : Hilt_LevelChestBoxDialog<LevelChestBoxViewModel>(LevelChestBoxViewModel::class) {

    /**
     * Uses the same level mapping as the two asset getters below, so levels other than 0 and 1,
     * negatives included, fall to the last branch.
     */
    override val background: Background
        get() {
            return when (viewModel.chestLevel) {
                0 -> Background(
                    R.color.dark_jungle_green,
                    R.color.rifle_green,
                )

                1 -> Background(
                    R.color.bistre,
                    R.color.taupe3,
                )

                else -> Background(
                    R.color.dark_jungle_green2,
                    R.color.purple_taupe,
                )
            }
        }

    override val lottieBoxCycle: String
        get() {
            return when (viewModel.chestLevel) {
                0 -> "lottie/chest/silver_chest_cycle.json"
                1 -> "lottie/chest/gold_chest_cycle.json"
                else -> "lottie/chest/violet_chest_cycle.json"
            }
        }

    override val lottieBoxOpen: String
        get() {
            return when (viewModel.chestLevel) {
                0 -> "lottie/chest/silver_chest_open.json"
                1 -> "lottie/chest/gold_chest_open.json"
                else -> "lottie/chest/violet_chest_open.json"
            }
        }

    /**
     * The host implements this; onShown and onHidden fire only after the base dialog's animation
     * ends, not when it starts.
     */
    interface ChestBoxCallback : DismissCallback {
        fun onShown()
        fun onHidden()
    }

    // The parent fragment takes precedence over the hosting activity as the callbacks provider.
    override val callback: ChestBoxCallback?
        get() {
            // This is resolved on every access rather than cached, so when neither host implements
            // the provider it returns null and afterAnimation skips both calls.
            val provider =
                parentFragment as? ChestCallbacksProvider ?: activity as? ChestCallbacksProvider
            return provider?.levelChestBoxCallbacks()
        }

    override fun afterAnimation(shown: Boolean) {
        // super runs first, so the base class finishes its own end-of-animation handling before
        // the host hears about it.
        super.afterAnimation(shown)
        if (shown) {
            callback?.onShown()
        }
        if (!shown) {
            callback?.onHidden()
        }
    }

    interface ChestCallbacksProvider {
        fun levelChestBoxCallbacks(): ChestBoxCallback
    }

    companion object {
        const val TAG: String = "LevelChestBoxDialog"

        /**
         * LevelChestBoxViewModel reads these keys from its SavedStateHandle, and a missing value
         * becomes 0 there, which shows the silver chest and logs level 0.
         */
        const val ARG_CHEST_LEVEL: String = "ARG_CHEST_LEVEL"
        const val ARG_LEVEL_NUMBER: String = "ARG_LEVEL_NUMBER"
    }
}
