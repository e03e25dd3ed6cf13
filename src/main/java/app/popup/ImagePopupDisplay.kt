/*
 * Builds and shows a campaign popup once its image bitmap has loaded, acting as a function over
 * that bitmap. It runs only while isActiveRef holds true; it then replaces any dialog the
 * presenter is showing, records the campaign and callback on the presenter, and picks a dimmed
 * card layout or a fullscreen layout from the creative's background opacity. The click, cancel and
 * delayed close-button handlers share the same presenter, dialog and callback. The finished dialog
 * is stored in presenter.dialog before window setup and inset handling run.
 */
package app.popup

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import app.util.DialogWindowHelper
import app.util.InsetsListener
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.NotificationCampaign
import com.talvotix.sdk.model.PromoCampaign
import com.talvotix.sdk.model.RateReviewCampaign
import com.talvotix.sdk.model.internal.ImageCreative
import com.talvotix.sdk.utils.LoggingConfig
import kotlin.jvm.internal.Ref
import tile.connect.matching.game.R

internal class ImagePopupDisplay(
    private val isActiveRef: Ref.BooleanRef,
    private val wasShownRef: Ref.BooleanRef,
    private val presenter: CampaignDialogPresenter,
    private val campaign: Campaign,
    private val callback: CampaignDialogCallback,
    private val activity: Activity,
    private val creative: ImageCreative,
    private val delaySeconds: Int,
    private val onClose: () -> Unit
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        // When isActiveRef is false the bitmap is dropped, and nothing is shown or recorded.
        if (isActiveRef.element) {
            wasShownRef.element = true

            // A dialog is dismissed only when the presenter already has a current campaign, so the
            // new popup does not stack on an older one.
            if (presenter.currentCampaign != null) {
                presenter.dialog?.let { dialog ->
                    presenter.dismissDialog(dialog)
                }
            }

            // The new campaign and callback are recorded on the presenter before onShow is
            // reported with the campaign's type.
            presenter.currentCampaign = campaign
            presenter.callback = callback
            callback.onShow(campaign.type)


            val background = creative.background
            val dialog =
                if (background != null && background.opacity != 100) {
                    PopupDialog(
                        activity,
                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
                    ).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // The window is transparent, so the tinted dim view is what shows behind
                        // the content.
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setContentView(R.layout.dialog_popup_image)

                        val dimView = findViewById<View>(R.id.dimView)
                        val contentView = findViewById<View>(R.id.contentView)

                        // A null color falls back to black. Opacity is a percentage scaled to an
                        // alpha value with integer division: for example, 50 gives 255 * 50 / 100
                        // = 127.
                        val dimColor = background.color?.let(Color::parseColor) ?: Color.BLACK
                        dimView.setBackgroundColor(
                            ColorUtils.setAlphaComponent(
                                dimColor,
                                255 * background.opacity / 100
                            )
                        )

                        // A non-null presenter.delaySeconds is passed as the style resource whose
                        // PopupStyle attributes customise the card; when it is null, the layout's
                        // defaults stay.
                        presenter.delaySeconds?.let { style ->
                            val a = context.obtainStyledAttributes(style, R.styleable.PopupStyle)
                            try {

                                // Index 0 replaces the close-button image and index 2 sets and
                                // reveals the card frame; each applies only when its drawable is
                                // present.
                                a.getDrawable(0)?.let { drawable ->
                                    findViewById<ImageView>(R.id.btnClose)?.apply {
                                        setImageDrawable(drawable)
                                    }
                                }

                                a.getDrawable(2)?.let { drawable ->
                                    findViewById<ImageView>(R.id.cardFrameView).apply {
                                        this.background = drawable
                                        visibility = View.VISIBLE
                                    }
                                }

                                // Index 3 is a pixel width for the content view, applied only when
                                // it is positive.
                                val width = a.getDimensionPixelSize(3, 0)
                                if (width > 0) {
                                    findViewById<View>(R.id.contentView).layoutParams.width = width
                                }
                                // Index 1 defaults to 0 and is set as the margin on all four sides
                                // of the card, but only when its layout params support margins.
                                val margin = a.getDimensionPixelSize(1, 0)
                                (findViewById<View>(R.id.cardView).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                    marginStart = margin
                                    marginEnd = margin
                                    topMargin = margin
                                    bottomMargin = margin
                                }
                            } catch (ex: Exception) {
                                if (LoggingConfig.enabled) {
                                    Log.e(
                                        "[Talvotix]",
                                        "Error while apply popup style attributes.",
                                        ex
                                    )
                                }
                            } finally {
                                // The TypedArray is recycled in finally, so it is released even
                                // when applying an attribute throws.
                                a.recycle()
                            }
                        }

                        contentView.addOnLayoutChangeListener(
                            LayoutChangeListener(
                                presenter,
                                contentView,
                                dimView
                            )
                        )
                    }
                } else {
                    // Without a translucent background, the image fills a plain fullscreen layout,
                    // and no dim or style attributes are applied.
                    PopupDialog(
                        activity,
                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
                    ).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.dialog_fullscreen_image)
                    }
                }

            val imageView = dialog.findViewById<ImageView>(R.id.imageView)
            imageView.setImageBitmap(bitmap)

            // Tapping the image goes to DialogCloseClickListener, which is the only handler here
            // that is given onClose.
            imageView.setOnClickListener(
                DialogCloseClickListener(
                    campaign,
                    presenter,
                    dialog,
                    callback,
                    onClose
                )
            )

            val closeButton = dialog.findViewById<View>(R.id.btnClose)
            val contentView = dialog.findViewById<View>(R.id.contentView)
            val dimView = dialog.findViewById<View>(R.id.dimView)

            // The close button uses a separate listener that also gets the content and dim views
            // but not onClose.
            closeButton.setOnClickListener(
                CloseDialogClickListener(
                    contentView,
                    dimView,
                    presenter,
                    dialog,
                    callback,
                    campaign
                )
            )

            // Cancellation starts disabled for both back presses and outside touches; the no-delay
            // branch below may re-enable it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnCancelListener(DialogCancelListener(presenter, dialog))

            // With no delay, the close button shows at once, and the dialog becomes cancelable if
            // the presenter is dismissible or the campaign is a promo, notification or rate-review
            // campaign.
            if (delaySeconds == 0) {
                closeButton.visibility = View.VISIBLE
                if (presenter.dismissible || campaign is PromoCampaign || campaign is NotificationCampaign || campaign is RateReviewCampaign) {
                    dialog.setCancelable(true)
                }
            } else {
                // Otherwise the reveal is deferred to DelayedShowRunnable, posted on the button;
                // the seconds are multiplied by a Long, so 5 becomes 5000 ms without Int overflow.
                closeButton.postDelayed(
                    DelayedShowRunnable(
                        closeButton,
                        dialog,
                        presenter,
                        campaign
                    ), delaySeconds * 1000L
                )
            }

            // The dialog is stored here, before DialogWindowHelper.setup and before the insets
            // lookup, which reads the dialog back from presenter.dialog.
            presenter.dialog = dialog

            DialogWindowHelper.setup(dialog)


            presenter.dialog?.findViewById<View>(R.id.content)?.let {
                val paddingUpdater = PaddingUpdater(it)
                // The insets listener is installed only on API 28 and later; on older releases no
                // inset padding is applied here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.setOnApplyWindowInsetsListener(InsetsListener(paddingUpdater))
                }
            }
        }

    }
}
