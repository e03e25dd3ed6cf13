/*
 * Binds the item_level layout, whose root is a ConstraintLayout holding two required children: a
 * TextView and an ImageView. The inflate overloads create the tree and pass it to bind, which
 * looks both ids up in turn and throws naming whichever is missing first.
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

public final class ItemLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLevel;

  @NonNull
  public final ImageView imvCornerIcon;

  private ItemLevelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLevel,
      @NonNull ImageView imvCornerIcon) {
    this.rootView = rootView;
    this.btnLevel = btnLevel;
    this.imvCornerIcon = imvCornerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnLevel;
      TextView btnLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnLevel == null) {
        break missingId;
      }

      // Runs only after btnLevel was found, so a missing imvCornerIcon is reported only when
      // btnLevel exists.
      id = R.id.imvCornerIcon;
      ImageView imvCornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvCornerIcon == null) {
        break missingId;
      }

      return new ItemLevelBinding((ConstraintLayout) rootView, btnLevel, imvCornerIcon);
    }
    // Example: with both views absent, id still holds R.id.btnLevel, so only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
