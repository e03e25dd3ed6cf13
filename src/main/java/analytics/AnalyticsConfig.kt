/*
 * Empty singleton with an injectable no-argument constructor, so the injector supplies one shared
 * instance.
 */
package analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsConfig @Inject constructor()
