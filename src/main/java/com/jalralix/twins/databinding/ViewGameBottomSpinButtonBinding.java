/*
 * Holds direct references to five child views of one layout, so callers reach them without
 * repeated lookups. The static bind method looks up each required ID under a root, in a fixed
 * order. It either builds the holder or throws a NullPointerException naming the first ID it could
 * not find. The inflate method inflates the layout into a given parent and then binds that parent,
 * so the parent becomes the root.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class ViewGameBottomSpinButtonBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate it is the parent container the layout went
   * into, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View badgeAnchor;

  @NonNull
  public final TextView badgeCounter;

  @NonNull
  public final FrameLayout btnFrame;

  @NonNull
  public final LottieAnimationView pinView;

  @NonNull
  public final LottieAnimationView wheelView;

  private ViewGameBottomSpinButtonBinding(@NonNull View rootView, @NonNull View badgeAnchor,
      @NonNull TextView badgeCounter, @NonNull FrameLayout btnFrame,
      @NonNull LottieAnimationView pinView, @NonNull LottieAnimationView wheelView) {
    this.rootView = rootView;
    this.badgeAnchor = badgeAnchor;
    this.badgeCounter = badgeCounter;
    this.btnFrame = btnFrame;
    this.pinView = pinView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameBottomSpinButtonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup came back null.
    int id;
    missingId: {
      id = R.id.badgeAnchor;
      // If a view with this ID exists but is not of the local variable's class, the assignment
      // throws ClassCastException rather than reaching the missing-ID error.
      View badgeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnchor == null) {
        break missingId;
      }

      id = R.id.badgeCounter;
      TextView badgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (badgeCounter == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      FrameLayout btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.pinView;
      LottieAnimationView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      LottieAnimationView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new ViewGameBottomSpinButtonBinding(rootView, badgeAnchor, badgeCounter, btnFrame,
          pinView, wheelView);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry, so
    // the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGameBottomSpinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views under parent and its
    // return value is dropped, so bind then searches parent itself.
    inflater.inflate(R.layout.view_game_bottom_spin_button, parent);
    return bind(parent);
  }
}
