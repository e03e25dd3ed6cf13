/*
 * Starts a plain Application rather than the app's own class, so only the manifest and resources
 * are loaded. It checks the package name, that the MainActivity entry is there, and that the
 * strings, ids and attrs of the advertizer library and recyclerview resolve to the same values as
 * in the app's R class.
 */
package tile.connect.matching.game

import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The merged manifest and the app's resources, with the ids that the R classes in the sources fix. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun manifestAndResourcesLoad() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("tile.connect.matching.game", context.packageName)
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        assertTrue(info.activities!!.any { it.name == "com.jalralix.twins.activity.MainActivity" })
        // The library's app_name resolves to the same text as the app's own.
        assertEquals(context.getString(R.string.app_name), context.getString(com.obnenor.advertizer.R.string.app_name))
        // The library's closeBtn id must equal the app's, so code written against either R class
        // finds the same view.
        assertEquals(R.id.closeBtn, com.obnenor.advertizer.R.id.closeBtn)
        assertEquals(R.attr.fastScrollEnabled, androidx.recyclerview.R.attr.fastScrollEnabled)
        // The dimension must resolve to a positive pixel size.
        assertTrue(context.resources.getDimensionPixelSize(com.obnenor.advertizer.R.dimen.dialog_padding) > 0)
        // isTablet is false under the configuration this test runs with.
        assertEquals(false, context.resources.getBoolean(com.obnenor.advertizer.R.bool.isTablet))
    }
}
