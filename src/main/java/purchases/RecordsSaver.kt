/*
 * Passes the manager's current records list to storage's writeList. saveRecords runs this on the
 * io thread.
 */
package purchases

import java.util.concurrent.Callable

internal class RecordsSaver(private val manager: PurchaseManager) : Callable<Unit> {

  override fun call() {
    manager.storage.value.writeList(PurchaseRecord::class.java, manager.records)
  }
}
