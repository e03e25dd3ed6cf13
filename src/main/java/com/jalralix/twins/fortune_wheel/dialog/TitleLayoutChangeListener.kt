/*
 * Positions the dialog title once the wheel view has been laid out. On its first layout callback
 * it unregisters itself. It then sets the title's top margin to the wheel's height minus
 * offsetTop, keeps the other margins and sets the title text.
 */
package com.jalralix.twins.fortune_wheel.dialog

import android.view.View
import android.view.ViewGroup
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import tile.connect.matching.game.R

internal class TitleLayoutChangeListener(
    private val offsetTop: Int,
    private val fragment: FortuneWheelDialogFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this run once; otherwise every later layout of the wheel
        // would rewrite the margin again.
        v.removeOnLayoutChangeListener(this)
        // For a wheel 900 px tall and offsetTop of 120 px, the title's top margin becomes 780 px.
        val titleTop = v.height - offsetTop
        with(fragment.binding) {
            tvDialogTitle.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        fragment.binding.tvDialogTitle.marginStart,
                        titleTop,
                        fragment.binding.tvDialogTitle.marginEnd,
                        fragment.binding.tvDialogTitle.marginBottom
                    )
                }
            }
            tvDialogTitle.text = fragment.getText(R.string.wheel_title_twins)
        }
    }
}
