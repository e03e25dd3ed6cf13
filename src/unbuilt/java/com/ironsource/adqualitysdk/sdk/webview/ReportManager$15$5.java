/*
 * Delayed task from ReportManager$15's disabled branch; it calls ReportManager.process with the
 * owner's manager, context, items and onDone.
 */
package com.ironsource.adqualitysdk.sdk.webview;

final class ReportManager$15$5
    extends Task2
{
    private ReportManager$15 owner;
    
    public ReportManager$15$5(final ReportManager$15 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final ReportManager$15 owner = this.owner;
        ReportManager.process(owner.reportManager, owner.context, owner.items, owner.onDone);
    }
}
