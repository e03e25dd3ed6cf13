package game.difficulty

import analytics.ActivateDecreaseEventLambda
import analytics.ActivateIncreaseEventLambda
import analytics.ChangeDecreaseEventLambda
import analytics.ChangeIncreaseEventLambda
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
import app.prefs.MaxDifficultyGradeFlow
import app.prefs.SetDifficultyGradeAction
import app.prefs.SetLastLevelGradeDirectionJob
import app.prefs.SetMaxDifficultyGradeSuspend
import app.prefs.WinsInARowFlow
import app.remoteconfig.RemoteConfigOption
import util.PixelRounding
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import logging.Logger2

@Singleton
class GameDifficultyManager @Inject constructor(
    appScope: AppScope,
    private val gandalfHolder: GandalfHolder,
    private val generalDataStore: GeneralDataStore,
    userPropertiesManager: UserPropertiesManager,
    private val eventsManager: EventsManager,
) {

    private var difficultyConfig: DifficultyConfig? = null

    init {
        // The first read happens in the constructor, so a config is available before any update
        // arrives. A null result makes both handlers return without writing anything, and makes
        // modify return the scheme unchanged.
        difficultyConfig = gandalfHolder.campaignService.remoteConfig.get(DifficultyConfig::class.java, RemoteConfigOption.DifficultiesConfig.key) as DifficultyConfig?
        // Reload the config every time the remote config reports an update.
        appScope.launch {
            // flowOn(Dispatchers.IO) moves this re-read of the config off the collecting context.
            // Each update replaces the whole config.
            gandalfHolder.campaignService.remoteConfig.updates.asFlow().map {
                gandalfHolder.campaignService.remoteConfig.get(DifficultyConfig::class.java, RemoteConfigOption.DifficultiesConfig.key) as DifficultyConfig?
            }
                .flowOn(Dispatchers.IO)
                .collect {
                    difficultyConfig = it
                }
        }
    }

    suspend fun handleNewLoose(levelNumber: Int) {
        Logger2.forest.debug("Loose")
        // The config is read once, so the whole call uses one config even if an update replaces
        // the field midway.
        val difficultyConfigCopy = difficultyConfig ?: return

        val loosesInARow = difficultyConfigCopy.loseStreakThreshold
        // A threshold of zero or less turns off loss handling entirely. The win path has no such
        // guard.
        if (loosesInARow <= 0) {
            return
        }

        val lastGrade = LoosesInARowFlow(generalDataStore.dataStore.data, generalDataStore).first() + 1
        Logger2.forest.debug("Looses in a row = $lastGrade")

        if (lastGrade < loosesInARow) {
            // The reset must come before the write below, or it would overwrite the stored streak
            // count.
            resetStreak(true, true)
            generalDataStore.setDifficultyGrade(lastGrade)
            return
        }

        val difficultyGrade = generalDataStore.getDifficultyGrade()

        // firstStep applies only on the loss that reaches the threshold exactly, and nextStep
        // applies on every later loss. For example, with threshold 3, firstStep 2, nextStep 1 and
        // grade 5, the third loss gives 3 and the fourth gives 2.
        val gradeDecreaseAmount = if (lastGrade == loosesInARow) difficultyConfigCopy.decreaseSteps?.firstStep ?: 0 else difficultyConfigCopy.decreaseSteps?.nextStep ?: 0

        if (gradeDecreaseAmount == 0) {
            return
        }

        var newDifficulty = difficultyGrade - gradeDecreaseAmount

        if (newDifficulty < 0) {
            newDifficulty = 0
        }

        // Any stored direction other than true, including a missing one, counts as not positive.
        val isLastGradeChangePositive = LastLevelGradeDirectionFlow(generalDataStore.dataStore.data, generalDataStore).first() == true
        Logger2.forest.debug("Is last grade change > 0 $isLastGradeChangePositive")
        // This is logged only once per streak, on the loss that reaches the threshold after an
        // upward change.
        if (isLastGradeChangePositive && lastGrade == loosesInARow) {
            Logger2.forest.debug("onDifficultyGradeChangeIncrease. Level number = $levelNumber")
            eventsManager.analytics.logEvent("change_increase", ChangeIncreaseEventLambda(levelNumber))
        }

        if (newDifficulty != difficultyGrade) {
            Logger2.forest.debug("Decrease difficulty to $newDifficulty")
            withContext(Dispatchers.IO, SetDifficultyGradeAction(generalDataStore, newDifficulty, null))
            withContext(Dispatchers.IO, SetLastLevelGradeDirectionJob(generalDataStore, false, null))
            Logger2.forest.debug("onDifficultyGradeDecreased. Level number = $levelNumber")
            eventsManager.analytics.logEvent("activate_decrease", ActivateDecreaseEventLambda(levelNumber))
        }

        // Only the max grade is cleared here, so the difficulty written above is kept.
        resetStreak(true, false)
        generalDataStore.setDifficultyGrade(lastGrade)
    }

    suspend fun handleNewWin(levelNumber: Int) {
        Logger2.forest.debug("Win")
        val difficultyConfigCopy = difficultyConfig ?: return

        val lastGrade = WinsInARowFlow(generalDataStore.dataStore.data, generalDataStore).first() + 1
        Logger2.forest.debug("Wins in a row = $lastGrade")
        if (lastGrade < difficultyConfigCopy.winStreakThreshold) {
            resetStreak(true, true)
            generalDataStore.setMaxDifficultyGrade(lastGrade)
            return
        }

        val oldDifficulty = generalDataStore.getDifficultyGrade()

        // This is the highest configured grade key. A null or empty map gives 0, which caps every
        // increase at 0.
        val maxMapDifficulty = difficultyConfigCopy.grades?.keys?.let { if (it.isEmpty()) 0 else it.max() } ?: 0

        val gradeDelta = if (lastGrade == difficultyConfigCopy.winStreakThreshold) difficultyConfigCopy.increaseSteps?.firstStep ?: 0 else difficultyConfigCopy.increaseSteps?.nextStep ?: 0

        if (gradeDelta == 0) {
            return
        }

        // For example, old 4 plus delta 2 with highest key 5 is clamped to 5.
        var newDifficulty = (oldDifficulty + gradeDelta)
        if (newDifficulty > maxMapDifficulty) {
            newDifficulty = maxMapDifficulty
        }

        val isLastGradeChangeNegative = LastLevelGradeDirectionFlow(generalDataStore.dataStore.data, generalDataStore).first() == false
        Logger2.forest.debug("Is last grade change < 0 $isLastGradeChangeNegative")
        if (isLastGradeChangeNegative && lastGrade == difficultyConfigCopy.winStreakThreshold) {
            Logger2.forest.debug("onDifficultyGradeChangeDecrease. Level number = $levelNumber")
            eventsManager.analytics.logEvent("change_decrease", ChangeDecreaseEventLambda(levelNumber))
        }

        if (newDifficulty != oldDifficulty) {
            Logger2.forest.debug("Bumped difficulty to $newDifficulty")
            withContext(Dispatchers.IO, SetDifficultyGradeAction(generalDataStore, newDifficulty, null))
            withContext(Dispatchers.IO, SetLastLevelGradeDirectionJob(generalDataStore, true, null))
            Logger2.forest.debug("onDifficultyGradeIncreased. Level number = $levelNumber")
            eventsManager.analytics.logEvent("activate_increase", ActivateIncreaseEventLambda(levelNumber))
        }

        val maxGrade = MaxDifficultyGradeFlow(generalDataStore.dataStore.data, generalDataStore).first()

        // The stored maximum only ever rises here. It drops only through resetStreak.
        if (newDifficulty > maxGrade) {
            withContext(Dispatchers.IO, SetMaxDifficultyGradeSuspend(generalDataStore, newDifficulty, null))
        }

        // Only the value written by setDifficultyGrade is cleared. setMaxDifficultyGrade then
        // receives the streak count.
        resetStreak(false, true)
        generalDataStore.setMaxDifficultyGrade(lastGrade)
    }

    suspend fun modify(levelScheme: LevelScheme): LevelScheme {
        val diff = generalDataStore.getDifficultyGrade()
        Logger2.forest.debug("Difficulty grade = $diff")
        // Grade 0 returns the scheme unchanged without consulting the config.
        if (diff == 0) {
            return levelScheme
        }
        val config = difficultyConfig ?: return levelScheme

        val difficultyConfigItem = config.grades?.get(diff)
            ?: return levelScheme

        // toLong truncates the result. For example, 7 × 1.5 = 10.5 becomes 10, and a bomb timer of
        // 3000 ms × 0.8 becomes 2400.
        val newSensoryComplexity = (levelScheme.sensoryComplexity * difficultyConfigItem.sensoryComplexityFactor).toLong()
        val newUniqueTiles = PixelRounding.roundToInt(levelScheme.uniqueTiles * difficultyConfigItem.uniqueTilesFactor)

        val bombRule = levelScheme.bombRule

        return levelScheme.copy(
            sensoryComplexity = newSensoryComplexity,
            uniqueTiles = newUniqueTiles,
            bombRule = BombRule(bombRule.bombs.map { it.copy(timerMs = (it.timerMs * difficultyConfigItem.bombTimerFactor).toLong()) })
        )
    }

    /**
     * With the default arguments, both stored grades are cleared.
     */
    suspend fun resetStreak(resetMaxDifficulty: Boolean = true, resetCurrentDifficulty: Boolean = true) {
        if (resetMaxDifficulty) {
            generalDataStore.setMaxDifficultyGrade(0)
        }
        if (resetCurrentDifficulty) {
            generalDataStore.setDifficultyGrade(0)
        }
    }
}
