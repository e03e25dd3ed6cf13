/*
 * Handles a failed verify request by first clearing the record's pending mark. For an HTTP error
 * it reads the error body and parses it as ErrorResponse. An expired-token error invalidates the
 * token that was used and reruns verifyRecords, which fetches a new token and resends every record
 * not pending. An app-support error removes the record and saves the list. Any other error is only
 * logged, so the record stays for a later run.
 */
package purchases

import android.util.Log
import com.talvotix.sdk.network.model.ErrorResponse
import com.talvotix.sdk.network.model.appSupportError
import com.talvotix.sdk.network.model.expiredTokenError
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * @see PurchaseManager.verifyRecords
 */
internal class VerifyErrorHandler(
  private val record: PurchaseRecord,
  private val manager: PurchaseManager,
  private val token: String,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    val thr: Throwable = value as Throwable

    // This removal comes before the retry below, since verifyRecords skips records still marked
    // pending.
    manager.pendingRecords.remove(record)

    when (thr) {
      is HttpException -> {
        val responseBody: ResponseBody? = thr.response()?.errorBody()
        // An OkHttp body can be read only once, so the text is kept here for both the log and the
        // parse.
        val responseBodyRaw: String? = responseBody?.string()

        if (LoggingConfig.enabled) {
          Log.e("[Talvotix]", "Failed to validate purchase. Error: $responseBodyRaw. Record: $record")
        }
        if (responseBodyRaw != null) {
          val error: ErrorResponse? = AttributeParser.parse(responseBodyRaw, ErrorResponse::class.java)
          if (error != null) {
            if (error.expiredTokenError) {
              manager.tokenManager.invalidateToken(token)
              manager.verifyRecords()
            } else if (error.appSupportError) {
              if (LoggingConfig.enabled) {
                Log.d("[Talvotix]", "Remove invalid purchase record for product=${record.productId}, since application doesn't managed.")
              }
              manager.records.remove(record)
              manager.saveRecords()
            }
          }
        }
      }
      else -> if (LoggingConfig.enabled) {
        Log.e("[Talvotix]", "Failed to track events.", thr)
      }
    }
  }
}
