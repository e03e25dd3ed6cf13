/*
 * Binds the booster box layout: a booster icon, an overlay image, a counter text and an anchor
 * view under a ConstraintLayout root. The inflate overloads build the layout, optionally attach
 * it, and call bind. bind resolves the four children in order and stops at the first absent id.
 * The error carries that id's resource name, so a renamed or removed view is reported at once
 * rather than at first use.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class ViewBoxBoosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boom;

  @NonNull
  public final ImageView booster;

  @NonNull
  public final TextView boosterCounter;

  /**
   * Bound only as a plain View, so any view type declared under this id satisfies it.
   */
  @NonNull
  public final View counterAnchor;

  private ViewBoxBoosterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boom,
      @NonNull ImageView booster, @NonNull TextView boosterCounter, @NonNull View counterAnchor) {
    this.rootView = rootView;
    this.boom = boom;
    this.booster = booster;
    this.boosterCounter = boosterCounter;
    this.counterAnchor = counterAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoxBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBoxBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.view_box_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBoxBoosterBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Example: a layout lacking only boosterCounter passes boom and booster, sets id to
    // R.id.boosterCounter, and breaks. The thrown message then names boosterCounter.
    missingId: {
      id = R.id.boom;
      ImageView boom = ViewBindings.findChildViewById(rootView, R.id.boom);
      if (boom == null) {
        break missingId;
      }

      id = R.id.booster;
      ImageView booster = ViewBindings.findChildViewById(rootView, R.id.booster);
      if (booster == null) {
        break missingId;
      }

      id = R.id.boosterCounter;
      TextView boosterCounter = ViewBindings.findChildViewById(rootView, R.id.boosterCounter);
      if (boosterCounter == null) {
        break missingId;
      }

      id = R.id.counterAnchor;
      View counterAnchor = ViewBindings.findChildViewById(rootView, R.id.counterAnchor);
      if (counterAnchor == null) {
        break missingId;
      }

      // Reached only when all four children are found. The root must be a ConstraintLayout for the
      // cast.
      return new ViewBoxBoosterBinding((ConstraintLayout) rootView, boom, booster, boosterCounter,
          counterAnchor);
    }
    // Runs only after a break and names the id recorded just before the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
