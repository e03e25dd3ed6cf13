/*
 * Reads the stored JSON on the io thread and parses it as a list of records. Missing JSON or a
 * null parse gives an empty list, so the Single still emits a value.
 */
package purchases

import com.google.gson.reflect.TypeToken
import com.talvotix.sdk.utils.AttributeParser
import java.util.concurrent.Callable

internal class RecordsLoader(private val manager: PurchaseManager) : Callable<List<PurchaseRecord>> {

  override fun call(): List<PurchaseRecord> {
    val records: List<PurchaseRecord>? = manager.storage.value.readJson()?.let { json ->
      AttributeParser.parseJson<List<PurchaseRecord>>(json, object : TypeToken<List<PurchaseRecord>>() {}.type)
    }
    return records ?: emptyList()
  }
}
