/*
 * Runs a deferred action on c chosen by b; selector 1 drives a loop that keeps adding falling
 * decorations to a SeasonRainView. Each pass of that loop picks a drawable for the view's season
 * and places an ImageView for it at a computed horizontal position. It records the drop in the
 * view's drops list and starts a fall animation with three listeners. It then posts a new i_2 with
 * selector 1 after dropIntervalMs. The drops list and bitmapCache are state shared across passes.
 */
package com.amazon.device.ads

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.jalralix.twins.seasons.RainAnimatorListener
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonRainAnimatorListener
import com.jalralix.twins.seasons.SeasonRainFallListener
import com.jalralix.twins.seasons.SeasonRainView
import com.inmobi.media.c0_2
import com.inmobi.media.j9_2
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$1`
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager
import kotlin.math.max
import kotlin.math.min
import net.pubnative.lite.sdk.mraid.MRAIDInterstitial
import tile.connect.matching.game.R

/** Runs one of several deferred actions on [c], chosen by [b]. */
class i_2(
    @JvmField val c: Any,
    @JvmField val b: Int
) : Runnable {
    override fun run() {
        when (b) {
            0 -> DTBAdMRAIDBannerController.i(c as DTBAdMRAIDBannerController)
            1 -> {
                // Spawns one decoration for the current season, then schedules the next one.
                val view = c as SeasonRainView
                val currentVariant = SeasonRainView.NO_VALUE
                val season = view.season
                // With no season set, no drop is spawned, but the loop still reschedules below, so
                // it keeps checking until a season appears.
                if (season != null) {
                    // nextInt(10) gives 0–9, so 6–9 (four in ten) pick the first drawable and 0–5
                    // (six in ten) pick the second.
                    val rainVariant = if (view.random.nextInt(10) > 5) 1 else 2
                    // The new variant is one more than the last drop's, or 0 when drops is empty,
                    // so successive drops alternate between even and odd.
                    val newVariant = (view.drops.lastOrNull()?.variant ?: -1) + 1
                    val resId = when (season) {
                        Season.Summertime -> if (rainVariant == 1) R.drawable.summer_decor_1 else R.drawable.summer_decor_2
                        Season.Adventure -> if (rainVariant == 1) R.drawable.winter_decor_1 else R.drawable.winter_decor_2
                        Season.Yummy -> if (rainVariant == 1) R.drawable.fruit_decor_1 else R.drawable.fruit_decor_2
                        Season.Nature -> if (rainVariant == 1) R.drawable.flower_decor_1 else R.drawable.flower_decor_2
                        Season.Beauty -> if (rainVariant == 1) R.drawable.sakura_decor_1 else R.drawable.sakura_decor_2
                    }
                    // Bitmaps are cached by resource id, so each drawable is decoded once; a null
                    // decode result throws NullPointerException at the !!.
                    val bitmap = view.bitmapCache[resId]
                        ?: BitmapFactory.decodeResource(view.resources, resId)?.also {
                            view.bitmapCache[resId] = it
                        }!!

                    // Even variants fall in the left half and odd ones in the right. Example:
                    // width 1000, maxXOffset 20, bitmap width 80 and nextFloat 0.3 give even left
                    // = max(100, 150) = 150 and odd left = min(900, 650) = 650.
                    val left = if (newVariant % 2 == 0) {
                        max(view.maxXOffset + bitmap.width, (view.width / 2) * view.random.nextFloat())
                    } else {
                        min(view.width - (view.maxXOffset + bitmap.width), (view.width / 2) * (view.random.nextFloat() + 1))
                    }

                    val imageView = ImageView(view.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        setImageBitmap(bitmap)
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                    val imgW = bitmap.width
                    val imgH = bitmap.height
                    val drop = SeasonRainView.RainDrop(newVariant, System.currentTimeMillis(), imgW, imgH, left, imageView)
                    // Appending the drop here makes it the lastOrNull that the next pass uses to
                    // derive its variant.
                    view.drops.add(drop)
                    view.addView(imageView, imgW, imgH)

                    // The fraction runs from 0 to 1 over fallDurationMs. The update listener gets
                    // the view and the drop, and the fall listener also gets the ImageView.
                    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = view.fallDurationMs
                        interpolator = view.interpolator
                    }
                    animator.addListener(RainAnimatorListener(view))
                    animator.addListener(SeasonRainFallListener(view, drop, imageView))
                    animator.addUpdateListener(SeasonRainAnimatorListener(view, drop))
                    animator.start()
                }
                // Posting a fresh i_2 on each pass keeps drops spawning every dropIntervalMs for
                // as long as the handler runs posted work.
                view.handler.postDelayed(i_2(view, 1), view.dropIntervalMs)
            }
            2 -> c0_2.c(c as () -> Unit)
            3 -> j9_2.a(c as j9_2)
            4 -> MobileFuseRewardedAd.a(c as MobileFuseRewardedAd)
            5 -> `BaseFullscreenAd$play$1`.f(c as BaseFullscreenAd)
            6 -> DefaultDrmSessionManager.f_2.a(c as DefaultDrmSession)
            else -> MRAIDInterstitial.e0(c as MRAIDInterstitial)
        }
    }
}
