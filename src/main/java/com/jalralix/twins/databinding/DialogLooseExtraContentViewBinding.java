/*
 * Binds dialog_loose_extra_content_view. bind finds adBadge, btnRestart, btnRevive, progress,
 * reviveBadgeCounter and reviveCounterAnchorBottom under a ConstraintLayout root and stores them
 * in public final fields. The lookups run in that order, and the first absent id ends them with a
 * NullPointerException whose message carries that id's resource name. Because an instance exists
 * only after all six were found, callers never see a null field. Both inflate overloads finish in
 * bind.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import tile.connect.matching.game.R;

public final class DialogLooseExtraContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adBadge;

  /**
   * Typed as TextView while btnRevive is a Button, so the layout element for btnRestart may be any
   * TextView subclass and still bind.
   */
  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final Button btnRevive;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TextView reviveBadgeCounter;

  /**
   * Bound as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View reviveCounterAnchorBottom;

  private DialogLooseExtraContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adBadge, @NonNull TextView btnRestart, @NonNull Button btnRevive,
      @NonNull LottieAnimationView progress, @NonNull TextView reviveBadgeCounter,
      @NonNull View reviveCounterAnchorBottom) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.btnRestart = btnRestart;
    this.btnRevive = btnRevive;
    this.progress = progress;
    this.reviveBadgeCounter = reviveBadgeCounter;
    this.reviveCounterAnchorBottom = reviveCounterAnchorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLooseExtraContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLooseExtraContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loose_extra_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLooseExtraContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup and read only after the labeled block is left by
      // break, so it always identifies the view that failed.
      id = R.id.adBadge;
      TextView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      TextView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnRevive;
      Button btnRevive = ViewBindings.findChildViewById(rootView, id);
      if (btnRevive == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reviveBadgeCounter;
      TextView reviveBadgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (reviveBadgeCounter == null) {
        break missingId;
      }

      id = R.id.reviveCounterAnchorBottom;
      View reviveCounterAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (reviveCounterAnchorBottom == null) {
        break missingId;
      }

      // The cast is unchecked until here: a layout whose root is not a ConstraintLayout passes all
      // six lookups and then throws ClassCastException on this line.
      return new DialogLooseExtraContentViewBinding((ConstraintLayout) rootView, adBadge,
          btnRestart, btnRevive, progress, reviveBadgeCounter, reviveCounterAnchorBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
