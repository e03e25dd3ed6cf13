package app.dalrovel

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while no dialog is counted as visible
class ActiveStateFilter(
    private val downstream: FlowCollector<Boolean>,
    private val controller: PauseDialogHelper
) : FlowCollector<Boolean> {
    /**
     * A value that arrives while a dialog is visible is dropped, not held back for later.
     */
    override suspend fun emit(value: Boolean) {
        if (controller.dialogObserver.chainCount > 0) {
            return
        } else {
            downstream.emit(value)
        }
    }

}
