package tile.connect.matching.game

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.idleMainLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The start command (see README): the host's part only. Robolectric starts the app from its manifest,
 * this launches the launcher activity, runs the main looper for -Dlaunch.millis, prints what is on top
 * and saves a PNG of the window under target/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // Frames run only as the looper's clock passes them, so the screens' endless animations let the idle end.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        idleMainLooper(System.getProperty("launch.millis", "3000").toLong())

        val fragments = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        val dialog = fragments.lastOrNull { it is DialogFragment && it.isAdded && it.dialog?.isShowing == true } as DialogFragment?
        val top: Fragment? = dialog ?: fragments.lastOrNull { it.isAdded && it.isVisible }
        val root = dialog?.dialog?.window?.decorView ?: activity.window.decorView
        println("ON TOP: " + (top?.javaClass?.name ?: activity.javaClass.name))
        println("TEXTS: " + texts(root))

        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("launch.png", "target/launch.png"))
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: " + png.absolutePath)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
