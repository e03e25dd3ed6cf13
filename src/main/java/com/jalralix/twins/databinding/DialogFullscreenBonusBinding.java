/*
 * Gives typed access to the 23 child views of the dialog_fullscreen_bonus layout through public
 * final fields. Both inflate overloads build the view tree and pass its root to bind. bind is the
 * only caller of the private constructor: it resolves every required id in a fixed order, then
 * either hands all the views over or throws with the first id it could not find. The root must be
 * a ConstraintLayout. The three booster slots are kept as parallel fields numbered 1 to 3 (frame,
 * counter, icon, title) rather than arrays, so picking a slot by index takes explicit branching in
 * the caller.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class DialogFullscreenBonusBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final FrameLayout booster1;

  @NonNull
  public final FrameLayout booster2;

  @NonNull
  public final FrameLayout booster3;

  @NonNull
  public final TextView boosterCounter1;

  @NonNull
  public final TextView boosterCounter2;

  @NonNull
  public final TextView boosterCounter3;

  @NonNull
  public final ImageView boosterIcon1;

  @NonNull
  public final ImageView boosterIcon2;

  @NonNull
  public final ImageView boosterIcon3;

  @NonNull
  public final TextView boosterTitle1;

  @NonNull
  public final TextView boosterTitle2;

  @NonNull
  public final TextView boosterTitle3;

  @NonNull
  public final View btnFrame;

  @NonNull
  public final View center;

  @NonNull
  public final TextView collectBtn;

  @NonNull
  public final ConstraintLayout doubleBtn;

  @NonNull
  public final ImageView rays;

  @NonNull
  public final TextView ribbon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView zippers;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the fields are therefore never null once a binding exists.
   */
  private DialogFullscreenBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout background, @NonNull View backgroundColor, @NonNull FrameLayout booster1,
      @NonNull FrameLayout booster2, @NonNull FrameLayout booster3, @NonNull TextView boosterCounter1,
      @NonNull TextView boosterCounter2, @NonNull TextView boosterCounter3,
      @NonNull ImageView boosterIcon1, @NonNull ImageView boosterIcon2,
      @NonNull ImageView boosterIcon3, @NonNull TextView boosterTitle1,
      @NonNull TextView boosterTitle2, @NonNull TextView boosterTitle3, @NonNull View btnFrame,
      @NonNull View center, @NonNull TextView collectBtn,
      @NonNull ConstraintLayout doubleBtn, @NonNull ImageView rays, @NonNull TextView ribbon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView zippers) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundColor = backgroundColor;
    this.booster1 = booster1;
    this.booster2 = booster2;
    this.booster3 = booster3;
    this.boosterCounter1 = boosterCounter1;
    this.boosterCounter2 = boosterCounter2;
    this.boosterCounter3 = boosterCounter3;
    this.boosterIcon1 = boosterIcon1;
    this.boosterIcon2 = boosterIcon2;
    this.boosterIcon3 = boosterIcon3;
    this.boosterTitle1 = boosterTitle1;
    this.boosterTitle2 = boosterTitle2;
    this.boosterTitle3 = boosterTitle3;
    this.btnFrame = btnFrame;
    this.center = center;
    this.collectBtn = collectBtn;
    this.doubleBtn = doubleBtn;
    this.rays = rays;
    this.ribbon = ribbon;
    this.subtitle = subtitle;
    this.title = title;
    this.zippers = zippers;
  }

  /**
   * Returns the root that bind was given; after inflate(inflater) it has no parent, so the caller
   * must place it in a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: with no parent, LayoutInflater does not turn the
   * root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static DialogFullscreenBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and the view is attached by hand afterwards. parent
   * is still passed so the inflater can build LayoutParams of the parent's type for the root. When
   * attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static DialogFullscreenBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping false here matters: with true, inflate would return parent instead of the layout's
    // root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_fullscreen_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result takes the type of the local it is assigned to, so a view with the right
   * id but an unrelated class fails with ClassCastException at that assignment rather than with
   * the missing-id error.
   */
  @NonNull
  public static DialogFullscreenBonusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the shared error path after it; id is reset
    // before each lookup, so after a break it holds the id that was missing. Example: if booster2
    // is absent, background, backgroundColor and booster1 are found, the block breaks with id
    // equal to R.id.booster2, and the later ids are never checked.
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

      id = R.id.booster1;
      FrameLayout booster1 = ViewBindings.findChildViewById(rootView, id);
      if (booster1 == null) {
        break missingId;
      }

      id = R.id.booster2;
      FrameLayout booster2 = ViewBindings.findChildViewById(rootView, id);
      if (booster2 == null) {
        break missingId;
      }

      id = R.id.booster3;
      FrameLayout booster3 = ViewBindings.findChildViewById(rootView, id);
      if (booster3 == null) {
        break missingId;
      }

      id = R.id.boosterCounter1;
      TextView boosterCounter1 = ViewBindings.findChildViewById(rootView, id);
      if (boosterCounter1 == null) {
        break missingId;
      }

      id = R.id.boosterCounter2;
      TextView boosterCounter2 = ViewBindings.findChildViewById(rootView, id);
      if (boosterCounter2 == null) {
        break missingId;
      }

      id = R.id.boosterCounter3;
      TextView boosterCounter3 = ViewBindings.findChildViewById(rootView, id);
      if (boosterCounter3 == null) {
        break missingId;
      }

      id = R.id.boosterIcon1;
      ImageView boosterIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (boosterIcon1 == null) {
        break missingId;
      }

      id = R.id.boosterIcon2;
      ImageView boosterIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (boosterIcon2 == null) {
        break missingId;
      }

      id = R.id.boosterIcon3;
      ImageView boosterIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (boosterIcon3 == null) {
        break missingId;
      }

      id = R.id.boosterTitle1;
      TextView boosterTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (boosterTitle1 == null) {
        break missingId;
      }

      id = R.id.boosterTitle2;
      TextView boosterTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (boosterTitle2 == null) {
        break missingId;
      }

      id = R.id.boosterTitle3;
      TextView boosterTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (boosterTitle3 == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      View btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.collectBtn;
      TextView collectBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectBtn == null) {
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zippers;
      ImageView zippers = ViewBindings.findChildViewById(rootView, id);
      if (zippers == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. Arguments are positional and many share the
      // type TextView or ImageView, so swapping two still compiles; the order must match the
      // constructor's parameters.
      return new DialogFullscreenBonusBinding((ConstraintLayout) rootView, background,
          backgroundColor, booster1, booster2, booster3, boosterCounter1, boosterCounter2,
          boosterCounter3, boosterIcon1, boosterIcon2, boosterIcon3, boosterTitle1, boosterTitle2,
          boosterTitle3, btnFrame, center, collectBtn, doubleBtn, rays, ribbon, subtitle, title,
          zippers);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout id is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
