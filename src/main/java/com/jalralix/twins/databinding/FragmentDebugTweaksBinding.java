/*
 * Binds the debug-tweaks layout to typed view references. Both `inflate` overloads inflate
 * `R.layout.fragment_debug_tweaks` and pass the root to `bind`. `bind` looks up every required
 * child by ID, one after another in a fixed order. If all lookups succeed, it builds one immutable
 * binding whose public final fields point at those views. If any lookup fails, it throws a
 * `NullPointerException` naming the first ID that was not found. The root must be a `FrameLayout`,
 * because `bind` casts it to one before constructing the binding.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

/**
 * Holds direct references to every view of the layout, so callers can use fields instead of
 * repeated lookups. Instances come only from `bind`, since the constructor is private.
 */
public final class FragmentDebugTweaksBinding implements ViewBinding {
  /**
   * The view that was handed to `bind`, kept as a `FrameLayout` so `getRoot` can return the
   * narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button appLovinDebugger;

  /**
   * One of three `RadioGroup` fields, with `hammerRule` and `shuffleRule`. Reading which option is
   * checked is left to the callers of this binding.
   */
  @NonNull
  public final RadioGroup bombRule;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final Button btnBomb;

  @NonNull
  public final Button btnFreeze;

  @NonNull
  public final Button btnHammer;

  @NonNull
  public final Button btnHint;

  @NonNull
  public final Button btnRandomShuffle;

  @NonNull
  public final Button btnReverse;

  @NonNull
  public final Button btnShuffle;

  @NonNull
  public final Button btnSpin;

  @NonNull
  public final Button btnTheme;

  @NonNull
  public final Button btnTicker;

  @NonNull
  public final Button btnUnlockLevels;

  @NonNull
  public final Button clearPurchases;

  /**
   * Typed as `ConstraintLayout`, so the view with this ID in the layout must be one. Otherwise the
   * typed assignment in `bind` fails with a `ClassCastException` rather than the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout containerTutors;

  @NonNull
  public final Button dailyLocal;

  /**
   * Each `EditText` field only exposes the widget. Nothing in this class reads, parses or
   * validates its text, so empty or non-numeric input is for callers to handle.
   */
  @NonNull
  public final EditText edtLevelTimeMultiplier;

  @NonNull
  public final EditText edtUnlockLevelsUntil;

  @NonNull
  public final AppCompatCheckBox finishAfterFirst;

  @NonNull
  public final Button forceIxreRio;

  @NonNull
  public final EditText freezesAmountEdt;

  @NonNull
  public final RadioGroup hammerRule;

  @NonNull
  public final EditText hintsAmountEdt;

  @NonNull
  public final AppCompatCheckBox quickQte;

  @NonNull
  public final Button resetAdConsent;

  @NonNull
  public final EditText revivesAmountEdt;

  @NonNull
  public final RadioGroup shuffleRule;

  @NonNull
  public final EditText shufflesAmountEdt;

  @NonNull
  public final AppCompatCheckBox skipInters;

  @NonNull
  public final AppCompatCheckBox skipRewards;

  @NonNull
  public final EditText spinsAmountEdt;

  @NonNull
  public final Button testCrash;

  @NonNull
  public final EditText themesAmountEdt;

  /**
   * `Flow` is a `ConstraintLayout` helper that is itself a `View`, so it is found by ID and stored
   * like any other child.
   */
  @NonNull
  public final Flow tutorButtonsFlow;

  @NonNull
  public final TextView tvTutors;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final AppCompatCheckBox useGandalfGeoIP;

  @NonNull
  public final AppCompatCheckBox useStagingGandalf;

  @NonNull
  public final EditText wandsAmountEdt;

  @NonNull
  public final TextView widthInDp;

