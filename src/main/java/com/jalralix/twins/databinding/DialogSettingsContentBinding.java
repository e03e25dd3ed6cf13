/*
 * Binds the settings dialog content: seven text labels, a divider view and three SwitchCompat
 * toggles for music, sound and vibration. The inflate overloads load the layout and hand its root
 * to bind, which resolves the eleven child views by id in a fixed order and passes them with the
 * ConstraintLayout root to the private constructor. A missing view stops binding with an exception
 * naming the first id not found. The class sets no listeners or switch states; it only holds
 * references.
 */
package com.jalralix.twins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tile.connect.matching.game.R;

public final class DialogSettingsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View dividerDocuments;

  @NonNull
  public final TextView labelAdConsent;

  @NonNull
  public final TextView labelDocuments;

  @NonNull
  public final TextView labelMusic;

  @NonNull
  public final TextView labelRate;

  @NonNull
  public final TextView labelSharing;

  @NonNull
  public final TextView labelSound;

  @NonNull
  public final TextView labelVibration;

  /**
   * Each switch is assigned from a generic lookup, so the cast happens at assignment in bind; a
   * layout element of another type under this id gives a ClassCastException there rather than a
   * missing-view error.
   */
  @NonNull
  public final SwitchCompat switchMusic;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchVibration;

  /**
   * Parameter order must match the call in bind, since several adjacent parameters share the
   * TextView or SwitchCompat type and a swap would still compile.
   */
  private DialogSettingsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerDocuments, @NonNull TextView labelAdConsent,
      @NonNull TextView labelDocuments, @NonNull TextView labelMusic, @NonNull TextView labelRate,
      @NonNull TextView labelSharing, @NonNull TextView labelSound,
      @NonNull TextView labelVibration, @NonNull SwitchCompat switchMusic,
      @NonNull SwitchCompat switchSound,  @NonNull SwitchCompat switchVibration) {
    this.rootView = rootView;
    this.dividerDocuments = dividerDocuments;
    this.labelAdConsent = labelAdConsent;
    this.labelDocuments = labelDocuments;
    this.labelMusic = labelMusic;
    this.labelRate = labelRate;
    this.labelSharing = labelSharing;
    this.labelSound = labelSound;
    this.labelVibration = labelVibration;
    this.switchMusic = switchMusic;
    this.switchSound = switchSound;
    this.switchVibration = switchVibration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches via addView only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_settings_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If switchSound were absent, the first nine lookups would succeed, id would hold
    // R.id.switchSound at the break, and switchVibration would never be looked up.
    missingId: {
      id = R.id.dividerDocuments;
      View dividerDocuments = ViewBindings.findChildViewById(rootView, id);
      if (dividerDocuments == null) {
        break missingId;
      }

      id = R.id.labelAdConsent;
      TextView labelAdConsent = ViewBindings.findChildViewById(rootView, id);
      if (labelAdConsent == null) {
        break missingId;
      }

      id = R.id.labelDocuments;
      TextView labelDocuments = ViewBindings.findChildViewById(rootView, id);
      if (labelDocuments == null) {
        break missingId;
      }

      id = R.id.labelMusic;
      TextView labelMusic = ViewBindings.findChildViewById(rootView, id);
      if (labelMusic == null) {
        break missingId;
      }

      id = R.id.labelRate;
      TextView labelRate = ViewBindings.findChildViewById(rootView, id);
      if (labelRate == null) {
        break missingId;
      }

      id = R.id.labelSharing;
      TextView labelSharing = ViewBindings.findChildViewById(rootView, id);
      if (labelSharing == null) {
        break missingId;
      }

      id = R.id.labelSound;
      TextView labelSound = ViewBindings.findChildViewById(rootView, id);
      if (labelSound == null) {
        break missingId;
      }

      id = R.id.labelVibration;
      TextView labelVibration = ViewBindings.findChildViewById(rootView, id);
      if (labelVibration == null) {
        break missingId;
      }

      id = R.id.switchMusic;
      SwitchCompat switchMusic = ViewBindings.findChildViewById(rootView, id);
      if (switchMusic == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switchVibration;
      SwitchCompat switchVibration = ViewBindings.findChildViewById(rootView, id);
      if (switchVibration == null) {
        break missingId;
      }

      // Reached only once all eleven views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogSettingsContentBinding((ConstraintLayout) rootView, dividerDocuments,
          labelAdConsent, labelDocuments,
          labelMusic, labelRate, labelSharing, labelSound,
          labelVibration, switchMusic, switchSound,
          switchVibration);
    }
    // The message joins the fixed prefix with the resource name of whichever id stopped the
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
