package counters

/**
 * The scopes a counter is kept in: for all time, per session, per day, or per limit period.
 */
enum class PeriodCounterScope { GLOBAL, SESSION, DAILY, PERIOD }
