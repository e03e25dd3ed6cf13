/*
 * Carries a connected result from a ReceiveTask to the shared ConnectivityReceiver by setting its
 * connected flag and then notifying the registered listeners.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import java.lang.reflect.InvocationTargetException;

final class ConnectTask extends Task2 {
    private ReceiveTask receiver;

    public ConnectTask(ReceiveTask receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void execute() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The flag is set before the notification, so a listener that calls isConnected from its
        // callback already sees true.
        ConnectivityReceiver.setConnectedFlag(this.receiver.connectivity, true);
        Object[] hashArgs = new Object[1];
        Object[] notifyArgs = new Object[1];
        hashArgs[0] = notifyArgs[0] = this.receiver.connectivity;
        ConnectivityReceiver.dispatchNotify(notifyArgs, 807492775, -807492775,
                ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, hashArgs)).intValue());
    }
}
