/*
 * Binds the fragment_splash layout's views to typed final fields so callers can reach them without
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up eight required child views by id in a fixed order and builds the binding only when
 * every one is found. The first missing view stops the search with an exception that names its id.
 * The private constructor sets each field once, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hintBg;

  @NonNull
  public final ImageView imvDecorBottom;

  @NonNull
  public final ImageView imvDecorCenter;

  @NonNull
  public final ImageView imvDecorTop;

  @NonNull
  public final ImageView imvHintIcon;

  @NonNull
  public final LottieAnimationView imvSnail;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvSplashHint;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull View hintBg,
      @NonNull ImageView imvDecorBottom, @NonNull ImageView imvDecorCenter,
      @NonNull ImageView imvDecorTop, @NonNull ImageView imvHintIcon,
      @NonNull LottieAnimationView imvSnail, @NonNull ProgressBar progress,
      @NonNull TextView tvSplashHint) {
    this.rootView = rootView;
    this.hintBg = hintBg;
    this.imvDecorBottom = imvDecorBottom;
    this.imvDecorCenter = imvDecorCenter;
    this.imvDecorTop = imvDecorTop;
    this.imvHintIcon = imvHintIcon;
    this.imvSnail = imvSnail;
    this.progress = progress;
    this.tvSplashHint = tvSplashHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only to build layout params for the root;
    // attaching, if asked for, is done by hand just below. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.hintBg;
      View hintBg = ViewBindings.findChildViewById(rootView, id);
      if (hintBg == null) {
        break missingId;
      }

      id = R.id.imvDecorBottom;
      ImageView imvDecorBottom = ViewBindings.findChildViewById(rootView, id);
      if (imvDecorBottom == null) {
        break missingId;
      }

      id = R.id.imvDecorCenter;
      ImageView imvDecorCenter = ViewBindings.findChildViewById(rootView, id);
      if (imvDecorCenter == null) {
        break missingId;
      }

      id = R.id.imvDecorTop;
      ImageView imvDecorTop = ViewBindings.findChildViewById(rootView, id);
      if (imvDecorTop == null) {
        break missingId;
      }

      id = R.id.imvHintIcon;
      ImageView imvHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvHintIcon == null) {
        break missingId;
      }

      id = R.id.imvSnail;
      LottieAnimationView imvSnail = ViewBindings.findChildViewById(rootView, id);
      if (imvSnail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvSplashHint;
      TextView tvSplashHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashHint == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned non-null views; arguments are passed by
      // position and must follow the constructor's order.
      return new FragmentSplashBinding((ConstraintLayout) rootView, hintBg, imvDecorBottom,
          imvDecorCenter, imvDecorTop, imvHintIcon, imvSnail, progress, tvSplashHint);
    }
    // Example: if hintBg and imvDecorBottom are found but imvDecorCenter is not, id still holds
    // R.id.imvDecorCenter. The message then gives that entry's full resource name, and the later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
