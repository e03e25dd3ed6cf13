/*
 * Shows a list of season themes as cards, with each card holding a cover image, a name, a top tile
 * and a bottom decor tile. ListAdapter diffs new lists through ThemesDiffCallback, and a bound
 * ThemeHolder either redraws the whole card or, when a Map payload arrives, redraws only the parts
 * named by its keys. Locked themes show a grey cover, a lock icon on top and no bottom decor. An
 * open animation brings the cover from grey to full colour while a copy of the top tile pops in
 * over the original. Each running animation set is kept in the adapter's shared list so that
 * detaching from the RecyclerView can cancel it.
 */
package com.jalralix.twins.seasons.themes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.alphaAnimator
import animation.cancelAndClear
import animation.runAfterAnimation
import animation.scaleAnimator
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.jalralix.twins.databinding.ItemSeasonThemeBinding
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_BOTTOM_DECOR_TILE
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_COVER_URL
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_IS_AVAILABLE
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_START_OPEN_ANIMATION
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_THEME
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_THEME_NAME
import com.jalralix.twins.seasons.themes.ThemesDiffCallback.Companion.PAYLOAD_TOP_DECOR_TILE
import com.caverock.androidsvg.SVG
import tile.connect.matching.game.R

class ThemesAdapter : ListAdapter<ThemeListItem, ThemesAdapter.ThemeHolder>(ThemesDiffCallback()) {
    /**
     * Holds the animation sets started by holders that have not yet ended; a set is added after it
     * starts and removed in its own end listener.
     */
    private val animators = ArrayList<Animator>()

