package com.jalralix.twins.dialogs

/**
 * The eight corner pieces of the dialog decor: four under the dialog and four above it.
 */
class DialogPack<T>(
    val leftTopUnder: T,
    val rightTopUnder: T,
    val leftBottomUnder: T,
    val rightBottomUnder: T,
    val leftTopAbove: T,
    val rightTopAbove: T,
    val leftBottomAbove: T,
    val rightBottomAbove: T,
)
