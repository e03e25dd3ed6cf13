package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView

/**
 * A [FrameLayout] that can hold a [ComposeView].
 *
 * @property composeView The hosted [ComposeView], if any.
 */
@SuppressLint("ViewConstructor")
internal class ComposeContainerView(context: Context) : FrameLayout(context) {
    /**
     * Starts as null. Assigning it does not add the view as a child of this layout.
     */
    var composeView: ComposeView? = null
}
