package cf

import android.util.Log
import com.talvotix.sdk.utils.LoggingConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request of the campaign SDK and the status of its response while logging is enabled.
 */
class HttpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", "--> ${request.method} ${request.url}")
        }
        val response = chain.proceed(request)
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", "<-- ${response.code} ${request.url}")
        }
        return response
    }
}
