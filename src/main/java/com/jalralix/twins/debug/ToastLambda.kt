package com.jalralix.twins.debug

import android.widget.Toast

/**
 * requireContext throws if the fragment is not attached when a message arrives.
 */
class ToastLambda(private val fragment: DebugTweaksFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
