/*
 * Serves as the completion task that ReportManager$15 hands to sendBatch. When run, it checks
 * whether the manager reports a connection and, only then, schedules ReportManager$15$2$3 after
 * ConfigManager's delay to process the owner's items. When not connected, nothing is scheduled, so
 * process and onDone do not run from this path.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import java.lang.reflect.InvocationTargetException;

final class ReportManager$15$2
    extends Task2
{
    final ReportManager$15 owner;
    
        public ReportManager$15$2(final ReportManager$15 owner) {
            this.owner = owner;
        }
        
        @Override
        public final void run() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            if (ReportManager.isConnected(this.owner.reportManager)) {
                TaskExecutor.scheduleDelayed(new Object[] { new ReportManager$15$2$3(this), Long.valueOf(ConfigManager.getInstance().getDelay()) }, 362364318, -362364318, (int)System.currentTimeMillis());
            }
        }
    }
