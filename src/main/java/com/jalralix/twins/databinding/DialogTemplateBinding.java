/*
 * Binds the dialog_template layout to fourteen typed view references plus its ConstraintLayout
 * root. Both inflate overloads build the layout and then hand the result to bind, which can also
 * be called directly on a view that is already inflated. bind looks up each required id in a fixed
 * order and builds an instance only when all of them are found. Otherwise it reports the first
 * absent id as a NullPointerException. All fields are final and set once in the private
 * constructor, so a returned instance never holds a null view.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalralix.twins.dialogs.PromoBannerView;

import tile.connect.matching.game.R;

public final class DialogTemplateBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCenterGreen;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final TextView centerBtnBadge;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final LottieAnimationView imvAnimatedHeader;

  @NonNull
  public final LottieAnimationView imvConfetti;

  @NonNull
  public final LottieAnimationView imvRefillIcon;

  @NonNull
  public final PromoBannerView promoBannerView;

  @NonNull
  public final View safeTopView;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCenterGreen,
      @NonNull ImageView btnClose, @NonNull ImageButton btnLeft, @NonNull ImageButton btnRight,
      @NonNull TextView centerBtnBadge, @NonNull ConstraintLayout dialogContent,
      @NonNull FrameLayout extraContent, @NonNull LottieAnimationView imvAnimatedHeader,
      @NonNull LottieAnimationView imvConfetti, @NonNull LottieAnimationView imvRefillIcon,
      @NonNull PromoBannerView promoBannerView, @NonNull View safeTopView,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCenterGreen = btnCenterGreen;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.centerBtnBadge = centerBtnBadge;
    this.dialogContent = dialogContent;
    this.extraContent = extraContent;
    this.imvAnimatedHeader = imvAnimatedHeader;
    this.imvConfetti = imvConfetti;
    this.imvRefillIcon = imvRefillIcon;
    this.promoBannerView = promoBannerView;
    this.safeTopView = safeTopView;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind expects; a given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_template, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting id just before each lookup is what keeps it naming the failing view; each result is
    // also cast to the declared type, so a view with a matching id but another class throws
    // ClassCastException.
    missingId: {
      id = R.id.btnCenterGreen;
      Button btnCenterGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterGreen == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so if btnClose and btnRight are both absent the block
      // exits at btnClose and only that name is reported.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.centerBtnBadge;
      TextView centerBtnBadge = ViewBindings.findChildViewById(rootView, id);
      if (centerBtnBadge == null) {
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

      id = R.id.imvAnimatedHeader;
      LottieAnimationView imvAnimatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvAnimatedHeader == null) {
        break missingId;
      }

      id = R.id.imvConfetti;
      LottieAnimationView imvConfetti = ViewBindings.findChildViewById(rootView, id);
      if (imvConfetti == null) {
        break missingId;
      }

      id = R.id.imvRefillIcon;
      LottieAnimationView imvRefillIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvRefillIcon == null) {
        break missingId;
      }

      id = R.id.promoBannerView;
      PromoBannerView promoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (promoBannerView == null) {
        break missingId;
      }

      id = R.id.safeTopView;
      View safeTopView = ViewBindings.findChildViewById(rootView, id);
      if (safeTopView == null) {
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

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogTemplateBinding((ConstraintLayout) rootView, btnCenterGreen, btnClose,
          btnLeft, btnRight, centerBtnBadge, dialogContent, extraContent, imvAnimatedHeader,
          imvConfetti, imvRefillIcon, promoBannerView, safeTopView, tvDialogMessage, tvDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; callers see a layout that lacks a required view as this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
