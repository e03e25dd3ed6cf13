/*
 * Binds dialog_new_season, whose ConstraintLayout root holds six required children, among them a
 * second, nested ConstraintLayout, dialogContent. A caller either inflates the layout through an
 * inflate overload or hands an existing view to bind. Both paths end in the same ordered lookup,
 * which returns a fully populated binding or throws with the first missing id.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class DialogNewSeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCenterGreen;

  /**
   * A different object from rootView, which getRoot returns; code that needs the inner container
   * must use this field, not getRoot().
   */
  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ImageView imvSeasonCover;

  @NonNull
  public final View themeDecorAnchorTop;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogNewSeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCenterGreen, @NonNull ConstraintLayout dialogContent,
      @NonNull ImageView imvSeasonCover, @NonNull View themeDecorAnchorTop,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCenterGreen = btnCenterGreen;
    this.dialogContent = dialogContent;
    this.imvSeasonCover = imvSeasonCover;
    this.themeDecorAnchorTop = themeDecorAnchorTop;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null; with true it must not be, because addView is
   * called on it. Inflation itself always passes false, so the binding wraps this layout's root.
   */
  @NonNull
  public static DialogNewSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, but rootView must be the layout's own root: children
   * are searched below it, and it is cast to ConstraintLayout.
   */
  @NonNull
  public static DialogNewSeasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCenterGreen;
      Button btnCenterGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterGreen == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.imvSeasonCover;
      ImageView imvSeasonCover = ViewBindings.findChildViewById(rootView, id);
      if (imvSeasonCover == null) {
        break missingId;
      }

      id = R.id.themeDecorAnchorTop;
      View themeDecorAnchorTop = ViewBindings.findChildViewById(rootView, id);
      if (themeDecorAnchorTop == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Arguments are positional, and tvDialogMessage and tvDialogTitle are both TextView, so
      // swapping them would still compile; the order must match the constructor's parameters.
      return new DialogNewSeasonBinding((ConstraintLayout) rootView, btnCenterGreen, dialogContent,
          imvSeasonCover, themeDecorAnchorTop, tvDialogMessage, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
