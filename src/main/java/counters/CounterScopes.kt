package counters

/**
 * The scopes of impression counters: for all time, per session and per day.
 */
enum class CounterScope { GLOBAL, SESSION, DAILY }

/**
 * Counters kept only for all time, such as clicks.
 */
enum class CounterScopeGlobal { GLOBAL }

/**
 * The scopes an app event is counted in; VERSION counts start again with each app version.
 */
enum class EventCounterScope { GLOBAL, VERSION, SESSION, DAILY }

/**
 * The scopes granted rewards are counted in.
 */
enum class RewardCounterScope { GLOBAL, SESSION, DAILY }

/**
 * The scopes granted free bonuses are counted in.
 */
enum class BonusCounterScope { GLOBAL, SESSION, DAILY }

/**
 * The counters of the app events that trigger campaigns.
 */
typealias TriggerCounter = CounterStore
