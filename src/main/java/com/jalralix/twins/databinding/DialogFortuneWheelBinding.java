/*
 * Wraps the dialog_fortune_wheel layout in an object whose fields point at its thirteen child
 * views, including the FortuneWheelView. Callers get an instance through inflate, which creates
 * the view tree and hands its root to bind, or by calling bind directly on a root they already
 * have. bind looks each child up by id, stops at the first one it cannot find and reports it by
 * name. When every lookup succeeds, it casts the root to ConstraintLayout and passes all
 * references to the private constructor.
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

import com.jalralix.twins.fortune_wheel.FortuneWheelView;

import tile.connect.matching.game.R;

public final class DialogFortuneWheelBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adBadge;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSpin;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final View fortuneAnchorEnd;

  @NonNull
  public final View fortuneAnchorStart;

  @NonNull
  public final View fortuneAnchorTop;

  @NonNull
  public final FortuneWheelView fortuneWheelView;

  @NonNull
  public final TextView spinBadgeCounter;

  @NonNull
  public final View spinCounterAnchorBottom;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Only bind calls this, after every argument has been checked against null, so the constructor
   * stores references without validating them.
   */
  private DialogFortuneWheelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adBadge,
      @NonNull ImageView btnClose, @NonNull Button btnSpin,
      @NonNull ConstraintLayout dialogContent, @NonNull FrameLayout extraContent,
      @NonNull View fortuneAnchorEnd, @NonNull View fortuneAnchorStart,
      @NonNull View fortuneAnchorTop, @NonNull FortuneWheelView fortuneWheelView,
      @NonNull TextView spinBadgeCounter, @NonNull View spinCounterAnchorBottom,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.btnClose = btnClose;
    this.btnSpin = btnSpin;
    this.dialogContent = dialogContent;
    this.extraContent = extraContent;
    this.fortuneAnchorEnd = fortuneAnchorEnd;
    this.fortuneAnchorStart = fortuneAnchorStart;
    this.fortuneAnchorTop = fortuneAnchorTop;
    this.fortuneWheelView = fortuneWheelView;
    this.spinBadgeCounter = spinBadgeCounter;
    this.spinCounterAnchorBottom = spinCounterAnchorBottom;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone view: no parent is supplied and nothing is attached, which
   * suits content that is placed later.
   */
  @NonNull
  public static DialogFortuneWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFortuneWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from parent without adding it; addView is then called only on request, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fortune_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFortuneWheelBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // findChildViewById infers its return type from the variable it is assigned to, so a view that
    // has the right id but a different class fails with ClassCastException at that assignment
    // instead of taking the null branch.
    missingId: {
      // The lookups run in field order; if adBadge is present but btnClose is absent, the block
      // exits with id set to R.id.btnClose and the remaining ids are never checked.
      id = R.id.adBadge;
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSpin;
      Button btnSpin = ViewBindings.findChildViewById(rootView, id);
      if (btnSpin == null) {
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

      id = R.id.fortuneAnchorEnd;
      View fortuneAnchorEnd = ViewBindings.findChildViewById(rootView, id);
      if (fortuneAnchorEnd == null) {
        break missingId;
      }

      id = R.id.fortuneAnchorStart;
      View fortuneAnchorStart = ViewBindings.findChildViewById(rootView, id);
      if (fortuneAnchorStart == null) {
        break missingId;
      }

      id = R.id.fortuneAnchorTop;
      View fortuneAnchorTop = ViewBindings.findChildViewById(rootView, id);
      if (fortuneAnchorTop == null) {
        break missingId;
      }

      id = R.id.fortuneWheelView;
      FortuneWheelView fortuneWheelView = ViewBindings.findChildViewById(rootView, id);
      if (fortuneWheelView == null) {
        break missingId;
      }

      id = R.id.spinBadgeCounter;
      TextView spinBadgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (spinBadgeCounter == null) {
        break missingId;
      }

      id = R.id.spinCounterAnchorBottom;
      View spinCounterAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (spinCounterAnchorBottom == null) {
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

      // Every reference is known to be non-null here; the root itself is cast last and never
      // looked up by id.
      return new DialogFortuneWheelBinding((ConstraintLayout) rootView, adBadge, btnClose, btnSpin,
          dialogContent, extraContent, fortuneAnchorEnd, fortuneAnchorStart, fortuneAnchorTop,
          fortuneWheelView, spinBadgeCounter, spinCounterAnchorBottom, tvDialogMessage,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, producing text such as Missing
    // required view with ID: followed by the failed entry's package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
