package svg.render

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import androidx.collection.LruCache
import javax.inject.Inject
import logging.Logger2
import y5.f_2
import y5.g_2
import y5.h_2

class SvgBitmapRenderer @Inject constructor(private val application: Application) {
    private val bitmapCache = LruCache<String, Bitmap>(100)

    fun renderBitmap(size: Int, path: String): Bitmap {
        Logger2.forest.d("makeBitmap")

        // Загружаем файл напрямую
        val svgObject = g_2.c(application.assets, path)
        val svg = svgObject

        // 1. Создаем холст и главный холст кадра (viewport)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val frameRect = RectF()

        // 2. Вычисляем пропорции контента
        val root = svg.a_5
            ?: throw IllegalArgumentException("SVG document is empty")

        val width = root.s
        val height = root.t
        val dpi = svg.b
        var aspectRatio = -1f

        val widthUserUnit = width
        val heightUserUnit = height

        if (
            widthUserUnit != null &&
            heightUserUnit != null &&
            widthUserUnit.c != g_2.d1_2.percent &&
            heightUserUnit.c != g_2.d1_2.percent
        ) {
            if (!widthUserUnit.g() && !heightUserUnit.g()) {
                val rootWidthInPx = widthUserUnit.a(dpi)
                val rootHeightInPx = heightUserUnit.a(dpi)
                aspectRatio = rootWidthInPx / rootHeightInPx
            }
        } else {
            val viewBox = root.p
            if (viewBox != null &&
                viewBox.c != 0f &&
                viewBox.d != 0f
            ) {
                aspectRatio = viewBox.c / viewBox.d
            }
        }

        val contentWidth: Float
        val contentHeight: Float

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
        val options = f_2().apply {
            e = g_2.b_2(
                frameRect.left,
                frameRect.top,
                frameRect.width(),
                frameRect.height()
            )
        }

        val renderer = h_2(canvas, dpi)
        renderer.J(svg, options)

        return bitmap
    }
}
