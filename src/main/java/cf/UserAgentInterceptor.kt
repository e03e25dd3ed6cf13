package cf

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the system's HTTP user agent with each request of the campaign SDK.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = System.getProperty("http.agent")
        val request = if (userAgent.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("User-Agent", userAgent).build()
        }
        return chain.proceed(request)
    }
}
