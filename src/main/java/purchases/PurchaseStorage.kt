/*
 * JsonStorage bound to one store name and key, which the purchase manager reads and writes.
 */
package purchases

import android.content.Context
import com.talvotix.sdk.utils.JsonStorage

class PurchaseStorage(
  context: Context,
  storeName: String,
  key: String,
) : JsonStorage(context, storeName, key)
