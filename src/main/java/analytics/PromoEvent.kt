package analytics

/**
 * Fills a promo event with source, name, type and initial source, with amplitudeEnabled switched
 * off.
 */
class PromoEvent(
    private val promoSource: String?,
    private val promoName: String?,
    private val type: String,
    private val initialSource: String?
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        // Each nullable value falls back to the literal string "null", so every key is always
        // present.
        builder.putString("promo_source", promoSource ?: "null")
        builder.putString("promo_name", promoName ?: "null")
        builder.putString("type", type)
        builder.putString("initial_source", initialSource ?: "null")
    }
}
