/*
 * Holds direct references to seven child views of one layout, among them an inner
 * ConstraintLayout, a Button and two image views. bind looks each required ID up under a root in
 * field order and throws a NullPointerException naming the first one it cannot find. inflate
 * inflates the layout into a given parent and binds that parent, making it the root returned by
 * getRoot.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class ViewPromoMultilineBinding implements ViewBinding {
  /**
   * Is the view handed to bind; when reached through inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView adBadge;

  @NonNull
  public final View adBadgeAnchorBottom;

  /**
   * Found by ID as a descendant of the root, unlike the panel holder's container, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout contentInfo;

  @NonNull
  public final TextView firstItemLabel;

  @NonNull
  public final Button promoButton;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final TextView secondItemLabel;

  private ViewPromoMultilineBinding(@NonNull View rootView, @NonNull ImageView adBadge,
      @NonNull View adBadgeAnchorBottom, @NonNull ConstraintLayout contentInfo,
      @NonNull TextView firstItemLabel, @NonNull Button promoButton, @NonNull ImageView promoImage,
      @NonNull TextView secondItemLabel) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.adBadgeAnchorBottom = adBadgeAnchorBottom;
    this.contentInfo = contentInfo;
    this.firstItemLabel = firstItemLabel;
    this.promoButton = promoButton;
    this.promoImage = promoImage;
    this.secondItemLabel = secondItemLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromoMultilineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If contentInfo is missing, the label lookups and the button
    // lookup after it never run, and the error names contentInfo.
    missingId: {
      id = R.id.adBadge;
      // The local type matters: a view under this ID that is not an ImageView throws
      // ClassCastException on assignment instead of producing the missing-ID message.
      ImageView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.adBadgeAnchorBottom;
      View adBadgeAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (adBadgeAnchorBottom == null) {
        break missingId;
      }

      id = R.id.contentInfo;
      ConstraintLayout contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }

      id = R.id.firstItemLabel;
      TextView firstItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLabel == null) {
        break missingId;
      }

      id = R.id.promoButton;
      // Declared as Button, so a view with this ID of some other class fails the assignment with
      // ClassCastException.
      Button promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.secondItemLabel;
      TextView secondItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLabel == null) {
        break missingId;
      }

      return new ViewPromoMultilineBinding(rootView, adBadge, adBadgeAnchorBottom, contentInfo,
          firstItemLabel, promoButton, promoImage, secondItemLabel);
    }
    // getResourceName turns the failing integer ID into its package:id/entry name, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPromoMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before any views are created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root supplied, the inflater attaches the views under parent and its returned view is
    // not kept, so bind then searches parent.
    inflater.inflate(R.layout.view_promo_multiline, parent);
    return bind(parent);
  }
}
