/*
 * Shows a dialog that announces a theme category. It reads the ThemeCategory from the fragment
 * arguments. The cover image is loaded from a content-server URL, and two tile SVGs from bundled
 * assets fill the header. The button hands the theme to a callback and then closes the dialog. The
 * callback comes from the parent fragment or the activity. All setup runs in onViewCreated, after
 * super, because it needs the view binding.
 */
package com.jalralix.twins.win.new_theme

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import coil.load
import coil.request.CachePolicy
import com.jalralix.twins.databinding.DialogNewThemeBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.seasons.themes.coverName
import com.caverock.androidsvg.SVG
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import content.ContentServerManager
import dagger.hilt.android.AndroidEntryPoint
import firework.FireworkViewPlugin
import tile.connect.matching.game.R
import javax.inject.Inject

@AndroidEntryPoint
class NewThemeDialog : Hilt_NewThemeDialog<NewThemeDialogViewModel>(NewThemeDialogViewModel::class) {

    private val binding by viewBinding(DialogNewThemeBinding::bind)

    override val layoutId: Int = R.layout.dialog_new_theme
    override val transitionAnimateViews: List<View> by lazy {
        listOf(binding.dialogContent, binding.imvCover, binding.imvBorder)
    }

    /**
     * NewThemeScreen supplies this argument. Accessing it throws if the arguments are absent or
     * the value is not a ThemeCategory.
     */
    private val theme: ThemeCategory by lazy { requireArguments().getSerializable(ARG_THEME) as ThemeCategory }

    /**
     * Hilt fills this field before the fragment's view is created, so setupHeader can use it.
     */
    @Inject
    lateinit var contentServerManager: ContentServerManager

    init {
        plugins[FireworkViewPlugin::class] = FireworkViewPlugin()
    }

    private fun setupHeader() {
        // The URL is built from the theme's cover name. Coil loads it asynchronously with the
        // memory cache enabled, so reopening the dialog can reuse the decoded image.
        binding.imvCover.load(contentServerManager.getAssetUrl(theme.coverName)) {
            memoryCachePolicy(CachePolicy.ENABLED)
        }

        // Each tile view is shown only when its asset parsed. Otherwise the view is hidden instead
        // of being left blank.
        val centerTileSvg = loadTileSvg(theme.getPathForTileIcon(5))
        if (centerTileSvg != null) {
            binding.centerTileView.setSVG(centerTileSvg)
            binding.centerTileView.isVisible = true
        } else {
            binding.centerTileView.isVisible = false
        }

        // This is the same show-or-hide rule as the center tile, applied to a different tile index
        // of the same theme.
        val bottomDecorSvg = loadTileSvg(theme.getPathForTileIcon(10))
        if (bottomDecorSvg != null) {
            binding.imvBottomDecor.setSVG(bottomDecorSvg)
            binding.imvBottomDecor.isVisible = true
        } else {
            binding.imvBottomDecor.isVisible = false
        }
    }

    // Returns null when the asset can't be read or parsed.
    private fun loadTileSvg(tileSVG: String): SVG? =
        try {
            // The path is read from the app's assets. A catch of any Exception turns both a
            // missing file and a parse error into null.
            SVG.getFromAsset(binding.root.context.assets, tileSVG)
        } catch (e: Exception) {
            null
        }

    private fun setupMessage() {
        // The theme's localized title is the single format argument of the subtitle string.
        binding.tvDialogMessage.text = getString(
            R.string.new_theme_screen_subtitle,
            getString(theme.titleResId)
        )
    }

    private fun setupPrimaryButton() {
        binding.btnCenterGreen.setText(R.string.new_theme_button)
        // Notifies before closing, while the dialog is still attached for the callback lookup. If
        // no provider is found, the dialog just closes.
        binding.btnCenterGreen.setSoundClickListener {
            callback?.onThemeChosen(theme)
            closeDialog()
        }
    }

    private fun setupTitle() {
        binding.tvDialogTitle.text = getString(R.string.new_theme_screen_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader()
        setupTitle()
        setupMessage()
        setupPrimaryButton()
    }

    // The parent fragment provides the callbacks first, the hosting activity otherwise.
    override val callback: NewThemeDialogCallbacks?
        get() = ((parentFragment as? NewThemeDialogCallbacksProvider)
            ?: activity as? NewThemeDialogCallbacksProvider)?.newThemeDialogCallbacks()

    interface NewThemeDialogCallbacksProvider {
        fun newThemeDialogCallbacks(): NewThemeDialogCallbacks
    }

    /**
     * Implementers also receive the dismiss events defined by BaseDialogFragment.
     */
    interface NewThemeDialogCallbacks : BaseDialogFragment.DismissCallback {
        fun onThemeChosen(theme: ThemeCategory)
    }

    companion object {
        const val TAG = "NewThemeDialog"

        /**
         * The view model reads the theme from its SavedStateHandle under this same key.
         */
        const val ARG_THEME = "arg_theme"
    }
}
