/*
 * Binds a block's image view to its grid position as a ViewItem.
 */
package app.field

import android.widget.ImageView
import app.geometry.TilePosition

data class BlockFieldViewItem(
  override val view: ImageView,
  val position: TilePosition,
) : ViewItem
