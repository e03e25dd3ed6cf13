/*
 * Dialog fragment built on the shared dialog_template layout. It can inflate a subclass's content
 * layout into the extraContent frame. After the view is created, it sets up each part from open
 * properties, in a fixed order. Each optional title, message or button is hidden when its property
 * is null. The header type sets the Lottie header size, the title's top margin and the content's
 * bottom padding. The header animation is paused before every transition and played only after the
 * dialog has shown.
 */
package com.jalralix.twins.dialogs

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieDrawable
import com.jalralix.twins.databinding.DialogTemplateBinding
import com.jalralix.twins.dialogs.DialogHeaderType.BIG_LOTTIE_HEADER
import com.jalralix.twins.dialogs.DialogHeaderType.NO_HEADER
import com.jalralix.twins.dialogs.DialogHeaderType.SMALL_LOTTIE_HEADER
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import tile.connect.matching.game.R
import kotlin.reflect.KClass

abstract class BaseTemplateDialogFragment<VM : BaseDialogViewModel>(clazz: KClass<VM>) : BaseDialogFragment<VM>(clazz) {

    open val contentLayoutId: Int? = null

    open val message: CharSequence? = null

    open val primaryBtnTextResId: Int? = null

    open val leftBtnIconResId: Int? = null

    open val rightBtnIconResId: Int? = null

    open val headerAnimationName: String? = null

    open val showCloseBtn: Boolean = true

    override val layoutId: Int = R.layout.dialog_template

    abstract val dialogType: DialogHeaderType

    open val title: CharSequence? = null

    open val binding: DialogTemplateBinding by viewBinding(DialogTemplateBinding::bind)

    /**
     * Built lazily on first use, so it must first be read once the view and binding exist.
     */
    override val transitionAnimateViews: List<View> by lazy {
        mutableListOf(
            binding.dialogContent,
            binding.imvAnimatedHeader,
            binding.promoBannerView
        )
    }

    private fun setupCloseButton() = with(binding) {
        // Cancelability follows the same flag, so a dialog without a close button also reports
        // itself as not cancelable.
        btnClose.isVisible = showCloseBtn
        btnClose.setOnClickListener {
            viewModel.onCloseClicked()
        }
    }

    override fun afterAnimation(isShowing: Boolean) {
        super.afterAnimation(isShowing)
        // Playback starts only after the show transition; beforeAnimation pauses it for both
        // showing and hiding.
        if (isShowing) {
            binding.imvAnimatedHeader.playAnimation()
        }
    }

    override fun beforeAnimation(isShowing: Boolean) {
        super.beforeAnimation(isShowing)
        binding.imvAnimatedHeader.pauseAnimation()
    }

    /**
     * True exactly when the close button is visible.
     */
    override val isDialogCancelable: Boolean
        get() = showCloseBtn

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The content is attached straight into the extraContent container; setupExtraContent
        // later shows that container only when a content layout was given.
        contentLayoutId?.let {
            inflater.inflate(it, view?.findViewById<FrameLayout>(R.id.extraContent), true)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the binding to the inflated view is ready for every setup step.
        setupCloseButton()
        setupHeader()
        setupTitle()
        setupMessage()
        setupExtraContent()
        setupPrimaryButton()
        setupLeftButton()
        setupRightButton()
        setupBottomPadding()
    }

    open fun setupBottomPadding() = with(binding) {
        // Both Lottie header types share the large bottom padding; only NO_HEADER uses the small
        // one.
        val paddingResId = when (dialogType) {
            BIG_LOTTIE_HEADER -> R.dimen.dialog_bottom_padding_large
            SMALL_LOTTIE_HEADER -> R.dimen.dialog_bottom_padding_large
            NO_HEADER -> R.dimen.dialog_bottom_padding_small
        }

        val paddingSize = resources.getDimensionPixelSize(paddingResId)
        // Only the bottom padding changes; the other three sides keep their values from the
        // layout.
        dialogContent.setPadding(
            dialogContent.paddingLeft,
            dialogContent.paddingTop,
            dialogContent.paddingRight,
            paddingSize
        )
    }

