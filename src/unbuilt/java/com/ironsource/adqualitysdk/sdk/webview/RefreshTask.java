/*
 * Runs refreshListeners on the shared receiver first and then clears its connected flag, the
 * reverse of DisconnectTask's order.
 */
package com.ironsource.adqualitysdk.sdk.webview;

final class RefreshTask extends Task2 {
    private ReceiveTask receiver;

    public RefreshTask(ReceiveTask receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void execute() {
        this.receiver.connectivity.refreshListeners();
        ConnectivityReceiver.setConnectedFlag(this.receiver.connectivity, false);
    }
}
