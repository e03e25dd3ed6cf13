/*
 * Binds the dialog_template_tutorial layout to six typed view references under a ConstraintLayout
 * root. The inflate overloads build the layout and pass its root to bind. bind checks each
 * required id in turn and constructs the instance only when every one is present. It reports the
 * first missing id by resource name in a NullPointerException.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class DialogTemplateTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCenterGreen;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogTemplateTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCenterGreen, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout dialogContent, @NonNull FrameLayout extraContent,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCenterGreen = btnCenterGreen;
    this.btnClose = btnClose;
    this.dialogContent = dialogContent;
    this.extraContent = extraContent;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; the
    // parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.dialog_template_tutorial, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnCenterGreen;
      Button btnCenterGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterGreen == null) {
        break missingId;
      }

      // id is reassigned before each lookup; if btnCenterGreen were found but btnClose not, the
      // break leaves id at btnClose and the message names it.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.extraContent;
      FrameLayout extraContent = ViewBindings.findChildViewById(rootView, id);
      if (extraContent == null) {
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

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogTemplateTutorialBinding((ConstraintLayout) rootView, btnCenterGreen, btnClose,
          dialogContent, extraContent, tvDialogMessage, tvDialogTitle);
    }
    // Resolves the stored id to its full resource name; an id unknown to these resources throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