  private FragmentDebugTweaksBinding(@NonNull FrameLayout rootView, @NonNull Button appLovinDebugger,
      @NonNull RadioGroup bombRule, @NonNull Button btnBlock, @NonNull Button btnBomb,
      @NonNull Button btnFreeze, @NonNull Button btnHammer, @NonNull Button btnHint,
      @NonNull Button btnRandomShuffle, @NonNull Button btnReverse, @NonNull Button btnShuffle,
      @NonNull Button btnSpin, @NonNull Button btnTheme, @NonNull Button btnTicker,
      @NonNull Button btnUnlockLevels, @NonNull Button clearPurchases,
      @NonNull ConstraintLayout containerTutors, @NonNull Button dailyLocal,
      @NonNull EditText edtLevelTimeMultiplier, @NonNull EditText edtUnlockLevelsUntil,
      @NonNull AppCompatCheckBox finishAfterFirst, @NonNull Button forceIxreRio,
      @NonNull EditText freezesAmountEdt, @NonNull RadioGroup hammerRule,
      @NonNull EditText hintsAmountEdt, @NonNull AppCompatCheckBox quickQte,
      @NonNull Button resetAdConsent, @NonNull EditText revivesAmountEdt,
      @NonNull RadioGroup shuffleRule, @NonNull EditText shufflesAmountEdt,
      @NonNull AppCompatCheckBox skipInters, @NonNull AppCompatCheckBox skipRewards,
      @NonNull EditText spinsAmountEdt, @NonNull Button testCrash, @NonNull EditText themesAmountEdt,
      @NonNull Flow tutorButtonsFlow, @NonNull TextView tvTutors, @NonNull TextView tvVersion,
      @NonNull AppCompatCheckBox useGandalfGeoIP, @NonNull AppCompatCheckBox useStagingGandalf,
      @NonNull EditText wandsAmountEdt, @NonNull TextView widthInDp) {
    // Plain one-to-one assignments, so their order has no effect. Each field is final and is set
    // exactly once here.
    this.rootView = rootView;
    this.appLovinDebugger = appLovinDebugger;
    this.bombRule = bombRule;
    this.btnBlock = btnBlock;
    this.btnBomb = btnBomb;
    this.btnFreeze = btnFreeze;
    this.btnHammer = btnHammer;
    this.btnHint = btnHint;
    this.btnRandomShuffle = btnRandomShuffle;
    this.btnReverse = btnReverse;
    this.btnShuffle = btnShuffle;
    this.btnSpin = btnSpin;
    this.btnTheme = btnTheme;
    this.btnTicker = btnTicker;
    this.btnUnlockLevels = btnUnlockLevels;
    this.clearPurchases = clearPurchases;
    this.containerTutors = containerTutors;
    this.dailyLocal = dailyLocal;
    this.edtLevelTimeMultiplier = edtLevelTimeMultiplier;
    this.edtUnlockLevelsUntil = edtUnlockLevelsUntil;
    this.finishAfterFirst = finishAfterFirst;
    this.forceIxreRio = forceIxreRio;
    this.freezesAmountEdt = freezesAmountEdt;
    this.hammerRule = hammerRule;
    this.hintsAmountEdt = hintsAmountEdt;
    this.quickQte = quickQte;
    this.resetAdConsent = resetAdConsent;
    this.revivesAmountEdt = revivesAmountEdt;
    this.shuffleRule = shuffleRule;
    this.shufflesAmountEdt = shufflesAmountEdt;
    this.skipInters = skipInters;
    this.skipRewards = skipRewards;
    this.spinsAmountEdt = spinsAmountEdt;
    this.testCrash = testCrash;
    this.themesAmountEdt = themesAmountEdt;
    this.tutorButtonsFlow = tutorButtonsFlow;
    this.tvTutors = tvTutors;
    this.tvVersion = tvVersion;
    this.useGandalfGeoIP = useGandalfGeoIP;
    this.useStagingGandalf = useStagingGandalf;
    this.wandsAmountEdt = wandsAmountEdt;
    this.widthInDp = widthInDp;
  }

