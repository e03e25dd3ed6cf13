package com.jalralix.twins.debug

import android.content.DialogInterface
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class ResumeOnClickListener(private val continuation: CancellableContinuation<Unit>) : DialogInterface.OnClickListener {
    /**
     * Any button resumes the waiting coroutine; the dialog and the button index are ignored.
     */
    override fun onClick(p0: DialogInterface, p1: Int) {
        continuation.resume(Unit)
    }
}
