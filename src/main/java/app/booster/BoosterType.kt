/*
 * Lists eight booster kinds as plain constants with no data.
 */
package app.booster

enum class BoosterType { Hint, Shuffle, Wand, Freeze, Theme, Revive, BoosterMix, FortuneWheel }
