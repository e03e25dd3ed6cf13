/*
 * Binds the chest progress layout: three Lottie animation views, a frame holding dividers, and two
 * plain views for the progress track. inflate creates the ConstraintLayout, optionally attaches it
 * to a parent, and passes its root to bind. bind resolves the six children in a fixed order,
 * recording each id before the search so the first missing view is named in the thrown
 * NullPointerException. All fields are final and public and are set once in the private
 * constructor.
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

public final class ViewChestProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bird;

  @NonNull
  public final LottieAnimationView birdOpen;

  @NonNull
  public final LottieAnimationView chest;

  /**
   * Typed as FrameLayout, so the view under this id must be one, or a subclass, for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final FrameLayout dividers;

  @NonNull
  public final View progressBg;

  @NonNull
  public final View progressFrame;

  private ViewChestProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bird, @NonNull LottieAnimationView birdOpen,
      @NonNull LottieAnimationView chest, @NonNull FrameLayout dividers, @NonNull View progressBg,
      @NonNull View progressFrame) {
    this.rootView = rootView;
    this.bird = bird;
    this.birdOpen = birdOpen;
    this.chest = chest;
    this.dividers = dividers;
    this.progressBg = progressBg;
    this.progressFrame = progressFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChestProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChestProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chest_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChestProgressBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Order matters for reporting: if both chest and progressFrame are missing, chest is checked
    // first and is the one named.
    missingId: {
      id = R.id.bird;
      LottieAnimationView bird = ViewBindings.findChildViewById(rootView, R.id.bird);
      if (bird == null) {
        break missingId;
      }

      id = R.id.birdOpen;
      LottieAnimationView birdOpen = ViewBindings.findChildViewById(rootView, R.id.birdOpen);
      if (birdOpen == null) {
        break missingId;
      }

      id = R.id.chest;
      LottieAnimationView chest = ViewBindings.findChildViewById(rootView, R.id.chest);
      if (chest == null) {
        break missingId;
      }

      id = R.id.dividers;
      FrameLayout dividers = ViewBindings.findChildViewById(rootView, R.id.dividers);
      if (dividers == null) {
        break missingId;
      }

      id = R.id.progressBg;
      View progressBg = ViewBindings.findChildViewById(rootView, R.id.progressBg);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      View progressFrame = ViewBindings.findChildViewById(rootView, R.id.progressFrame);
      if (progressFrame == null) {
        break missingId;
      }

      // All six children were found. The root must be a ConstraintLayout for the cast.
      return new ViewChestProgressBinding((ConstraintLayout) rootView, bird, birdOpen, chest,
          dividers, progressBg, progressFrame);
    }
    // Runs only after a break and converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
