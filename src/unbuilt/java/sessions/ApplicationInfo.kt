/*
 * Describes the app and device for sessions; sessionSdkVersion has a default, so callers may leave
 * it out.
 */
package sessions

data class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String = "1.0.0",
    val osVersion: String,
    val logEnvironment: LogEnvironment,
    val androidAppInfo: AndroidApplicationInfo
)
