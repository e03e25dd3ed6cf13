package com.jalralix.twins.activity

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManagerGlobal
import androidx.appcompat.view.WindowCallbackWrapper
import androidx.test.core.app.ApplicationProvider
import app.booster2.BoosterType
import app.di2.AppComponent
import app.popup.PopupDialog
import app.prefs.SetInGameTutorialShownJob
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.TutorialsConfig
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelDialogFragment
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialog
import com.jalralix.twins.notifications.NotificationType
import com.google.android.ump.ConsentInformation
import com.jalralix.twins.core.App
import com.jalralix.twins.pause.GamePauseDialog
import com.jalralix.twins.inapps.simple.SimpleInAppDialogFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.view.ViewGroup
import com.jalralix.twins.game.view.GameFragment
import game.tiles.view.TileView
import tiles.path.TilePathFinder
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import tile.connect.matching.game.R
import java.time.Duration

/**
 * Runs the main looper in 100 ms steps, with a little real time for the app's own threads (the video player's,
 * the IO dispatcher's), until [done] or [millis] pass.
 */
fun idleMainLooper(millis: Long, done: () -> Boolean = { false }) {
    for (step in 0 until millis / 100) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/**
 * Launches MainActivity (with [intent], as the system would) with Robolectric's frame clock paused, so frames
 * run only as the looper's clock passes them and the screens' endless animations leave the stepped idle its end.
 */
fun launchMainActivity(intent: Intent? = null): ActivityController<MainActivity> {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/**
 * Stores what a returning player has: the tutorial done, the GDPR consent given and the ad consent form answered
 * (as the consent stand-in keeps it, stubs/com/google/android/ump/StoredConsentInformation.java).
 */
fun storeReturningPlayer() {
    val app = ApplicationProvider.getApplicationContext<App>()
    runBlocking { appComponent().analyticsProvider.get().setTutorialCompleted(true) }
    app.getSharedPreferences("gdpr", Context.MODE_PRIVATE).edit().putBoolean("granted", true).commit()
    app.getSharedPreferences("consent_information", Context.MODE_PRIVATE).edit()
        .putInt("consent_status", ConsentInformation.ConsentStatus.OBTAINED)
        .putString("privacy_options_requirement_status", "REQUIRED").commit()
}

/**
 * Taps [view] as a player does: it must be shown, have a size, lie inside its window, and be what a touch at its centre
 * reaches, with no clickable view (a dialog's dim, a tip's dim) over it and no window over its own there (a dialog
 * over its dialog) (performClick would run a hidden, empty, outside or covered view's listener too; the main looper
 * runs up to 10 s for it to get there); a touch goes down and up at its centre, through its window's views, and the
 * main looper runs the click it posts. Returns whether the window took the touch.
 */
fun tap(view: View): Boolean {
    val at = IntArray(2)
    val window = view.rootView
    val centre = { view.getLocationInWindow(at); at[0] + view.width / 2f to at[1] + view.height / 2f }
    val tappable = {
        val (x, y) = centre()
        view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= window.width && at[1] + view.height <= window.height &&
            generateSequence(touchedAt(window, x, y)) { it.parent as? View }.any { it === view } && windowOver(window, x, y) == null
    }
    idleMainLooper(10_000, tappable)
    check(tappable()) {
        "a player can't tap $view: shown ${view.isShown}, ${view.width}x${view.height} at ${at.toList()} in ${window.width}x${window.height}, " +
            "a touch there reaches ${centre().let { (x, y) -> windowOver(window, x, y)?.let { "the window of " + windowOwner(it) } ?: touchedAt(window, x, y) }}"
    }
    val (x, y) = centre()
    val time = SystemClock.uptimeMillis()
    val taken = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).all { action ->
        MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0).let { event -> window.dispatchTouchEvent(event).also { event.recycle() } }
    }
    shadowOf(Looper.getMainLooper()).idle()
    return taken
}

/** The clickable view that a touch at ([x], [y]) of [view]'s window reaches first: the topmost one there (by z, then by order), as a view group hands a touch on. */
private fun touchedAt(view: View, x: Float, y: Float): View? {
    val at = IntArray(2).also(view::getLocationInWindow)
    if (view.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
    val below = (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).map(group::getChildAt).sortedWith(compareBy { it.z }).asReversed().firstNotNullOfOrNull { touchedAt(it, x, y) }
    }
    return below ?: view.takeIf { it.isClickable }
}

/**
 * The first window shown over [window] that holds ([x], [y]) of [window]: the activity's window lies under its dialogs,
 * and a window over another of its kind was added after it.
 */
private fun windowOver(window: View, x: Float, y: Float): View? {
    val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .sortedBy { windowOwner(it) !is Activity }
    val at = IntArray(2).also(window::getLocationOnScreen).let { (left, top) -> left + x to top + y }
    return windows.drop(windows.indexOf(window) + 1).firstOrNull { later ->
        val (left, top) = IntArray(2).also(later::getLocationOnScreen)
        later.isShown && at.first >= left && at.second >= top && at.first < left + later.width && at.second < top + later.height
    }
}

