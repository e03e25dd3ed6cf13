/*
 * Wraps a ScreenRouter and exposes it as the property router, typed as T.
 */
package navigation

import app.navigation.ScreenRouter

class RouterHolder<T: Router>(router: ScreenRouter) {

    val router: T = router as T

}
