/*
 * Checks that signed purchase data matches its Base64 signature under a Base64-encoded X.509 RSA
 * public key, using SHA1withRSA.
 */
package billing

import android.text.TextUtils
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Security-based helper to verify purchase signatures.
 */
internal object PurchaseSignatureVerifier {

    fun verifySignature(
        base64PublicKey: String,
        signedData: String,
        signature: String,
        skus: List<String>
    ): Boolean {
        // If the data, key or signature is empty, no cryptographic check runs. The result is true
        // only for a non-empty list whose every SKU is one of the four reserved test IDs, so an
        // empty list gives false.
        if (TextUtils.isEmpty(signedData)
            || TextUtils.isEmpty(base64PublicKey)
            || TextUtils.isEmpty(signature)
        ) {
            return skus.isNotEmpty() && skus.all { sku ->
                sku == "android.test.purchased"
                    || sku == "android.test.canceled"
                    || sku == "android.test.refunded"
                    || sku == "android.test.item_unavailable"
            }
        }
        return try {
            val decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT)
            val key: PublicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
            val verifier = Signature.getInstance("SHA1withRSA")
            verifier.initVerify(key)
            verifier.update(signedData.toByteArray())
            verifier.verify(Base64.decode(signature, Base64.DEFAULT))
        } catch (e: Exception) {
            false
        }
    }

}
