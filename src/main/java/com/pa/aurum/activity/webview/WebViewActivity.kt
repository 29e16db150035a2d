/*
 * Shows a page in a WebView, taking its address from the "policy_url" intent extra, and switches
 * between a progress spinner, the page and a no-internet panel. Each onResume and each true value
 * from App.connectionEnable starts a load through loadUrl, which clears loadFailed and shows the
 * spinner. The WebViewClient then reveals the page when loading finishes, or shows the no-internet
 * panel when the main document fails. The isConnect and loadFailed fields are shared by these
 * callbacks and decide which state is shown. Back first steps through the WebView history and only
 * then closes the activity.
 */
package com.pa.aurum.activity.webview

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.pa.aurum.App
import com.pa.aurum.BaseActivity
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica

class WebViewActivity : BaseActivity() {
    var url: String? = null
    /**
     * Mirrors the latest App.connectionEnable value; it stays false until the observer first
     * delivers one.
     */
    var isConnect = false
    /**
     * Set when the main document fails and cleared by every new load or back step, so a later
     * onPageFinished for the failed load does not reveal the page.
     */
    private var loadFailed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)
        val intent: Intent? = this.intent
        if (intent != null) {
            url = intent.getStringExtra("policy_url")
        } else {
            finish()
        }

        findViewById<WebView>(R.id.web_view).webViewClient = object: WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The page is revealed only while App.connectionEnable last reported true and the
                // main document loaded; otherwise the state shown before stays.
                if (isConnect && !loadFailed)
                    showState(1)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failures of sub-resources such as images or scripts are ignored; only a failing
                // main document switches to the error panel.
                if (request?.isForMainFrame != true) return
                loadFailed = true
                showState(2)
                YandexMetrica.reportEvent("noInternetAvailable", "Нет интернета")
                Log.e("onReceivedError", "onReceivedError")
            }
        }

        // Tied to this activity's lifecycle; a true value reloads the page, while a false value
        // only clears isConnect, which keeps the page hidden after the next finish.
        App.connectionEnable.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                isConnect = t
                refresh(t)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloads from url on every resume, so coming back always restarts at the starting address
        // rather than the page last shown.
        loadUrl()
    }

    private fun refresh(isConnect: Boolean) {
        if (isConnect)
            loadUrl()
    }

    /**
     * Without a url the activity finishes instead of loading.
     */
    fun loadUrl() {
        loadFailed = false
        showState(0)
        if (url != null) {
            findViewById<WebView>(R.id.web_view).settings.run {
                javaScriptEnabled = true
            }

            findViewById<WebView>(R.id.web_view).loadUrl(url.toString())
        } else {
            finish()
        }
    }

    /**
     * Case 0 shows the spinner, 1 the page and 2 the no-internet panel, with exactly one of the
     * three views visible; any other value changes nothing.
     */
    fun showState(int: Int) {
        when(int) {
            0 -> {
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                findViewById<WebView>(R.id.web_view).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.fragment_no_internet).visibility = View.INVISIBLE
            }
            1 -> {
                findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                findViewById<WebView>(R.id.web_view).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.fragment_no_internet).visibility = View.INVISIBLE
            }
            2 -> {
                findViewById<ProgressBar>(R.id.progress).visibility = View.INVISIBLE
                findViewById<WebView>(R.id.web_view).visibility = View.INVISIBLE
                findViewById<ConstraintLayout>(R.id.fragment_no_internet).visibility = View.VISIBLE
            }
        }
    }

    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.web_view).canGoBack()) {
            // Cleared so the page reached by going back can be revealed once it finishes.
            loadFailed = false
            findViewById<WebView>(R.id.web_view).goBack()
        } else super.onBackPressed()
    }
}
