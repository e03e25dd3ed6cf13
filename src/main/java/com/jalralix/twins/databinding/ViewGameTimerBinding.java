/*
 * Holds direct references to seven child views of one layout. These include a progress indicator
 * from the Material library and a Lottie animation view. bind resolves each ID under a root in
 * declaration order and stops at the first one not found, reporting it by resource name. inflate
 * places the layout's views inside a parent and binds the parent, so the parent serves as root.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import tile.connect.matching.game.R;

public final class ViewGameTimerBinding implements ViewBinding {
  /**
   * Is whatever view bind received; after inflate it is the parent container, and getRoot returns
   * that.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imvClock;

  @NonNull
  public final View progressBg;

  @NonNull
  public final ImageView snowflakeView;

  @NonNull
  public final View timerFg;

  @NonNull
  public final LinearProgressIndicator timerProgress;

  @NonNull
  public final LottieAnimationView timerRefillAnimation;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after all seven lookups returned a view, which keeps the
   * non-null markings on the fields true.
   */
  private ViewGameTimerBinding(@NonNull View rootView, @NonNull ImageView imvClock,
      @NonNull View progressBg, @NonNull ImageView snowflakeView, @NonNull View timerFg,
      @NonNull LinearProgressIndicator timerProgress,
      @NonNull LottieAnimationView timerRefillAnimation, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imvClock = imvClock;
    this.progressBg = progressBg;
    this.snowflakeView = snowflakeView;
    this.timerFg = timerFg;
    this.timerProgress = timerProgress;
    this.timerRefillAnimation = timerRefillAnimation;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id holding the failing ID. For example, if only
    // tvTime is missing, all six earlier lookups succeed and the message names tvTime.
    missingId: {
      id = R.id.imvClock;
      ImageView imvClock = ViewBindings.findChildViewById(rootView, id);
      if (imvClock == null) {
        break missingId;
      }

      id = R.id.progressBg;
      View progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.snowflakeView;
      ImageView snowflakeView = ViewBindings.findChildViewById(rootView, id);
      if (snowflakeView == null) {
        break missingId;
      }

      id = R.id.timerFg;
      View timerFg = ViewBindings.findChildViewById(rootView, id);
      if (timerFg == null) {
        break missingId;
      }

      id = R.id.timerProgress;
      // A view under this ID that is not a LinearProgressIndicator causes a ClassCastException on
      // assignment rather than a missing-ID error.
      LinearProgressIndicator timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      id = R.id.timerRefillAnimation;
      LottieAnimationView timerRefillAnimation = ViewBindings.findChildViewById(rootView, id);
      if (timerRefillAnimation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewGameTimerBinding(rootView, imvClock, progressBg, snowflakeView, timerFg,
          timerProgress, timerRefillAnimation, tvTime);
    }
    // getResourceName maps the integer ID to its package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGameTimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent, throwing with the message parent before the inflater is
    // touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root given, the inflater attaches the views to parent and the returned view is
    // ignored. bind(parent) therefore finds the IDs among parent's descendants.
    inflater.inflate(R.layout.view_game_timer, parent);
    return bind(parent);
  }
}
