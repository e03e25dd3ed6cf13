/*
 * Draws one connection path as a thick black outline with a thinner coloured stroke on top. The
 * stroke is green-style or red-style depending on successState. Callers change path and
 * successState directly, and the view only shows the change after it is redrawn.
 */
package app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.core.content.res.ResourcesCompat
import tile.connect.matching.game.R

class ConnectionLineView(context: Context) : View(context, null, 0) {
    val path = Path()
    var successState = true

    /**
     * Built lazily on first draw from the colour and width resources. Round caps and joins keep
     * the corners of the path smooth.
     */
    private val successPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(context.resources, R.color.success_line_in, null)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.connection_line_in)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    private val failurePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = ResourcesCompat.getColor(context.resources, R.color.failure_line_in, null)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.connection_line_in)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    private val borderPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            // The width comes from connection_line_out rather than connection_line_in, so it can
            // show as a border around the coloured stroke.
            strokeWidth = context.resources.getDimension(R.dimen.connection_line_out)
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.also { canvas ->
            val paint = if (successState) successPaint else failurePaint

            // The border goes first so the coloured stroke is painted over its centre. Reversing
            // the order would hide the colour.
            canvas.drawPath(path, borderPaint)
            canvas.drawPath(path, paint)
        }
    }
}
