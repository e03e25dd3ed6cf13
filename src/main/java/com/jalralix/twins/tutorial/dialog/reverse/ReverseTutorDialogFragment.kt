/*
 * Shows the reverse-booster tutorial dialog, with its title and message taken from string
 * resources and a hand image in its extra content. Once the view is created, it starts three
 * collectors on the view model's flows. Each collector hands the fragment to an emitter that
 * updates the hand's visibility, plays its click animation or moves it to a cell.
 */
package com.jalralix.twins.tutorial.dialog.reverse

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

class ReverseTutorDialogFragment : Hilt_ReverseTutorDialogFragment<ReverseTutorDialogViewModel>(
    ReverseTutorDialogViewModel::class
) {

    val extraBinding by viewBinding(ExtraBindingFactory)
    
    override val contentLayoutId: Int
        get() = R.layout.dialog_reverse_tutor_extra_content_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val handVisibilityFlow = viewModel.handVisibilityFlow
        // These collectors run in the view lifecycle scope, so they are cancelled when the
        // fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            handVisibilityFlow.collect(HandVisibilityEmitter(this@ReverseTutorDialogFragment))
        }
        val clickTileFlow = viewModel.clickTileFlow
        viewLifecycleOwner.lifecycleScope.launch {
            clickTileFlow.collect(ClickTileEmitter(this@ReverseTutorDialogFragment))
        }
        val handPositionFlow = viewModel.handPositionFlow
        viewLifecycleOwner.lifecycleScope.launch {
            handPositionFlow.collect(HandPositionEmitter(this@ReverseTutorDialogFragment))
        }
    }

    override val message: String
        get() = getString(R.string.booster_reverse_tutorial_subtitle)

    override val title: String
        get() = getString(R.string.booster_reverse_tutorial_title)

    companion object {
        const val TAG = "ReverseTutorDialogFragment"
    }
}
