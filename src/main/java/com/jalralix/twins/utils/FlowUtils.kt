/*
 * Passes a value only if more than periodMillis has passed since the last value it passed.
 */
package com.jalralix.twins.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> = flow {
    var lastTime = 0L

    this@throttleFirst.collect { value ->
        val currentTime = System.currentTimeMillis()
        // lastTime starts at 0, so the first value passes, and with a period of 500, values at t,
        // t+300 and t+600 pass only t and t+600.
        if (currentTime - lastTime > periodMillis) {
            lastTime = currentTime
            emit(value)
        }
    }
}
