/*
 * Settings dialog body that copies the music, sound and vibration flags from the view model into
 * switches and sends each toggle back to it. It also wires the share, rate, privacy policy and ad
 * consent entries. All views are reached through contentBinding, so the wiring is done in
 * onViewCreated. setupConsent runs there too: it collects consent errors for the view's lifetime
 * and shows an error dialog through the injected DialogManager.
 */
package com.jalralix.twins.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogSettingsContentBinding
import com.jalralix.twins.dialogs.DialogHeaderType
import com.jalralix.twins.dialogs.error.SimpleErrorDialog
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.utils.openAppInMarket
import com.jalralix.twins.utils.openPrivacyPolicyLink
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dialogs.DialogType
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import tile.connect.matching.game.R

class SettingsDialogFragment :
    Hilt_SettingsDialogFragment<SettingsViewModel>(SettingsViewModel::class) {

    /**
     * Set by Hilt injection, and reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dialogManager: DialogManager

    override val contentLayoutId: Int = R.layout.dialog_settings_content

    override val dialogType: DialogHeaderType = DialogHeaderType.NO_HEADER

    override val title: CharSequence
        get() = getString(R.string.settings_title_twins)

    /**
     * Binds lazily to the fragment's view, so it is only usable while that view exists.
     */
    private val contentBinding by viewBinding(DialogSettingsContentBinding::bind)

    private fun setupConsent() {
        // The consent label and its divider always share one visibility, and both are hidden when
        // consent is not required.
        contentBinding.labelAdConsent.isVisible = viewModel.isAdConsentRequired()
        contentBinding.dividerDocuments.isVisible = viewModel.isAdConsentRequired()
        contentBinding.labelAdConsent.setSoundClickListener {
            viewModel.onAdConsentClicked()
        }
        // flowWithLifecycle pauses collection below STARTED and launchIn cancels it with the view,
        // so no error dialog opens after the view is gone. Each emission opens a new dialog.
        viewModel.getShowAdConsentError()
            .onEach {
                dialogManager.show(SimpleErrorDialog.ErrorDialogFactory(DialogType.SimpleError))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial states are set before the listeners are attached, so restoring them does not
        // send changes back to the view model.
        contentBinding.switchMusic.isChecked = viewModel.isMusicEnabled()
        contentBinding.switchSound.isChecked = viewModel.isSoundEnabled()
        contentBinding.switchVibration.isChecked = viewModel.isVibrationEnabled()

        contentBinding.switchMusic.setSoundCheckedChangeListener { _, isChecked ->
            viewModel.onMusicChecked(isChecked)
        }
        contentBinding.switchSound.setSoundCheckedChangeListener { _, isChecked ->
            viewModel.onSoundChecked(isChecked)
        }
        contentBinding.switchVibration.setSoundCheckedChangeListener { _, isChecked ->
            viewModel.onVibrationChecked(isChecked)
        }
        // Opens a chooser with a plain-text share of the app name and store link. If no activity
        // can handle it, the ActivityNotFoundException is only logged.
        contentBinding.labelSharing.setSoundClickListener {
            val context = requireContext()
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.getString(R.string.app_name)
                )
                putExtra(
                    Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=tile.connect.matching.game"
                )
            }

            try {
                context.startActivity(Intent.createChooser(sendIntent, null))
            } catch (e: ActivityNotFoundException) {
                Timber.w("Can't find app for sharing.")
            }
        }
        contentBinding.labelRate.setSoundClickListener {
            val context = requireContext()
            context.openAppInMarket()
        }
        contentBinding.labelDocuments.setSoundClickListener {
            requireContext().openPrivacyPolicyLink(viewModel.privacyPolicyLink)
        }
        // Runs from onViewCreated because its collector needs viewLifecycleOwner, which exists
        // only once the view is created.
        setupConsent()
    }

    companion object {
        /**
         * ShowSettingsDialogAction looks up this tag to avoid opening a second dialog.
         */
        const val TAG = "SettingsDialogFragment"
    }
}
