package app.billing

import android.content.Context
import java.security.MessageDigest

class SecurePrefs(val context: Context) {
    // Upper-case hex string of the SHA-1 digest of the UTF-8 bytes
    fun sha1(string: String) = MessageDigest.getInstance("SHA-1")
        .digest(string.toByteArray())
        .joinToString(separator = "", transform = {
        "0123456789ABCDEF"[(it.toInt() shr 4) and 0x0F].toString() +
                "0123456789ABCDEF"[it.toInt() and 0x0f]
    })


    /**
     * Opened on first access rather than at construction; MODE_PRIVATE limits the file to this
     * app.
     */
    val prefs by lazy { context.getSharedPreferences("ghkkggkgj235m42", Context.MODE_PRIVATE) }
}
