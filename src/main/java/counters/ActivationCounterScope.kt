package counters

/**
 * The scopes LTO activations are counted in.
 */
enum class ActivationCounterScope { GLOBAL, SESSION, DAILY, PERIOD }
