/*
 * Shows the themes of one season as a two-column grid. The fragment reads the season from its
 * arguments, sets up the decor, title, back and settings buttons, then hands the list to
 * ThemesAdapter. The list is fed by ThemesViewModel.themes. Theme clicks and the end of a theme's
 * open animation go back to the view model. A fragment result under "levelIndexForThemes" tells
 * the view model that the current level changed, which can switch the season shown.
 */
package com.jalralix.twins.seasons.themes

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.sound.withSoundClick
import com.jalralix.twins.databinding.FragmentThemesBinding
import com.jalralix.twins.seasons.GridItemDecoration
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.utils.runOnMainThread
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class ThemesFragment :
    Hilt_ThemesFragment<ThemesViewModel>(
        R.layout.fragment_themes, ThemesViewModel::class
    ) {

    /**
     * Lazy so the arguments are only read once the fragment is attached. It throws if there are no
     * arguments or the stored value is not a Season.
     */
    private val season by lazy {
        requireArguments().getSerializable(ARG_SEASON) as Season
    }

    private val binding by viewBinding(FragmentThemesBinding::bind)

    private fun setupDecor() {
        // The rain view is given the season before it is bound to the lifecycle below.
        binding.seasonRainView.season = season
        binding.seasonDecorView.animateSeason(season)
        // Binding to viewLifecycleOwner ties the rain animation to the view, not to the fragment
        // instance.
        binding.seasonRainView.bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    private fun setupBack() {
        binding.btnBack.setSoundClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupTitle() {
        binding.tvSeasonName.setText(getText(season.titleResId))
    }

    private fun setupSettings() {
        binding.btnSettings.setSoundClickListener {
            // Using childFragmentManager makes the settings dialog belong to this fragment.
            runOnMainThread(ShowSettingsDialogAction(childFragmentManager))
        }
    }

    private fun setupList() {
        val adapter = ThemesAdapter()
        // The span count of 2 has to match columnsCount in the GridItemDecoration below, or the
        // spacing is worked out for the wrong column.
        binding.themesList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.themesList.adapter = adapter
        adapter.itemClickListener = withSoundClick {
            viewModel.onThemeClicked(it)
        }

        // Clearing the open state after the animation stops it from replaying on the next list
        // emission.
        adapter.openAnimationCompleteListener = {
            viewModel.onThemeOpenHandled()
        }

        binding.themesList.addItemDecoration(
            GridItemDecoration(
                columnsCount = 2,
                verticalSpace = resources.getDimensionPixelSize(R.dimen.themes_grid_space_vertical),
                horizontalSpace = resources.getDimensionPixelSize(R.dimen.themes_grid_space_horizontal)
            )
        )

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate observers.
        viewModel.themes.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSettings()

        setupBack()

        setupTitle()

        setupDecor()

        setupList()

        // This clears any stored result under "levelIndex", which is a different key from the one
        // listened for below.
        requireActivity().supportFragmentManager
            .clearFragmentResult("levelIndex")
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // results sent there are delivered only while this fragment is at least started.
        requireActivity().supportFragmentManager
            .setFragmentResultListener(
                "levelIndexForThemes", this
            ) { key, bundle ->
                val levelIndex = bundle.getInt("levelIndexForThemes")
                viewModel.onLevelChanged(levelIndex)
            }
    }

    override fun onWindowInsetsChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetsChanged(insets)

        // Only the status bar top inset is used, so the decor view can offset its drawing below
        // the status bar.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        binding.seasonDecorView.systemWindowInsetTop = systemBars.top
    }

    companion object {
        /**
         * The value "season" is the same key that ThemesViewModel reads from its SavedStateHandle.
         */
        const val ARG_SEASON = "season"
    }
}
