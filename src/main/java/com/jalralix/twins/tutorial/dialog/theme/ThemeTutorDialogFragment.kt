/*
 * Shows the theme booster tutorial dialog, adding an extra content layout with a theme button and
 * a hand image to the base tutorial dialog. When the show animation ends, the button becomes
 * visible, the hand is placed over it after layout, and the view model is told through
 * onHandShown. Each startThemeLogic emission then plays the hand animation and fake-clicks the
 * button. Real clicks go to viewModel.themeClicked.
 */
package com.jalralix.twins.tutorial.dialog.theme

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogThemeTutorExtraContentViewBinding
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tile.connect.matching.game.R

@AndroidEntryPoint
class ThemeTutorDialogFragment :
    Hilt_ThemeTutorDialogFragment<ThemeTutorDialogViewModel>(ThemeTutorDialogViewModel::class) {

    private val extraBinding by viewBinding(DialogThemeTutorExtraContentViewBinding::bind)

    override val message: String
        get() = getString(R.string.booster_theme_tutorial_subtitle)

    override val contentLayoutId: Int = R.layout.dialog_theme_tutor_extra_content_view
    override val title: String
        get() = getString(R.string.booster_theme_tutorial_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extraBinding.themeBtn.onButtonClickListener = {
            viewModel.themeClicked()
        }
        // Collected in the view lifecycle scope, so emissions are no longer handled once the view
        // is destroyed.
        viewModel.startThemeLogic.onEach {
            extraBinding.imvHand.playAnimation()
            extraBinding.themeBtn.fakeClick()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun afterAnimation(isShow: Boolean) {
        super.afterAnimation(isShow)
        if (isShow) {
            extraBinding.themeBtn.isVisible = true
            // Places the hand over the theme button once the button has its size.
            extraBinding.themeBtn.doOnLayout {
                extraBinding.apply {
                    // Offsets come from the button's position: for example, x 100 and width 200
                    // give translationX 100 + 120 = 220, while the vertical point is the button's
                    // middle.
                    imvHand.translationX = it.x + it.width * 0.6f
                    imvHand.translationY = it.y + it.height * 0.5f
                    imvHand.isVisible = true
                    viewModel.onHandShown()
                }
            }
        }
    }

    companion object {
        const val TAG = "ThemeTutorDialogFragment"
    }
}
