package com.jalralix.twins.debug

import android.widget.RadioGroup
import androidx.core.view.children

/**
 * The first child gives -1 and the second gives 0; the callback receives that index.
 */
private suspend fun ChildIndexCoroutine(group: RadioGroup, id: Int, callback: suspend (Int) -> Unit) {
    // Position of the child with the given id, shifted down by one
    val index = group.indexOfChild(group.children.firstOrNull { it.id == id }) - 1
    callback(index)
}