  /**
   * Overrides `ViewBinding.getRoot` with the narrower `FrameLayout` return type, which Java allows
   * as a covariant return.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Inflating with a null parent means the `layout_*`
   * attributes on the layout's root tag are not turned into `LayoutParams`, until the root is
   * later added somewhere.
   */
  @NonNull
  public static FragmentDebugTweaksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. `parent` may be null only when `attachToParent` is
   * false.
   */
  @NonNull
  public static FragmentDebugTweaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes `false` for attaching, even when `parent` is given. The parent is still used
    // to build correct `LayoutParams` for the root. Attaching here would make `inflate` return the
    // parent instead of the layout root, and `bind` would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_debug_tweaks, parent, false);
    // Attaches by hand only on request. A `true` flag with a null `parent` throws at `addView`,
    // since nothing guards against it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the same root is returned whether or not it was added
    // to `parent`.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree whose root is a `FrameLayout` and which contains every
   * ID listed below. This lets a fragment bind a view it inflated some other way.
   */
  @NonNull
  public static FragmentDebugTweaksBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup. After a `break`, it still
    // holds the ID that failed, which the error path after the block needs.
    int id;
    // Each failed lookup breaks out of this block. The success path returns from inside it, so
    // reaching the code after the block always means some view was missing.
    missingId: {
      id = R.id.appLovinDebugger;
      // `findChildViewById` searches `rootView`'s descendants and returns null when no view has
      // the ID. The result is cast to the declared type, so a view with the right ID but the wrong
      // class fails with a `ClassCastException` here.
      Button appLovinDebugger = ViewBindings.findChildViewById(rootView, id);
      if (appLovinDebugger == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. For example, if both `btnBomb`
      // and `widthInDp` are absent, only `btnBomb` is reported, because it is checked earlier.
      id = R.id.bombRule;
      RadioGroup bombRule = ViewBindings.findChildViewById(rootView, id);
      if (bombRule == null) {
        break missingId;
      }

      id = R.id.btnBlock;
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnBomb;
      Button btnBomb = ViewBindings.findChildViewById(rootView, id);
      if (btnBomb == null) {
        break missingId;
      }

      id = R.id.btnFreeze;
      Button btnFreeze = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeze == null) {
        break missingId;
      }

      id = R.id.btnHammer;
      Button btnHammer = ViewBindings.findChildViewById(rootView, id);
      if (btnHammer == null) {
        break missingId;
      }

      id = R.id.btnHint;
      Button btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btnRandomShuffle;
      Button btnRandomShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomShuffle == null) {
        break missingId;
      }

      id = R.id.btnReverse;
      Button btnReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      Button btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.btnSpin;
      Button btnSpin = ViewBindings.findChildViewById(rootView, id);
      if (btnSpin == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      Button btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.btnTicker;
      Button btnTicker = ViewBindings.findChildViewById(rootView, id);
      if (btnTicker == null) {
        break missingId;
      }

      id = R.id.btnUnlockLevels;
      Button btnUnlockLevels = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockLevels == null) {
        break missingId;
      }

      id = R.id.clearPurchases;
      Button clearPurchases = ViewBindings.findChildViewById(rootView, id);
      if (clearPurchases == null) {
        break missingId;
      }

      // A miss here reports `containerTutors` even if later views such as `tutorButtonsFlow` are
      // also absent. Later lookups never run once one has failed.
      id = R.id.containerTutors;
      ConstraintLayout containerTutors = ViewBindings.findChildViewById(rootView, id);
      if (containerTutors == null) {
        break missingId;
      }

      id = R.id.dailyLocal;
      Button dailyLocal = ViewBindings.findChildViewById(rootView, id);
      if (dailyLocal == null) {
        break missingId;
      }

      id = R.id.edtLevelTimeMultiplier;
      EditText edtLevelTimeMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (edtLevelTimeMultiplier == null) {
        break missingId;
      }

      id = R.id.edtUnlockLevelsUntil;
      EditText edtUnlockLevelsUntil = ViewBindings.findChildViewById(rootView, id);
      if (edtUnlockLevelsUntil == null) {
        break missingId;
      }

      id = R.id.finishAfterFirst;
      AppCompatCheckBox finishAfterFirst = ViewBindings.findChildViewById(rootView, id);
      if (finishAfterFirst == null) {
        break missingId;
      }

      id = R.id.forceIxreRio;
      Button forceIxreRio = ViewBindings.findChildViewById(rootView, id);
      if (forceIxreRio == null) {
        break missingId;
      }

      id = R.id.freezesAmountEdt;
      EditText freezesAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (freezesAmountEdt == null) {
        break missingId;
      }

      id = R.id.hammerRule;
      RadioGroup hammerRule = ViewBindings.findChildViewById(rootView, id);
      if (hammerRule == null) {
        break missingId;
      }

      id = R.id.hintsAmountEdt;
      EditText hintsAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (hintsAmountEdt == null) {
        break missingId;
      }

