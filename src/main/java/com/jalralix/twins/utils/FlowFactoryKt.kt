/*
 * Makes shared flows with no replay and one buffer slot, so one emission can get ahead of slow
 * collectors without suspending.
 */
package com.jalralix.twins.utils

import kotlinx.coroutines.flow.MutableSharedFlow

fun <T : Any> newSharedFlow(): MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = 1)
