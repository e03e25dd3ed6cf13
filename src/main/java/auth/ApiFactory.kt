/*
 * Builds the Retrofit client and the three service proxies the auth code calls. Each service is
 * created lazily and all share one lazily built Retrofit instance. That instance uses the given
 * OkHttpClient, an RxJava 3 call adapter and the Gson instance from AttributeParser.
 */
package auth

import api.AuthService
import api.ContextService
import api.SessionService
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.utils.AttributeParser
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class ApiFactory(
    val httpClient: OkHttpClient,
    val storage: GeneralStorage,
) {
    /**
     * The base URL is read once, on first access, so a later change to storage.environment does
     * not reach this instance.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(storage.environment.url)
            .client(httpClient)
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.create(),
            )
            .addConverterFactory(
                GsonConverterFactory.create(AttributeParser.getGson()),
            )
            .build()
    }
    val authService: AuthService by lazy {
        retrofit.create(AuthService::class.java)
    }
    val sessionService: SessionService by lazy {
        retrofit.create(SessionService::class.java)
    }
    val contextService: ContextService by lazy {
        retrofit.create(ContextService::class.java)
    }
}