    open fun setupTitle() = with(binding) {
        val layoutParams = tvDialogTitle.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin depends on header height, so the title sits below the header that is
        // shown.
        val topMarginResId = when (dialogType) {
            BIG_LOTTIE_HEADER -> R.dimen.dialog_title_margin_top_big_lottie
            SMALL_LOTTIE_HEADER -> R.dimen.dialog_title_margin_top_small_lottie
            NO_HEADER -> R.dimen.dialog_title_margin_top_no_header
        }

        val topMargin = resources.getDimensionPixelSize(topMarginResId)
        val params = (tvDialogTitle.layoutParams as? ViewGroup.MarginLayoutParams)
        // Start and end margins are read in their relative form and written back as left and
        // right; the bottom margin is kept as is.
        val startMargin = params?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0
        val endMargin = params?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0
        layoutParams.setMargins(
            startMargin,
            topMargin,
            endMargin,
            (tvDialogTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
        // Assigning the params again makes the view apply the changed margins.
        tvDialogTitle.layoutParams = layoutParams

        title?.let { tvDialogTitle.text = it }
        // With a null title the view is hidden, and any text it held stays untouched.
        tvDialogTitle.isVisible = title != null
    }

    open fun setupExtraContent() = with(binding) {
        extraContent.isVisible = contentLayoutId != null
    }

    open fun setupHeader() = with(binding) {
        // Shown only for the two Lottie types; NO_HEADER also gets a size of 0.
        imvAnimatedHeader.isVisible = dialogType == SMALL_LOTTIE_HEADER || dialogType == BIG_LOTTIE_HEADER
        val lottieSize = when (dialogType) {
            BIG_LOTTIE_HEADER -> resources.getDimensionPixelSize(R.dimen.dialog_lottie_header_big_size)
            SMALL_LOTTIE_HEADER -> resources.getDimensionPixelSize(R.dimen.dialog_lottie_header_small_size)
            else -> 0
        }

        imvAnimatedHeader.layoutParams = with(imvAnimatedHeader.layoutParams as ViewGroup.LayoutParams) {
            width = lottieSize
            height = lottieSize
            this
        }

        headerAnimationName?.let {
            // The animation is set to loop forever, but it starts only in afterAnimation.
            binding.imvAnimatedHeader.setAnimation(it)
            binding.imvAnimatedHeader.repeatMode = LottieDrawable.RESTART
            binding.imvAnimatedHeader.repeatCount = LottieDrawable.INFINITE
        }
    }

    open fun setupMessage() = with(binding) {
        message?.let { tvDialogMessage.text = it }
        tvDialogMessage.isVisible = message != null
    }

    open fun setupPrimaryButton() = with(binding) {
        primaryBtnTextResId?.let { btnCenterGreen.setText(it) }
        // The same pattern holds for the side buttons: an icon is set and the button is shown only
        // when a resource id is given.
        btnCenterGreen.isVisible = primaryBtnTextResId != null
    }

    open fun setupLeftButton() = with(binding) {
        leftBtnIconResId?.let { btnLeft.setImageResource(it) }
        btnLeft.isVisible = leftBtnIconResId != null
    }

    open fun setupRightButton() = with(binding) {
        rightBtnIconResId?.let { btnRight.setImageResource(it) }
        btnRight.isVisible = rightBtnIconResId != null
    }

    fun showConfetti() = with(binding) {
        imvConfetti.playAnimation()
    }

    // Colors the first line of a plain-text message
    fun tintMessageFirstLine(textColorResId: Int = R.color.text_color_accent) {
        (message as? String)?.let {
            val color = ContextCompat.getColor(requireContext(), textColorResId)
            // Takes the characters before the first newline; for "Great!\nNext level" the span
            // covers 0 to 6, and with no newline it covers the whole text.
            val firstLine = it.takeWhile { it != '\n' }.toString()
            // This replaces the text from setupMessage, so it must be called after onViewCreated.
            // A message that is not a plain String is left unchanged.
            binding.tvDialogMessage.text = SpannableStringBuilder(it).apply {
                setSpan(ForegroundColorSpan(color), 0, firstLine.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }
}
