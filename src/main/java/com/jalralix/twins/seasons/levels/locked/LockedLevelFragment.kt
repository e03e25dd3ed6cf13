/*
 * Shows the locked-level layout and passes taps on its root view to the view model, which decides
 * when to leave the screen; the fragment holds no state of its own.
 */
package com.jalralix.twins.seasons.levels.locked

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalralix.twins.databinding.FragmentLockedLevelBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R

@AndroidEntryPoint
class LockedLevelFragment
    : Hilt_LockedLevelFragment<LockedLevelViewModel>(
        R.layout.fragment_locked_level,
        LockedLevelViewModel::class
) {
    // The binding comes from the fragment's view, so it is only read from onViewCreated onward.
    private val binding by viewBinding(FragmentLockedLevelBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root: ConstraintLayout = binding.root
        // Taps that no child view handles reach the root and close the screen early.
        root.setOnClickListener {
            viewModel.onClick()
        }
    }
}
