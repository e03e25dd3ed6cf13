/*
 * Keeps a list of purchase records stored as JSON, loads it in the background at construction and
 * sends each record to a server for verification once an auth token is available. RecordsLoader
 * runs on the io scheduler and RecordsLoadedHandler adds its result on the main thread, sets
 * loaded and starts verifyRecords. While a record's request is in flight it sits in
 * pendingRecords, and the success and error handlers clear it and may drop the record and save.
 * saveRecords writes nothing until loaded is set, so no save happens before the stored list has
 * been read in.
 */
package purchases

import android.content.Context
import android.util.Log
import auth.ApiFactory
import auth.TokenManager
import com.talvotix.sdk.network.model.JSONRPCPayload
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

internal class PurchaseManager(
  val context: Context,
  val apiClient: ApiFactory,
  val tokenManager: TokenManager,
) {

  /**
   * Built through StorageFactory on first use, which is the RecordsLoader call started by init.
   */
  val storage: Lazy<PurchaseStorage> = lazy(StorageFactory(this))
  val records: CopyOnWriteArrayList<PurchaseRecord> = CopyOnWriteArrayList<PurchaseRecord>()
  /**
   * Contains checks use data-class equality, so a record whose fields all match one already
   * pending counts as pending too.
   */
  val pendingRecords: CopyOnWriteArrayList<PurchaseRecord> = CopyOnWriteArrayList<PurchaseRecord>()
  /**
   * Set only by RecordsLoadedHandler after the stored records are added.
   */
  val loaded: AtomicBoolean = AtomicBoolean()

  init {
    val loader: Callable<List<PurchaseRecord>> = RecordsLoader(this)
    val loaderSingle = Single.fromCallable(loader)
    val schedulerIO = Schedulers.io()
    val subscribeOnLoader = loaderSingle.subscribeOn(schedulerIO)
    val schedulerUI = AndroidSchedulers.mainThread()
    subscribeOnLoader.observeOn(schedulerUI).subscribe(RecordsLoadedHandler(this))
  }

  fun saveRecords() {
    if (!loaded.get()) {
      return
    }

    val saver: Callable<Unit> = RecordsSaver(this)
    val observer = Single.fromCallable(saver)
    val scheduler = Schedulers.io()
    val subscribeOn = observer.subscribeOn(scheduler)
    subscribeOn.observeOn(AndroidSchedulers.mainThread()).subscribe()
  }

  /**
   * With no records it does nothing; otherwise it asks the token manager for a token and
   * VerifyAllHandler sends the requests.
   */
  fun verifyRecords() {
    if (records.isEmpty()) {
      return
    }

    val ifSuccessVerified: Function1<Result<String>, Unit> = VerifyAllHandler(this)
    tokenManager.getAuthToken(ifSuccessVerified)
  }

  private class VerifyAllHandler(
    private val manager: PurchaseManager,
  ) : Function1<Result<String>, Unit> {

    override fun invoke(result: Result<String>) {
      result.onSuccess { token ->
        for (record in manager.records) {
          // A record with a request still running is skipped, so repeat calls such as the retry
          // after an expired token do not send it twice.
          if (manager.pendingRecords.contains(record)) {
            continue
          }
          manager.pendingRecords.add(record)

          val flow = manager.apiClient.contextService.verifyPurchase(
            manager.apiClient.storage.environment.url,
            token,
            JSONRPCPayload("1", "verify_purchase", record)
          ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

          // The error handler gets the token used here, so it can invalidate that exact token.
          flow.subscribe(
            ResultCallback(VerifySuccessHandler(record, manager)),
            ResponseCallback(VerifyErrorHandler(record, manager, token)),
          )
        }
      }.onFailure { thr ->
        if (LoggingConfig.enabled) {
          // With no token nothing is sent, and records stay unverified until verifyRecords runs
          // again.
          Log.e("[Talvotix]", "Failed to fetch authorization token.", thr)
        }
      }
    }
  }

  private class StorageFactory(private val manager: PurchaseManager) : Function0<PurchaseStorage> {

    override fun invoke(): PurchaseStorage = PurchaseStorage(manager.context, "purchases", "purchase_records")
  }
}
