/*
 * Runs on the main thread after loading: it appends the stored records, marks the manager loaded,
 * then starts verification.
 */
package purchases

internal class RecordsLoadedHandler(private val manager: PurchaseManager) : (List<PurchaseRecord>) -> Unit {

  override fun invoke(loadedRecords: List<PurchaseRecord>) {
    manager.records.addAll(loadedRecords)

    manager.loaded.set(true)
    manager.verifyRecords()
  }
}
