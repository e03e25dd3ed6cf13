/*
 * Draws an SVG asset into a square ARGB_8888 bitmap of the requested size, scaling the content to
 * fit and centring it along the shorter side. Each call loads and parses the asset again and
 * returns a new bitmap.
 */
package svg.render

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import androidx.collection.LruCache
import javax.inject.Inject
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import logging.Logger2

class SvgBitmapRenderer @Inject constructor(private val application: Application) {
    val bitmapCache = LruCache<String, Bitmap>(100)

    fun renderBitmap(size: Int, path: String): Bitmap {
        Logger2.forest.debug("makeBitmap")

        // Загружаем файл напрямую
        val svgObject = SVG.getFromAsset(application.assets, path)
        val svg = svgObject

        // 1. Создаем холст и главный холст кадра (viewport)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val frameRect = RectF()

        // 2. Вычисляем пропорции контента
        // Throws IllegalArgumentException for an empty document; -1 when no ratio can be found.
        val aspectRatio = svg.documentAspectRatio

        val contentWidth: Float
        val contentHeight: Float

        // Worked example with size 100: a ratio of 2 gives content 100 by 50, so the frame runs
        // from top 25 to bottom 75; a ratio of 0.5 gives 50 by 100, with left 25 and right 75.
        if (aspectRatio > 1) {
            contentWidth = size.toFloat()
            contentHeight = size / aspectRatio
        } else {
            contentHeight = size.toFloat()
            contentWidth = contentHeight * aspectRatio
        }

        frameRect.left = (size - contentWidth) / 2
        frameRect.right = contentWidth + (size - contentWidth) / 2
        frameRect.top = (size - contentHeight) / 2
        frameRect.bottom = contentHeight + (size - contentHeight) / 2

        // 3. Настройка и рендеринг
        val options = RenderOptions().viewPort(
            frameRect.left,
            frameRect.top,
            frameRect.width(),
            frameRect.height()
        )

        // The document is rendered into the frame rectangle given as the viewport.
        svg.renderToCanvas(canvas, options)

        return bitmap
    }
}
