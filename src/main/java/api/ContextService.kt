/*
 * Declares the two authorized JSON-RPC calls to the campaigns backend. Each call takes the full
 * URL and the token, and Retrofit returns the response as an RxJava Single.
 */
package api

import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.network.model.StoreResponse
import com.talvotix.sdk.network.model.VerifyPurchaseResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Authorized JSON-RPC calls that upload analytics events and purchases for verification.
 */
internal interface ContextService {
    /**
     * Uploads events, with the token passed as given in the Authorization header.
     */
    @POST
    fun store(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body payload: JSONRPCPayload,
    ): Single<StoreResponse>

    @POST
    fun verifyPurchase(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body payload: JSONRPCPayload,
    ): Single<VerifyPurchaseResponse>
}
