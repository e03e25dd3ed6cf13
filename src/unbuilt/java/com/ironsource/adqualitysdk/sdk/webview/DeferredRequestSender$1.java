/*
 * Listener that performRequest creates for each request. When storage reports ready with a true
 * flag and configuration is enabled, it launches the background fetch with the request's url,
 * request, cache key and callback.
 */
package com.ironsource.adqualitysdk.sdk.webview;

final class DeferredRequestSender$1 implements KeyValueStore.ReadyListener {
    private String url;
    private CachedRequest request;
    /**
     * Despite its name, this field receives the request's cache key from performRequest; the
     * background task uses it as the storage key for the fetched value.
     */
    private String trackingIdValue;
    final DeferredRequestSender outer;
    private ResultCallback callback;

    public DeferredRequestSender$1(DeferredRequestSender outer, String url, CachedRequest request, String trackingIdValue, ResultCallback callback) {
        this.outer = outer;
        this.url = url;
        this.request = request;
        this.trackingIdValue = trackingIdValue;
        this.callback = callback;
    }

    @Override
    public final void onStorageReady(boolean dbCorrupted) {
        // Both conditions must hold; otherwise nothing is fetched and this path never invokes the
        // callback.
        if (ConfigManager.getInstance().isEnabled() && dbCorrupted) {
            // The order of this array (url, request, key, callback) must match the casts in
            // DeferredRequestSender$1$4.doInBackground.
            ListUtils.dispatch(new Object[]{new DeferredRequestSender$1$4(this),
                    new Object[]{this.url, this.request, this.trackingIdValue, this.callback}}, -1741657007, 1741657007,
                    (int) System.currentTimeMillis());
        }
    }
}
