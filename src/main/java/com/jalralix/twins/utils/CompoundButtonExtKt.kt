/*
 * Sets a CheckedChangeListener on the checkbox so its toggle handling runs as coroutines in a
 * lifecycle scope, replacing any listener set earlier.
 */
package com.jalralix.twins.utils

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LifecycleCoroutineScope
import android.widget.CompoundButton
import kotlinx.coroutines.CoroutineScope

fun AppCompatCheckBox.bindCheckedChange(
    scope: LifecycleCoroutineScope,
    handler: suspend CoroutineScope.(CompoundButton, Boolean) -> Unit
) {
    setOnCheckedChangeListener(CheckedChangeListener(scope, handler))
}
