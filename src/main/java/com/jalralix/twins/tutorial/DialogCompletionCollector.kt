/*
 * Turns every collected value into one Unit emission on the view model's completion-dialog flow.
 */
package com.jalralix.twins.tutorial

import kotlinx.coroutines.flow.FlowCollector

class DialogCompletionCollector<T>(
    private val model: TutorialViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        model.showTutorialCompleteDialog.emit(Unit)
    }
}
