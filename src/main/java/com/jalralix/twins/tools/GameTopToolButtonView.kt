/*
 * Supplies a tool button whose ad badge, counter badge, refill badge, frame and Lottie animation
 * all come from one layout binding, so the base button class can reach them through the overridden
 * properties. Because binding is lateinit, reading any of these getters before initBinding has run
 * throws.
 */
package com.jalralix.twins.tools

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jalralix.twins.databinding.ViewGameTopToolButtonBinding

class GameTopToolButtonView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseToolButtonView(context, attributeSet, defStyleAttr) {

    private lateinit var binding: ViewGameTopToolButtonBinding

    override val adBadge: TextView
        get() = binding.adBadge

    override val badgeCounter: TextView
        get() = binding.badgeCounter

    override val badgeRefill: TextView
        get() = binding.badgeRefill

    override val btnFrame: View
        get() = binding.btnFrame

    override val imgAnimation: LottieAnimationView
        get() = binding.imgAnimation

    override fun initBinding() {
        // Inflates the layout with this view as its parent, so the button's child views sit inside
        // this view.
        binding = ViewGameTopToolButtonBinding.inflate(inflater, this)
    }
}
