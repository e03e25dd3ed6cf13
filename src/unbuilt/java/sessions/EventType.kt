package sessions

/** Types of session events. */
enum class EventType constructor(private val number_: Int) : pc.g_2 {
    /**
     * getNumber exposes these codes, so renumbering changes the values that get reported.
     */
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    override fun getNumber(): Int = number_
}
