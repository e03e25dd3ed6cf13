/*
 * Shows a dialog that announces a season. It reads the Season from the fragment arguments, then
 * fills in the header image, title, message and a single button once the view exists. The button
 * hands the season to a callback and then closes the dialog. The callback comes from the parent
 * fragment or the activity, whichever provides one. The init block registers a FireworkViewPlugin
 * in the inherited plugins map before any lifecycle call.
 */
package com.jalralix.twins.win.new_season

import android.os.Bundle
import android.view.View
import com.jalralix.twins.databinding.DialogNewSeasonBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.seasons.Season
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import firework.FireworkViewPlugin
import tile.connect.matching.game.R

@AndroidEntryPoint
class NewSeasonDialog : Hilt_NewSeasonDialog<NewSeasonDialogViewModel>(NewSeasonDialogViewModel::class) {

    private val binding by viewBinding(DialogNewSeasonBinding::bind)

    override val layoutId: Int = R.layout.dialog_new_season
    /**
     * This is lazy because it reads the view binding, so it must first be touched after the view
     * is created. Once built, the list of the content and cover views is cached for the fragment's
     * lifetime.
     */
    override val transitionAnimateViews: List<View> by lazy {
        listOf(binding.dialogContent, binding.imvSeasonCover)
    }

    /**
     * The argument is put in by NewSeasonScreen. If the arguments are absent, requireArguments
     * throws. If the stored value is missing or not a Season, the cast fails on first access.
     */
    private val season: Season by lazy { requireArguments().getSerializable(ARG_SEASON) as Season }

    /**
     * The plugin is keyed by its class, so a second put under the same key would replace the
     * first.
     */
    init {
        plugins[FireworkViewPlugin::class] = FireworkViewPlugin()
    }

    private fun setupHeader() {
        binding.imvSeasonCover.setImageResource(season.newSeasonDialogHeaderImageResId)
    }

    private fun setupMessage() {
        // The season's localized title is formatted into the subtitle template as its single
        // argument.
        binding.tvDialogMessage.text = getString(
            R.string.new_category_screen_subtitle,
            getString(season.titleResId)
        )
    }

    private fun setupPrimaryButton() {
        binding.btnCenterGreen.setText(R.string.new_theme_button)
        // Notifies before closing, while the dialog is still attached for the callback lookup. If
        // no provider is found, the dialog just closes.
        binding.btnCenterGreen.setSoundClickListener {
            callback?.onSeasonChosen(season)
            closeDialog()
        }
    }

    private fun setupTitle() {
        binding.tvDialogTitle.text = getString(R.string.new_theme_screen_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every setup step reads the binding, so they must run after super.onViewCreated, when the
        // view is set.
        setupHeader()
        setupTitle()
        setupMessage()
        setupPrimaryButton()
    }

    // The parent fragment provides the callbacks first, the hosting activity otherwise.
    override val callback: NewSeasonDialogCallbacks?
        get() = ((parentFragment as? NewSeasonDialogCallbacksProvider)
            ?: activity as? NewSeasonDialogCallbacksProvider)?.newSeasonDialogCallbacks()

    interface NewSeasonDialogCallbacksProvider {
        fun newSeasonDialogCallbacks(): NewSeasonDialogCallbacks
    }

    /**
     * Implementers also receive the dismiss events defined by BaseDialogFragment.
     */
    interface NewSeasonDialogCallbacks : BaseDialogFragment.DismissCallback {
        fun onSeasonChosen(season: Season)
    }

    companion object {
        const val TAG = "NewSeasonDialog"

        /**
         * The view model reads the season from its SavedStateHandle under this same key.
         */
        const val ARG_SEASON = "arg_season"
    }
}
