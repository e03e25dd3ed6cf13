/*
 * Displays a list of seasons, each row showing a name, a cover image, a top decoration and a lock
 * icon. A full bind draws every field from a SeasonListItem; a partial bind reads the map payload
 * built by SeasonsDiffCallback and redraws only the keys it contains. Locked seasons have their
 * cover and decor drawn grayscale. When an item's open flag is set, an 800 ms animator fades that
 * filter to full color and fades out the lock while a burst drawable plays, then runs the
 * completion listener. Started animators are kept in a shared list and drop out when they end.
 */
package com.jalralix.twins.seasons

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.runAfterAnimation
import coil.load
import coil.request.CachePolicy
import com.caverock.androidsvg.SVG
import com.jalralix.twins.databinding.ItemSeasonBinding
import com.jalralix.twins.seasons.SeasonsDiffCallback.Companion.PAYLOAD_COVER_URL
import com.jalralix.twins.seasons.SeasonsDiffCallback.Companion.PAYLOAD_DECOR_URL
import com.jalralix.twins.seasons.SeasonsDiffCallback.Companion.PAYLOAD_IS_AVAILABLE
import com.jalralix.twins.seasons.SeasonsDiffCallback.Companion.PAYLOAD_SEASON_NAME
import com.jalralix.twins.seasons.SeasonsDiffCallback.Companion.PAYLOAD_START_OPEN_ANIMATION
import tile.connect.matching.game.R

class SeasonsAdapter : ListAdapter<SeasonListItem, SeasonsAdapter.SeasonHolder>(SeasonsDiffCallback()) {

    /**
     * Receives the item at the clicked row's current position; while this is null, clicks do
     * nothing.
     */
    var itemClickListener: ((SeasonListItem) -> Unit)? = null
    /**
     * Read when an open animation starts, not when it ends, so replacing it later does not affect
     * an animation already running.
     */
    var openAnimationCompleteListener: (() -> Unit)? = null

