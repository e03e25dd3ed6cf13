/*
 * Binds the rich notification layout: a RelativeLayout holding a call-to-action button, an image,
 * and title and body text. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind resolves the four children in order, remembering each id so the first
 * missing one can be reported by name.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class NotificationRichBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCTA;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private NotificationRichBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCTA,
      @NonNull ImageView imageView, @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCTA = btnCTA;
    this.imageView = imageView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the result is the layout's own root. The addView below attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRichBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Trace: if btnCTA and imageView resolve but tvBody is null, id is R.id.tvBody at the break
    // and the message names that resource.
    missingId: {
      id = R.id.btnCTA;
      Button btnCTA = ViewBindings.findChildViewById(rootView, R.id.btnCTA);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tvBody);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new NotificationRichBinding((RelativeLayout) rootView, btnCTA, imageView, tvBody,
          tvTitle);
    }
    // Runs only after a break; the id left in place is the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
