/*
 * Binds an already inflated view to DialogContentRvLoadingBinding and is passed to the viewBinding
 * delegate.
 */
package com.jalralix.twins.ads.rewards.loading

import android.view.View
import com.jalralix.twins.databinding.DialogContentRvLoadingBinding

object BindContentFunction : (View) -> DialogContentRvLoadingBinding {
    override fun invoke(p1: View): DialogContentRvLoadingBinding {
        return DialogContentRvLoadingBinding.bind(p1)
    }
}
