/*
 * Reads the stored client id that AppMetrica uses as the profile id.
 */
package analytics

class AppMetricaInitJob(private val manager: AppMetricaManager) {
    suspend fun execute() = manager.generalDataStore.getClientId()
}
