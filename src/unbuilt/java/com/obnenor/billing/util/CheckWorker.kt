/*
 * Runs as a WorkManager job that starts a subscription check through SplashHintManager. createWork
 * wraps the check in a Single, and its emitter is handed to the check inside a ResultCallback.
 * subscribeOn starts the check on the main thread.
 */
package com.obnenor.billing.util

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.billing.subscription.SubscriptionBillingTask
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import subscription.SplashHintManager

class CheckWorker(context: Context, params: WorkerParameters) : RxWorker(context, params) {
    /**
     * The result is ignored, so every finished check reports success and never failure or retry.
     */
    class ResultCallback(val emitter: SingleEmitter<ListenableWorker.Result>) :
        Function1<SubscriptionBillingTask.Result, kotlin.Unit> {

        override fun invoke(result: SubscriptionBillingTask.Result) {
            emitter.onSuccess(ListenableWorker.Result.success())
        }
    }

    companion object {

        // Runs the subscription check and reports success once it has finished.
        fun subscribeEmitter(emitter: SingleEmitter<ListenableWorker.Result>) {
            // The Single completes only when the check calls back. If it never does, the work
            // stays pending.
            SplashHintManager.subscriptions.checkSubscription(ResultCallback(emitter), 1)
        }
    }

    override fun createWork(): Single<Result> {
        return Single.create(::subscribeEmitter).subscribeOn(AndroidSchedulers.mainThread());
    }

}
