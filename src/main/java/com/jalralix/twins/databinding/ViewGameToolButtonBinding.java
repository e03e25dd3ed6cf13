/*
 * Binds the tool-button layout into a parent supplied by the caller. It looks up seven child views
 * by ID and keeps them in final fields. inflate attaches the layout to the parent and then calls
 * bind on that parent, so the binding's root is the parent itself. bind throws a
 * NullPointerException that names the first ID it cannot find.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import tile.connect.matching.game.R;

public final class ViewGameToolButtonBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View badgeAnchor;

  @NonNull
  public final TextView badgeCounter;

  @NonNull
  public final TextView badgeRefill;

  @NonNull
  public final View btnFrame;

  @NonNull
  public final TextView btnTitle;

  @NonNull
  public final View contentAnchor;

  @NonNull
  public final LottieAnimationView imgAnimation;

  private ViewGameToolButtonBinding(@NonNull View rootView, @NonNull View badgeAnchor,
      @NonNull TextView badgeCounter, @NonNull TextView badgeRefill, @NonNull View btnFrame,
      @NonNull TextView btnTitle, @NonNull View contentAnchor,
      @NonNull LottieAnimationView imgAnimation) {
    this.rootView = rootView;
    this.badgeAnchor = badgeAnchor;
    this.badgeCounter = badgeCounter;
    this.badgeRefill = badgeRefill;
    this.btnFrame = btnFrame;
    this.btnTitle = btnTitle;
    this.contentAnchor = contentAnchor;
    this.imgAnimation = imgAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameToolButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the layout is inflated straight into it and the lookups
    // then run on it. A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the inflated views to that
    // parent, so the returned view is not needed.
    inflater.inflate(R.layout.view_game_tool_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGameToolButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a null result breaks out with id still
    // naming that view. Lookups run in field order and only the first missing one is reported. For
    // example, if badgeRefill is absent, badgeAnchor and badgeCounter are found and the error
    // names badgeRefill.
    missingId: {
      id = R.id.badgeAnchor;
      View badgeAnchor = rootView.findViewById(id);
      if (badgeAnchor == null) {
        break missingId;
      }

      id = R.id.badgeCounter;
      TextView badgeCounter = rootView.findViewById(id);
      if (badgeCounter == null) {
        break missingId;
      }

      id = R.id.badgeRefill;
      TextView badgeRefill = rootView.findViewById(id);
      if (badgeRefill == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      View btnFrame = rootView.findViewById(id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btnTitle;
      TextView btnTitle = rootView.findViewById(id);
      if (btnTitle == null) {
        break missingId;
      }

      id = R.id.contentAnchor;
      View contentAnchor = rootView.findViewById(id);
      if (contentAnchor == null) {
        break missingId;
      }

      id = R.id.imgAnimation;
      LottieAnimationView imgAnimation = rootView.findViewById(id);
      if (imgAnimation == null) {
        break missingId;
      }

      return new ViewGameToolButtonBinding(rootView, badgeAnchor, badgeCounter, badgeRefill,
          btnFrame, btnTitle, contentAnchor, imgAnimation);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
