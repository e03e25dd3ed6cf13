/*
 * Binds the shuffle tutorial's extra content layout: a frame container for game views, an animated
 * hand, the shuffle tool button and a view named shuffleClickBlocker. inflate loads the layout and
 * calls bind, which resolves the four views by id in order and wraps them with the
 * ConstraintLayout root; the first missing view aborts binding with a NullPointerException naming
 * its resource.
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

public final class DialogShuffleTutorExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gameViewsContainer;

  @NonNull
  public final LottieAnimationView imvHand;

  /**
   * Typed as GameBottomToolButtonView, so the element with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GameBottomToolButtonView shuffleBtn;

  @NonNull
  public final View shuffleClickBlocker;

  private DialogShuffleTutorExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gameViewsContainer, @NonNull LottieAnimationView imvHand,
      @NonNull GameBottomToolButtonView shuffleBtn, @NonNull View shuffleClickBlocker) {
    this.rootView = rootView;
    this.gameViewsContainer = gameViewsContainer;
    this.imvHand = imvHand;
    this.shuffleBtn = shuffleBtn;
    this.shuffleClickBlocker = shuffleClickBlocker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShuffleTutorExtraContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShuffleTutorExtraContentViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shuffle_tutor_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShuffleTutorExtraContentViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if imvHand is missing, gameViewsContainer is found, id becomes R.id.imvHand, the
    // block is left, and shuffleBtn and shuffleClickBlocker are never looked up.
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

      id = R.id.shuffleBtn;
      GameBottomToolButtonView shuffleBtn = ViewBindings.findChildViewById(rootView, id);
      if (shuffleBtn == null) {
        break missingId;
      }

      id = R.id.shuffleClickBlocker;
      View shuffleClickBlocker = ViewBindings.findChildViewById(rootView, id);
      if (shuffleClickBlocker == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast needs the root to be a ConstraintLayout.
      return new DialogShuffleTutorExtraContentViewBinding((ConstraintLayout) rootView,
          gameViewsContainer, imvHand, shuffleBtn, shuffleClickBlocker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
