/*
 * Runs the block right away when called on the main thread, otherwise posts it to the main
 * looper's queue.
 */
package com.jalralix.twins.utils

import android.os.Handler
import android.os.Looper

fun runOnMainThread(block: () -> Unit) {
    val mainThread = Looper.getMainLooper()
    val currentThread = Looper.myLooper()

    if (mainThread == currentThread) {
        block()
    } else {
        Handler(mainThread).post { block() }
    }
}
