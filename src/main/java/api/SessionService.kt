/*
 * A single Retrofit call, posted to the URL passed in with the token in the Authorization header,
 * returns the context as an RxJava Single.
 */
package api

import com.talvotix.sdk.network.model.ContextResponse
import com.talvotix.sdk.network.model.JSONRPCPayload
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The authorized JSON-RPC call that loads the campaigns context.
 */
internal interface SessionService {
    @POST
    fun call(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body payload: JSONRPCPayload,
    ): Single<ContextResponse>
}
