package app.campaign2

/** Calls [fetcher] to fetch advertising id. */
internal class FetchAdsTask(
    private val fetcher: AdsIdFetcher
) : () -> Unit {
    override fun invoke() {
        // Each call starts a new fetch. Repeated calls are not merged here.
        fetcher.fetchAdvertisingId()
    }
}
