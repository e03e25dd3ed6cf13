package com.jalralix.twins.debug

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.applovin.sdk.AppLovinSdk
import com.jalralix.twins.ads.AdsConsentController
import com.jalralix.twins.databinding.FragmentDebugTweaksBinding
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.utils.bindCheckedChange
import com.google.android.material.radiobutton.MaterialRadioButton
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.booster2.BoosterType
import app.booster2.BoostersManager
import app.booster2.getHintAmount
import app.booster2.getReviveAmount
import app.booster2.getShuffleAmount
import app.booster2.getSpinAmount
import app.booster2.getThemeAmount
import app.booster2.getWandAmount
import app.levels2.DebugPresets
import app.levels2.LabeledValue
import app.notifications.daily.DailyTimeSlot
import app.notification.NotificationPublisher
import billing.config.ProductRepository
import ixrerio.DailyGiftManager
import com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogFactory
import app.tutorial.shuffle.RandomShuffleTutorProvider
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import tile.connect.matching.game.R

/**
 * Debug screen made of independent controls, one setup method each. Every control reads its value
 * from debugDataStore or a manager and writes changes back.
 */
@AndroidEntryPoint
class DebugTweaksFragment : Hilt_DebugTweaksFragment<DebugTweaksViewModel>(
    R.layout.fragment_debug_tweaks,
    DebugTweaksViewModel::class
) {

    @Inject
    lateinit var boostersManager: BoostersManager

    @Inject
    lateinit var gandalfManager: GandalfManager

    @Inject
    lateinit var dailyGiftManager: DailyGiftManager

    @Inject
    lateinit var showNotificationManager: NotificationPublisher

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var debugDataStore: DebugDataStore

    @Inject
    lateinit var consentController: AdsConsentController

    @Inject
    lateinit var billingManager: ProductRepository

    private val binding: FragmentDebugTweaksBinding by viewBinding(FragmentDebugTweaksBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupVersionLabel()
        setupWidthInDp()
        setupGandalf()
        setupSkipRewards()
        setupSkipInters()
        setupFinishAfterFirstConnect()
        setupUnlockLevels()
        setupAppLovinDebugger()
        setupClearPurchases()
        setupTestCrash()
        setupDailyLocal()
        setupBoostersAmount()
        setupGameRules()
        setupLevelTimeMultiplier()
        setupDailyGift()
        setupQuickQte()
        setupTutorButtons()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // toast never reaches a dead view.
        viewModel.toastData.observe(viewLifecycleOwner) {
            ToastLambda(this)(it)
        }

        binding.resetAdConsent.setOnClickListener {
            consentController.resetConsent()
        }
    }

    /**
     * Suspends until either button is pressed. setCancelable(false) stops back presses and outside
     * taps from closing the dialog, which would leave the caller suspended forever.
     */
    internal suspend fun confirmStagingGandalfChange() =
        suspendCancellableCoroutine<Unit> { continuation ->
            AlertDialog.Builder(requireContext()).apply {
                setTitle("Confirm")
                setMessage("To change it's required to kill the app.")
                setCancelable(false)
                // Resuming after the dialog is gone would throw, but each button fires once and
                // then closes the dialog.
                setPositiveButton("Ok") { _, _ -> continuation.resume(Unit) }
                setNegativeButton("Cancel") { _, _ -> continuation.cancel() }
            }.create().show()
        }

    /**
     * Relaunches the app from its launcher activity in a new task and ends this process, so a
     * changed Gandalf setting is read on the next start.
     */
    internal fun restartApp() {
        val context = requireContext()
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launchIntent.component))
        Runtime.getRuntime().exit(0)
    }

    /**
     * Calls the handler only when the text parses as a Float. Empty text, "-" or "1.2.3" are
     * dropped silently, so the stored value keeps its last valid number.
     */
    private fun floatTextChange(editable: Editable?, handler: (Float) -> Unit) {
        try {
            editable?.toString()?.toFloat()
        } catch (ignored: Exception) {
            null
        }?.let {
            handler(it)
        }
    }

    /**
     * Calls the handler only for text that parses as an Int. "", "-" and values past Int.MAX_VALUE
     * such as "99999999999" throw and are ignored, while "12" passes 12.
     */
    private fun intTextChange(editable: Editable?, handler: (Int) -> Unit) {
        try {
            editable?.toString()?.toInt()
        } catch (ignored: Exception) {
            null
        }?.let {
            handler(it)
        }
    }

    private fun setupAppLovinDebugger() {
        binding.appLovinDebugger.setOnClickListener {
            AppLovinSdk.getInstance(this@DebugTweaksFragment.activity)
                .showMediationDebugger()
        }
    }

    private fun setupBoostersAmount() {
        // The field is filled before its watcher is attached, so this first setText does not write
        // the amount straight back. The same order holds for every field below.
        binding.themesAmountEdt.setText("${boostersManager.getThemeAmount()}")
        binding.themesAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.THEME)
                    }
                }
            }
        )

        binding.wandsAmountEdt.setText("${boostersManager.getWandAmount()}")
        binding.wandsAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.WAND)
                    }
                }
            }
        )

        binding.hintsAmountEdt.setText("${boostersManager.getHintAmount()}")
        binding.hintsAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.HINT)
                    }
                }
            }
        )

        binding.shufflesAmountEdt.setText("${boostersManager.getShuffleAmount()}")
        binding.shufflesAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.SHUFFLE)
                    }
                }
            }
        )

        binding.revivesAmountEdt.setText("${boostersManager.getReviveAmount()}")
        binding.revivesAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.REVIVE)
                    }
                }
            }
        )

        // A missing freeze amount shows as 0. Typing into the field then stores a real value.
        binding.freezesAmountEdt.setText("${boostersManager.amountByType[BoosterType.FREEZE]?.amount ?: 0}")
        binding.freezesAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.FREEZE)
                    }
                }
            }
        )

        binding.spinsAmountEdt.setText("${boostersManager.getSpinAmount()}")
        binding.spinsAmountEdt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    intTextChange(s) {
                        boostersManager.setBoosterAmount(it, BoosterType.SPIN)
                    }
                }
            }
        )
    }

    private fun setupClearPurchases() {
        binding.clearPurchases.setOnClickListener {
            // Consumes every owned in-app purchase, so each product can be bought again.
            lifecycleScope.launch {
                billingManager.unconsumedInApps.collect { it.forEach(billingManager.getClient()::acknowledge) }
            }
        }
    }

    private fun setupDailyGift() {
        binding.forceIxreRio.setOnClickListener {
            dailyGiftManager.checkGiftIsAvailable(true)
        }
    }

    private fun setupDailyLocal() {
        binding.dailyLocal.setOnClickListener {
            showNotificationManager.showDailyNotification(DailyTimeSlot.MORNING)
        }
    }

    private fun setupFinishAfterFirstConnect() {
        lifecycleScope.launch {
            // Only the current stored value is read here. The switch is set before its change
            // binding, so this initial state is not saved again.
            binding.finishAfterFirst.isChecked = FinishAfterConnectFlow(debugDataStore.dataStore.data, debugDataStore).first()
            binding.finishAfterFirst.bindCheckedChange(lifecycleScope) { _, isChecked ->
                launch {
                    debugDataStore.setFinishAfterFirstConnect(isChecked)
                }
            }
        }
    }

    private fun setupGameRules() {
        setupGameRulesGroup(binding.hammerRule, DebugPresets.countPresets.value, debugDataStore::saveHammerRule, debugDataStore::loadHammerRule)
        setupGameRulesGroup(binding.bombRule, DebugPresets.timingPresets.value, debugDataStore::saveBombRule, debugDataStore::loadBombRule)
        setupGameRulesGroup(binding.shuffleRule, DebugPresets.tilePresets.value, debugDataStore::saveShuffleRule, debugDataStore::loadShuffleRule)
    }

    /**
     * Adds a "json" button plus one button per preset and keeps the chosen position in storage.
     * The stored value is the preset index, so the leading "json" button stores -1.
     */
    private fun <T> setupGameRulesGroup(
        group: RadioGroup,
        presets: List<LabeledValue<T>>,
        prefSetter: suspend (Int) -> Unit,
        prefGetter: suspend () -> Int,
    ) {
        // The position arithmetic below assumes this group holds only the buttons added here. Any
        // child already in the group would shift every stored index by one.
        group.addView(
            MaterialRadioButton(requireContext()).apply {
                // The same ids repeat in all three groups. That is harmless because every lookup
                // searches within a single group.
                id = 666000
                text = "json"
            }
        )
        presets.forEachIndexed { index, levelTimeParams ->
            group.addView(
                MaterialRadioButton(requireContext()).apply {
                    // Preset index 2 gets id 666003 and sits at child position 3, one past its
                    // index because "json" comes first.
                    id = index + 666000 + 1
                    text = levelTimeParams.label
                }
            )
        }

        // The stored value is the preset index; -1 selects the leading "json" button
        lifecycleScope.launch {
            val prefItem = prefGetter()
            // A stored value outside the range makes getOrNull return null, so no button is
            // checked.
            group.children.toList().getOrNull(prefItem + 1)?.let {
                group.check(it.id)
            }
        }

        group.setOnCheckedChangeListener { _, checkedId ->
            lifecycleScope.launch {
                // The child position minus one gives the preset index. If checkedId matches no
                // child, for example when the group is cleared and reports -1, this yields -1 and
                // -2 is saved.
                val index = group.children.indexOfFirst { it.id == checkedId }
                prefSetter(index - 1)
            }
        }
    }

    private fun setupGandalf() {
        lifecycleScope.launch {
            // Both Gandalf switches wait for the dialog to close before saving the new value.
            binding.useStagingGandalf.isChecked = StagingGandalfFlow(debugDataStore.dataStore.data, debugDataStore).first()
            binding.useStagingGandalf.bindCheckedChange(lifecycleScope) { _, isChecked ->
                GandalfToggleCoroutine(this@DebugTweaksFragment, isChecked)
            }
        }

        lifecycleScope.launch {
            binding.useGandalfGeoIP.isChecked = GeoIpFlow(debugDataStore.dataStore.data, debugDataStore).first()
            binding.useGandalfGeoIP.bindCheckedChange(lifecycleScope) { _, isChecked ->
                confirmStagingGandalfChange()
                GandalfGeoIpCoroutine(this@DebugTweaksFragment, isChecked)
            }
        }
    }

    private fun setupLevelTimeMultiplier() {

        binding.edtLevelTimeMultiplier.apply {
            // The stored multiplier is read before the watcher is attached, so showing it does not
            // trigger a save.
            setText(runBlocking {
                LevelTimeMultiplierFlow(debugDataStore.dataStore.data, debugDataStore).first().toString()
            })
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        floatTextChange(s, FloatSliderHandler(this@DebugTweaksFragment))
                    }
                }
            )
        }
    }

    private fun setupQuickQte() {
        lifecycleScope.launch {
            binding.quickQte.isChecked = ShouldQteDelay3sFlow(debugDataStore.dataStore.data, debugDataStore).first()
            binding.quickQte.bindCheckedChange(lifecycleScope) { _, isChecked ->
                QuickQteCoroutine(this@DebugTweaksFragment, isChecked)
            }
        }
    }

    private fun setupSkipInters() {
        lifecycleScope.launch {
            binding.skipInters.isChecked = SkipIntersFlow(debugDataStore.dataStore.data, debugDataStore).first()
            binding.skipInters.bindCheckedChange(lifecycleScope) { _, isChecked ->
                SkipIntersCoroutine(this@DebugTweaksFragment, isChecked)
            }
        }
    }

    private fun setupSkipRewards() {
        lifecycleScope.launch {
            binding.skipRewards.isChecked = SkipRewardsFlow(debugDataStore.dataStore.data, debugDataStore).first()
            binding.skipRewards.bindCheckedChange(lifecycleScope) { _, isChecked ->
                SkipRewardsCoroutine(this@DebugTweaksFragment, isChecked)
            }
        }
    }

    private fun setupTestCrash() {
        binding.testCrash.setOnClickListener {
            // Throws on the main thread, so pressing this button crashes the app on purpose.
            throw RuntimeException("Test Crash")
        }
    }

    private fun setupTutorButtons() {
        binding.btnHint.setOnClickListener {
            // Every tutorial is opened with TutorOpenSource.DEBUG so these openings can be told
            // apart from in-game ones.
            dialogManager.show(HintTutorDialogProvider(TutorOpenSource.DEBUG))
        }
        binding.btnShuffle.setOnClickListener {
            dialogManager.show(ShuffleTutorDialogFactory(TutorOpenSource.DEBUG))
        }
        binding.btnTheme.setOnClickListener {
            dialogManager.show(ThemeTutorDialogFactory(TutorOpenSource.DEBUG))
        }
        binding.btnFreeze.setOnClickListener {
            dialogManager.show(FreezeTutorDialogRequest(tutorialSource = TutorOpenSource.DEBUG))
        }
        binding.btnTicker.setOnClickListener {
            dialogManager.show(TickerTutorDialogFactory(TutorOpenSource.DEBUG))
        }
        binding.btnBlock.setOnClickListener {
            dialogManager.show(BlockTutorDialogFactory(TutorOpenSource.DEBUG))
        }
        binding.btnBomb.setOnClickListener {
            dialogManager.show(BombTutorDialogProvider(TutorOpenSource.DEBUG))
        }
        binding.btnHammer.setOnClickListener {
            dialogManager.show(HammerTutorDialogFactory(TutorOpenSource.DEBUG))
        }
        binding.btnRandomShuffle.setOnClickListener {
            dialogManager.show(RandomShuffleTutorProvider(TutorOpenSource.DEBUG))
        }
        binding.btnReverse.setOnClickListener {
            dialogManager.show(ReverseTutorDialogFactory(TutorOpenSource.DEBUG))
        }
        binding.btnSpin.setOnClickListener {
            dialogManager.show(SpinTutorDialogFactory(TutorOpenSource.DEBUG))
        }
    }

    private fun setupUnlockLevels() {
        binding.btnUnlockLevels.setOnClickListener {
            // Text that is not a whole number falls back to 0.
            val level = try {
                binding.edtUnlockLevelsUntil.text.toString().toInt()
            } catch (ignored: Exception) {
                0
            }
            viewModel.completeLevelsBefore(level)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupVersionLabel() {
        binding.tvVersion.text = "Version: 1.17.0.0(#715)"
    }

    @SuppressLint("SetTextI18n")
    private fun setupWidthInDp() {
        // Show the view width in dp after every layout pass
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            view?.let {
                // toInt() truncates the result. A width of 1080 px at density 2.625 gives 411 dp.
                val dp = (it.width / resources.displayMetrics.density).toInt()
                binding.widthInDp.text = "Width : ${dp}dp"
            }
        }
    }
}
