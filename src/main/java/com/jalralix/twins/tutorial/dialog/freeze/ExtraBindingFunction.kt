/*
 * Adapts the generated bind call for the freeze tutorial's extra content layout into a function
 * object that view-binding delegates can use.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import android.view.View
import com.jalralix.twins.databinding.DialogFreezeTutorExtraContentViewBinding

internal object ExtraBindingFunction :
    (View) -> DialogFreezeTutorExtraContentViewBinding {
    override fun invoke(p1: View): DialogFreezeTutorExtraContentViewBinding =
        DialogFreezeTutorExtraContentViewBinding.bind(p1)
}
