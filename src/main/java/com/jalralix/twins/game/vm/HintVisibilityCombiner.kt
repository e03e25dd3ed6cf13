/*
 * Combines two hint flags into one that is true only when both are true, and keeps the latest pair
 * of inputs.
 */
package com.jalralix.twins.game.vm

internal class HintVisibilityCombiner : suspend (Boolean, Boolean) -> Boolean {

    var firstHint: Boolean = false
    var secondHint: Boolean = false

    override suspend operator fun invoke(firstHint: Boolean, secondHint: Boolean): Boolean {
        this.firstHint = firstHint
        this.secondHint = secondHint
        return firstHint && secondHint
    }
}
