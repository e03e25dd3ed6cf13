/*
 * Lists a season's levels in a three-column grid, with the title, season description and season
 * decorations driven by the view model's LiveData. Level taps go through a sound-click wrapper to
 * the view model. Level indexes posted as "levelIndex" results on the activity's fragment manager
 * are passed to the view model and published again under a second key. View-bound objects are set
 * up in onViewCreated, and the adapter reference is dropped in onDestroyView.
 */
package com.jalralix.twins.seasons.levels

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jalralix.twins.databinding.FragmentLevelsBinding
import com.jalralix.twins.seasons.GridItemDecoration
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.sound.withSoundClick
import tile.connect.matching.game.R

@AndroidEntryPoint
class LevelsFragment :
    Hilt_LevelsFragment<LevelsViewModel>(R.layout.fragment_levels, LevelsViewModel::class) {

    private val binding by viewBinding(FragmentLevelsBinding::bind)
    private var levelsAdapter: LevelsAdapter? = null

    companion object {

        const val ARG_SEASON = "season"
        const val ARG_LEVEL_INDEX = "levelIndexForThemes"

        const val ARG_TO_INDEX = "toIndex"
        const val ARG_FROM_INDEX = "fromIndex"

        const val ARG_THEME = "theme"
    }

    private fun setupBack() {
        binding.btnBack.setSoundClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupLevelsList() {
        // Both the layout manager and GridItemDecoration receive 3 as the column count, so change
        // them together.
        binding.levelsList.layoutManager = GridLayoutManager(
            requireContext(),
            3
        )
        binding.levelsList.addItemDecoration(
            GridItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.levels_grid_space_vertical),
                resources.getDimensionPixelSize(R.dimen.levels_grid_space_horizontal)
            )
        )
        levelsAdapter = LevelsAdapter().apply {
            this.itemClickListener = withSoundClick { item ->
                viewModel.onListItemClicked(item)
            }
        }
        binding.levelsList.adapter = levelsAdapter
        // ListAdapter diffs each emitted list against the current one, so rows that did not change
        // are not rebound.
        viewModel.levelsData.observe(viewLifecycleOwner) {
            levelsAdapter?.submitList(it)
        }
    }

    private fun setupDescription(season: Season) {
        // This when is used as an expression, so every Season needs a branch here, and a new
        // season will not compile until one is added.
        binding.tvSeasonDescription.text = getString(when (season) {
            Season.Summertime -> R.string.levels_summertime_subtitle_twins
            Season.Adventure -> R.string.levels_winter_subtitle_twins
            Season.Yummy -> R.string.levels_flowers_subtitle_twins
            Season.Nature -> R.string.levels_fruits_subtitle_twins
            Season.Beauty -> R.string.levels_sakura_subtitle_twins
        })
    }

    private fun setupTitle(category: ThemeCategory) {
        binding.tvSeasonName.text = getString(category.titleResId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the destroyed view; setupLevelsList builds a new one when the
        // view is created again.
        levelsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBack()
        setupLevelsList()

        viewModel.themeData.observe(viewLifecycleOwner) {
            setupTitle(it)
        }

        viewModel.seasonData.observe(viewLifecycleOwner) {
            setupDescription(it)
            binding.seasonRainView.season = it
            binding.seasonDecorView.animateSeason(it)
        }

        // The listener is registered with this fragment, not its view, as lifecycle owner, so
        // results are delivered while the fragment is at least started.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "levelIndex",
            this
        ) { key, bundle ->
            val levelIndex = bundle.getInt("levelIndex")

            viewModel.onLevelChanged(levelIndex)

            // The same index is published again under a new result key, and that key is the same
            // string as the bundle key ARG_LEVEL_INDEX.
            requireActivity().supportFragmentManager.setFragmentResult(
                "levelIndexForThemes",
                bundleOf(ARG_LEVEL_INDEX to levelIndex)
            )
        }

        binding.seasonRainView.bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    override fun onWindowInsetsChanged(insets: WindowInsetsCompat) {
        super.onWindowInsetsChanged(insets)
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Only the status bar's top inset is passed on to the decor view.
        binding.seasonDecorView.systemWindowInsetTop = statusBarInsets.top
    }
}
