/*
 * Gives typed access to the views of the dialog_daily_gift_success layout, so callers reach each
 * named child through a field instead of looking it up by id themselves. Both inflate overloads
 * produce the root view and pass it to bind. bind resolves all fifteen child views by id in a
 * fixed order and casts the root to ConstraintLayout. Only then does it call the private
 * constructor, which just stores the references. The object holds no other state, and getRoot
 * hands back the same root view that bind received.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class DialogDailyGiftSuccessBinding implements ViewBinding {
  /**
   * The root of the inflated layout, held as a ConstraintLayout by bind's cast and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor; bind constructs only after
   * all lookups succeed, so none of them is ever null.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView boom;

  @NonNull
  public final ImageView booster;

  @NonNull
  public final TextView boosterCounter;

  @NonNull
  public final View boxAnchor;

  @NonNull
  public final LottieAnimationView boxCycle;

  @NonNull
  public final LottieAnimationView boxOpen;

  @NonNull
  public final View btnFrame;

  @NonNull
  public final TextView collectBtn;

  @NonNull
  public final View counterAnchor;

  @NonNull
  public final ConstraintLayout doubleBtn;

  @NonNull
  public final ImageView rays;

  @NonNull
  public final TextView ribbon;

  @NonNull
  public final LottieAnimationView sparkles;

  @NonNull
  public final ImageView zippers;

  /**
   * Private, so bind is the only way to obtain an instance and the non-null annotations can rely
   * on its lookups; the constructor itself performs no checks.
   */
  private DialogDailyGiftSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView boom, @NonNull ImageView booster,
      @NonNull TextView boosterCounter, @NonNull View boxAnchor,
      @NonNull LottieAnimationView boxCycle, @NonNull LottieAnimationView boxOpen,
      @NonNull View btnFrame, @NonNull TextView collectBtn, @NonNull View counterAnchor,
      @NonNull ConstraintLayout doubleBtn, @NonNull ImageView rays, @NonNull TextView ribbon,
      @NonNull LottieAnimationView sparkles, @NonNull ImageView zippers) {
    this.rootView = rootView;
    this.background = background;
    this.boom = boom;
    this.booster = booster;
    this.boosterCounter = boosterCounter;
    this.boxAnchor = boxAnchor;
    this.boxCycle = boxCycle;
    this.boxOpen = boxOpen;
    this.btnFrame = btnFrame;
    this.collectBtn = collectBtn;
    this.counterAnchor = counterAnchor;
    this.doubleBtn = doubleBtn;
    this.rays = rays;
    this.ribbon = ribbon;
    this.sparkles = sparkles;
    this.zippers = zippers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so the root's
   * layout_width and layout_height attributes are not turned into params and the view is left
   * unattached.
   */
  @NonNull
  public static DialogDailyGiftSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyGiftSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself rather than the
    // parent; attaching is done separately, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_daily_gift_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyGiftSuccessBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, while
    // success returns from inside it; for example, if background and boom are found but booster is
    // not, id equals R.id.booster at the break.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.boom;
      ImageView boom = ViewBindings.findChildViewById(rootView, id);
      if (boom == null) {
        break missingId;
      }

      id = R.id.booster;
      ImageView booster = ViewBindings.findChildViewById(rootView, id);
      if (booster == null) {
        break missingId;
      }

      id = R.id.boosterCounter;
      TextView boosterCounter = ViewBindings.findChildViewById(rootView, id);
      if (boosterCounter == null) {
        break missingId;
      }

      id = R.id.boxAnchor;
      View boxAnchor = ViewBindings.findChildViewById(rootView, id);
      if (boxAnchor == null) {
        break missingId;
      }

      id = R.id.boxCycle;
      LottieAnimationView boxCycle = ViewBindings.findChildViewById(rootView, id);
      if (boxCycle == null) {
        break missingId;
      }

      id = R.id.boxOpen;
      LottieAnimationView boxOpen = ViewBindings.findChildViewById(rootView, id);
      if (boxOpen == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      View btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.collectBtn;
      TextView collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
        break missingId;
      }

      id = R.id.counterAnchor;
      View counterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (counterAnchor == null) {
        break missingId;
      }

      id = R.id.doubleBtn;
      ConstraintLayout doubleBtn = ViewBindings.findChildViewById(rootView, id);
      if (doubleBtn == null) {
        break missingId;
      }

      id = R.id.rays;
      ImageView rays = ViewBindings.findChildViewById(rootView, id);
      if (rays == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.sparkles;
      LottieAnimationView sparkles = ViewBindings.findChildViewById(rootView, id);
      if (sparkles == null) {
        break missingId;
      }

      id = R.id.zippers;
      ImageView zippers = ViewBindings.findChildViewById(rootView, id);
      if (zippers == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // surfaces as a ClassCastException here rather than as the missing-view error below.
      return new DialogDailyGiftSuccessBinding((ConstraintLayout) rootView, background, boom,
          booster, boosterCounter, boxAnchor, boxCycle, boxOpen, btnFrame, collectBtn,
          counterAnchor, doubleBtn, rays, ribbon, sparkles, zippers);
    }
    // Reached only through a break; getResourceName turns the failed id into its full
    // package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
