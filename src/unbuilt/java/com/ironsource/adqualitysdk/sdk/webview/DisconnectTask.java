/*
 * Clears the shared receiver's connected flag, then calls refreshListeners, so that pass runs
 * after the flag reads false.
 */
package com.ironsource.adqualitysdk.sdk.webview;

final class DisconnectTask extends Task2 {
    private ReceiveTask receiver;

    public DisconnectTask(ReceiveTask receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void execute() {
        ConnectivityReceiver.setConnectedFlag(this.receiver.connectivity, false);
        this.receiver.connectivity.refreshListeners();
    }
}
