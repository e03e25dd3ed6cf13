/*
 * Holds typed references to the 27 views of the dialog_box layout under its ConstraintLayout root,
 * so callers reach each view by field instead of repeated findViewById calls. inflate turns the
 * layout into a view tree and passes its root to bind. bind looks up every id in a fixed sequence
 * and builds the binding through the private constructor only when all of them are found. A single
 * missing id stops the sequence and raises NullPointerException naming that id, so any binding
 * that exists has every field set, and all fields are final.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class DialogBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  /**
   * Typed as plain View, so only View methods such as setBackgroundColor or setAlpha are reachable
   * without a cast.
   */
  @NonNull
  public final View backgroundColor;

  /**
   * Fifteen Space fields follow, named boosterXfromY, with Y from 1 to 5 and X from 1 up to Y, so
   * from5 has five entries and from1 has just one. Space draws nothing, so these views only take
   * up positions in the layout.
   */
  @NonNull
  public final Space booster1from1;

  @NonNull
  public final Space booster1from2;

  @NonNull
  public final Space booster1from3;

  @NonNull
  public final Space booster1from4;

  @NonNull
  public final Space booster1from5;

  @NonNull
  public final Space booster2from2;

  @NonNull
  public final Space booster2from3;

  @NonNull
  public final Space booster2from4;

  @NonNull
  public final Space booster2from5;

  @NonNull
  public final Space booster3from3;

  @NonNull
  public final Space booster3from4;

  @NonNull
  public final Space booster3from5;

  @NonNull
  public final Space booster4from4;

  @NonNull
  public final Space booster4from5;

  @NonNull
  public final Space booster5from5;

  @NonNull
  public final View boxAnchor;

  /**
   * boxCycle and boxOpen are separate Lottie views, and each keeps its own animation and playback
   * state.
   */
  @NonNull
  public final LottieAnimationView boxCycle;

  @NonNull
  public final LottieAnimationView boxOpen;

  @NonNull
  public final View btnFrame;

  @NonNull
  public final Button collectFullBtn;

  /**
   * A TextView, unlike collectFullBtn; both accept text and click listeners, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView collectSmallBtn;

  /**
   * A ConstraintLayout container rather than a Button, so click handling and any child views both
   * go through this group.
   */
  @NonNull
  public final ConstraintLayout doubleBtn;

  @NonNull
  public final ImageView rays;

  @NonNull
  public final TextView ribbon;

  @NonNull
  public final ImageView zippers;

  private DialogBoxBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout background,
      @NonNull View backgroundColor, @NonNull Space booster1from1, @NonNull Space booster1from2,
      @NonNull Space booster1from3, @NonNull Space booster1from4, @NonNull Space booster1from5,
      @NonNull Space booster2from2, @NonNull Space booster2from3, @NonNull Space booster2from4,
      @NonNull Space booster2from5, @NonNull Space booster3from3, @NonNull Space booster3from4,
      @NonNull Space booster3from5, @NonNull Space booster4from4, @NonNull Space booster4from5,
      @NonNull Space booster5from5, @NonNull View boxAnchor, @NonNull LottieAnimationView boxCycle,
      @NonNull LottieAnimationView boxOpen, @NonNull View btnFrame, @NonNull Button collectFullBtn,
      @NonNull TextView collectSmallBtn, @NonNull ConstraintLayout doubleBtn,
      @NonNull ImageView rays, @NonNull TextView ribbon, @NonNull ImageView zippers) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundColor = backgroundColor;
    this.booster1from1 = booster1from1;
    this.booster1from2 = booster1from2;
    this.booster1from3 = booster1from3;
    this.booster1from4 = booster1from4;
    this.booster1from5 = booster1from5;
    this.booster2from2 = booster2from2;
    this.booster2from3 = booster2from3;
    this.booster2from4 = booster2from4;
    this.booster2from5 = booster2from5;
    this.booster3from3 = booster3from3;
    this.booster3from4 = booster3from4;
    this.booster3from5 = booster3from5;
    this.booster4from4 = booster4from4;
    this.booster4from5 = booster4from5;
    this.booster5from5 = booster5from5;
    this.boxAnchor = boxAnchor;
    this.boxCycle = boxCycle;
    this.boxOpen = boxOpen;
    this.btnFrame = btnFrame;
    this.collectFullBtn = collectFullBtn;
    this.collectSmallBtn = collectSmallBtn;
    this.doubleBtn = doubleBtn;
    this.rays = rays;
    this.ribbon = ribbon;
    this.zippers = zippers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root and not the parent.
    // Attaching happens afterwards through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below while id still holds the id just tried. Example: if booster2from3 is absent,
    // lookups one to eight succeed, and the ninth sets id to R.id.booster2from3 and breaks. The
    // remaining eighteen lookups are never attempted.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.backgroundColor;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      // The fifteen Space lookups run in the same order as the field declarations, so the first
      // missing one in that order is the one reported.
      id = R.id.booster1from1;
      Space booster1from1 = ViewBindings.findChildViewById(rootView, id);
      if (booster1from1 == null) {
        break missingId;
      }

      id = R.id.booster1from2;
      Space booster1from2 = ViewBindings.findChildViewById(rootView, id);
      if (booster1from2 == null) {
        break missingId;
      }

      id = R.id.booster1from3;
      Space booster1from3 = ViewBindings.findChildViewById(rootView, id);
      if (booster1from3 == null) {
        break missingId;
      }

      id = R.id.booster1from4;
      Space booster1from4 = ViewBindings.findChildViewById(rootView, id);
      if (booster1from4 == null) {
        break missingId;
      }

      id = R.id.booster1from5;
      Space booster1from5 = ViewBindings.findChildViewById(rootView, id);
      if (booster1from5 == null) {
        break missingId;
      }

      id = R.id.booster2from2;
      Space booster2from2 = ViewBindings.findChildViewById(rootView, id);
      if (booster2from2 == null) {
        break missingId;
      }

      id = R.id.booster2from3;
      Space booster2from3 = ViewBindings.findChildViewById(rootView, id);
      if (booster2from3 == null) {
        break missingId;
      }

      id = R.id.booster2from4;
      Space booster2from4 = ViewBindings.findChildViewById(rootView, id);
      if (booster2from4 == null) {
        break missingId;
      }

      id = R.id.booster2from5;
      Space booster2from5 = ViewBindings.findChildViewById(rootView, id);
      if (booster2from5 == null) {
        break missingId;
      }

      id = R.id.booster3from3;
      Space booster3from3 = ViewBindings.findChildViewById(rootView, id);
      if (booster3from3 == null) {
        break missingId;
      }

      id = R.id.booster3from4;
      Space booster3from4 = ViewBindings.findChildViewById(rootView, id);
      if (booster3from4 == null) {
        break missingId;
      }

      id = R.id.booster3from5;
      Space booster3from5 = ViewBindings.findChildViewById(rootView, id);
      if (booster3from5 == null) {
        break missingId;
      }

      id = R.id.booster4from4;
      Space booster4from4 = ViewBindings.findChildViewById(rootView, id);
      if (booster4from4 == null) {
        break missingId;
      }

      id = R.id.booster4from5;
      Space booster4from5 = ViewBindings.findChildViewById(rootView, id);
      if (booster4from5 == null) {
        break missingId;
      }

      id = R.id.booster5from5;
      Space booster5from5 = ViewBindings.findChildViewById(rootView, id);
      if (booster5from5 == null) {
        break missingId;
      }

      id = R.id.boxAnchor;
      View boxAnchor = ViewBindings.findChildViewById(rootView, id);
      if (boxAnchor == null) {
        break missingId;
      }

      id = R.id.boxCycle;
      LottieAnimationView boxCycle = ViewBindings.findChildViewById(rootView, id);
      if (boxCycle == null) {
        break missingId;
      }

      id = R.id.boxOpen;
      LottieAnimationView boxOpen = ViewBindings.findChildViewById(rootView, id);
      if (boxOpen == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      View btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      // The requested type comes from the local variable. If the view with this id has a different
      // class, the assignment throws ClassCastException instead of the missing-view error.
      id = R.id.collectFullBtn;
      Button collectFullBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectFullBtn == null) {
        break missingId;
      }

      id = R.id.collectSmallBtn;
      TextView collectSmallBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectSmallBtn == null) {
        break missingId;
      }

      id = R.id.doubleBtn;
      ConstraintLayout doubleBtn = ViewBindings.findChildViewById(rootView, id);
      if (doubleBtn == null) {
        break missingId;
      }

      id = R.id.rays;
      ImageView rays = ViewBindings.findChildViewById(rootView, id);
      if (rays == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.zippers;
      ImageView zippers = ViewBindings.findChildViewById(rootView, id);
      if (zippers == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new DialogBoxBinding((ConstraintLayout) rootView, background, backgroundColor,
          booster1from1, booster1from2, booster1from3, booster1from4, booster1from5, booster2from2,
          booster2from3, booster2from4, booster2from5, booster3from3, booster3from4, booster3from5,
          booster4from4, booster4from5, booster5from5, boxAnchor, boxCycle, boxOpen, btnFrame,
          collectFullBtn, collectSmallBtn, doubleBtn, rays, ribbon, zippers);
    }
    // Resolves the int id to its full resource name so the message identifies the view, then
    // throws NullPointerException, as each binding here does for a missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
