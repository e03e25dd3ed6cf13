/*
 * Raises or lowers a stored difficulty grade from win and loss streaks, and scales level
 * parameters by that grade. A DifficultyConfig is read from the campaign state when the object is
 * built and replaced whenever the remote config flow emits. handleNewWin and handleNewLoose read
 * the streak counters and the last grade direction from GeneralDataStore, step the grade within
 * bounds, log analytics events and then write their counter back. modify reads the stored grade
 * and returns a scaled copy of a LevelScheme. Each handler clears the opposite streak counter
 * before saving its own.
 */
package game.difficulty

import analytics.LevelNumberAltEventLambda
import analytics.EventsManager
import analytics.UserPropertiesManager
import analytics.logEvent
import app.campaign.GandalfHolder
import app.di2.AppScope
import app.geometry.BombRule
import app.geometry.LevelScheme
import app.prefs.GeneralDataStore
import app.prefs.LastLevelGradeDirectionFlow
import app.prefs.LoosesInARowFlow
import app.prefs.SetLoosesInARowAction
import app.prefs.SetWinsInARowJob
import app.prefs.MaxDifficultyGradeFlow
import app.prefs.SetDifficultyGradeAction
import app.prefs.SetLastLevelGradeDirectionJob
import app.prefs.WinsInARowFlow
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.asFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import kotlin.math.roundToInt

