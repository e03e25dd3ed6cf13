/*
 * Binds the dialog_hammer_tutor_extra_content_view layout, whose ConstraintLayout root must hold a
 * FrameLayout gameViewsContainer and a LottieAnimationView imvHand. Both inflate overloads
 * delegate to bind. bind looks the two ids up in that order and throws, naming the first absent
 * id, if either is missing.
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

import tile.connect.matching.game.R;

public final class DialogHammerTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final LottieAnimationView imvHand;

  private DialogHammerTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameViewsContainer, @NonNull LottieAnimationView imvHand) {
    this.rootView = rootView;
    this.gameViewsContainer = gameViewsContainer;
    this.imvHand = imvHand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHammerTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHammerTutorExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent; attaching
    // happens afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_hammer_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * gameViewsContainer is searched first; if it is absent the block breaks with id still set to
   * it, and imvHand is never looked up. A root that is not a ConstraintLayout passes both lookups
   * and then fails at the cast in the return.
   */
  @NonNull
  public static DialogHammerTutorExtraContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new DialogHammerTutorExtraContentViewBinding((ConstraintLayout) rootView,
          gameViewsContainer, imvHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
