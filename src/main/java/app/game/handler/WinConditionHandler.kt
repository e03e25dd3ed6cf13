package app.game.handler

/**
 * The handler of ConnectionCompleteEvent, also named WinConditionHandler by its callers.
 */
typealias WinConditionHandler = ConnectionCompleteHandler
