/*
 * Draws a connection line through the centers of a sequence of field positions. updatePath
 * converts each TilePath point to view coordinates with GameView.centerOf and stores the result in
 * one reusable Path, along with whether the move was allowed. onDraw then strokes that path twice:
 * first with a black border paint, then with the success or failure paint on top.
 */
package com.jalralix.twins.game.view.effects.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.jalralix.twins.game.view.field.GameView
import tiles.path.TilePath
import tile.connect.matching.game.R

internal class LineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each paint is built by its factory on first access. lazy accepts the factories as
     * initializers because they implement Function0<Paint>. All three paints read their stroke
     * widths, and the inner two their colors, from resources.
     */
    private val successPaint by lazy(SuccessPaintFactory(context))
    private val failurePaint by lazy(FailurePaintFactory(context))
    private val borderPaint by lazy(BorderPaintFactory(context))

    /**
     * Chooses between the success and failure paint in onDraw. It keeps the value from the latest
     * updatePath call.
     */
    private var isSuccess: Boolean = true
    private val path: Path = Path()

    fun updatePath(gameView: GameView, tilePath: TilePath, isAllowed: Boolean) {
        isSuccess = isAllowed
        // Clears the previous line so that only the new points are drawn. An empty points list
        // leaves an empty path, and nothing is drawn.
        path.reset()
        tilePath.points.forEachIndexed { index, fieldPosition ->
            val point = gameView.centerOf(fieldPosition)
            // The first point starts the subpath and each later point adds a straight segment, so
            // three points give two joined segments with round joins.
            if (index == 0) {
                path.moveTo(point.x, point.y)
            } else {
                path.lineTo(point.x, point.y)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = if (isSuccess) successPaint else failurePaint
        // The border goes down first and the inner stroke over it. When connection_line_out is
        // wider than connection_line_in, only the border's edges stay visible, as an outline.
        canvas.drawPath(path, borderPaint)
        canvas.drawPath(path, paint)
    }

    class FailurePaintFactory(private val context: Context)
        : Function0<Paint> {
        override fun invoke() = Paint().apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(context.resources, R.color.failure_line_in, null)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.connection_line_in)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    class SuccessPaintFactory(private val context: Context)
        : Function0<Paint> {
        override fun invoke() = Paint().apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(context.resources, R.color.success_line_in, null)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.connection_line_in)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    class BorderPaintFactory(private val context: Context)
        : Function0<Paint> {
        override fun invoke() = Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.connection_line_out)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

}
