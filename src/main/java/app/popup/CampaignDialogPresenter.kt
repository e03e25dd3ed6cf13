/*
 * Shows a campaign's creative as a popup and tracks the popup it currently owns. show() dismisses
 * any tracked dialog, then picks a path by creative type: system and notification alerts get a
 * built-in alert layout, and image creatives get a bitmap loaded through Glide. currentCampaign,
 * callback and dialog are set when an alert is built and cleared together by dismissDialog. The
 * listener classes call back into dismissDialog, so every close path resets the same state. Events
 * go out through CampaignDialogCallback in this order: onShow, then onAction or onClose, with
 * onDismissed reported from inside dismissDialog.
 */
package app.popup

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.NotificationCampaign
import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.RateReviewCampaign
import com.talvotix.sdk.model.internal.Creative
import com.talvotix.sdk.model.internal.ImageCreative
import com.talvotix.sdk.model.internal.NotificationAlertCreative
import com.talvotix.sdk.model.internal.SystemAlertCreative
import kotlin.jvm.internal.Ref
import kotlin.math.min
import tile.connect.matching.game.R

class CampaignDialogPresenter(val delaySeconds: Int? = null, val dismissible: Boolean = false) {
    /**
     * Non-null while a system alert is tracked, which makes the next show() dismiss it first.
     */
    internal var currentCampaign: Campaign? = null
    internal var callback: CampaignDialogCallback? = null
    internal var dialog: PopupDialog? = null

    /**
     * The delaySeconds argument, not the constructor property, is what reaches showImage.
     */
    fun show(
        activity: Activity,
        campaign: Campaign,
        creative: Creative,
        delaySeconds: Int?,
        callback: CampaignDialogCallback,
        dismissListener: (() -> Unit)? = null
    ) {
        // Dismissing here reports onDismissed to the previous callback before the new one is
        // stored.
        if (currentCampaign != null) {
            dialog?.let { dismissDialog(it) }
        }
        when (creative) {
            is SystemAlertCreative -> showSystemAlert(
                activity,
                campaign,
                AlertInfo(
                    title = creative.title,
                    message = creative.message,
                    closeBtn = creative.closeBtn,
                    actionBtn = creative.actionBtn
                ),
                callback
            ) {
                // Runs after onAction when the action button is tapped. The notification branch
                // passes null, so dismissListener is never invoked for notification alerts.
                dismissListener?.invoke()
            }
            is NotificationAlertCreative -> showSystemAlert(
                activity,
                campaign,
                AlertInfo(
                    title = creative.title,
                    message = creative.message,
                    closeBtn = creative.closeBtn,
                    actionBtn = null
                ),
                callback, null
            )
            is ImageCreative -> showImage(activity, campaign, creative, delaySeconds, callback) {
                dismissListener?.invoke()
            }
            else -> {
                // An unsupported creative is only logged. No callback fires and nothing is shown.
                val error = IllegalArgumentException(
                    "Can't present campaign (${campaign.name}). Unsupported creative type: $creative"
                )
                if (com.talvotix.sdk.utils.LoggingConfig.enabled) {
                    Log.e(
                        "[Talvotix]",
                        error.message,
                        error
                    )
                }
            }
        }
    }

    /**
     * Records the campaign and callback, reports onShow, then builds and shows the alert dialog.
     */
    private fun showSystemAlert(
        activity: Activity,
        campaign: Campaign,
        info: AlertInfo,
        callback: CampaignDialogCallback,
        action: (() -> Unit)?
    ) {
        currentCampaign = campaign
        this.callback = callback
        // onShow fires before the dialog is built, so it is reported even if layout inflation
        // later fails.
        callback.onShow(campaign.type)

        val d = PopupDialog(activity, 0)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press cannot cancel the alert, so the buttons are its only way to close.
        d.setCancelable(false)
        d.setContentView(R.layout.dialog_system_alert)
        d.window?.let { window ->
            val maxWidth = activity.resources.getDimensionPixelSize(R.dimen.system_alert_max_width)
            val hMargin =
                activity.resources.getDimensionPixelSize(R.dimen.system_alert_horizontal_margin)
            val screenWidth = activity.resources.displayMetrics.widthPixels
            // With a 600px cap, a 24px margin and a 1080px screen, min(600, 1032) gives 600. On a
            // 480px screen it gives 432, so narrow screens keep their margins.
            val dialogWidth = min(maxWidth, screenWidth - hMargin * 2)
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        d.findViewById<TextView>(R.id.title).apply {
            // With a null title the view keeps its layout-defined visibility.
            info.title?.let {
                visibility = View.VISIBLE
                text = it
            }
        }
        d.findViewById<TextView>(R.id.message).apply {
            text = info.message
        }
        d.findViewById<Button>(R.id.btnYes).apply {
            info.actionBtn?.let {
                visibility = View.VISIBLE
                text = it
            }
            setOnClickListener {
                // Only these three campaign types close on action. Any other type leaves the
                // dialog open while onAction is reported.
                if (campaign is PromoCampaign || campaign is NotificationCampaign || campaign is RateReviewCampaign) {
                    dismissDialog(d)
                }
                // Uses the parameter rather than the field, because dismissDialog has already
                // cleared the field.
                callback.onAction(campaign.type)
                action?.invoke()
            }
        }

        d.findViewById<Button>(R.id.btnNo).apply {
            text = info.closeBtn
            // The close button dismisses the dialog and then reports onClose.
            setOnClickListener(MultiClickListener(this@CampaignDialogPresenter, d, callback, campaign))
        }
        // Stored before show() so that a later show() or dismissDialog can reach this dialog.
        dialog = d

        d.show()

    }

    private fun showImage(
        activity: Activity,
        campaign: Campaign,
        creative: ImageCreative,
        delaySeconds: Int?,
        callback: CampaignDialogCallback,
        dismissListener: () -> Unit
    ) {
        // Without a portrait image nothing happens, and no callback is reported.
        creative.portrait?.let { portrait ->
            val canShow = Ref.BooleanRef()
            canShow.element = true
            val isShown = Ref.BooleanRef()
            val imagePopupDisplay = ImagePopupDisplay(
                canShow,
                isShown,
                this,
                campaign,
                callback,
                activity,
                creative,
                creative.showButtonTimeout,
                dismissListener
            )
            // DiskCacheStrategy.ALL caches both the source and the decoded data, so repeated shows
            // of the same image avoid another download.
            Glide.with(activity)
                .asBitmap()
                .load(portrait)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(BitmapLoadCallback(imagePopupDisplay))

            // The delay is in seconds, so a value of 5 posts the runnable after 5000 ms on the
            // calling thread's looper.
            delaySeconds?.let { delay->
                Handler().postDelayed({
                    // After the timeout the image may no longer be shown; report it if it never was
                    canShow.element = false
                    if (!isShown.element) {
                        callback.onNotShown(campaign.type)
                    }
                }, delay.toLong() * 1000)
            }

        }
    }

    /**
     * Closes the dialog, then reports onDismissed to the tracked callback.
     */
    fun dismissDialog(dialog: DialogInterface) {
        try {
            dialog.dismiss()
            // If dismiss() throws, this line is skipped and onDismissed is not reported.
            callback?.onDismissed()
        } catch (e: Exception) {
            if (com.talvotix.sdk.utils.LoggingConfig.enabled) {
                Log.e("[Talvotix]", "Error while closing dialog.", e)
            }
        }
        // Cleared whether or not dismissal succeeded, so the presenter never keeps a stale dialog.
        currentCampaign = null
        callback = null
        this.dialog = null
    }
}
