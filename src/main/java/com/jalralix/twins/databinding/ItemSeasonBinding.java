/*
 * Binds the item_season layout's five required children to typed fields, including an SVGImageView
 * from the androidsvg library and the app's own SeasonNameView. The inflate overloads inflate the
 * layout and always defer to bind, which checks the ids in order. bind returns a binding only when
 * all five are found, and otherwise throws a NullPointerException carrying the first missing
 * resource name. Each field is final and set once in the private constructor, so the binding holds
 * exactly the views it found.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalralix.twins.seasons.SeasonNameView;
import com.caverock.androidsvg.SVGImageView;

import tile.connect.matching.game.R;

public final class ItemSeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvBoom;

  @NonNull
  public final ImageView imvCover;

  @NonNull
  public final SVGImageView imvLock;

  @NonNull
  public final ImageView imvTopDecor;

  @NonNull
  public final SeasonNameView tvSeasonName;

  /**
   * Takes views already checked for null by bind; the positional order must match the call in
   * bind.
   */
  private ItemSeasonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvBoom,
      @NonNull ImageView imvCover, @NonNull SVGImageView imvLock, @NonNull ImageView imvTopDecor,
      @NonNull SeasonNameView tvSeasonName) {
    this.rootView = rootView;
    this.imvBoom = imvBoom;
    this.imvCover = imvCover;
    this.imvLock = imvLock;
    this.imvTopDecor = imvTopDecor;
    this.tvSeasonName = tvSeasonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params for the root; the root is attached by hand
    // below, and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imvBoom;
      ImageView imvBoom = ViewBindings.findChildViewById(rootView, id);
      if (imvBoom == null) {
        break missingId;
      }

      id = R.id.imvCover;
      ImageView imvCover = ViewBindings.findChildViewById(rootView, id);
      if (imvCover == null) {
        break missingId;
      }

      id = R.id.imvLock;
      SVGImageView imvLock = ViewBindings.findChildViewById(rootView, id);
      if (imvLock == null) {
        break missingId;
      }

      id = R.id.imvTopDecor;
      ImageView imvTopDecor = ViewBindings.findChildViewById(rootView, id);
      if (imvTopDecor == null) {
        break missingId;
      }

      id = R.id.tvSeasonName;
      SeasonNameView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views.
      return new ItemSeasonBinding((ConstraintLayout) rootView, imvBoom, imvCover, imvLock,
          imvTopDecor, tvSeasonName);
    }
    // Example: if imvBoom and imvCover are found but imvLock is not, id is R.id.imvLock here. The
    // message names it, and imvTopDecor and tvSeasonName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
