/*
 * Holds direct references to seven child views of one layout. This is the same set as the bottom
 * tool button holder minus the title text view. bind looks up the required IDs one by one under a
 * root, returning a filled holder or throwing a NullPointerException that names the first absent
 * ID. inflate adds the layout under a parent and binds that parent as the root.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class ViewGameTopToolButtonBinding implements ViewBinding {
  /**
   * The view passed to bind; via inflate it is the parent container rather than a view made by the
   * inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adBadge;

  @NonNull
  public final View badgeAnchor;

  @NonNull
  public final TextView badgeCounter;

  @NonNull
  public final TextView badgeRefill;

  @NonNull
  public final View btnFrame;

  @NonNull
  public final View contentAnchor;

  @NonNull
  public final LottieAnimationView imgAnimation;

  private ViewGameTopToolButtonBinding(@NonNull View rootView, @NonNull TextView adBadge,
      @NonNull View badgeAnchor, @NonNull TextView badgeCounter, @NonNull TextView badgeRefill,
      @NonNull View btnFrame, @NonNull View contentAnchor,
      @NonNull LottieAnimationView imgAnimation) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.badgeAnchor = badgeAnchor;
    this.badgeCounter = badgeCounter;
    this.badgeRefill = badgeRefill;
    this.btnFrame = btnFrame;
    this.contentAnchor = contentAnchor;
    this.imgAnimation = imgAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameTopToolButtonBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code with id still set. For
    // example, if badgeRefill is absent, the later btnFrame, contentAnchor and imgAnimation
    // lookups never run.
    missingId: {
      id = R.id.adBadge;
      // A view found under this ID but not a TextView throws ClassCastException here, so a type
      // mismatch is reported differently from a missing view.
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.badgeAnchor;
      View badgeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (badgeAnchor == null) {
        break missingId;
      }

      id = R.id.badgeCounter;
      TextView badgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (badgeCounter == null) {
        break missingId;
      }

      id = R.id.badgeRefill;
      TextView badgeRefill = ViewBindings.findChildViewById(rootView, id);
      if (badgeRefill == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      View btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.contentAnchor;
      View contentAnchor = ViewBindings.findChildViewById(rootView, id);
      if (contentAnchor == null) {
        break missingId;
      }

      id = R.id.imgAnimation;
      LottieAnimationView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field of the holder refers to a
      // real view.
      return new ViewGameTopToolButtonBinding(rootView, adBadge, badgeAnchor, badgeCounter,
          badgeRefill, btnFrame, contentAnchor, imgAnimation);
    }
    // Runs only after a break; getResourceName gives the failing ID's full package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGameTopToolButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent when no container is given, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Supplying parent as root attaches the new views to it; the inflater's return value is
    // dropped and the IDs are then searched under parent.
    inflater.inflate(R.layout.view_game_top_tool_button, parent);
    return bind(parent);
  }
}
