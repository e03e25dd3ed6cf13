package game.event

/**
 * An outcome of a handled event, emitted on [EventDispatcher.changes].
 */
abstract class Change
