package multiplyrewardinjection;

import com.jalralix.twins.ads.rewards.multiply.MultiplyRewardDialogFragment;

/**
 * The fragment component's entry point that sets MultiplyRewardDialogFragment's injected fields.
 */
public interface MultiplyRewardDialogFragmentInjector {
    void injectMultiplyRewardDialogFragment(MultiplyRewardDialogFragment multiplyRewardDialogFragment);
}
