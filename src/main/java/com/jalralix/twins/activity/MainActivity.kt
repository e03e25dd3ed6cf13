/*
 * Hosts the app's single screen and wires injected managers to it in onCreate, before handling the
 * launch intent. Window insets are cached and relayed to listeners registered through
 * addWindowInsetsChangeListener. Intents carrying both notification extras are passed to the view
 * model. On a fresh launch only, navigation is reset to CompanyPromoFragment and true is emitted
 * on the promo events, which the collector started earlier in onCreate answers by setting the main
 * background color. Back presses go first to the current BaseFragment in the fragment container.
 */
package com.jalralix.twins.activity

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.ads.AdsConsentController
import com.jalralix.twins.ads.AdsManager
import com.jalralix.twins.ads.inter.InterLoadingPopupController
import com.jalralix.twins.ads.inter.SplashViewController
import com.jalralix.twins.ads.rewards.RvLoadingPopupController
import com.jalralix.twins.company_promo.CompanyPromoFragment
import com.jalralix.twins.company_promo.PromoEventHub
import com.jalralix.twins.core.fragments.BaseFragment
import com.jalralix.twins.databinding.ActivityMainBinding
import com.jalralix.twins.debug.DebugTweaksShaker
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.navigation.NavigatorController
import com.jalralix.twins.notifications.LocalNotificationsManager
import com.jalralix.twins.notifications.NotificationType
import com.jalralix.twins.utils.permission.PermissionManager
import com.jalralix.twins.utils.configFullscreen
import com.jalralix.twins.utils.reapplyFullscreen
import dagger.hilt.android.AndroidEntryPoint
import ads.inter.InterVideoManager
import app.di2.WindowInsetsListener
import app.navigation.NavigationManager
import navigation.BackTo
import navigation.Replace
import navigation.NavigationCommand
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import tile.connect.matching.game.R
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainActivityViewModel by viewModels()

    @Inject
    lateinit var navigatorController: NavigatorController

    @Inject
    lateinit var shaker: DebugTweaksShaker

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var companyPromoObserver: PromoEventHub

    @Inject
    lateinit var consentController: AdsConsentController

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var dialogBackgroundManager: DialogBackgroundManager

    @Inject
    lateinit var localNotificationsManager: LocalNotificationsManager

    @Inject
    lateinit var rvLoadingPopupController: RvLoadingPopupController

    @Inject
    lateinit var interVideoManager: InterVideoManager

    @Inject
    lateinit var gandalfManager: GandalfManager

    @Inject
    lateinit var navigationManager: NavigationManager

    private var currentWindowInsetsCompat: WindowInsetsCompat? = null

    private val windowInsetsChangeListeners: MutableList<WindowInsetsListener> = mutableListOf()

    /**
     * Not synchronized because it is only read on the main thread; the first read, in
     * setContentView, inflates it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewModel.init()
        permissionManager.init(this)
        consentController.init(this)

        observeCompanyPromoComplete()
        listenForWindowInsetsChanges()
        dialogManager.init(this)

        window?.configFullscreen()
        configureNotifications()
        configureAds()
        configureDialogBgManager()
        configureGandalfManager()

        // A null savedInstanceState means a fresh start rather than a recreation, so the promo
        // navigation is not repeated after, for example, a configuration change.
        handleIntent(intent, savedInstanceState == null)
    }

    private fun configureAds() {
        adsManager.init(this)
        interVideoManager.run {
            // Each controller is handed this activity through init before the video manager can
            // use it.
            splashViewController = SplashViewController().apply {
                init(this@MainActivity)
            }
            loadingPopupController = InterLoadingPopupController().apply {
                init(this@MainActivity)
            }
        }
        rvLoadingPopupController.init(this)
    }

    private fun configureDialogBgManager() {
        dialogBackgroundManager.init(this)
    }

    private fun configureGandalfManager() {
        gandalfManager.init(this)
    }

    private fun configureNotifications() {
        localNotificationsManager.init(this)
    }

    private fun listenForWindowInsetsChanges() {
        // Caches the latest insets so late listeners can be replayed, then fans them out;
        // returning the insets unchanged leaves them available to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            currentWindowInsetsCompat = insets
            windowInsetsChangeListeners.forEach { listener ->
                listener.onWindowInsetsChanged(insets)
            }
            insets
        }
    }

    private fun observeCompanyPromoComplete() {
        lifecycleScope.launch {
            companyPromoObserver
                .events
                .filterNotNull()
                .filter { it }
                .collect {
                    // Only true events get here, because nulls and false values are filtered out
                    // above.
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.main_bg_color
                        )
                    )
                }
        }
    }

    fun addWindowInsetsChangeListener(windowInsetsChangeListener: WindowInsetsListener) {
        // Replays the last known insets so a listener added after the first dispatch is not left
        // waiting for the next one; before any dispatch it gets nothing here.
        currentWindowInsetsCompat?.also(windowInsetsChangeListener::onWindowInsetsChanged)
        windowInsetsChangeListeners += windowInsetsChangeListener
    }

    fun removeWindowInsetsChangeListener(windowInsetsChangeListener: WindowInsetsListener) {
        windowInsetsChangeListeners -= windowInsetsChangeListener
    }

    override fun onResume() {
        super.onResume()
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onRestart() {
        super.onRestart()
        // Fullscreen is applied again when coming back from stopped, and again below on regaining
        // focus.
        window?.reapplyFullscreen()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorController.onResumeFragments()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window?.reapplyFullscreen()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent, false)
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? BaseFragment<*>)?.let {
            // A true result means the fragment consumed the press, so the default back handling is
            // skipped.
            if (it.onBackPressed()) return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the root view no longer holds the lambda that captures this
        // activity.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
    }

    private fun handleIntent(intent: Intent, isFirstCreate: Boolean) {
        // A missing extra becomes -1; the lookup below then gives null unless some
        // NotificationType has value -1, and the notification is skipped.
        val notificationTypeId = intent.getIntExtra(
            "NotificationType",
            -1
        )
        val notificationType = NotificationType.values()
            .firstOrNull { it.value == notificationTypeId }
        val notificationId = intent.getStringExtra(
            "NotificationId"
        )
        // Both the type and the id must be present; if either is missing, the notification is not
        // passed on.
        if (notificationType != null && notificationId != null) {
            viewModel.handleNotification(notificationType, notificationId, intent.extras)
        }
        if (isFirstCreate) {
            lifecycleScope.launch {
                with(navigationManager) {
                    // Set before navigating, together with the promo emission, so both are in
                    // place by the time the promo screen is shown.
                    tutorialCompleted = true
                    companyPromoObserver.events.tryEmit(true)
                    // BackTo(null) and Replace are dispatched in one call, ahead of the
                    // CompanyPromoFragment command.
                    router.dispatch(
                        BackTo(null),
                        Replace(
                            NavigationCommand({ CompanyPromoFragment() }, "COMPANY PROMO", true)
                        )
                    )
                }
            }
        }
    }
}
