package game.difficulty

/**
 * The remote "difficultiesConfig" value. From level startLevel on, a win (loss) streak reaching its
 * threshold raises (lowers) the difficulty grade by firstStep, each further win (loss) by nextStep;
 * grades maps a grade to the factors applied to a level at that grade.
 */
data class DifficultyConfig(
    val startLevel: Int = 0,
    val winStreakThreshold: Int = 0,
    val loseStreakThreshold: Int = 0,
    val increaseSteps: DifficultySteps? = null,
    val decreaseSteps: DifficultySteps? = null,
    val grades: Map<Int, DifficultyConfigItem>? = null
)

data class DifficultySteps(
    val firstStep: Int = 0,
    val nextStep: Int = 0
)

/** Factors applied to a level: to its time, its count of unique tiles and its bomb timers. */
data class DifficultyConfigItem(
    val sensoryComplexityFactor: Float = 1f,
    val uniqueTilesFactor: Float = 1f,
    val bombTimerFactor: Float = 1f
)
