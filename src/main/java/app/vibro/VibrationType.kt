/*
 * Each type is a zero-length lead segment followed by one pulse: Light is 20 ms at amplitude 140,
 * Medium 80 ms at 200, Heavy 120 ms at 255.
 */
package app.vibro

enum class VibrationType(val timings: LongArray, val amplitudes: IntArray) {
    Light(longArrayOf(0, 20), intArrayOf(180 - 40, 180 - 40)),
    Medium(longArrayOf(0, 80), intArrayOf(255 - 55, 255 - 55)),
    Heavy(longArrayOf(0, 120), intArrayOf(255, 255))
}
