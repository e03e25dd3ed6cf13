/*
 * Binds the wheel-item layout, whose views are inflated directly into a parent supplied by the
 * caller rather than under a root of their own. inflate adds the layout's children to parent and
 * binds against parent itself, so getRoot returns that parent. bind looks up the icon, its anchor
 * and the amount text in that order and throws on the first one missing.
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

import tile.connect.matching.game.R;

public final class ItemWheelItemBinding implements ViewBinding {
  /**
   * The container the views were inflated into, not a view created by this layout. bind stores it
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconAnchor;

  @NonNull
  public final TextView tvAmount;

  private ItemWheelItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull View iconAnchor, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconAnchor = iconAnchor;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no standalone root, so a parent is required; this check fails fast with a
    // named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent, which bind then searches for the
    // three children.
    inflater.inflate(tile.connect.matching.game.R.layout.item_wheel_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemWheelItemBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // All three ids are searched under the same root.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = tile.connect.matching.game.R.id.iconAnchor;
      View iconAnchor = ViewBindings.findChildViewById(rootView,
          tile.connect.matching.game.R.id.iconAnchor);
      if (iconAnchor == null) {
        break missingId;
      }

      id = tile.connect.matching.game.R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView,
          tile.connect.matching.game.R.id.tvAmount);
      if (tvAmount == null) {
        break missingId;
      }

      return new ItemWheelItemBinding(rootView, icon, iconAnchor, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
