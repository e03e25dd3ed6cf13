/*
 * Gives config files their own FileStorage type without adding any behavior.
 */
package analytics2

import android.content.Context
import com.talvotix.sdk.utils.FileStorage

internal class ConfigFileStorage(
    context: Context,
    dir: String,
    fileName: String
): FileStorage(context, dir, fileName)