    /**
     * Holders add each open animator here on start, and each animator removes itself in its end
     * callback.
     */
    private val animators = mutableListOf<Animator>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonHolder {
        val binding = ItemSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeasonHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: SeasonHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read; a null or empty payload list falls through to a full
        // bind.
        val payloadMap = payloads.firstOrNull() as Map<String, Any?>?
        if (payloadMap == null) {
            // The base implementation forwards to the two-argument onBindViewHolder, which redraws
            // the whole row.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloadMap.containsKey(PAYLOAD_SEASON_NAME)) {
                holder.bindText(payloadMap[PAYLOAD_SEASON_NAME] as Int)
            }

            // A change in availability also redraws both images, because the grayscale filter
            // depends on it; the diff callback puts both URLs into the map for this case.
            if (payloadMap.containsKey(PAYLOAD_IS_AVAILABLE)) {
                holder.bindIsAvailable(payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean)
                // The non-null Boolean casts here and below depend on the diff callback adding the
                // availability key with every URL key; if that key were missing, the cast would
                // throw.
                holder.bindCover(payloadMap[PAYLOAD_COVER_URL] as String?, payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean)
                holder.bindTopDecor(payloadMap[PAYLOAD_DECOR_URL] as String?, payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean)
            }

            if (payloadMap.containsKey(PAYLOAD_COVER_URL)) {
                holder.bindCover(payloadMap[PAYLOAD_COVER_URL] as String?, payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean)
            }

            if (payloadMap.containsKey(PAYLOAD_DECOR_URL)) {
                holder.bindTopDecor(payloadMap[PAYLOAD_DECOR_URL] as String?, payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean)
            }

            if (payloadMap.containsKey(PAYLOAD_START_OPEN_ANIMATION)) {
                holder.bindOpenAnimation(payloadMap[PAYLOAD_START_OPEN_ANIMATION] as Boolean)
            }
        }
    }

    /**
     * Inner, so it can reach the adapter's listeners, getItem and the animator list.
     */
    inner class SeasonHolder(val binding: ItemSeasonBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The lock SVG is parsed from assets once per holder, not on every bind.
            val svg = SVG.getFromAsset(binding.root.context.assets, "ic_lock.svg")
            binding.imvLock.setSVG(svg)

            binding.root.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or is not yet laid
                // out, and the click is dropped.
                val pos = absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(getItem(pos))
                }
            }
        }

        /**
         * The animation is bound last, so its frames override the filters and lock alpha set just
         * before it.
         */
        fun bind(season: SeasonListItem) {
            bindText(season.nameResId)
            bindCover(season.coverUrl, season.isAvailable)
            bindTopDecor(season.topDecorUrl, season.isAvailable)
            bindIsAvailable(season.isAvailable)
            bindOpenAnimation(season.showOpenAnimation)
        }

        /**
         * The filter is set before loading, so the placeholder and the loaded image are both drawn
         * grayscale while locked.
         */
        fun bindCover(coverUrl: String?, isAvailable: Boolean) {
            if (isAvailable) {
                binding.imvCover.clearColorFilter()
            } else {
                binding.imvCover.colorFilter = buildColorMatrixFilter(0f)
            }
            // A null URL shows the fallback and a failed load shows the error drawable; both use
            // the locked cover.
            binding.imvCover.load(coverUrl) {
                memoryCachePolicy(CachePolicy.ENABLED)
                placeholder(R.drawable.season_cover_locked)
                error(R.drawable.season_cover_locked)
                fallback(R.drawable.season_cover_locked)
            }
        }

        fun bindTopDecor(topDecorUrl: String?, isAvailable: Boolean) {
            if (isAvailable) {
                binding.imvTopDecor.clearColorFilter()
            } else {
                binding.imvTopDecor.colorFilter = buildColorMatrixFilter(0f)
            }
            binding.imvTopDecor.load(topDecorUrl) {
                memoryCachePolicy(CachePolicy.ENABLED)
                error(R.drawable.season_decor_locked)
                fallback(R.drawable.season_decor_locked)
            }
        }

        /**
         * Alpha is reset because the open animation fades the lock to 0, and a reused holder would
         * otherwise keep that value.
         */
        fun bindIsAvailable(isAvailable: Boolean) {
            binding.imvLock.isVisible = !isAvailable
            binding.imvLock.alpha = 1f
        }

        fun bindText(nameResId: Int) {
            binding.tvSeasonName.text = binding.root.context.getString(nameResId)
        }

        /**
         * A false value starts nothing and leaves any running animation as it is.
         */
        fun bindOpenAnimation(showOpenAnimation: Boolean) {
            if (showOpenAnimation) {
                startAvailableAnimation(
                    onEnd = openAnimationCompleteListener,
                )
            }
        }

        // Blends a tinted grayscale matrix (progress = 0) into the identity matrix (progress = 1).
        private fun buildColorMatrixFilter(progress: Float): ColorMatrixColorFilter {
            // Standard luminance weights; they sum to 1, so a gray pixel keeps its brightness.
            val rWeight = 0.213f
            val gWeight = 0.715f
            val bWeight = 0.072f

            // Per-channel scale factors; at progress 0 they are r 0.847, g 0.827, b 0.784, and at
            // progress 1 all three are 1.
            val (r, g, b) = Triple(1 - (1 - progress) * 0.153f, 1 - (1 - progress) * 0.17299998f, 1 - (1 - progress) * 0.21600002f)
            // A ColorMatrix is 4 rows by 5 columns in row-major order, so index row*5+col. The
            // four writes set the identity diagonal, which keeps alpha at 1 at index 18.
            val array = FloatArray(20) { 0f }.apply {
                this[0] = 1f
                this[1 + 5] = 1f
                this[2 + 10] = 1f
                this[3 + 15] = 1f
                // Each diagonal entry is weight*(1-p)+p and each off-diagonal entry is
                // weight*(1-p), scaled by the row's channel factor. For example, at p 0.5 this
                // entry is (0.1065+0.5)*0.9235 ≈ 0.560.
                this[0] = (rWeight * (1 - progress) + progress) * r
                this[1] = gWeight * (1 - progress) * r
                this[2] = bWeight * (1 - progress) * r
                this[5] = rWeight * (1 - progress) * g
                this[6] = (gWeight * (1 - progress) + progress) * g
                this[7] = bWeight * (1 - progress) * g
                this[10] = rWeight * (1 - progress) * b
                this[11] = gWeight * (1 - progress) * b
                this[12] = (bWeight * (1 - progress) + progress) * b
            }

            return ColorMatrixColorFilter(
                ColorMatrix(array),
            )
        }

        /**
         * Runs on every frame and applies one filter instance to both images, while the lock alpha
         * goes from 1 to 0 as the fraction rises.
         */
        private fun applyAnimationFrame(holder: SeasonHolder, valueAnimator: ValueAnimator) {
            val colorMatrixColorFilter = buildColorMatrixFilter(valueAnimator.animatedFraction)
            holder.binding.imvCover.colorFilter = colorMatrixColorFilter
            holder.binding.imvTopDecor.colorFilter = colorMatrixColorFilter
            holder.binding.imvLock.alpha = 1 - valueAnimator.animatedFraction
        }

        private fun startAvailableAnimation(onEnd: (() -> Unit)?) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800
                addUpdateListener { applyAnimationFrame(this@SeasonHolder, it) }
                // Delivers the completion callback once and then removes that listener.
                addListener(AnimationEndListener(this, onEnd))
                addListener(
                    object : Animator.AnimatorListener {

                        override fun onAnimationStart(animation: Animator) {
                            // The burst view is shown when the animator starts; the block passed
                            // to runAfterAnimation stops it and hides it again, separately from
                            // the 800 ms color fade.
                            binding.imvBoom.isVisible = true
                            (binding.imvBoom.drawable as? AnimationDrawable)?.let { animationDrawable ->
                                animationDrawable.runAfterAnimation {
                                    animationDrawable.stop()
                                    binding.imvBoom.isInvisible = true
                                }
                                // Started after the completion block is registered.
                                animationDrawable.start()
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // A cancelled animator also reports end after cancel, so cancellation
                            // removes it from the list too.
                            animators -= animation
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    },
                )
                start()
                animators += this
            }
        }
    }
}
