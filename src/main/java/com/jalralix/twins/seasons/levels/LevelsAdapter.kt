/*
 * Shows level entries in a RecyclerView grid and reports taps on them. Lists submitted through
 * ListAdapter are diffed with LevelsDiffCallback. When an entry's fields change but its id stays
 * the same, the payload map from that callback reaches the three-argument onBindViewHolder, which
 * rebinds only those fields on the LevelHolder. Otherwise rows go through the full bind. Taps on a
 * holder's root view are routed to itemClickListener, which the owner sets.
 */
package com.jalralix.twins.seasons.levels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalralix.twins.databinding.ItemLevelBinding
import com.jalralix.twins.seasons.levels.LevelsDiffCallback.Companion.PAYLOAD_CORNER_ICON
import com.jalralix.twins.seasons.levels.LevelsDiffCallback.Companion.PAYLOAD_LEVEL_IS_AVAILABLE
import com.jalralix.twins.seasons.levels.LevelsDiffCallback.Companion.PAYLOAD_LEVEL_TEXT
import tile.connect.matching.game.R

class LevelsAdapter :
    ListAdapter<LevelListItem, LevelsAdapter.LevelHolder>(LevelsDiffCallback()) {

    /**
     * Set by the owner after construction; while it is null, taps on items are ignored.
     */
    var itemClickListener: ((LevelListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        return LevelHolder(
            ItemLevelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * With an empty payload list this falls back to super, which ends in the two-argument full
     * bind. Otherwise only the keys present in the map are applied, so an empty map leaves the row
     * as it is.
     */
    override fun onBindViewHolder(holder: LevelHolder, position: Int, payloads: MutableList<Any>) {
        // Partial update: the first payload is the change map built by LevelsDiffCallback
        val payload = payloads.firstOrNull() as Map<String, Any?>?
        if (payload == null) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payload.containsKey(PAYLOAD_LEVEL_TEXT)) {
                holder.bindText(payload[PAYLOAD_LEVEL_TEXT] as String)
            }
            if (payload.containsKey(PAYLOAD_LEVEL_IS_AVAILABLE)) {
                holder.bindIsAvailable(payload[PAYLOAD_LEVEL_IS_AVAILABLE] as Boolean)
            }
            if (payload.containsKey(PAYLOAD_CORNER_ICON)) {
                holder.bindCornerIcon(payload[PAYLOAD_CORNER_ICON] as Int?)
            }
        }
    }

    inner class LevelHolder(private val binding: ItemLevelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // A holder can be tapped while detached or before its position is laid out, so
                // NO_POSITION is skipped and getItem is never called with an invalid index.
                adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    itemClickListener?.invoke(getItem(position))
                }
            }
        }

        fun bind(level: LevelListItem) {
            bindText(level.text)
            bindIsAvailable(level.isAvailable)
            bindCornerIcon(level.cornerIconResId)
        }

        fun bindCornerIcon(iconResId: Int?) {
            if (iconResId == null) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so rows with
                // and without an icon keep the same size.
                binding.imvCornerIcon.visibility = View.INVISIBLE
            } else {
                binding.imvCornerIcon.setImageResource(iconResId)
                binding.imvCornerIcon.visibility = View.VISIBLE
            }
        }

        fun bindIsAvailable(isAvailable: Boolean) {
            val background = if (isAvailable) {
                R.drawable.bg_white_btn
            } else {
                R.drawable.bg_level_disabled
            }
            val textColor = if (isAvailable) {
                R.color.black
            } else {
                R.color.wenge
            }
            // Background and text colour are both set on every call, because recycled holders
            // would otherwise keep the previous item's look.
            binding.btnLevel.setBackgroundResource(background)
            binding.btnLevel.setTextColor(ContextCompat.getColor(binding.root.context, textColor))
        }

        fun bindText(text: String) {
            binding.btnLevel.text = text
        }
    }
}
