/*
 * Binds the dialog_freeze_tutor_extra_content_view layout, which holds a GameTopToolButtonView, a
 * GameTimerView, a LottieAnimationView and two plain containers. bind checks five children by id
 * before construction. The sixth field, rootContainer, is taken from the root itself. That root is
 * cast to ConstraintLayout and stored twice, as rootView and as rootContainer.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalralix.twins.game.view.timer.GameTimerView;
import com.jalralix.twins.tools.GameTopToolButtonView;

import tile.connect.matching.game.R;

public final class DialogFreezeTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameTopToolButtonView freezeBtn;

  @NonNull
  public final View freezeClickBlocker;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final LottieAnimationView imvHand;

  /**
   * Refers to the same object that getRoot returns, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final GameTimerView timerView;

  private DialogFreezeTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameTopToolButtonView freezeBtn, @NonNull View freezeClickBlocker,
      @NonNull FrameLayout gameViewsContainer, @NonNull LottieAnimationView imvHand,
      @NonNull ConstraintLayout rootContainer, @NonNull GameTimerView timerView) {
    this.rootView = rootView;
    this.freezeBtn = freezeBtn;
    this.freezeClickBlocker = freezeClickBlocker;
    this.gameViewsContainer = gameViewsContainer;
    this.imvHand = imvHand;
    this.rootContainer = rootContainer;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreezeTutorExtraContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreezeTutorExtraContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached unless attachToParent is true, in which case parent must not
    // be null.
    View root = inflater.inflate(R.layout.dialog_freeze_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreezeTutorExtraContentViewBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Five ids are checked in order, each failure breaking out with id still set to the missing
    // view's id.
    missingId: {
      id = R.id.freezeBtn;
      GameTopToolButtonView freezeBtn = ViewBindings.findChildViewById(rootView, id);
      if (freezeBtn == null) {
        break missingId;
      }

      id = R.id.freezeClickBlocker;
      View freezeClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (freezeClickBlocker == null) {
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

      // Assigned without a lookup because it is the root view itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout, even though later lookups have
      // not run yet.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.timerView;
      GameTimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, yielding the same reference stored as
      // rootContainer.
      return new DialogFreezeTutorExtraContentViewBinding((ConstraintLayout) rootView, freezeBtn,
          freezeClickBlocker, gameViewsContainer, imvHand, rootContainer, timerView);
    }
    // Only a missing child can reach this point, since the root is never tested against null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
