/*
 * Fills an analytics event with a booster progress snapshot and switches amplitudeEnabled off. It
 * writes the offer source key, one count per booster kind, and the current and max level numbers
 * and grade.
 */
package analytics

class BoosterProgressEvent(
    private val source: OfferSource,
    private val boosterHint: Int,
    private val boosterShuffle: Int,
    private val boosterTheme: Int,
    private val boosterWand: Int,
    private val boosterRevive: Int,
    private val boosterWheel: Int,
    private val levelMax: Int,
    private val levelNumber: Int,
    private val grade: Int,
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        // The source is written by its key string, not by the enum name.
        builder.putString("source", source.key)
        builder.putInt(boosterHint, "booster_hint")
        builder.putInt(boosterShuffle, "booster_shuffle")
        builder.putInt(boosterTheme, "booster_theme")
        builder.putInt(boosterWand, "booster_wand")
        builder.putInt(boosterRevive, "booster_revive")
        builder.putInt(boosterWheel, "booster_wheel")
        builder.putInt(levelMax, "level_max")
        builder.putInt(levelNumber, "level_number")
        // The level mode is always the literal "default" and is not taken from any constructor
        // argument.
        builder.putString("level_mode", "default")
        builder.putInt(grade, "grade")
    }
}