/** The activity or dialog that [root]'s window belongs to (AppCompat wraps an activity's), or null for a window of neither (a popup's). */
private fun windowOwner(root: View): Window.Callback? =
    runCatching { ReflectionHelpers.getField<Window>(root, "mWindow").callback }.getOrNull().let { (it as? WindowCallbackWrapper)?.wrapped ?: it }

/** Waits for the ad consent form that the splash shows on a first launch, and answers it with "Consent". */
fun answerAdConsentForm() {
    val form = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
    idleMainLooper(30_000) { form() != null }
    tap(form()!!.getButton(AlertDialog.BUTTON_POSITIVE))
}

/** The app's component, as the Hilt application holds it. */
fun appComponent(): AppComponent =
    (ApplicationProvider.getApplicationContext<App>() as GeneratedComponentManagerHolder).componentManager().generatedComponent() as AppComponent

/**
 * A returning player who has completed the levels before [level] (1-based) and seen their in-game tutorials: the
 * first launch loads the bundled levels, the levels before are stored as completed and the tutorials that the default
 * context's tutorialsConfig puts on them as seen, and the next launch opens the game at [level] with its board
 * dealt (its in-game tutorial, if it has one, open over it). [stored] stores, with the levels, anything else the
 * player has (the app is up then).
 */
fun openGameAtLevel(level: Int, stored: suspend () -> Unit = {}): MainActivity {
    storeReturningPlayer()
    val first = launchMainActivity().also { waitForTheBoard(it.get()) }
    // A tutorial's level is the config's field of the tutorial's name (TICKER is "ticker", RANDOM_SHUFFLE "random_shuffle").
    val config = appComponent().inGameTutorialProvider.get().tutorialsConfig!!
    val seen = TutorialType.values().filter { TutorialsConfig::class.java.getDeclaredField(it.name.lowercase()).apply { isAccessible = true }.getInt(config) < level }
    runBlocking {
        appComponent().levelStatsProvider.get().completeLevelsBefore(level - 1)
        seen.forEach { SetInGameTutorialShownJob(appComponent().analyticsProvider.get(), it).execute() }
        stored()
    }
    first.pause().stop().destroy()
    return launchMainActivity().get().also { waitForTheBoard(it) }
}

/** Answers the activity's last permission request (the notification permission) with a denial. */
fun denyLastPermissionRequest(activity: Activity) {
    val request = shadowOf(activity).lastRequestedPermission
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
}

/** Every fragment the activity holds, the dialogs that screens hold among them. */
fun fragments(activity: FragmentActivity): List<Fragment> {
    fun below(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + below(it.childFragmentManager) }
    return below(activity.supportFragmentManager)
}

/** The tile views on [view] and below it. */
fun tiles(view: View?): List<TileView> =
    (view as? TileView)?.let { listOf(it) } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tiles(group.getChildAt(it)) } } ?: emptyList()

/** A returning player's launch, up to the game screen with its board dealt. */
fun openGameAsReturningPlayer(): MainActivity {
    storeReturningPlayer()
    return launchMainActivity().get().also { waitForTheBoard(it) }
}

/** Runs the main looper until the game screen's board is dealt, answering the notification permission if asked. */
fun waitForTheBoard(activity: MainActivity) {
    val dealt = { tiles(activity.findViewById(R.id.gameView)).isNotEmpty() }
    idleMainLooper(30_000) { dealt() || shadowOf(activity).lastRequestedPermission != null }
    if (!dealt()) denyLastPermissionRequest(activity)
    idleMainLooper(30_000, dealt)
    idleMainLooper(1000)
}

/**
 * Plays the game screen's board to its end as a player does: taps a pair of equal tiles and, when the path rule
 * doesn't join them, tries another pair.
 */
fun playTheBoard(activity: MainActivity) {
    val board = { tiles(activity.findViewById(R.id.gameView)) }
    while (board().isNotEmpty()) {
        val pairs = board().groupBy { it.tile!!.kind }.values.flatMap { same -> same.flatMapIndexed { i, a -> same.drop(i + 1).map { a to it } } }
        val joined = pairs.any { (first, second) ->
            val count = board().size
            first.performClick()
            idleMainLooper(300)
            second.performClick()
            idleMainLooper(2000) { board().size < count }
            idleMainLooper(500)
            board().size < count
        }
        check(joined) { "no pair of ${board().size} tiles is joined" }
    }
}

/** The game screen on top of the activity. */
fun gameScreen(activity: MainActivity): GameFragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GameFragment

/** Closes the in-game tutorial open over the game screen by its button, as a player closes it. */
fun closeInGameTutorial(activity: MainActivity) {
    val tutorial = { fragments(activity).firstOrNull { it.javaClass.simpleName.endsWith("TutorDialogFragment") } }
    val button = { tutorial()?.view?.findViewById<View>(R.id.btnCenterGreen)?.takeIf { it.isShown } }
    idleMainLooper(10_000) { button() != null }
    tap(button()!!)
    idleMainLooper(10_000) { tutorial() == null }
    idleMainLooper(500)
}

