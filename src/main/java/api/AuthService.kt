package api

import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.network.model.TokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * JSON-RPC calls that hand out the authorization token; the environment URL is passed per call.
 */
internal interface AuthService {
    @POST
    fun getToken(@Url url: String, @Body payload: JSONRPCPayload): Single<TokenResponse>

    @POST
    fun reissueToken(
        @Url url: String,
        @Header("Authorization") token: String,
        @Body payload: JSONRPCPayload,
    ): Single<TokenResponse>
}
