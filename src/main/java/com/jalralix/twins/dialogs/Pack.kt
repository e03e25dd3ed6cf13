/*
 * Holds eight values of one type, one for each left/right, top/bottom and above/under combination.
 */
package com.jalralix.twins.dialogs

data class Pack<T>(
    val leftTopAbove : T,
    val leftTopUnder : T,
    val rightTopAbove : T,
    val rightTopUnder : T,
    val leftBottomAbove : T,
    val leftBottomUnder : T,
    val rightBottomAbove : T,
    val rightBottomUnder : T
)
{
    /**
     * leftPack picks the side, topPack picks the row, and hidden picks Under over Above; for
     * example, select(true, false, true) returns rightTopUnder.
     */
    fun select(hidden: Boolean, leftPack: Boolean, topPack: Boolean): T {
        return when {
            leftPack -> when {
                topPack -> { if(hidden) leftTopUnder else leftTopAbove }
                else    -> { if(hidden) leftBottomUnder else leftBottomAbove }
            }
            else -> when {
                topPack -> { if(hidden) rightTopUnder else rightTopAbove }
                else    -> { if(hidden) rightBottomUnder else rightBottomAbove }
            }
        }
    }
}
