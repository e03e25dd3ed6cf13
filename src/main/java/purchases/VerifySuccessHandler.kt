/*
 * Handles a completed verify request by clearing the record's pending mark. The record is removed
 * and the shorter list saved only when the response reports success. Otherwise it stays in records
 * and is sent again on the next verifyRecords run.
 */
package purchases

import android.util.Log
import com.talvotix.sdk.network.model.VerifyPurchaseResponse
import com.talvotix.sdk.network.model.success
import com.talvotix.sdk.utils.LoggingConfig

/**
 * @see PurchaseManager.verifyRecords
 */
internal class VerifySuccessHandler(
  private val record: PurchaseRecord,
  private val manager: PurchaseManager,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    if (LoggingConfig.enabled) {
      Log.d("[Talvotix]", "uploadRecord() : Success record=$record")
    }

    manager.pendingRecords.remove(record)

    val response: VerifyPurchaseResponse = value as VerifyPurchaseResponse

    if (response.success) {
      manager.records.remove(record)
      manager.saveRecords()
    }
  }
}
