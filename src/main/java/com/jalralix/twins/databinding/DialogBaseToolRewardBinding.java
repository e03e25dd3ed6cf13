/*
 * Maps the dialog_base_tool_reward layout onto typed fields. inflate builds the view tree from the
 * layout and passes its root to bind. bind looks up twelve child views by id in field order and
 * returns a binding only when every one is found. The first missing view stops the lookups and
 * throws a NullPointerException that names its resource.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class DialogBaseToolRewardBinding implements ViewBinding {
  /**
   * The layout's root itself. bind does not look it up by id; it only casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final FrameLayout content;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dimView;

  @NonNull
  public final LottieAnimationView imvAnimatedHeader;

  @NonNull
  public final LottieAnimationView imvRefillIcon;

  @NonNull
  public final TextView multiplyBadge;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogBaseToolRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose,
      @NonNull Button btnRetry,
      @NonNull Button btnStart,
      @NonNull FrameLayout content,
      @NonNull View dimView,
      @NonNull LottieAnimationView imvAnimatedHeader,
      @NonNull LottieAnimationView imvRefillIcon,
      @NonNull TextView multiplyBadge,
      @NonNull ProgressBar progress,
      @NonNull TextView tvAdLabel,
      @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.btnStart = btnStart;
    this.content = content;
    this.dimView = dimView;
    this.imvAnimatedHeader = imvAnimatedHeader;
    this.imvRefillIcon = imvRefillIcon;
    this.multiplyBadge = multiplyBadge;
    this.progress = progress;
    this.tvAdLabel = tvAdLabel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseToolRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseToolRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, while parent still supplies
    // layout params for that container.
    View root = inflater.inflate(R.layout.dialog_base_tool_reward, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseToolRewardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the failing id here for the
    // message below.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = R.id.imvAnimatedHeader;
      LottieAnimationView imvAnimatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvAnimatedHeader == null) {
        break missingId;
      }

      id = R.id.imvRefillIcon;
      LottieAnimationView imvRefillIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvRefillIcon == null) {
        break missingId;
      }

      id = R.id.multiplyBadge;
      TextView multiplyBadge = ViewBindings.findChildViewById(rootView, id);
      if (multiplyBadge == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogBaseToolRewardBinding((ConstraintLayout) rootView, btnClose, btnRetry,
          btnStart, content, dimView, imvAnimatedHeader, imvRefillIcon, multiplyBadge, progress,
          tvAdLabel, tvMessage, tvTitle);
    }
    // Only one id is reported, the first missing in field order, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
