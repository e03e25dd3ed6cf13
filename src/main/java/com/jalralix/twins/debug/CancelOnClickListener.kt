package com.jalralix.twins.debug

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation

private class CancelOnClickListener(private val continuation: CancellableContinuation<Unit>) : DialogInterface.OnClickListener {
    /**
     * The suspended caller gets a CancellationException instead of continuing past the dialog.
     */
    override fun onClick(p0: DialogInterface, p1: Int) {
        continuation.cancel()
    }
}
