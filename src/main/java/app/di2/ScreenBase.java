/*
 * Abstract class with no members that gathers several interfaces under one type. They are the Hilt
 * fragment component interface, GeneratedComponent, the fragment view-model factory entry point,
 * and the injector or component interfaces of the app's fragments and dialogs. Those include
 * settings, seasons, levels and themes, splash, the tutorial dialogs, the game win, loss and pause
 * dialogs, reward and ad-loading dialogs, in-app offers, the daily gift, the fortune wheel and
 * others. Being abstract, it supplies none of their methods. A concrete subclass must implement
 * every inject method declared across all of them, so one object of that subclass can act as the
 * injector for any of these screens.
 */
package app.di2;

import app.chest.bonus.LevelChestBoxDialogComponent;
import app.tutorial.shuffle.RandomShuffleTutorComponent;
import com.jalralix.twins.ads.rewards.loading.RvLoadingDialogComponent;
import com.jalralix.twins.company_promo.CompanyPromoComponent;
import com.jalralix.twins.debug.DebugTweaksInjector;
import com.jalralix.twins.dialogs.error.SimpleErrorDialogInjector;
import com.jalralix.twins.fortune_wheel.dialog.FortuneWheelDialogInjector;
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialogInjector;
import com.jalralix.twins.game.view.GameFragmentComponent;
import com.jalralix.twins.inapps.triple.TripleInAppComponent;
import com.jalralix.twins.loose.GameLooseDialogComponent;
import com.jalralix.twins.permission.PermissionFragmentComponent;
import com.jalralix.twins.seasons.SeasonsFragmentComponent;
import com.jalralix.twins.seasons.levels.LevelsFragmentInjector;
import com.jalralix.twins.seasons.levels.locked.LockedLevelFragmentInjector;
import com.jalralix.twins.seasons.themes.ThemesFragmentInjector;
import com.jalralix.twins.settings.SettingsComponent;
import com.jalralix.twins.splash.SplashComponent;
import com.jalralix.twins.tutorial.TutorialCompleteComponent;
import com.jalralix.twins.tutorial.TutorialComponent;
import com.jalralix.twins.tutorial.dialog.bomb.BombTutorComponent;
import com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorComponent;
import com.jalralix.twins.tutorial.dialog.hammer.HammerTutorComponent;
import com.jalralix.twins.tutorial.dialog.hint.HintTutorComponent;
import com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorComponent;
import com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorComponent;
import com.jalralix.twins.tutorial.dialog.spin.SpinTutorInjector;
import com.jalralix.twins.tutorial.dialog.theme.ThemeTutorInjector;
import com.jalralix.twins.tutorial.dialog.ticker.TickerTutorInjector;
import com.jalralix.twins.win.GameWinDialogInjector;
import com.jalralix.twins.win.new_season.NewSeasonDialogInjector;
import com.jalralix.twins.win.new_theme.NewThemeDialogInjector;
import adloadinginjection.AdLoadingDialogInjector;
import com.jalralix.twins.ads.rewards.simple.SimpleRewardDialogComponent;
import com.jalralix.twins.inapps.simple.SimpleInAppComponent;
import com.jalralix.twins.inapps.success.BonusSuccessComponent;
import com.jalralix.twins.ixrerio.view.DailyGiftDialogComponent;
import com.jalralix.twins.tutorial.dialog.block.BlockTutorComponent;
import com.jalralix.twins.welcomeback.WelcomeBackInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import multiplyrewardinjection.MultiplyRewardDialogFragmentInjector;
import pausecomponent.GamePauseDialogComponent;

/**
 * The order of the interfaces has no effect. Where two of them declare the same method signature,
 * Java treats it as one method that a subclass implements once. Two such methods with conflicting
 * return types would keep any subclass from compiling.
 */
public abstract class ScreenBase implements FragmentComponent, PermissionFragmentComponent, SettingsComponent, ThemesFragmentInjector, LockedLevelFragmentInjector, LevelsFragmentInjector, SeasonsFragmentComponent, TutorialComponent, DebugTweaksInjector, FortuneWheelDialogInjector, ThemeTutorInjector, TickerTutorInjector, SpinTutorInjector, NewThemeDialogInjector, NewSeasonDialogInjector, SplashComponent, RvLoadingDialogComponent, GamePauseDialogComponent, BlockTutorComponent, BombTutorComponent, HintTutorComponent, ReverseTutorComponent, FreezeTutorComponent, ShuffleTutorComponent, HammerTutorComponent, RandomShuffleTutorComponent, GameWinDialogInjector, GameLooseDialogComponent, GameFragmentComponent, SimpleRewardDialogComponent, LevelChestBoxDialogComponent, SimpleInAppComponent, AdLoadingDialogInjector, SimpleErrorDialogInjector, BonusSuccessComponent, DailyGiftDialogComponent, CompanyPromoComponent, FullscreenBonusDialogInjector, WelcomeBackInjector, MultiplyRewardDialogFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, TripleInAppComponent, TutorialCompleteComponent, GeneratedComponent {
}
