package adloadinginjection;

import com.jalralix.twins.ads.AdLoadingDialog;

/**
 * The fragment component's entry point that sets AdLoadingDialog's injected fields.
 */
public interface AdLoadingDialogInjector {
    void injectAdLoadingDialog(AdLoadingDialog adLoadingDialog);
}
