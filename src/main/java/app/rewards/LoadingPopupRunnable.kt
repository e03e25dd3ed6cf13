package app.rewards

import com.jalralix.twins.ads.rewards.RvLoadingPopupController
import com.jalralix.twins.ads.rewards.ShowFlagsConfigurer
import com.jalralix.twins.ads.rewards.loading.RvLoadingDialogProvider

/**
 * Shows the rewarded-video loading dialog through the controller's dialog manager.
 */
public class LoadingPopupRunnable(
  private val controller: RvLoadingPopupController,
) : Runnable {

  override fun run() {
    controller.dialogManager.show(RvLoadingDialogProvider(), ShowFlagsConfigurer.instance)
  }
}
