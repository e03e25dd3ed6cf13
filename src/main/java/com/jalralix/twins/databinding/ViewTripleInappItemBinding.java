/*
 * Binds the in-app item row layout to typed fields so callers can reach its border, buy button,
 * discount badge, product image and info text without their own lookups. Both inflate overloads
 * create the view tree and hand it to bind, which finds each required child by ID and throws
 * naming the first one that is absent.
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

public final class ViewTripleInappItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final TextView discountBadge;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productInfo;

  private ViewTripleInappItemBinding(@NonNull ConstraintLayout rootView, @NonNull View borderView,
      @NonNull Button buyBtn, @NonNull TextView discountBadge, @NonNull ImageView productImage,
      @NonNull TextView productInfo) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.buyBtn = buyBtn;
    this.discountBadge = discountBadge;
    this.productImage = productImage;
    this.productInfo = productInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripleInappItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, so the layout params declared on its root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripleInappItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is deferred so
    // addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_triple_inapp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripleInappItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID of the first
    // missing child, which the error message reports.
    int id;
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.buyBtn;
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.discountBadge;
      TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
      if (discountBadge == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productInfo;
      TextView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind requires a view whose root is one; any other
      // root type throws ClassCastException.
      return new ViewTripleInappItemBinding((ConstraintLayout) rootView, borderView, buyBtn,
          discountBadge, productImage, productInfo);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
