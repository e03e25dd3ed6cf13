/*
 * Holds the source network, format, unit, placement and revenue of one ad impression. Equality,
 * hashing and the string form are written by hand and also cover the two body properties, which
 * are always empty.
 */
package ads.tracking

// Ad revenue data reported for a single impression.
data class AdImpressionData(
    val sourceNetwork: String,
    val adFormat: String,
    val adUnitName: String,
    val revenue: Double,
    val adUnitId: String,
    val placement: String?,
) {
    /**
     * Declared in the class body, so it is not a constructor parameter or an argument of copy;
     * both body properties always hold the empty string.
     */
    val platform = ""
    val currency = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdImpressionData) return false
        // Revenue is compared with compareTo, so two NaN revenues count as equal while 0.0 and
        // -0.0 do not, which matches Double.hashCode in hashCode.
        return platform == other.platform &&
            sourceNetwork == other.sourceNetwork &&
            adFormat == other.adFormat &&
            adUnitName == other.adUnitName &&
            currency == other.currency &&
            revenue.compareTo(other.revenue) == 0 &&
            adUnitId == other.adUnitId &&
            placement == other.placement
    }

    override fun hashCode(): Int {
        var result = platform.hashCode()
        result = result * 31 + sourceNetwork.hashCode()
        result = result * 31 + adFormat.hashCode()
        result = result * 31 + adUnitName.hashCode()
        result = result * 31 + currency.hashCode()
        result = result * 31 + revenue.hashCode()
        result = result * 31 + adUnitId.hashCode()
        result = result * 31 + (placement?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AdsImpressionData(platform=$platform, sourceNetwork=$sourceNetwork, adFormat=$adFormat, adUnitName=$adUnitName, currency=$currency, revenue=$revenue$adUnitId, placement=$placement"
}
