/*
 * Lists the three ways a game ends: a win, the timer running out, or a bomb exploding.
 */
package game.event

enum class GameOverReason {
    Win,
    TimerIsOver,
    BombExploded
}
