/*
 * Runs after the delay scheduled by ReportManager$15$2: it goes through that parent to the
 * ReportManager$15 and calls ReportManager.process with its manager, context, items and onDone.
 */
package com.ironsource.adqualitysdk.sdk.webview;

final class ReportManager$15$2$3
    extends Task2
{
    private ReportManager$15$2 parentTask;
    
    public ReportManager$15$2$3(final ReportManager$15$2 parentTask) {
        this.parentTask = parentTask;
    }
    
    @Override
    public final void run() {
        final ReportManager$15 parentTask = this.parentTask.owner;
        ReportManager.process(parentTask.reportManager, parentTask.context, parentTask.items, parentTask.onDone);
    }
}
