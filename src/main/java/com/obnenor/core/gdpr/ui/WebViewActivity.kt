/*
 * Shows the web page named by the "url" intent extra in a WebView with JavaScript on, with a
 * progress bar shown while a page loads. The inner client emits false when a page starts and true
 * when it finishes. onCreate subscribes to these events on the main thread and maps true to GONE
 * and false to VISIBLE. The subscription is held in a CompositeDisposable that onDestroy disposes.
 * With no url the screen finishes at once.
 */
package com.obnenor.core.gdpr.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.obnenor.core.databinding.ActivityWebViewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class WebViewActivity : AppCompatActivity() {
    /**
     * Lazy without locking is enough because the binding is only touched on the main thread; the
     * first access happens inside setContentView.
     */
    private val binding: ActivityWebViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }
    private val cDisp: CompositeDisposable = CompositeDisposable()

    companion object {
        const val URL = "url"

        // Forwards the value to the given callback.
        @JvmStatic
        fun bindSubscription(value: Any?, block: (Any?) -> Unit) {
            block(value)
        }

        // The close button closes the screen.
        @JvmStatic
        fun closeOnClick(activity: WebViewActivity, view: View?) {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val url = intent.getStringExtra(URL)

        // A missing extra finishes the activity, but the close button is still wired below, since
        // that line runs in both branches.
        if (url != null) {
            val w = LoadingWebViewClient()

            // The subscription must exist before loadUrl, because a PublishSubject does not
            // replay, so an onPageStarted sent earlier would be lost.
            cDisp.add(w.pageLoadingSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // For example, onPageStarted emits false, which shows the bar, and
                    // onPageFinished emits true, which hides it.
                    binding.pbLoading.visibility = if (it) View.GONE else View.VISIBLE
                })

            binding.webView.webViewClient = w
            binding.webView.settings.apply {
                javaScriptEnabled = true
            }
            binding.webView.loadUrl(url)
        } else {
            finish()
        }

        binding.closeBtn.setOnClickListener(ViewClickDispatcher(this, 0))
    }

    override fun onDestroy() {
        // Disposing before super stops load events from reaching the views of a destroyed screen.
        cDisp.dispose()
        super.onDestroy()
    }

    inner class LoadingWebViewClient : WebViewClient() {
        /**
         * Emits on whatever thread WebView calls back on; observeOn in onCreate moves the handling
         * to the main thread.
         */
        val pageLoadingSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageLoadingSubject.onNext(true)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageLoadingSubject.onNext(false)
        }
    }
}