    var itemClickListener: ((ThemeListItem) -> Unit)? = null
    /**
     * Invoked once each open animation set ends, and not when the boom frames finish.
     */
    var openAnimationCompleteListener: (() -> Unit)? = null

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the open animations when the list goes away, so their update listeners no longer
        // write to views of a detached list.
        animators.forEach(Animator::cancelAndClear)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeHolder {
        val binding = ItemSeasonThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: ThemeHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read, and it must be a Map keyed by the ThemesDiffCallback
        // constants; any later payloads are ignored.
        val payloadMap = payloads.firstOrNull() as Map<String, Any?>?
        if (payloadMap == null) {
            // With no payload, the base class runs the full bind.
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        if (payloadMap.contains(PAYLOAD_THEME_NAME)) {
            holder.bindText(payloadMap[PAYLOAD_THEME_NAME] as Int)
        }

        // A change in lock state touches all three images: the cover filter, the lock or tile icon
        // on top, and whether the bottom decor shows. So the theme, both tile ids and the cover
        // URL must travel in the same map as this key.
        if (payloadMap.contains(PAYLOAD_IS_AVAILABLE)) {
            holder.bindCover(
                payloadMap[PAYLOAD_COVER_URL] as String?,
                payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean
            )
            holder.bindTopDecor(
                payloadMap[PAYLOAD_THEME] as ThemeCategory,
                payloadMap[PAYLOAD_TOP_DECOR_TILE] as Int,
                payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean
            )
            holder.bindBottomDecor(
                payloadMap[PAYLOAD_THEME] as ThemeCategory,
                payloadMap[PAYLOAD_BOTTOM_DECOR_TILE] as Int,
                payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean
            )
        }

        // Can run after the lock-state block above, which binds the cover a second time with the
        // same values.
        if (payloadMap.contains(PAYLOAD_COVER_URL)) {
            holder.bindCover(
                payloadMap[PAYLOAD_COVER_URL] as String?,
                payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean
            )
        }

        if (payloadMap.contains(PAYLOAD_TOP_DECOR_TILE)) {
            holder.bindTopDecor(
                payloadMap[PAYLOAD_THEME] as ThemeCategory,
                payloadMap[PAYLOAD_TOP_DECOR_TILE] as Int,
                payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean
            )
        }

        if (payloadMap.contains(PAYLOAD_BOTTOM_DECOR_TILE)) {
            holder.bindBottomDecor(
                payloadMap[PAYLOAD_THEME] as ThemeCategory,
                payloadMap[PAYLOAD_BOTTOM_DECOR_TILE] as Int,
                payloadMap[PAYLOAD_IS_AVAILABLE] as Boolean
            )
        }

        // The flag is checked again inside bindOpenAnimation, so a payload carrying false starts
        // nothing.
        if (payloadMap.contains(PAYLOAD_START_OPEN_ANIMATION)) {
            holder.bindOpenAnimation(
                payloadMap[PAYLOAD_THEME] as ThemeCategory,
                payloadMap[PAYLOAD_TOP_DECOR_TILE] as Int,
                payloadMap[PAYLOAD_START_OPEN_ANIMATION] as Boolean
            )
        }
    }

    inner class ThemeHolder(private val binding: ItemSeasonThemeBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The margin in pixels that bindRootMargin places on one side of the border image, with
         * the side chosen by whether the position is odd or even.
         */
        private val borderMargin = binding.root.context.resources.getDimensionPixelSize(R.dimen.theme_cover_margin)

        init {
            binding.root.setOnClickListener { view ->
                handleRootClick(view)
            }
        }

        /**
         * Full bind of one card. A holder may be reused for a different theme, so every view is
         * reset from the item rather than from earlier state.
         */
        fun bind(theme: ThemeListItem) {
            bindRootMargin()
            bindText(theme.nameResId)

            bindCover(theme.coverUrl, theme.isAvailable)
            bindTopDecor(theme.theme, theme.topDecorTileId, theme.isAvailable)
            bindBottomDecor(theme.theme, theme.bottomDecorTileId, theme.isAvailable)
            // Starts the open animation here as well, so a card bound while its item still has
            // showOpenAnimation set will animate on that bind.
            bindOpenAnimation(theme.theme, theme.topDecorTileId, theme.showOpenAnimation)
        }

        fun bindCover(coverUrl: String?, isAvailable: Boolean) {
            if (isAvailable) {
                binding.imvCover.clearColorFilter()
            } else {
                // Progress 0 gives the fully desaturated matrix; the open animation later runs
                // this same filter up to progress 1, which is identity.
                binding.imvCover.colorFilter = buildColorMatrixFilter(progress = 0.0f)
            }

            // Loading is asynchronous, and the image is placed into imvCover when it arrives;
            // in-memory caching lets a rebind reuse an image that is already decoded.
            val imageLoader = Coil.imageLoader(binding.imvCover.context)
            val request = ImageRequest.Builder(binding.imvCover.context)
                .data(coverUrl)
                .target(binding.imvCover)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .build()
            imageLoader.enqueue(request)
        }

        fun bindOpenAnimation(theme: ThemeCategory, topDecorTileId: Int, showOpenAnimation: Boolean) {
            if (showOpenAnimation) {
                startAvailableAnimation(theme, topDecorTileId, openAnimationCompleteListener)
            }
        }

        fun bindText(resId: Int) {
            binding.tvThemeName.text = binding.root.context.getString(resId)
        }

        fun bindTopDecor(theme: ThemeCategory, topDecorTileId: Int, isAvailable: Boolean) {
            // A locked theme always shows the lock asset, whatever the tile id is.
            val path = if (isAvailable) theme.getPathForTileIcon(topDecorTileId) else "ic_lock.svg"
            val svg = try {
                SVG.getFromAsset(binding.root.context.assets, path)
            } catch (e: Exception) {
                // Unreadable asset: leave the tile views untouched
                return
            }

            // Hides any copy tile that an earlier open animation left visible on this recycled
            // holder.
            binding.leftTopCopyTileView.isVisible = false
            binding.rightTopCopyTileView.isVisible = false

            // Even positions use the left tile view and odd positions use the right one.
            // startAvailableAnimation makes the same choice, so its copy tile lands over the view
            // shown here.
            if (absoluteAdapterPosition % 2 == 0) {
                binding.leftTopTileView.run {
                    setSVG(svg)
                    isEnabled = isAvailable
                    isVisible = true
                    // Reset because the open animation's fade-out leaves the original tile at
                    // alpha 0.
                    alpha = 1f
                }
                binding.rightTopTileView.isVisible = false
            } else {
                binding.rightTopTileView.run {
                    setSVG(svg)
                    isEnabled = isAvailable
                    isVisible = true
                    alpha = 1f
                }
                binding.leftTopTileView.isVisible = false
            }
        }

        private fun handleRootClick(view: View) {
            val position = absoluteAdapterPosition
            // The item may already be removed or not yet laid out, and its position is then
            // unknown, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) return
            itemClickListener?.invoke(getItem(position))
        }

        private fun bindRootMargin() {
            val position = absoluteAdapterPosition
            binding.imvBorder.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Position 0 gets start margin borderMargin and end margin 0, and position 1 gets
                // the reverse; the top and bottom margins stay as they are.
                val startMargin = if (position % 2 == 0) borderMargin else 0
                val endMargin = if (position % 2 == 0) 0 else borderMargin
                setMargins(startMargin, topMargin, endMargin, bottomMargin)
            }
        }

        /**
         * Builds a 4x5 colour matrix that mixes between grey and the original colours as progress
         * goes from 0 to 1.
         */
        private fun buildColorMatrixFilter(progress: Float): ColorMatrixColorFilter {
            val progressInverse = 1 - progress

            // magic number is a aggressivest desaturate factor
            val progressR = 0.153f
            val progressG = 0.17299998f
            val progressB = 0.21600002f

            // At progress 0 these scale factors become 0.847, 0.827 and 0.784 for the three rows;
            // at progress 1 they are all 1.
            val rLum = 1 - (progressInverse * progressR)
            val gLum = 1 - (progressInverse * progressG)
            val bLum = 1 - (progressInverse * progressB)

            // The alpha row keeps its identity entry at index 18, so transparency is never
            // changed.
            val matrix = FloatArray(20)
            matrix.fill(0.0f)
            matrix[0] = 1f
            matrix[1 + 5] = 1f
            matrix[2 + 10] = 1f
            matrix[3 + 15] = 1f

            val progressBaseR = 0.213f
            val progressBaseG = 0.715f
            val progressBaseB = 0.072f

            // At progress 0 all three rows use the same weights (0.213, 0.715, 0.072), so each
            // output channel is one shared luminance. The red row, for example, is 0.847 times
            // those weights, about (0.180, 0.606, 0.061), which gives a grey that is slightly
            // dimmed. At progress 1 only the diagonal is left, at 1.
            matrix[0] = rLum * (progress + progressInverse * progressBaseR)
            matrix[0 + 1] = rLum * (progressInverse * progressBaseG)
            matrix[0 + 2] = rLum * (progressInverse * progressBaseB)

            matrix[5 + 0] = gLum * (progressInverse * progressBaseR)
            matrix[5 + 1] = gLum * (progress + progressInverse * progressBaseG)
            matrix[5 + 2] = gLum * (progressInverse * progressBaseB)

            matrix[10 + 0] = bLum * (progressInverse * progressBaseR)
            matrix[10 + 1] = bLum * (progressInverse * progressBaseG)
            matrix[10 + 2] = bLum * (progress + progressInverse * progressBaseB)

            return ColorMatrixColorFilter(ColorMatrix(matrix))
        }

        fun bindBottomDecor(theme: ThemeCategory, bottomDecorTileId: Int, isAvailable: Boolean) {
            // Locked themes hide the decor entirely rather than showing a lock.
            if (!isAvailable) {
                binding.imvBottomDecor.isVisible = false
                return
            }

            val svg = try {
                SVG.getFromAsset(
                    binding.root.context.assets,
                    theme.getPathForTileIcon(bottomDecorTileId)
                )
            } catch (e: Exception) {
                // Unreadable asset: leave the decor view untouched
                return
            }

            binding.imvBottomDecor.setSVG(svg)
            binding.imvBottomDecor.isVisible = true
        }

        /**
         * Plays the 600 ms cover fade to colour and the top-tile animation together, so the set
         * ends at 600 ms, which is when the longest part ends.
         */
        private fun startAvailableAnimation(theme: ThemeCategory, pathTile: Int, onAnimationEnd: (() -> Unit)?) {
            val progress = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 600L
                addUpdateListener {
                    binding.imvCover.colorFilter = buildColorMatrixFilter(progress = animatedFraction)
                }
            }

            // Uses the same left/right choice as bindTopDecor; the starting angle is mirrored
            // between the two sides.
            val (copyTile, originTile, angle) = if (absoluteAdapterPosition % 2 == 0) {
                Triple(binding.leftTopCopyTileView, binding.leftTopTileView, -15f)
            } else {
                Triple(binding.rightTopCopyTileView, binding.rightTopTileView, 15.0f)
            }
            val topTileAnimator = buildTopTileAnimator(
                originCopy = copyTile,
                tile = originTile,
                angle = angle
            )

            val animatorSet = AnimatorSet().apply {
                playTogether(
                    progress,
                    topTileAnimator
                )
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Removes itself before it calls back, so reusing or restarting the set
                        // cannot invoke the completion callback again.
                        removeListener(this)
                        onAnimationEnd?.invoke()
                    }
                })
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        val tilePath = theme.getPathForTileIcon(pathTile)
                        val svg =
                            SVG.getFromAsset(binding.root.context.assets, tilePath)
                        // The copy tile always gets the real tile icon, and it covers the
                        // original, which may still be showing the lock.
                        copyTile.setSVG(svg)
                        copyTile.isVisible = true

                        val drawable = binding.imvBoom.drawable as? AnimationDrawable
                        if (drawable != null) {
                            // The completion callback runs once, when the set ends; the boom
                            // frames only hide their view.
                            drawable.runAfterAnimation {
                                drawable.stop()
                                binding.imvBoom.isInvisible = true
                            }
                            binding.imvBoom.isVisible = true
                            drawable.start()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Removes the set from the shared list, so that list holds only sets that
                        // are still running.
                        animators -= animation
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
            animators.add(animatorSet)
        }

        /**
         * Timeline, in ms: the original tile fades out from 200 to 333. The copy scales 0, then
         * 1.12, then 1 from 100 to 567, rotates from 100 to 533, and fades in from 133 to 600.
         */
        private fun buildTopTileAnimator(originCopy: View, tile: View, angle: Float): Animator {
            val alphaFadeInAnimator = originCopy.alphaAnimator(0.0f, 1.0f).apply {
                duration = 467L
                startDelay = 133L
            }

            val scaleAnimator = originCopy.scaleAnimator(0.0f, 1.12f, 1.0f).apply {
                duration = 467L
                startDelay = 100L
            }

            // For the left side, angle -15 gives the keyframes -15, -10, -18 and -15, a short
            // wobble that settles back at the start angle.
            val rotateAnimator = ValueAnimator.ofFloat(angle, angle + 5, angle - 3, angle).apply {
                addUpdateListener { originCopy.rotation = it.animatedValue as Float }
                duration = 433L
                startDelay = 100L
            }

            val alphaFadeOutAnimator = tile.alphaAnimator(1f, 0f).apply {
                duration = 133L
                startDelay = 200L
            }

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                alphaFadeInAnimator,
                scaleAnimator,
                rotateAnimator,
                alphaFadeOutAnimator
            )
            return animatorSet
        }
    }
}
