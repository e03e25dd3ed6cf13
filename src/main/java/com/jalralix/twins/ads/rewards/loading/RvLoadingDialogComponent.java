/*
 * Declares the member-injection entry point that Hilt_RvLoadingDialog calls on the dialog.
 */
package com.jalralix.twins.ads.rewards.loading;

public interface RvLoadingDialogComponent {
    void inject(RvLoadingDialog dialog);
}
