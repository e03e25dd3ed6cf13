/*
 * Stores the game's general settings and counters in one preferences store and hands out the keys
 * for them. Reads either take one snapshot with `first()` or return flows that other classes build
 * from the store's data. Writes switch to the IO dispatcher before editing. Construction blocks
 * until a client id is stored, then starts a coroutine in the app scope that records when consent
 * is first reported. Some keys are built per value of an enum, so each constant gets its own
 * entry.
 */
package app.prefs

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import app.booster2.BoosterType
import app.consent.ConsentManager
import app.di2.AppScope
import app.notifications.daily.DailyTimeSlot
import com.jalralix.twins.tutorial.TutorialType
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Single shared instance over the store named "twins_general_store"; `dataStore` comes from
 * `BasePrefsStore`, and every key below reads and writes that one store.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
@Singleton
class GeneralDataStore @Inject constructor(
  application: Application,
  appScope: AppScope,
  gdpr: ConsentManager
) : BasePrefsStore(application, "twins_general_store") {

  /**
   * Only the quoted strings are written to disk, so renaming a string orphans the value saved
   * under the old name.
   */
  val dataStoreVersionKey = intKey("data_store_version_key")
  val clientIdKey = stringKey("client_id")
  val sessionCountKey = intKey("session_count")

  val remoteContentEtagKey = stringKey("remoteContentEtag")
  val remoteContentUrlKey = stringKey("remoteContentUrl")
  val remoteContentRequestTimeKey = longKey("remoteContentRequestTime")
  val isTutorialCompletedKey = booleanKey("isTutorialCompleted")
  val tutorNotFinishedLocal15WasShownKey = booleanKey("tutorNotFinishedLocal15WasShown")
  val shouldHideAdsKey = booleanKey("shouldHideAds")
  val watchedIntersKey = intKey("watchedInters")
  val watchedRewardsKey = intKey("watchedRewards")

  val isMusicEnabledKey = booleanKey("isMusicEnabled")
  val isSoundEnabledKey = booleanKey("isSoundEnabled")
  val isVibrationEnabledKey = booleanKey("isVibrationEnabled")
  val isTimerHintShownKey = booleanKey("isTimerHintShown")

  val usedThemesKey = stringSetKey("usedThemes")
  val lastTouchedIncompleteLevelKey = stringKey("lastTouchedIncompleteLevel")
  val appExitTimeKey = longKey("appExitTime")

  val gdprAcceptDateKey = longKey("gdpr_accept_date")

  val lastPlayedLevelIndexKey = intKey("last_played_level_index")
  val nextTimeTipBoosterKey = stringKey("next_time_tip_booster")
  val wandAutoTipRemainingKey = intKey("wand_auto_tip_remaining")
  val freezeAutoTipRemainingKey = intKey("freeze_auto_tip_remaining")

  val splashHintIndexKey = intKey("splashHintIndex")

  /**
   * The property name and the stored name differ; the quoted string is the one to keep when
   * changing this key.
   */
  val dailyGiftTimeKey = longKey("ixreRioTime")
  val dailyGiftNotificationOrderKey = intKey("ixreRioNotificationOrderKey")

  val difficultyGradeKey = intKey("difficultyGrade")
  val maxDifficultyGradeKey = intKey("maxDifficultyGrade")
  val winsInARowKey = intKey("winsInARow")
  val loosesInARowKey = intKey("loosesInARow")
  val actualSeasonsCountKey = intKey("actualSeasonsCount")
  val lastLevelGradeDirectionKey = booleanKey("lastLevelGradeDirection")

  val lastSpinsDailyRefillDateKey = longKey("lastSpinsDailyRefillDate")

  val oneTimeEventsKey = stringSetKey("oneTimeEvents")

  val maxLevelNumberKey = intKey("maxLevelNumber")

  val inAppPurchasesCountKey = intKey("inAppPurchasesCount")

  init {
    // `runBlocking` holds the constructing thread until the read, and any write, finish, so
    // `getClientId` returns a non-empty id once construction completes. A stored empty string
    // counts as missing here, because `getClientId` maps null to "".
    runBlocking {
      // A client id is generated once, when none is stored yet
      if (getClientId().isEmpty()) {
        val clientId = UUID.randomUUID().toString()
        withContext(Dispatchers.IO) {
          dataStore.edit {
            it[clientIdKey] = clientId
          }
        }
      }
    }

    // Runs after the client id is settled and does not block construction; each consent value
    // converted from the Rx source to a flow goes to `GdprDateSaver`.
    appScope.launch {
      gdpr.granted.asFlow().collect(GdprDateSaver())
    }
  }

  /**
   * `first()` takes the current snapshot and stops collecting, giving "" when no id is stored.
   */
  suspend fun getClientId() = dataStore.data.map {
    it[clientIdKey] ?: ""
  }.first()

  /**
   * The write happens in `SetDataStoreVersionContinuation`, which gets this store and runs on the
   * IO dispatcher.
   */
  suspend fun setDataStoreVersion(version: Int) {
    withContext(Dispatchers.IO) {
      SetDataStoreVersionContinuation(this@GeneralDataStore, version).invoke()
    }
  }

  /** Reads the whole store once, so later reads are served from memory. */
  suspend fun load(): Preferences = dataStore.data.first()

  /**
   * The flow is built by `SessionsCountFlow` from the store's data and this instance, so the
   * mapping to a count lives there.
   */
  fun getSessionsCount(): Flow<Int> = SessionsCountFlow(dataStore.data, this)

  suspend fun setSessionsCount(count: Int) {
    withContext(Dispatchers.IO) {
      SetSessionsCountAction(this@GeneralDataStore, count)()
    }
  }

  fun getAppExitTime(): Flow<Long?> = AppExitTimeFlow(dataStore.data, this)

  fun isMusicEnabled(): Flow<Boolean> = MusicEnabledFlow(dataStore.data, this)

  fun isSoundEnabled(): Flow<Boolean> = SoundEnabledFlow(dataStore.data, this)

  fun isVibrationEnabled(): Flow<Boolean> = IsVibrationEnabledFlow(dataStore.data, this)

  suspend fun setVibrationEnabled(enabled: Boolean) {
    withContext(Dispatchers.IO) {
      SetVibrationEnabledContinuation(this@GeneralDataStore, enabled).invoke()
    }
  }

  suspend fun setTutorialCompleted(completed: Boolean) {
    withContext(Dispatchers.IO) {
      SetTutorialCompletedAction(this@GeneralDataStore, completed)()
    }
  }

  suspend fun setDailyLocalLastDate(timeSlot: DailyTimeSlot, date: Long) {
    withContext(Dispatchers.IO) {
      SetDailyLocalLastDateContinuation(this@GeneralDataStore, timeSlot, date).invoke()
    }
  }

  /** True once ads, and with them the banner, are to be hidden. */
  fun hasBlockedBannerFlow(): Flow<Boolean> = ShouldHideAdsFlow(dataStore.data, this)

  /**
   * An unset grade reads as 0.
   */
  suspend fun getDifficultyGrade(): Int = dataStore.data.map {
    it[difficultyGradeKey] ?: 0
  }.first()

  suspend fun setDifficultyGrade(grade: Int) {
    withContext(Dispatchers.IO) {
      dataStore.edit {
        it[difficultyGradeKey] = grade
      }
    }
  }

  suspend fun setMaxDifficultyGrade(grade: Int) {
    withContext(Dispatchers.IO) {
      dataStore.edit {
        it[maxDifficultyGradeKey] = grade
      }
    }
  }

  /**
   * Returns `WAND` only for the exact stored text "wand"; a missing value or any other text gives
   * `FREEZE`. For example, null gives `FREEZE`.
   */
  suspend fun getAutoTipType(): BoosterType {
    val nextTimeTipBooster = dataStore.data.map {
      it[nextTimeTipBoosterKey]
    }.first()
    return if (nextTimeTipBooster == "wand") BoosterType.WAND else BoosterType.FREEZE
  }

  /** Counts one more in-app purchase and returns the new count, so the first purchase gives 1. */
  suspend fun markInAppPurchased(): Int = withContext(Dispatchers.IO) {
    // `edit` returns the preferences after the change, so indexing it gives the new count. A
    // missing count starts from 0: unset becomes 1, and 2 becomes 3.
    dataStore.edit { it[inAppPurchasesCountKey] = (it[inAppPurchasesCountKey] ?: 0) + 1 }[inAppPurchasesCountKey] ?: 0
  }

  suspend fun getWatchedRewardsCount(): Int = dataStore.data.map {
    it[watchedRewardsKey] ?: 0
  }.first()

  /**
   * The `when` has to cover every `DailyTimeSlot`, so adding a slot fails to compile until it gets
   * its own key name. Each slot maps to a different name, so slots never overwrite each other.
   */
  fun dailyLocalTimeKey(timeSlot: DailyTimeSlot): Preferences.Key<Long> =
    longKey(
      when (timeSlot) {
        DailyTimeSlot.MORNING -> "daily_local_first"
        DailyTimeSlot.LAUNCH -> "daily_local_second"
        DailyTimeSlot.EVENING -> "daily_local_third"
      }
    )

  /**
   * The key name is built from the string form of `tutorial`, so changing that string form moves
   * the flag to a new entry.
   */
  fun inGameTutorShownKey(tutorial: TutorialType): Preferences.Key<Boolean> =
    booleanKey("${tutorial}_in_game_tutor_shown")

  /**
   * Holds how many of each booster the player has. `usedCountKey` keeps the used count under a
   * separate name, so the two counts never share an entry.
   */
  fun countKey(boosterType: BoosterType): Preferences.Key<Int> =
    intKey(
      when (boosterType) {
        BoosterType.HINT -> "hintsCount"
        BoosterType.SHUFFLE -> "shufflesCount"
        BoosterType.THEME -> "themesCount"
        BoosterType.WAND -> "wandsCount"
        BoosterType.FREEZE -> "freezesCount"
        BoosterType.REVIVE -> "revivesCount"
        BoosterType.SPIN -> "spinsCount"
      }
    )

  fun usedCountKey(boosterType: BoosterType): Preferences.Key<Int> =
    intKey(
      when (boosterType) {
        BoosterType.HINT -> "usedHintsCount"
        BoosterType.SHUFFLE -> "usedShufflesCount"
        BoosterType.THEME -> "usedThemesCount"
        BoosterType.WAND -> "usedWandsCount"
        BoosterType.FREEZE -> "usedFreezesCount"
        BoosterType.REVIVE -> "usedRevivesCount"
        BoosterType.SPIN -> "usedSpinsCount"
      }
    )

  /**
   * Inner class, so it uses the outer store's `dataStore` and `gdprAcceptDateKey`.
   */
  private inner class GdprDateSaver : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
      storeGdprAcceptDate(value)
    }

    private suspend fun storeGdprAcceptDate(granted: Boolean) {
      // We record a date only the first time
      val gdprAcceptDate = dataStore.data.map {
        it[gdprAcceptDateKey]
      }.first()
      // Once a date is stored, later emissions return here without writing, so only the first time
      // seen while the key is unset is kept.
      if (gdprAcceptDate != null) return
      // The time is taken before switching to IO; it is epoch milliseconds from
      // `System.currentTimeMillis()`.
      val now = System.currentTimeMillis()
      withContext(Dispatchers.IO) {
        dataStore.edit {
          it[gdprAcceptDateKey] = now
        }
      }
    }
  }
}