/**
 * Taps two equal tiles that the game's path rule joins, a pair that [prefer] accepts when one joins, and returns
 * them.
 */
fun tapAJoinedPair(activity: MainActivity, prefer: (TileView, TileView) -> Boolean = { _, _ -> true }): List<TileView> {
    val board = gameScreen(activity).viewModel.gameStateController.board!!
    val tiles = tiles(activity.findViewById(R.id.gameView))
    val joined = tiles.flatMap { a ->
        tiles.filter { b -> b !== a && b.tile!!.kind == a.tile!!.kind && TilePathFinder().findPath(board.tiles, a.fieldPosition!!, b.fieldPosition!!, false)?.isShort() == true }
            .map { b -> listOf(a, b) }
    }
    val pair = joined.firstOrNull { (a, b) -> prefer(a, b) } ?: joined.first()
    pair.forEach { it.performClick(); idleMainLooper(300) }
    idleMainLooper(2000)
    return pair
}

/** The fragment of [type] among the activity's fragments whose view is shown, if there is one. */
fun <T : Fragment> shownFragment(activity: FragmentActivity, type: Class<T>): T? =
    fragments(activity).filterIsInstance(type).firstOrNull { it.view?.isShown == true }

/** The pause screen's view: the one a launch into the game opens, or else the one the game's pause button opens. */
fun openThePauseScreen(activity: MainActivity): View {
    val pause = { shownFragment(activity, GamePauseDialog::class.java)?.view }
    idleMainLooper(2000) { pause() != null }
    if (pause() == null) tap(activity.findViewById(R.id.btnPause))
    idleMainLooper(10_000) { pause() != null }
    return pause()!!
}

/**
 * Leaves the game by the pause screen's back-to-levels, and closes by its close button the cross-promo that the
 * default context shows there.
 */
fun backToLevels(activity: MainActivity) {
    tap(openThePauseScreen(activity).findViewById(R.id.btnLeft))
    val promo = { (ShadowDialog.getLatestDialog() as? PopupDialog)?.takeIf { it.isShowing } }
    idleMainLooper(10_000) { promo() != null }
    tap(promo()!!.findViewById(R.id.btnNo))
    idleMainLooper(10_000) { promo() == null }
}

/** Closes the pause screen that a launch into the game opens, by its continue button, and waits until no dialog is up. */
fun continueFromThePauseScreen(activity: MainActivity) {
    val pause = { shownFragment(activity, GamePauseDialog::class.java) }
    idleMainLooper(10_000) { pause() != null }
    tap(pause()!!.requireView().findViewById(R.id.btnCenterGreen))
    idleMainLooper(10_000) { appComponent().dialogObserverProvider.get().visibleCount == 0 }
}

/**
 * Closes by its close button the limited-time offer that the pause screen's Continue started, which opens over the next
 * win or lose screen, as a player closes it before tapping that screen.
 */
fun closeTheLimitedTimeOffer(activity: MainActivity) {
    val offer = { shownFragment(activity, SimpleInAppDialogFragment::class.java) }
    idleMainLooper(3000) { offer() != null }
    offer()?.requireView()?.findViewById<View>(R.id.btnClose)?.let(::tap)
    idleMainLooper(10_000) { offer() == null }
}

/** The player's stock of [type], as the boosters' store holds it. */
fun boosterStock(type: BoosterType): Int = appComponent().sessionStoreProvider.get().getAmountFlow(type).replayCache.single().amount

/** Spins the fortune wheel that the game screen's spin button opens, and returns the fullscreen bonus it shows. */
fun spinTheWheel(activity: MainActivity): FullscreenBonusDialog {
    tap(activity.findViewById(R.id.spinBtn))
    idleMainLooper(10_000) { shownFragment(activity, FortuneWheelDialogFragment::class.java) != null }
    tap(shownFragment(activity, FortuneWheelDialogFragment::class.java)!!.requireView().findViewById(R.id.btnSpin))
    idleMainLooper(20_000) { shownFragment(activity, FullscreenBonusDialog::class.java) != null }
    return shownFragment(activity, FullscreenBonusDialog::class.java)!!
}

/** A returning player who may be notified launches the app and sends it to the background, which sets the reminders. */
fun sendAReturningPlayerToTheBackground() {
    val app = ApplicationProvider.getApplicationContext<App>()
    // WorkManager runs jobs only in the app's default process (shared/notes/host.md).
    app.applicationInfo.processName = app.packageName
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    storeReturningPlayer()
    launchMainActivity().pause().stop()
    idleMainLooper(1000)
}

/** Fires the reminder alarm of [type] and returns the notification that its worker posts. */
fun fireReminder(type: NotificationType): Notification {
    val app = ApplicationProvider.getApplicationContext<App>()
    val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    alarms.fireAlarm(alarms.scheduledAlarms.first {
        shadowOf(it.operation).savedIntent.getIntExtra("EXTRA_NOTIFICATION_TYPE", -1) == type.value
    })
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    idleMainLooper(30_000) { notifications.allNotifications.isNotEmpty() }
    return notifications.allNotifications.single()
}
