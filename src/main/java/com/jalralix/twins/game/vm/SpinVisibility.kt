/*
 * Returns whether both given flags are true, after storing them as the latest pair.
 */
package com.jalralix.twins.game.vm

internal class SpinVisibility {

    private var leftFlag: Boolean = false
    private var rightFlag: Boolean = false

    suspend operator fun invoke(left: Boolean, right: Boolean): Boolean {
        leftFlag = left
        rightFlag = right
        return leftFlag && rightFlag
    }
}
