/*
 * Shows the tutorial victory dialog with a small Lottie header, a tinted first message line and no
 * close button. When afterAnimation runs, the dialog either shows confetti or asks its callback to
 * close. Each time the callback is read, it is looked up again: first from the parent fragment,
 * then from the hosting activity, through the provider interface. The green button does not use
 * the callback and closes through the view model.
 */
package com.jalralix.twins.tutorial

import android.os.Bundle
import android.view.View
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.dialogs.StubDialogViewModel
import tile.connect.matching.game.R

class TutorialCompleteDialog : Hilt_TutorialCompleteDialog<StubDialogViewModel>(
    StubDialogViewModel::class
) {

    override val showCloseBtn = false

    override val dialogType: DialogHeaderType
        get() = DialogHeaderType.SMALL_LOTTIE_HEADER

    override val headerAnimationName: String
        get() = "lottie/dialog_win_header_animation.json"

    override val primaryBtnTextResId: Int
        get() = R.string.victory_tutorial_play_twins

    override val message: String
        get() = getString(R.string.victory_tutorial_subtitle_twins)

    override val title: CharSequence
        get() = getString(R.string.victory_tutorial_title_twins)

    override fun setupMessage() {
        super.setupMessage()
        // Runs after the base message setup so the tint applies to text that setup has already put
        // in place.
        tintMessageFirstLine()
    }

    override fun afterAnimation(playConfetti: Boolean) {
        super.afterAnimation(playConfetti)
        // Without confetti, the dialog requests closing right away. If neither host provides
        // callbacks, callback is null and no request is sent.
        if (playConfetti) {
            showConfetti()
        } else {
            callback?.onCloseRequested()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnCenterGreen.setSoundClickListener {
                // Goes through the view model, not onCloseRequested, so the host callback is not
                // told about this close.
                viewModel.close()
            }
        }
    }

    // Callbacks come from the parent fragment, or else from the hosting activity.
    override val callback: TutorialCompleteCallback?
        get() = (parentFragment as? TutorialCompleteCallbacksProvider
            ?: activity as? TutorialCompleteCallbacksProvider)?.tutorialCompleteDialogCallbacks()

    companion object {
        const val TAG = "TutorialCompleteDialog"
    }

    /**
     * Implemented by the parent fragment or the activity so the dialog can fetch its callbacks on
     * demand.
     */
    interface TutorialCompleteCallbacksProvider {
        fun tutorialCompleteDialogCallbacks(): TutorialCompleteCallback
    }

    /**
     * Extends the base dismiss callback with the close request used when there is no confetti.
     */
    interface TutorialCompleteCallback : BaseDialogFragment.DismissCallback {
        fun onCloseRequested()
    }

}
