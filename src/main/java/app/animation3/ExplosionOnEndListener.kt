package app.animation3

import android.animation.Animator
import android.view.View
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.effects.ExplosionView
import com.jalralix.twins.game.view.field.tile.HammerView

/**
 * Shows explosion on target [item] and hides [hammerView] on animation end
 *
 * @param explosionView target explosion view
 * @param item target item
 * @param hammerView target hammerView
 */
internal class ExplosionOnEndListener(
    val explosionView: ExplosionView,
    val item: TileFieldViewItem,
    val hammerView: HammerView
) : Animator.AnimatorListener {

	override fun onAnimationCancel(animator: Animator) {
		return
	}

	override fun onAnimationStart(animator: Animator) {
		return
	}

	override fun onAnimationRepeat(animator: Animator) {
		return
	}

	override fun onAnimationEnd(animator: Animator) {
		explosionView.showExplosion(item.view, item.position, ExplosionView.ExplosionKind.Hammer)
		hammerView.visibility = View.INVISIBLE
	}
}
