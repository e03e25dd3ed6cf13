/*
 * Opens a private SharedPreferences file named "sdk.<prefsName>", first moving any
 * "gandalf.<prefsName>" file to that name.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import java.io.File

abstract class SdkPrefsMigrator(val context: Context, prefsName: String) {

  val prefs: SharedPreferences

  init {
    val sdkPrefsName = "sdk.$prefsName"
    // For prefsName "user", "shared_prefs/gandalf.user.xml" is renamed to "sdk.user.xml".
    val oldFile = getPrefsFile("$GROUP_GANDALF.$prefsName")
    if (oldFile != null && oldFile.exists()) {
      val newFile = getPrefsFile(sdkPrefsName)
      if (newFile != null) {
        oldFile.renameTo(newFile)
      }
    }
    // Runs after the rename so the loaded prefs include moved data.
    prefs = context.getSharedPreferences(sdkPrefsName, Context.MODE_PRIVATE)
  }


  /**
   * Returns null when filesDir has no parent directory.
   */
  fun getPrefsFile(name: String): File? {
    val dataDir = context.filesDir.parent

    return dataDir?.let { File("$it/shared_prefs/${name}.xml") }
  }

  protected companion object {

    const val GROUP_GANDALF = "gandalf"
  }
}
