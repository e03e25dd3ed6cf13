/*
 * Groups an Android app's package, version, build version and device manufacturer strings for
 * ApplicationInfo.
 */
package sessions

data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String
)
