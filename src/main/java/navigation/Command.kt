package navigation

/**
 * One navigation step (Forward, Replace, Back, BackTo) handed to a Navigator.
 */
interface Command
