/*
 * Pairs two independent flags, enabled and visible, as one immutable value.
 */
package app.campaign

class FlagPair(val enabled: Boolean, val visible: Boolean)
