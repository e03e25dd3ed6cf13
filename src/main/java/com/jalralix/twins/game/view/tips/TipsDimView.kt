package com.jalralix.twins.game.view.tips

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Dim layer laid over the game screen while a tip is shown (HintHighlighter raises it above the
 * board and the highlighted views above it). Its background comes from the layout.
 */
class TipsDimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
