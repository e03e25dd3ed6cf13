package app.dalrovel

/** What a tip bubble is told to do: show a message ([ShowTip]) or hide ([NoTip]). */
sealed class TipAction
