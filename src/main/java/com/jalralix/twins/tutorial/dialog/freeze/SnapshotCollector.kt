/*
 * For each Unit emission, plays the hand animation and then fake-clicks the freeze button, in that
 * order, through the fragment's extra binding.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import kotlinx.coroutines.flow.FlowCollector

internal class FreezeLogicCollector constructor(
    private val fragment: FreezeTutorDialogFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        fragment.extraBinding.imvHand.playAnimation()

        fragment.extraBinding.freezeBtn.also { freezeBtn ->
            with(fragment) { freezeBtn.fakeClick() }
        }
    }
}
