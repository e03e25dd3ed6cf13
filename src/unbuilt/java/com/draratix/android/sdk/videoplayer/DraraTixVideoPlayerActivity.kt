/*
 * Hosts one video player fragment built from a URL string extra and reports ad progress state as
 * the screen leaves and returns. onCreate installs a fragment factory that carries the URL, then
 * adds the player under its class simple name as tag. onPause and onResume launch coroutines on a
 * main scope that set the progress tracker to BACKGROUNDED or INPROGRESS, and onDestroy cancels
 * that scope.
 */
package com.draratix.android.sdk.videoplayer

import sdkinternal.core.base.ui.videoplayer.VideoPlayerFragment
import sdkinternal.core.base.ui.videoplayer.VideoPlayerFragmentFactory

import android.os.Bundle
import android.view.MotionEvent

import androidx.fragment.app.FragmentActivity

import viewcontrollers.ControllerRefImpl
import viewcontrollers.ViewControllerHolder

import com.draratix.android.R
import com.draratix.android.sdk.analytics.AdProgressState
import com.draratix.android.sdk.utility.DraraTixLog
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

import progress.ProgressTrackerImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * Shows the video player fragment for the URL passed in the intent.
 */
class DraraTixVideoPlayerActivity : FragmentActivity(), CoroutineScope {

    /**
     * Main-thread scope owned by this activity; cancelling it in onDestroy drops any progress
     * update that has not yet run.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Lets the first onResume, which follows onCreate rather than a return from the background,
     * pass without reporting.
     */
    private var firstResume = true

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.draratix", event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val extra = intent.getStringExtra("com.draratix.android.VIDEO_URL")

        // Without a URL the activity finishes at once, but super.onCreate still runs first because
        // every activity must call it.
        if (extra == null) {
            DraraTixLog.d("URL argument was not passed to DraraTixVideoPlayerActivity")
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // The factory must be set before super.onCreate, since that call restores saved fragments
        // through the fragment manager's factory.
        supportFragmentManager.fragmentFactory = VideoPlayerFragmentFactory(extra)
        super.onCreate(savedInstanceState)

        if (null != savedInstanceState) {
            // The Activity is being re-created so finish it.
            finish()
        }

        setContentView(R.layout.g)

        // Adds the player only when no fragment with its tag exists, so a restored player is not
        // added a second time.
        if (supportFragmentManager.findFragmentByTag(VideoPlayerFragment::class.java.simpleName) == null) {
            val player = supportFragmentManager.fragmentFactory.instantiate(
                VideoPlayerFragment::class.java.classLoader!!,
                VideoPlayerFragment::class.java.name
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.P, player, VideoPlayerFragment::class.java.simpleName)
                .commit()
            player as VideoPlayerFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A finishing activity reports no BACKGROUNDED state.
        if (isFinishing) {
            return
        }
        // The nullable casts make this update do nothing when the holder has no controller
        // reference or v() returns null.
        launch {
            ((ViewControllerHolder.controllerRef as ControllerRefImpl?)?.controller?.v() as ProgressTrackerImpl?)
                ?.setProgressState(AdProgressState.BACKGROUNDED)
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            return
        }

        // Marks the ad as in progress again when the screen returns after a pause.
        launch {
            ((ViewControllerHolder.controllerRef as ControllerRefImpl?)?.controller?.v() as ProgressTrackerImpl?)
                ?.setProgressState(AdProgressState.INPROGRESS)
        }
    }
}
