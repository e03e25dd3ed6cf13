/*
 * Decides which in-game tutorials apply, in what order, and opens and records them. The remote
 * campaign config gives a level for each tutorial type. getAvailableTypes sorts the types by those
 * levels and filters them through IsTutorialShownJob, and nextTutorial steps through the resulting
 * list. openTutorial shows a dialog through DialogManager and then writes the shown flag in the
 * background. The config is read once at construction and replaced on each campaign-state
 * emission, and each replacement also starts UpdateShownTutorsStateJob.
 */
package com.jalralix.twins.tutorial

import app.campaign.GandalfHolder
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.bomb.BombTutorDialogProvider
import com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorDialogRequest
import com.jalralix.twins.tutorial.dialog.hammer.HammerTutorDialogFactory
import com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogProvider
import com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorDialogFactory
import com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorDialogFactory
import com.jalralix.twins.tutorial.dialog.spin.SpinTutorDialogFactory
import com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogFactory
import com.jalralix.twins.tutorial.dialog.ticker.TickerTutorDialogFactory
import app.di2.AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.prefs.GeneralDataStore
import app.prefs.InGameTutorialShownFlow
import app.prefs.SetInGameTutorialShownJob
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.asFlow
import com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogFactory
import app.tutorial.shuffle.RandomShuffleTutorProvider
import app.stats.LevelRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InGameTutorialManager @Inject constructor(
    private val appScope: AppScope,
    private val gandalfHolder: GandalfHolder,
    internal val generalDataStore: GeneralDataStore,
    internal val dialogManager: DialogManager,
    internal val levelRepository: LevelRepository,
) {
    /**
     * This is null until the campaign state holds a tutorials config. While it is null,
     * getAvailableTypes returns an empty list and UpdateShownTutorsStateJob returns without
     * marking anything. It is written from the collector in init.
     */
    internal var tutorialsConfig: TutorialsConfig? =
        gandalfHolder.campaignService.getCampaignState().getValue(TutorialsConfig::class.java, RemoteConfigOption.TutorialsConfig.key) as TutorialsConfig?

    init {
        // Reload the tutorials config on every remote config update and refresh the shown state
        appScope.launch {
            // flowOn moves the upstream emissions and the config read in map onto IO, while the
            // collect block runs in appScope's own context.
            gandalfHolder.asFlow()
                .map { gandalfHolder.campaignService.getCampaignState().getValue(TutorialsConfig::class.java, RemoteConfigOption.TutorialsConfig.key) as TutorialsConfig? }
                .flowOn(Dispatchers.IO)
                .collect {
                    tutorialsConfig = it

                    // The job runs in its own coroutine, so the collector does not wait for it.
                    // Several of these jobs can run at once if emissions arrive close together.
                    appScope.launch(Dispatchers.IO) {
                        UpdateShownTutorsStateJob(this@InGameTutorialManager).execute()
                    }
                }
        }
    }

    fun getAvailableTypes(): List<TutorialType> {
        // With no config this returns an empty list rather than null, so nextTutorial then yields
        // null for any input.
        val config = tutorialsConfig ?: return emptyList()

        // Types ordered by their configured level
        val available = mapOf(
            config.hint to TutorialType.HINT,
            config.shuffle to TutorialType.SHUFFLE,
            config.ticker to TutorialType.TICKER,
            config.wheel to TutorialType.WHEEL,
            config.freeze to TutorialType.FREEZE,
            config.theme to TutorialType.THEME,
            config.bomb to TutorialType.BOMB,
            config.hammer to TutorialType.HAMMER,
            config.shrubs to TutorialType.SHRUBS,
            config.random_shuffle to TutorialType.RANDOM_SHUFFLE,
            config.reverse to TutorialType.REVERSE
        ).toSortedMap().values.filter {
            // Only types whose IsTutorialShownJob read returns true are kept, and each read blocks
            // the calling thread. Because the map is keyed by level, types that share a level keep
            // only the later pair: if hint and shuffle are both at 3, only SHUFFLE remains.
            runBlocking {
                IsTutorialShownJob(this@InGameTutorialManager, it).execute()
            }
        }

        return available
    }

    fun observeTutorialShown(type: TutorialType): Flow<Boolean> {
        return InGameTutorialShownFlow(generalDataStore.dataStore.data, generalDataStore, type)
    }

    /**
     * With available list [HINT, BOMB], null gives HINT and HINT gives BOMB. BOMB gives null
     * because index 2 is past the end, and a type missing from the list also gives null.
     */
    fun nextTutorial(current: TutorialType?): TutorialType? {
        val availableTutorials = getAvailableTypes()
        if (current == null) return availableTutorials.firstOrNull()
        val index = availableTutorials.indexOf(current).let {
            if (it == -1) null else it + 1
        }

        return index?.let { availableTutorials.getOrNull(it) }
    }

    /**
     * This is fire-and-forget: it returns before the write finishes, so a read made right after
     * may still see the old state.
     */
    fun setTutorialShown(type: TutorialType) {
        appScope.launch(Dispatchers.IO) {
            SetInGameTutorialShownJob(generalDataStore, type).execute()
        }
    }

    fun openTutorial(type: TutorialType, openSource: TutorOpenSource) {
        // The when has no else branch, so every new TutorialType constant needs a dialog here
        // before the code compiles.
        dialogManager.show(
            when (type) {
                TutorialType.HINT -> HintTutorDialogProvider(openSource)
                TutorialType.SHUFFLE -> ShuffleTutorDialogFactory(openSource)
                TutorialType.TICKER -> TickerTutorDialogFactory(openSource)
                TutorialType.WHEEL -> SpinTutorDialogFactory(openSource)
                TutorialType.FREEZE -> FreezeTutorDialogRequest(openSource)
                TutorialType.THEME -> ThemeTutorDialogFactory(openSource)
                TutorialType.BOMB -> BombTutorDialogProvider(openSource)
                TutorialType.HAMMER -> HammerTutorDialogFactory(openSource)
                TutorialType.SHRUBS -> BlockTutorDialogFactory(openSource)
                TutorialType.RANDOM_SHUFFLE -> RandomShuffleTutorProvider(openSource)
                TutorialType.REVERSE -> ReverseTutorDialogFactory(openSource)
            }
        )
        // The tutorial is marked as shown as soon as show returns, not when the dialog is closed.
        setTutorialShown(type)
    }

}
