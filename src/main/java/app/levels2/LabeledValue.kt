/*
 * Pairs a value with a human-readable label for debug preset lists.
 */
package app.levels2

class LabeledValue<T>(val value: T, val label: String)