      id = R.id.quickQte;
      AppCompatCheckBox quickQte = ViewBindings.findChildViewById(rootView, id);
      if (quickQte == null) {
        break missingId;
      }

      id = R.id.resetAdConsent;
      Button resetAdConsent = ViewBindings.findChildViewById(rootView, id);
      if (resetAdConsent == null) {
        break missingId;
      }

      id = R.id.revivesAmountEdt;
      EditText revivesAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (revivesAmountEdt == null) {
        break missingId;
      }

      id = R.id.shuffleRule;
      RadioGroup shuffleRule = ViewBindings.findChildViewById(rootView, id);
      if (shuffleRule == null) {
        break missingId;
      }

      id = R.id.shufflesAmountEdt;
      EditText shufflesAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (shufflesAmountEdt == null) {
        break missingId;
      }

      id = R.id.skipInters;
      AppCompatCheckBox skipInters = ViewBindings.findChildViewById(rootView, id);
      if (skipInters == null) {
        break missingId;
      }

      id = R.id.skipRewards;
      AppCompatCheckBox skipRewards = ViewBindings.findChildViewById(rootView, id);
      if (skipRewards == null) {
        break missingId;
      }

      id = R.id.spinsAmountEdt;
      EditText spinsAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (spinsAmountEdt == null) {
        break missingId;
      }

      id = R.id.testCrash;
      Button testCrash = ViewBindings.findChildViewById(rootView, id);
      if (testCrash == null) {
        break missingId;
      }

      id = R.id.themesAmountEdt;
      EditText themesAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (themesAmountEdt == null) {
        break missingId;
      }

      // Found like the other children. This only checks that a `Flow` with this ID exists, not
      // which views it references.
      id = R.id.tutorButtonsFlow;
      Flow tutorButtonsFlow = ViewBindings.findChildViewById(rootView, id);
      if (tutorButtonsFlow == null) {
        break missingId;
      }

      id = R.id.tvTutors;
      TextView tvTutors = ViewBindings.findChildViewById(rootView, id);
      if (tvTutors == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.useGandalfGeoIP;
      AppCompatCheckBox useGandalfGeoIP = ViewBindings.findChildViewById(rootView, id);
      if (useGandalfGeoIP == null) {
        break missingId;
      }

      id = R.id.useStagingGandalf;
      AppCompatCheckBox useStagingGandalf = ViewBindings.findChildViewById(rootView, id);
      if (useStagingGandalf == null) {
        break missingId;
      }

      id = R.id.wandsAmountEdt;
      EditText wandsAmountEdt = ViewBindings.findChildViewById(rootView, id);
      if (wandsAmountEdt == null) {
        break missingId;
      }

      // The last required lookup. If it succeeds, every local is non-null and construction can go
      // ahead.
      id = R.id.widthInDp;
      TextView widthInDp = ViewBindings.findChildViewById(rootView, id);
      if (widthInDp == null) {
        break missingId;
      }

      // The `FrameLayout` cast happens only after every lookup succeeded. A root of any other
      // class passes all the ID checks and then fails here with a `ClassCastException`.
      return new FragmentDebugTweaksBinding((FrameLayout) rootView, appLovinDebugger, bombRule,
          btnBlock, btnBomb, btnFreeze, btnHammer, btnHint, btnRandomShuffle, btnReverse,
          btnShuffle, btnSpin, btnTheme, btnTicker, btnUnlockLevels, clearPurchases,
          containerTutors, dailyLocal, edtLevelTimeMultiplier, edtUnlockLevelsUntil,
          finishAfterFirst, forceIxreRio, freezesAmountEdt, hammerRule, hintsAmountEdt, quickQte,
          resetAdConsent, revivesAmountEdt, shuffleRule, shufflesAmountEdt, skipInters, skipRewards,
          spinsAmountEdt, testCrash, themesAmountEdt, tutorButtonsFlow, tvTutors, tvVersion,
          useGandalfGeoIP, useStagingGandalf, wandsAmountEdt, widthInDp);
    }
    // Turns the numeric ID back into its resource name, of the form `package:id/entry`. For
    // example, a missing `btnBomb` yields a name ending in `id/btnBomb`, which makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null or a partial binding, so callers either get every view or
    // nothing. The type is `NullPointerException` even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
