/*
 * Binds dialog_hint_tutor_extra_content_view and exposes four required children:
 * gameViewsContainer, hintBtn of the project's GameBottomToolButtonView type, the hintClickBlocker
 * view and the imvHand animation. Either inflate overload passes the inflated root to bind. bind
 * finds the children in declaration order and builds the binding only when all four are present; a
 * missing child stops the search there. The root itself must be a ConstraintLayout.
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
import com.jalralix.twins.tools.GameBottomToolButtonView;

import tile.connect.matching.game.R;

public final class DialogHintTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final GameBottomToolButtonView hintBtn;

  @NonNull
  public final View hintClickBlocker;

  @NonNull
  public final LottieAnimationView imvHand;

  private DialogHintTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameViewsContainer, @NonNull GameBottomToolButtonView hintBtn,
      @NonNull View hintClickBlocker, @NonNull LottieAnimationView imvHand) {
    this.rootView = rootView;
    this.gameViewsContainer = gameViewsContainer;
    this.hintBtn = hintBtn;
    this.hintClickBlocker = hintClickBlocker;
    this.imvHand = imvHand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies LayoutParams for the root during inflation; addView
    // is called separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hint_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintTutorExtraContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gameViewsContainer;
      FrameLayout gameViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameViewsContainer == null) {
        break missingId;
      }

      id = R.id.hintBtn;
      // The target type is the project's own view class, so the layout must use that class or a
      // subclass for hintBtn; any other view with this id fails with ClassCastException at this
      // assignment, before the null check.
      GameBottomToolButtonView hintBtn = ViewBindings.findChildViewById(rootView, id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.hintClickBlocker;
      View hintClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (hintClickBlocker == null) {
        break missingId;
      }

      id = R.id.imvHand;
      LottieAnimationView imvHand = ViewBindings.findChildViewById(rootView, id);
      if (imvHand == null) {
        break missingId;
      }

      return new DialogHintTutorExtraContentViewBinding((ConstraintLayout) rootView,
          gameViewsContainer, hintBtn, hintClickBlocker, imvHand);
    }
    // Runs only after a break; id names the lookup that returned null, e.g. R.id.hintClickBlocker
    // if gameViewsContainer and hintBtn were found and it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
