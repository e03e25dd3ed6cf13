/*
 * Base view model for dialogs that reports each lifecycle step to the DialogBackgroundManager.
 * When the view is created, it passes chain support and the booster type. On exit it reports
 * whether an exit action can run. If the view is destroyed before prepareToExit, it reports an
 * interruption instead. The exit action is captured in prepareToExit and run once by
 * onExitComplete. Close requests reach the view through the closeDialog single event.
 */
package com.jalralix.twins.dialogs

import app.booster.BoosterType
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.SingleLiveEvent
import app.dialog.DialogViewPlugin
import app.boosters.BoosterType as RewardType
import kotlin.reflect.KClass

abstract class BaseDialogViewModel(
    private val dialogBackgroundManager: DialogBackgroundManager
) : BaseViewModel() {

    open val chainBonus: ProductBonus? = null

    private var exitAction: ExecutableAction? = null

    open val isChainSupported: Boolean = false

    var isCloseClicked: Boolean = false
    /**
     * Set only by prepareToExit; it keeps onViewDestroyed from reporting an interruption.
     */
    private var isPreparedToExit: Boolean = false

    val closeDialog = SingleLiveEvent<Unit?>()

    /**
     * Null when there is no chainBonus; reward icons not listed fall back to BoosterMix.
     */
    open val chainType: BoosterType? by lazy {
        chainBonus?.let {
            when (it.rewardIcon) {
                RewardType.HINTS -> BoosterType.Hint
                RewardType.SHUFFLES -> BoosterType.Shuffle
                RewardType.WANDS -> BoosterType.Wand
                RewardType.FREEZES -> BoosterType.Freeze
                RewardType.THEMES -> BoosterType.Theme
                RewardType.REVIVES -> BoosterType.Revive
                else -> BoosterType.BoosterMix
            }
        }
    }

    val plugins = mutableMapOf<KClass<*>, DialogViewPlugin>()

    fun close() {
        closeDialog.call()
    }

    open fun onCloseClicked() {
        isCloseClicked = true
        close()
    }

    open fun onExitComplete() {
        this.exitAction?.execute()
        // Clearing the action means it runs at most once for each prepareToExit.
        this.exitAction = null
    }

    override fun onViewCreated() {
        dialogBackgroundManager.onDialogViewCreated(isChainSupported, chainType)
    }

    open fun onViewDestroyed() {
        if (!isPreparedToExit) {
            dialogBackgroundManager.onDialogInterrupted(isChainSupported)
        }
    }

    open fun prepareExitAction(): ExecutableAction? = null

    open fun prepareToExit() {
        exitAction = prepareExitAction()
        isPreparedToExit = true
        // Reports true only when an action exists and its canExecute returns true.
        dialogBackgroundManager.onDialogPreparedToExit(isChainSupported, exitAction?.canExecute() == true)
    }

}
