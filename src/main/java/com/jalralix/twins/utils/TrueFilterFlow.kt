/*
 * Flow that emits only the true values of its source and drops each false, so true, false, true
 * gives true, true.
 */
package com.jalralix.twins.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value ->
            if (value) {
                collector.emit(value)
            }
        }
    }
}
