/*
 * Holds a value that a background fetch produced so that a later task run can deliver it to a
 * result callback.
 */
package com.ironsource.adqualitysdk.sdk.webview;

final class DeferredRequestSender$1$4$2 extends Task2 {
    private DeferredRequestSender$1$4 task;
    private ResultCallback callback;
    private String value;
    private String key;

    public DeferredRequestSender$1$4$2(DeferredRequestSender$1$4 owner, ResultCallback callback, String key, String value) {
        this.task = owner;
        this.callback = callback;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void runTask() {
        // Delivers the parsed response string that handleResponse put in this task.
        this.callback.onResult(this.value);
    }
}
