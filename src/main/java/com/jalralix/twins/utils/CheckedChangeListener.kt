/*
 * Bridges CompoundButton's checked-change callback to a suspend handler by launching a new
 * coroutine in the given scope on each toggle, so handlers stop when the scope is cancelled.
 */
package com.jalralix.twins.utils

import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckedChangeListener(
    private val scope: CoroutineScope,
    private val handler: suspend CoroutineScope.(CompoundButton, Boolean) -> Unit
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        scope.launch {
            handler(buttonView, isChecked)
        }
    }
}
