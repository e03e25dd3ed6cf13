package game.event

/**
 * An input to the game; [EventDispatcher] routes it by its class to one handler.
 */
abstract class Event2
