/*
 * Holds direct references to eight child views of one layout. bind looks up every required ID in
 * turn under a root, and inflate adds the layout to a parent before binding that parent. Once
 * construction succeeds, all eight public fields are set and stay fixed for the life of the
 * holder, because they are final and only bind calls the private constructor.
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

public final class ViewGameBottomToolButtonBinding implements ViewBinding {
  /**
   * Is the view handed to bind; after inflate this is the caller's parent, not a view created
   * here.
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
  public final TextView btnTitle;

  @NonNull
  public final View contentAnchor;

  @NonNull
  public final LottieAnimationView imgAnimation;

  private ViewGameBottomToolButtonBinding(@NonNull View rootView, @NonNull TextView adBadge,
      @NonNull View badgeAnchor, @NonNull TextView badgeCounter, @NonNull TextView badgeRefill,
      @NonNull View btnFrame, @NonNull TextView btnTitle, @NonNull View contentAnchor,
      @NonNull LottieAnimationView imgAnimation) {
    this.rootView = rootView;
    this.adBadge = adBadge;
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
  public static ViewGameBottomToolButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null ends the block. For example, if adBadge
    // and btnTitle were both absent, the error would name adBadge, because it is checked first.
    missingId: {
      id = R.id.adBadge;
      // A view found under this ID but not a TextView makes this assignment throw
      // ClassCastException, which is not the NullPointerException path below.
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

      id = R.id.btnTitle;
      TextView btnTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnTitle == null) {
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

      return new ViewGameBottomToolButtonBinding(rootView, adBadge, badgeAnchor, badgeCounter,
          badgeRefill, btnFrame, btnTitle, contentAnchor, imgAnimation);
    }
    // Only reached by a break, so id is the one lookup that failed and getResourceName resolves it
    // to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGameBottomToolButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before anything is inflated, even though the
    // parameter is marked non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a root is passed, the inflated views become children of parent and the returned view
    // is not used; parent must be able to hold them.
    inflater.inflate(R.layout.view_game_bottom_tool_button, parent);
    return bind(parent);
  }
}
