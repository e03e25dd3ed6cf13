/*
 * Binds the spin tutorial's extra content layout, which holds two ConstraintLayout containers, a
 * fortune wheel view, a game-view frame, an animated hand, a spin button, a view named
 * spinClickBlocker and a ViewSwitcher. Callers inflate the layout or bind an existing tree; bind
 * resolves the eight views in a fixed order and returns an instance only when every one was found.
 * All fields are final public references into the same tree rooted at getRoot.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalralix.twins.fortune_wheel.FortuneWheelView;
import com.jalralix.twins.tools.SpinButtonView;

import tile.connect.matching.game.R;

public final class DialogSpinTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFortuneWheel;

  @NonNull
  public final ConstraintLayout containerGameField;

  @NonNull
  public final FortuneWheelView fortuneWheelView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final LottieAnimationView imvHand;

  @NonNull
  public final SpinButtonView spinBtn;

  @NonNull
  public final View spinClickBlocker;

  /**
   * A ViewSwitcher displays one of its children at a time; this class only holds the reference and
   * never changes which child shows.
   */
  @NonNull
  public final ViewSwitcher switcher;

  /**
   * Several adjacent parameters share a type, so the argument order in bind must match this
   * signature exactly or views would be bound to the wrong fields.
   */
  private DialogSpinTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFortuneWheel,
      @NonNull ConstraintLayout containerGameField, @NonNull FortuneWheelView fortuneWheelView,
      @NonNull FrameLayout gameViewsContainer, @NonNull LottieAnimationView imvHand,
      @NonNull SpinButtonView spinBtn, @NonNull View spinClickBlocker,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.containerFortuneWheel = containerFortuneWheel;
    this.containerGameField = containerGameField;
    this.fortuneWheelView = fortuneWheelView;
    this.gameViewsContainer = gameViewsContainer;
    this.imvHand = imvHand;
    this.spinBtn = spinBtn;
    this.spinClickBlocker = spinClickBlocker;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached through addView only when requested, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_spin_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinTutorExtraContentViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order; if spinBtn were absent, the first five would succeed, id
    // would be R.id.spinBtn at the break, and spinClickBlocker and switcher would go unchecked.
    missingId: {
      id = R.id.containerFortuneWheel;
      ConstraintLayout containerFortuneWheel = ViewBindings.findChildViewById(rootView, id);
      if (containerFortuneWheel == null) {
        break missingId;
      }

      id = R.id.containerGameField;
      ConstraintLayout containerGameField = ViewBindings.findChildViewById(rootView, id);
      if (containerGameField == null) {
        break missingId;
      }

      id = R.id.fortuneWheelView;
      FortuneWheelView fortuneWheelView = ViewBindings.findChildViewById(rootView, id);
      if (fortuneWheelView == null) {
        break missingId;
      }

      id = R.id.gameViewsContainer;
      FrameLayout gameViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameViewsContainer == null) {
        break missingId;
      }

      id = R.id.imvHand;
      LottieAnimationView imvHand = ViewBindings.findChildViewById(rootView, id);
      if (imvHand == null) {
        break missingId;
      }

      id = R.id.spinBtn;
      // Assigned as SpinButtonView, so a layout element of another class under this id throws
      // ClassCastException here.
      SpinButtonView spinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinBtn == null) {
        break missingId;
      }

      id = R.id.spinClickBlocker;
      View spinClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (spinClickBlocker == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogSpinTutorExtraContentViewBinding((ConstraintLayout) rootView,
          containerFortuneWheel, containerGameField, fortuneWheelView, gameViewsContainer, imvHand,
          spinBtn, spinClickBlocker, switcher);
    }
    // Builds the message from the resource name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
