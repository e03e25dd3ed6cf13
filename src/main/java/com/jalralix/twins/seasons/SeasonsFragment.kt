/*
 * Shows the seasons as a grid of one or two columns, depending on the tablet flag, and passes
 * season clicks and finished open animations to the view model. onViewCreated wires the settings
 * button, title, decor, list and dev button in turn, then clears the stored level results. The
 * scrollTo observer answers with onScrollCompleted in one of two ways: at once when the target is
 * already fully on screen, or after a smooth scroll goes idle. When the list has no settled layout
 * yet, it hands the request to SeasonsLayoutListener. The status bar top inset is passed to the
 * header decor view.
 */
package com.jalralix.twins.seasons

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppConfig
import app.sound.SoundEffectOwner
import app.sound.withSoundClick
import com.jalralix.twins.databinding.FragmentSeasonsBinding
import com.jalralix.twins.utils.runOnMainThread
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R
import javax.inject.Inject

@AndroidEntryPoint
class SeasonsFragment : Hilt_SeasonsFragment<SeasonsViewModel>(R.layout.fragment_seasons, SeasonsViewModel::class), SoundEffectOwner {

    /**
     * The binding is used only from onViewCreated onward, which covers every setup step and
     * observer below.
     */
    val binding by viewBinding(FragmentSeasonsBinding::bind)

    @Inject
    lateinit var config: AppConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSettings()
        setupTitle()
        setupDecor()
        setupList()
        setupDevButton()
        // Drops any stored "levelIndex" result, and the "levelIndexForThemes" that the levels screen forwarded from
        // it, each time this view is created, so the next themes screen shows its own season.
        requireActivity().supportFragmentManager.clearFragmentResult("levelIndex")
        requireActivity().supportFragmentManager.clearFragmentResult("levelIndexForThemes")
    }

    override fun onWindowInsetsChanged(windowInsets: WindowInsetsCompat) {
        super.onWindowInsetsChanged(windowInsets)
        // Only the status bar inset is read, so a 63 px status bar sets systemWindowInsetTop to
        // 63.
        val top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        binding.headerDecorView.systemWindowInsetTop = top
    }

    private fun setupDecor() = with(binding) {
        // The rain and the header are fixed to Season.Yummy whatever the list contains, and the
        // rain is bound to the view lifecycle rather than the fragment's.
        seasonRainView.season = Season.Yummy
        headerDecorView.animateSeason(Season.Yummy)
        seasonRainView.bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    private fun setupDevButton() {
        // Only the injected config is read; the dev screen button is not wired up.
        config
    }

    private fun setupList() {
        // With isTablet true the grid gets 2 columns, otherwise 1. The same spanCount goes to
        // GridItemDecoration so that the spacing matches the columns.
        val spanCount = if (requireContext().resources.getBoolean(R.bool.isTablet)) 2 else 1
        binding.seasonsList.layoutManager = GridLayoutManager(requireContext(), spanCount, GridLayoutManager.VERTICAL, false)
        val seasonAdapter = SeasonsAdapter()
        binding.seasonsList.adapter = seasonAdapter

        seasonAdapter.itemClickListener = withSoundClick { model -> viewModel.onSeasonClicked(model) }
        seasonAdapter.openAnimationCompleteListener = { viewModel.onSeasonOpenHandled() }

        binding.seasonsList.addItemDecoration(
            GridItemDecoration(
                spanCount,
                resources.getDimensionPixelSize(R.dimen.seasons_space_vertical)
            )
        )

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so a recreated view does not stack duplicates.
        viewModel.seasons.observe(viewLifecycleOwner) { seasonAdapter.submitList(it) }

        viewModel.scrollTo.observe(viewLifecycleOwner) { data ->
            val seasonsList = binding.seasonsList
            // Completely visible positions are only meaningful after layout. Without it, the
            // request is deferred to SeasonsLayoutListener, and a new listener is added on each
            // such emission.
            if (ViewCompat.isLaidOut(seasonsList) && !seasonsList.isLayoutRequested) {
                val layoutManager = binding.seasonsList.layoutManager as GridLayoutManager
                val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                // With first 0 and last 3, position 2 completes at once and position 7 scrolls.
                // When no item is fully visible both values are -1, so the request takes the
                // scroll branch.
                if (data.position in firstVisiblePosition..lastVisiblePosition) {
                    viewModel.onScrollCompleted(data.season)
                } else {

                    val scrollListener = object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // The listener removes itself on the first idle state, so completion
                            // is reported once for each scroll.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                viewModel.onScrollCompleted(data.season)
                                binding.seasonsList.removeOnScrollListener(this)
                            }
                        }
                    }

                    binding.seasonsList.addOnScrollListener(scrollListener)
                    binding.seasonsList.layoutManager?.smoothScrollToPosition(binding.seasonsList, null, data.position)
                }

            } else {
                seasonsList.addOnLayoutChangeListener(SeasonsLayoutListener(this@SeasonsFragment, data))
            }
        }
    }

    private fun setupSettings() = with(binding) {
        btnSettings.setSoundClickListener {
            // The settings dialog is shown through this fragment's childFragmentManager.
            runOnMainThread(ShowSettingsDialog(childFragmentManager))
        }
    }

    private fun setupTitle() = with(binding) {
        tvTitle.text = getString(R.string.season_title_twins)
    }
}
