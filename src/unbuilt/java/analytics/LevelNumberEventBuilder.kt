package analytics

class LevelNumberEventBuilder(private val levelNumber: Int) : (EventBuilder) -> Unit {

    /**
     * Writes the level number under the "level_number" key.
     */
    override fun invoke(builder: EventBuilder) {
        builder.putInt(levelNumber, "level_number")
    }

}
