package analytics

class LevelEventBuilder(
    private val total: Int,
    private val left: Int,
    private val level: String
) : (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        // Sets preventFromAmplitude to false for this event, then adds the level fields.
        builder.preventFromAmplitude = false
        builder.putInt(total, "total")
        builder.putInt(left, "left")
        builder.putString("level", level)
    }

}
