/*
 * Converts SubscriptionInfo to and from a JSON object string. Optional price fields are written
 * only when set, so fromJson reads their absence back as null.
 */
package app.billing

import com.obnenor.billing.data.SubscriptionInfo
import org.json.JSONObject
import serialization.Serializer

class SubscriptionInfoSerializer : Serializer<SubscriptionInfo> {
    override fun fromJson(json: String): SubscriptionInfo {
        val o = JSONObject(json)

        // getString throws JSONException if any of these three keys is missing.
        val purchaseToken = o.getString("purchaseToken")
        val trialPeriod = o.getString("trialPeriod")
        val billingPeriod = o.getString("billingPeriod")
        // An absent key gives null, which is the same case toJson produces by leaving out null
        // fields.
        val priceMicros = if (o.has("priceMicros")) o.getLong("priceMicros") else null
        val currency = if (o.has("currency")) o.getString("currency") else null

        return SubscriptionInfo(purchaseToken, trialPeriod, billingPeriod, priceMicros, currency)
    }

    override fun toJson(value: SubscriptionInfo): String {
        val o = JSONObject()

        o.put("purchaseToken", value.purchaseToken)
        o.put("trialPeriod", value.trialPeriod)
        o.put("billingPeriod", value.billingPeriod)
        if (value.priceMicros != null)
            o.put("priceMicros", value.priceMicros)
        if (value.currency != null)
            o.put("currency", value.currency)

        return o.toString()
    }
}
