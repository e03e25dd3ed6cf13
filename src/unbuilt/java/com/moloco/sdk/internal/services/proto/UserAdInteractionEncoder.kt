/*
 * Encodes a UserAdInteractionExt's serialized bytes as Base64 text, passing value straight through
 * as the Base64 flags.
 */
package com.moloco.sdk.internal.services.proto

import android.util.Base64
import com.moloco.sdk.UserIntent.UserAdInteractionExt

internal class UserAdInteractionEncoder : ProtoSerializer<UserAdInteractionExt, String> {

    override fun encode(ext: UserAdInteractionExt, value: Int): String {
        return Base64.encodeToString(ext.toByteArray(), value)
    }
}
