/*
 * Sealed root of the highlight kinds the tutorial can show, such as TileClickHighlight.
 */
package com.jalralix.twins.tutorial

sealed class TutorialHighlight
