/*
 * Shows modal alert dialogs on an Activity: a fixed two-button dialog whose texts come from the
 * sdk's string lookup, and a one-button dialog built from an interstitial's title, message and
 * button text. Public calls post the show and dismiss work to the UI thread, and the last dialog
 * shown is kept in one field so it can be dismissed or checked.
 */
package com.applovin.impl.sdk.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.ad.e_2;
import com.applovin.sdk.AppLovinSdkUtils;

public class b_2 {

    private final Activity aJj;
    private final n_2 sdk;

    /**
     * Receives presses of the two-button dialog, so it must be set through a(a_2) before the user
     * can press a button.
     */
    private a_2 aJl;

    /**
     * Holds only the latest dialog; showing another replaces the reference without dismissing the
     * earlier one.
     */
    private AlertDialog aJk;

    public interface a_2 {

        void ta();

        void tb();

    }

    public b_2(Activity activity, n_2 sdk) {
        this.sdk = sdk;
        this.aJj = activity;
    }

    /**
     * Not cancelable, so only a button closes it: positive calls ta and negative calls tb.
     */
    private void KB() {
        aJk = new AlertDialog.Builder(aJj)
                .setTitle(sdk.a(com.applovin.impl.sdk.c.b_2.aMU))
                .setMessage(sdk.a(com.applovin.impl.sdk.c.b_2.aMV))
                .setCancelable(false)
                .setPositiveButton(sdk.a(com.applovin.impl.sdk.c.b_2.aMX), (dialogInterface, i) -> c(dialogInterface, i))
                .setNegativeButton(sdk.a(com.applovin.impl.sdk.c.b_2.aMW), (dialogInterface, i) -> b(dialogInterface, i))
                .show();
    }

    private void KC() {
        Dialog dialog = aJk;
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the field directly, so right after Ky it can return false until the posted work has
     * run.
     */
    public boolean KA() {
        Dialog dialog = aJk;
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void Ky() {
        aJj.runOnUiThread(
                () -> KB()
        );
    }

    public void Kz() {
        aJj.runOnUiThread(
                () -> KC()
        );
    }

    private void b(DialogInterface dialogInterface, int i) {
        aJl.tb();
    }

    private void c(DialogInterface dialogInterface, int i) {
        aJl.ta();
    }

    public void a(a_2 listener) {
        this.aJl = listener;
    }

    private void b(final e_2 interstitial, @Nullable final Runnable onClickListener) {
        final AlertDialog.Builder adDialogBuilder = new AlertDialog.Builder(aJj);

        adDialogBuilder.setTitle(interstitial.HO());
        String dialogMessage = interstitial.HP();
        // An invalid message is skipped, leaving a dialog with just its title and button.
        if (AppLovinSdkUtils.isValidString(dialogMessage)) {
            adDialogBuilder.setMessage(dialogMessage);
        }
        adDialogBuilder.setPositiveButton(interstitial.HQ(), (dialog, which) -> a(onClickListener, dialog, which));
        adDialogBuilder.setCancelable(false);

        aJk = adDialogBuilder.show();
    }

    public void a(final e_2 interstitial, @Nullable final Runnable onClickListener) {
        aJj.runOnUiThread(
                () -> b(interstitial, onClickListener)
        );
    }

    /**
     * With a null Runnable, the press only closes the dialog.
     */
    private static void a(Runnable onClickListener, DialogInterface dialog, int which) {
        if (onClickListener != null) {
            onClickListener.run();
        }
    }
}
