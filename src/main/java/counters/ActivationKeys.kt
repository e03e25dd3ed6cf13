package counters

object ActivationKeys {

    /**
     * The key of one variant of an offer, e.g. "sale-b".
     */
    fun variantKey(offerName: String, variant: String): String = "$offerName-$variant"

    /**
     * The key of an offer's activations by one trigger, e.g. "sale-level_end".
     */
    fun keyActivation(campaignName: String, triggerId: String): String = "$campaignName-$triggerId"
}
