/*
 * Concrete tool button that inflates the bottom-bar layout into itself and maps each abstract view
 * of BaseToolButtonView to a non-null binding view. It also reads a title from the shared
 * styleable.
 */
package com.jalralix.twins.tools

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jalralix.twins.databinding.ViewGameBottomToolButtonBinding

class GameBottomToolButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseToolButtonView(context, attrs, defStyleAttr) {

    /**
     * lateinit because initBinding assigns it during the base class init. A property initializer
     * here would run afterwards and overwrite that assignment.
     */
    private lateinit var binding: ViewGameBottomToolButtonBinding

    override val imgAnimation: LottieAnimationView
        get() = binding.imgAnimation

    override val btnFrame: View
        get() = binding.btnFrame

    override val badgeCounter: TextView
        get() = binding.badgeCounter

    override val badgeRefill: TextView
        get() = binding.badgeRefill

    override val adBadge: TextView
        get() = binding.adBadge

    private fun setTitle(title: CharSequence) {
        binding.btnTitle.text = title
    }

    override fun initBinding() {
        binding = ViewGameBottomToolButtonBinding.inflate(inflater, this)
    }

    override fun parseAttributes(typedArray: TypedArray) {
        super.parseAttributes(typedArray)

        // index 2: button title
        typedArray.getText(2)?.let {
            setTitle(it)
        }

    }

}
