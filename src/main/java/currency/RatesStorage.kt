/*
 * A DataStorage for currency rates, built from a context, a storage name and a key.
 */
package currency

import android.content.Context
import com.talvotix.sdk.utils.DataStorage

class RatesStorage(
    context: Context,
    name: String,
    key: String
) : DataStorage(context, name, key)
