/*
 * Controls two overlay views found in the activity: a dim view shown while any dialog is open and
 * a decor view shown while any chain dialog is open. Dialog lifecycle calls update the two
 * counters and then show or hide the views. waitingNextChainDialog keeps both views up in the gap
 * between chain dialogs. Tapping either view with no dialog open clears that wait and hides them.
 * Activity stop and destroy reset the state.
 */
package com.jalralix.twins.dialogs.chain

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.booster.BoosterType
import com.jalralix.twins.activity.ActivityDepended
import com.jalralix.twins.dialogs.DecorViewShowCoroutine
import com.jalralix.twins.dialogs.DialogDecorView
import com.jalralix.twins.dialogs.DialogDimView
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import tile.connect.matching.game.R

/**
 * This class controls backgrounds of dialogs chain and single dialogs
 */
@Singleton
class DialogBackgroundManager @Inject constructor() : ActivityDepended() {

    private var decorView: DialogDecorView? = null
    private var dimView: DialogDimView? = null

    /**
     * Number of open dialogs counted toward the chain; drives the decor view.
     */
    private var chainDialogCount = 0
    /**
     * Number of all open dialogs; drives the dim view.
     */
    private var allDialogCount = 0
    /**
     * While true, hideBackground hides nothing, even when both counts are zero.
     */
    private var waitingNextChainDialog = false

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        decorView = activity.findViewById(R.id.dialogDecor)
        dimView = activity.findViewById(R.id.dialogDim)

        // Taps only act once no dialog is counted, so a tap during the wait between chain dialogs
        // dismisses the leftover background.
        decorView?.setOnClickListener {
            if (allDialogCount == 0){
                waitingNextChainDialog = false
                hideBackground()
            }
        }
        dimView?.setOnClickListener {
            if (allDialogCount == 0){
                waitingNextChainDialog = false
                hideBackground()
            }
        }
    }

    override fun onActivityStop() {
        super.onActivityStop()
        // Runs only with no dialog open. It drops any pending chain wait and hides without
        // animation.
        if (allDialogCount == 0) {
            waitingNextChainDialog = false
            chainDialogCount = 0
            hideBackground(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        decorView = null
        dimView = null
        allDialogCount = 0
        chainDialogCount = 0
        waitingNextChainDialog = false
    }

    fun onDialogViewCreated(countToDialogChainQueue : Boolean, boosterType : BoosterType?) {
        allDialogCount++
        if (countToDialogChainQueue){
            chainDialogCount++
            waitingNextChainDialog = false
        }
        showBackground(boosterType)
    }

    /**
     * Example: the last chain dialog exits with waitingNextChainDialog true. Both counts reach 0,
     * but hideBackground skips everything, so the views stay until the next chain dialog clears
     * the flag or a tap does.
     */
    fun onDialogPreparedToExit(countToDialogChainQueue : Boolean, waitingNextChainDialog : Boolean) {
        allDialogCount--
        if (allDialogCount < 0) {
            allDialogCount = 0
        }
        if (countToDialogChainQueue){
            chainDialogCount--
            if (chainDialogCount < 0) {
                chainDialogCount = 0
            }
        }
        // A dialog outside the chain leaves the previous wait flag untouched.
        if (countToDialogChainQueue) this.waitingNextChainDialog = waitingNextChainDialog
        hideBackground()
    }

    /**
     * Unlike a normal exit, an interruption always cancels the chain wait and hides without
     * animation.
     */
    fun onDialogInterrupted(countToDialogChainQueue : Boolean) {
        allDialogCount--
        if (allDialogCount < 0) {
            allDialogCount = 0
        }
        if (countToDialogChainQueue){
            chainDialogCount--
            if (chainDialogCount < 0) {
                chainDialogCount = 0
            }
        }
        waitingNextChainDialog = false
        hideBackground(false)
    }

    private fun showBackground(boosterType : BoosterType?) {

        //animate dim
        if (allDialogCount > 0 && dimView?.visible != true){
            dimView?.visible = true
            dimView?.fade(true)
        }

        if (chainDialogCount > 0 && decorView?.visible != true){
            // Without a booster type the decor is not shown, although the dim above already was.
            boosterType ?: return
            decorView ?: return
            decorView?.visible = true
            decorView?.cancelAnimation()

            // The launched job is kept in overlayHandle so that hideBackground can cancel it.
            decorView!!.overlayHandle = decorView!!.launch(block = DecorViewShowCoroutine(decorView!!, boosterType))
        }
    }

    private fun hideBackground(animate: Boolean = true) {

        // Each view is hidden only when its own counter is zero.
        if (!waitingNextChainDialog){
            if (allDialogCount == 0 && dimView?.visible != false){
                dimView?.visible = false
                if (animate){
                    dimView?.fade(false)
                } else dimView?.visibility = View.INVISIBLE
            }
            if (chainDialogCount == 0 && decorView?.visible != false){
                decorView?.visible = false
                // The decor animation is touched only once a show has been launched. Otherwise
                // only the visible flag is cleared.
                if (decorView?.overlayHandle != null) {
                    decorView?.cancelAnimation()
                    if (animate){
                        decorView?.animateVisibility(false)
                    } else decorView?.visibility = View.INVISIBLE
                }
            }
        }

    }
}
