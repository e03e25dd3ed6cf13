/*
 * Turns an inflated view into the dialog's extra-content binding; the fragment's viewBinding
 * delegate uses it as its factory.
 */
package com.jalralix.twins.tutorial.dialog.reverse

import android.view.View
import com.jalralix.twins.databinding.DialogReverseTutorExtraContentViewBinding

internal object ExtraBindingFactory : (View) -> DialogReverseTutorExtraContentViewBinding {

    override fun invoke(view: View): DialogReverseTutorExtraContentViewBinding {
        return DialogReverseTutorExtraContentViewBinding.bind(view)
    }
}
