/*
 * Binds the season-theme item layout to typed references, so callers reach its eleven child views
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind checks each child id in a fixed order and builds the holder only when every one is found.
 * The first absent id ends the search and is reported by resource name in a NullPointerException,
 * so a layout change that drops or renames a view fails at bind time, not on later use. Every
 * field is final and set once by the private constructor.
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

import com.caverock.androidsvg.SVGImageView;

import tile.connect.matching.game.R;

public final class ItemSeasonThemeBinding implements ViewBinding {
  /**
   * Outer layout of the item, returned by getRoot. It is cast from the view passed to bind, so the
   * inflated layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final View bottomDecorAnchor;

  @NonNull
  public final ImageView imvBoom;

  @NonNull
  public final ImageView imvBorder;

  /**
   * Typed as SVGImageView from the AndroidSVG library. The view under this id must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGImageView imvBottomDecor;

  @NonNull
  public final ImageView imvCover;

  @NonNull
  public final SVGImageView leftTopCopyTileView;

  @NonNull
  public final SVGImageView leftTopTileView;

  @NonNull
  public final SVGImageView rightTopCopyTileView;

  @NonNull
  public final SVGImageView rightTopTileView;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemSeasonThemeBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bottomDecorAnchor, @NonNull ImageView imvBoom, @NonNull ImageView imvBorder,
      @NonNull SVGImageView imvBottomDecor, @NonNull ImageView imvCover,
      @NonNull SVGImageView leftTopCopyTileView, @NonNull SVGImageView leftTopTileView,
      @NonNull SVGImageView rightTopCopyTileView, @NonNull SVGImageView rightTopTileView,
      @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.bg = bg;
    this.bottomDecorAnchor = bottomDecorAnchor;
    this.imvBoom = imvBoom;
    this.imvBorder = imvBorder;
    this.imvBottomDecor = imvBottomDecor;
    this.imvCover = imvCover;
    this.leftTopCopyTileView = leftTopCopyTileView;
    this.leftTopTileView = leftTopTileView;
    this.rightTopCopyTileView = rightTopCopyTileView;
    this.rightTopTileView = rightTopTileView;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeasonThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeasonThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout params and the returned view
    // is the layout's own root rather than the parent. Attaching, when asked, is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_season_theme, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeasonThemeBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so after a break id names exactly the missing view.
    // For example, if bg and bottomDecorAnchor are found but imvBoom is not, id is R.id.imvBoom
    // when control leaves the block.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottomDecorAnchor;
      View bottomDecorAnchor = ViewBindings.findChildViewById(rootView, R.id.bottomDecorAnchor);
      if (bottomDecorAnchor == null) {
        break missingId;
      }

      id = R.id.imvBoom;
      ImageView imvBoom = ViewBindings.findChildViewById(rootView, R.id.imvBoom);
      if (imvBoom == null) {
        break missingId;
      }

      id = R.id.imvBorder;
      ImageView imvBorder = ViewBindings.findChildViewById(rootView, R.id.imvBorder);
      if (imvBorder == null) {
        break missingId;
      }

      id = R.id.imvBottomDecor;
      SVGImageView imvBottomDecor = ViewBindings.findChildViewById(rootView, R.id.imvBottomDecor);
      if (imvBottomDecor == null) {
        break missingId;
      }

      id = R.id.imvCover;
      ImageView imvCover = ViewBindings.findChildViewById(rootView, R.id.imvCover);
      if (imvCover == null) {
        break missingId;
      }

      id = R.id.leftTopCopyTileView;
      SVGImageView leftTopCopyTileView = ViewBindings.findChildViewById(rootView, R.id.leftTopCopyTileView);
      if (leftTopCopyTileView == null) {
        break missingId;
      }

      id = R.id.leftTopTileView;
      SVGImageView leftTopTileView = ViewBindings.findChildViewById(rootView, R.id.leftTopTileView);
      if (leftTopTileView == null) {
        break missingId;
      }

      id = R.id.rightTopCopyTileView;
      SVGImageView rightTopCopyTileView = ViewBindings.findChildViewById(rootView, R.id.rightTopCopyTileView);
      if (rightTopCopyTileView == null) {
        break missingId;
      }

      id = R.id.rightTopTileView;
      SVGImageView rightTopTileView = ViewBindings.findChildViewById(rootView, R.id.rightTopTileView);
      if (rightTopTileView == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, R.id.tvThemeName);
      if (tvThemeName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemSeasonThemeBinding((ConstraintLayout) rootView, bg, bottomDecorAnchor, imvBoom,
          imvBorder, imvBottomDecor, imvCover, leftTopCopyTileView, leftTopTileView,
          rightTopCopyTileView, rightTopTileView, tvThemeName);
    }
    // Runs only after a break and turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