@Singleton
class GameDifficultyManager @Inject constructor(
    appScope: AppScope,
    private val gandalfHolder: GandalfHolder,
    private val generalDataStore: GeneralDataStore,
    userPropertiesManager: UserPropertiesManager,
    private val eventsManager: EventsManager,
) {

    /**
     * While this is null, both handlers return before touching any counter, and modify returns
     * schemes unchanged.
     */
    private var difficultyConfig: DifficultyConfig? = null
    val checkDifficultyParams: DifficultyConfig? get() = difficultyConfig

    init {
        // Loaded synchronously here so the config can be used before the flow below first emits.
        difficultyConfig = gandalfHolder.campaignService.getCampaignState().getValue(DifficultyConfig::class.java, RemoteConfigOption.DifficultiesConfig.key) as DifficultyConfig?
        // Reload the config every time the remote config reports an update.
        appScope.launch {
            // Each emission re-reads the config from the campaign state, and flowOn moves this
            // mapping onto the IO dispatcher.
            gandalfHolder.asFlow().map {
                gandalfHolder.campaignService.getCampaignState().getValue(DifficultyConfig::class.java, RemoteConfigOption.DifficultiesConfig.key) as DifficultyConfig?
            }
                .flowOn(Dispatchers.IO)
                .collect {
                    difficultyConfig = it
                }
        }
    }

    suspend fun handleNewLoose(levelNumber: Int) {
        Logger2.forest.debug("Loose")
        // A local snapshot, so a reload from the collector cannot swap the config partway through
        // this method.
        val difficultyConfigCopy = difficultyConfig ?: return

        val loseStreakThreshold = difficultyConfigCopy.loseStreakThreshold
        // A threshold of zero or below turns off loss-driven decreases entirely, and the loss
        // counter is not updated either.
        if (loseStreakThreshold <= 0) {
            return
        }

        // The stored count plus this loss.
        val loosesInARow = LoosesInARowFlow(generalDataStore.dataStore.data, generalDataStore).first() + 1
        Logger2.forest.debug("Looses in a row = $loosesInARow")

        // Both streaks are cleared first and the new loss count is written after, so in effect
        // only the win streak is reset.
        if (loosesInARow < loseStreakThreshold) {
            resetStreak(true, true)
            withContext(Dispatchers.IO) { SetLoosesInARowAction(generalDataStore).setLoosesInARow(loosesInARow) }
            return
        }

        val difficultyGrade = generalDataStore.getDifficultyGrade()

        // For example, with threshold 3, firstStep 2 and nextStep 1, the third loss lowers the
        // grade by 2 and every later loss by 1. A missing step set counts as 0.
        val gradeDecreaseAmount = if (loosesInARow == loseStreakThreshold) difficultyConfigCopy.decreaseSteps?.firstStep ?: 0 else difficultyConfigCopy.decreaseSteps?.nextStep ?: 0

        // With a zero step the losses keep counting, but the grade stays as it is.
        if (gradeDecreaseAmount == 0) {
            resetStreak(true, false)
            withContext(Dispatchers.IO) { SetLoosesInARowAction(generalDataStore).setLoosesInARow(loosesInARow) }
            return
        }

        var newDifficulty = difficultyGrade - gradeDecreaseAmount

        // The grade never drops below 0, so grade 1 with a step of 2 becomes 0.
        if (newDifficulty < 0) {
            newDifficulty = 0
        }

        // A missing direction reads as null and, through the == true check, counts as not
        // positive.
        val isLastGradeChangePositive = LastLevelGradeDirectionFlow(generalDataStore.dataStore.data, generalDataStore).first() == true
        Logger2.forest.debug("Is last grade change > 0 $isLastGradeChangePositive")
        // Logged only on the loss that exactly reaches the threshold, and before the new grade is
        // written, even when the grade is already 0 and will not change.
        if (isLastGradeChangePositive && loosesInARow == loseStreakThreshold) {
            Logger2.forest.debug("onDifficultyGradeChangeIncrease. Level number = $levelNumber")
            eventsManager.analytics.logEvent("change_increase", LevelNumberAltEventLambda(levelNumber))
        }

        // When the grade is already at 0, neither the grade nor the direction is written.
        if (newDifficulty != difficultyGrade) {
            Logger2.forest.debug("Decrease difficulty to $newDifficulty")
            withContext(Dispatchers.IO) { SetDifficultyGradeAction(generalDataStore, newDifficulty)() }
            withContext(Dispatchers.IO) { SetLastLevelGradeDirectionJob(generalDataStore, false).execute() }
            Logger2.forest.debug("onDifficultyGradeDecreased. Level number = $levelNumber")
            eventsManager.analytics.logEvent("activate_decrease", LevelNumberAltEventLambda(levelNumber))
        }

        // Only the win streak is cleared here; the loss streak goes on counting.
        resetStreak(true, false)
        // The count grows past the threshold, so later losses take the nextStep branch.
        withContext(Dispatchers.IO) { SetLoosesInARowAction(generalDataStore).setLoosesInARow(loosesInARow) }
    }

    suspend fun handleNewWin(levelNumber: Int) {
        Logger2.forest.debug("Win")
        val difficultyConfigCopy = difficultyConfig ?: return

        val winsInARow = WinsInARowFlow(generalDataStore.dataStore.data, generalDataStore).first() + 1
        Logger2.forest.debug("Wins in a row = $winsInARow")
        // Unlike the loss path, a threshold of zero or below does not return early. The count then
        // never falls below the threshold and never equals it, so every win uses nextStep.
        if (winsInARow < difficultyConfigCopy.winStreakThreshold) {
            resetStreak(true, true)
            withContext(Dispatchers.IO) { SetWinsInARowJob(generalDataStore, winsInARow).execute() }
            return
        }

        val oldDifficulty = generalDataStore.getDifficultyGrade()

        // The highest key of the grades map is the ceiling. For example, with keys 1 to 3, grade 2
        // and a step of 2, the new grade is 3. A null or empty map makes the ceiling 0.
        val maxMapDifficulty = difficultyConfigCopy.grades?.keys?.let { if (it.isEmpty()) 0 else it.max() } ?: 0

        val gradeDelta = if (winsInARow == difficultyConfigCopy.winStreakThreshold) difficultyConfigCopy.increaseSteps?.firstStep ?: 0 else difficultyConfigCopy.increaseSteps?.nextStep ?: 0

        if (gradeDelta == 0) {
            resetStreak(false, true)
            withContext(Dispatchers.IO) { SetWinsInARowJob(generalDataStore, winsInARow).execute() }
            return
        }

        var newDifficulty = (oldDifficulty + gradeDelta)
        if (newDifficulty > maxMapDifficulty) {
            newDifficulty = maxMapDifficulty
        }

        // A null direction is not counted as negative here.
        val isLastGradeChangeNegative = LastLevelGradeDirectionFlow(generalDataStore.dataStore.data, generalDataStore).first() == false
        Logger2.forest.debug("Is last grade change < 0 $isLastGradeChangeNegative")
        if (isLastGradeChangeNegative && winsInARow == difficultyConfigCopy.winStreakThreshold) {
            Logger2.forest.debug("onDifficultyGradeChangeDecrease. Level number = $levelNumber")
            eventsManager.analytics.logEvent("change_decrease", LevelNumberAltEventLambda(levelNumber))
        }

        if (newDifficulty != oldDifficulty) {
            Logger2.forest.debug("Bumped difficulty to $newDifficulty")
            withContext(Dispatchers.IO) { SetDifficultyGradeAction(generalDataStore, newDifficulty)() }
            withContext(Dispatchers.IO) { SetLastLevelGradeDirectionJob(generalDataStore, true).execute() }
            Logger2.forest.debug("onDifficultyGradeIncreased. Level number = $levelNumber")
            eventsManager.analytics.logEvent("activate_increase", LevelNumberAltEventLambda(levelNumber))
        }

        // Only this win path raises the stored maximum grade, and decreases never lower it.
        val maxGrade = MaxDifficultyGradeFlow(generalDataStore.dataStore.data, generalDataStore).first()

        if (newDifficulty > maxGrade) {
            withContext(Dispatchers.IO) { generalDataStore.setMaxDifficultyGrade(newDifficulty) }
        }

        // Only the loss streak is cleared; the win streak goes on counting.
        resetStreak(false, true)
        // Saved after the reset, so the win count keeps growing past the threshold.
        withContext(Dispatchers.IO) { SetWinsInARowJob(generalDataStore, winsInARow).execute() }
    }

    /**
     * Grade 0, a missing config or a grade with no entry in the map each return the input
     * unchanged.
     */
    suspend fun modify(levelScheme: LevelScheme): LevelScheme {
        val diff = generalDataStore.getDifficultyGrade()
        Logger2.forest.debug("Difficulty grade = $diff")
        if (diff == 0) {
            return levelScheme
        }
        val config = difficultyConfig ?: return levelScheme

        val difficultyConfigItem = config.grades?.get(diff)
            ?: return levelScheme

        // toLong truncates the result. For example, a level time of 45000 ms × 0.8 becomes 36000,
        // and a bomb timer of 3000 ms × 0.8 becomes 2400.
        val newSensoryComplexity = (levelScheme.timeMs * difficultyConfigItem.sensoryComplexityFactor).toLong()
        // roundToInt rounds to the nearest integer, so 10 tiles × 0.75 = 7.5 becomes 8.
        val newUniqueTiles = (levelScheme.uniqueTiles * difficultyConfigItem.uniqueTilesFactor).roundToInt()

        val bombRule = levelScheme.bombRule

        // copy keeps every other field, and each bomb gets its timer scaled by bombTimerFactor.
        return levelScheme.copy(
            timeMs = newSensoryComplexity,
            uniqueTiles = newUniqueTiles,
            bombRule = BombRule(bombRule.bombs.map { it.copy(timerMs = (it.timerMs * difficultyConfigItem.bombTimerFactor).toLong()) })
        )
    }

    /**
     * With the default arguments, both stored streaks (wins and losses in a row) are cleared.
     */
    suspend fun resetStreak(resetWins: Boolean = true, resetLooses: Boolean = true) {
        // Each counter is written in its own IO call, so clearing both takes two separate writes.
        if (resetWins) {
            withContext(Dispatchers.IO) { SetWinsInARowJob(generalDataStore, 0).execute() }
        }
        if (resetLooses) {
            withContext(Dispatchers.IO) { SetLoosesInARowAction(generalDataStore).setLoosesInARow(0) }
        }
    }
}
