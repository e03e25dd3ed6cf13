/*
 * Binds the dialog_triple_inapp layout to six typed views: a close image, a content
 * ConstraintLayout, three TripleInAppItemView entries and a title. The inflate overloads build the
 * layout and pass its root to bind. bind looks up each id in order and constructs the instance
 * only when all six are present. It reports the first missing id in a NullPointerException that
 * names the resource.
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

import com.jalralix.twins.inapps.triple.TripleInAppItemView;
import tile.connect.matching.game.R;

/**
 * The root here is a FrameLayout, unlike the template bindings.
 */
public final class DialogTripleInappBinding implements ViewBinding {
  /**
   * getRoot returns this view, so callers get a FrameLayout without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TripleInAppItemView itemView1;

  @NonNull
  public final TripleInAppItemView itemView2;

  @NonNull
  public final TripleInAppItemView itemView3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, after every lookup has returned non-null.
   */
  private DialogTripleInappBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout dialogContent, @NonNull TripleInAppItemView itemView1,
      @NonNull TripleInAppItemView itemView2, @NonNull TripleInAppItemView itemView3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogContent = dialogContent;
    this.itemView1 = itemView1;
    this.itemView2 = itemView2;
    this.itemView3 = itemView3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTripleInappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTripleInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the imported R, so this names the same layout
    // resource either way.
    View root = inflater.inflate(tile.connect.matching.game.R.layout.dialog_triple_inapp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTripleInappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Mixing R.id and the qualified form changes nothing, because both resolve to one class; the
      // order of the lookups is what decides which missing id gets reported.
      id = tile.connect.matching.game.R.id.dialogContent;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // The three item views are separate lookups, so if itemView1 exists but itemView2 does not,
      // the block exits with id set to itemView2.
      id = tile.connect.matching.game.R.id.itemView1;
      TripleInAppItemView itemView1 = ViewBindings.findChildViewById(rootView, id);
      if (itemView1 == null) {
        break missingId;
      }

      id = tile.connect.matching.game.R.id.itemView2;
      TripleInAppItemView itemView2 = ViewBindings.findChildViewById(rootView, id);
      if (itemView2 == null) {
        break missingId;
      }

      id = tile.connect.matching.game.R.id.itemView3;
      TripleInAppItemView itemView3 = ViewBindings.findChildViewById(rootView, id);
      if (itemView3 == null) {
        break missingId;
      }

      id = tile.connect.matching.game.R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views were found; the cast throws ClassCastException unless the bound root is a
      // FrameLayout.
      return new DialogTripleInappBinding((FrameLayout) rootView, btnClose, dialogContent,
          itemView1, itemView2, itemView3, tvTitle);
    }
    // The name comes from the stored id, which is the first absent view in lookup order; an id
    // unknown to these resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
