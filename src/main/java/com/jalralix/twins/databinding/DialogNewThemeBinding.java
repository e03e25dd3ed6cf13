/*
 * Holds direct references to the views of the new-theme dialog layout so callers can reach them
 * without repeated lookups. An instance comes from an inflate overload, which loads the layout
 * resource and passes its root to bind, or from bind on a view tree that already exists. bind
 * resolves ten child views by id in a fixed order and hands them, with the root, to the private
 * constructor. The first view not found stops binding with an exception that names it.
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

import com.caverock.androidsvg.SVGImageView;

import tile.connect.matching.game.R;

public final class DialogNewThemeBinding implements ViewBinding {
  /**
   * The bound layout's root, kept private and exposed only through getRoot, typed as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDecorAnchor;

  @NonNull
  public final Button btnCenterGreen;

  @NonNull
  public final SVGImageView centerTileView;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ImageView imvBorder;

  @NonNull
  public final SVGImageView imvBottomDecor;

  @NonNull
  public final ImageView imvCover;

  @NonNull
  public final View themeDecorAnchorTop;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only reached from bind after every lookup succeeded, so each argument is non-null; the fields
   * are assigned once and never change afterwards.
   */
  private DialogNewThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDecorAnchor, @NonNull Button btnCenterGreen,
      @NonNull SVGImageView centerTileView, @NonNull ConstraintLayout dialogContent,
      @NonNull ImageView imvBorder, @NonNull SVGImageView imvBottomDecor, @NonNull ImageView imvCover,
      @NonNull View themeDecorAnchorTop, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.bottomDecorAnchor = bottomDecorAnchor;
    this.btnCenterGreen = btnCenterGreen;
    this.centerTileView = centerTileView;
    this.dialogContent = dialogContent;
    this.imvBorder = imvBorder;
    this.imvBottomDecor = imvBottomDecor;
    this.imvCover = imvCover;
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
  public static DialogNewThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, so the parent still supplies
    // layout parameters while the explicit addView below does the attaching; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewThemeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores the id first, then looks it up among rootView's descendants; a null result
    // leaves the block with id still naming that view and skips the remaining lookups. For
    // example, if the layout lacks btnCenterGreen, bottomDecorAnchor is found, id becomes
    // R.id.btnCenterGreen, and the exception names btnCenterGreen while later views are never
    // checked.
    missingId: {
      id = R.id.bottomDecorAnchor;
      View bottomDecorAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecorAnchor == null) {
        break missingId;
      }

      id = R.id.btnCenterGreen;
      Button btnCenterGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterGreen == null) {
        break missingId;
      }

      id = R.id.centerTileView;
      SVGImageView centerTileView = ViewBindings.findChildViewById(rootView, id);
      if (centerTileView == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.imvBorder;
      ImageView imvBorder = ViewBindings.findChildViewById(rootView, id);
      if (imvBorder == null) {
        break missingId;
      }

      id = R.id.imvBottomDecor;
      SVGImageView imvBottomDecor = ViewBindings.findChildViewById(rootView, id);
      if (imvBottomDecor == null) {
        break missingId;
      }

      id = R.id.imvCover;
      ImageView imvCover = ViewBindings.findChildViewById(rootView, id);
      if (imvCover == null) {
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

      // Reached only when all ten lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new DialogNewThemeBinding((ConstraintLayout) rootView, bottomDecorAnchor,
          btnCenterGreen, centerTileView, dialogContent, imvBorder, imvBottomDecor, imvCover,
          themeDecorAnchorTop, tvDialogMessage, tvDialogTitle);
    }
    // Runs only after a break out of the labeled block, turning the numeric id into its resource
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
