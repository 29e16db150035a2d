/*
 * Builds WebViewActivity on the policy link passed in its policy_url extra. One test checks what
 * the activity sets up when created: the loaded address, JavaScript, and the visible progress
 * view. The other test does not load anything over the network. It takes the WebViewClient the
 * activity installed from the view's shadow and calls its callbacks by hand with made-up requests
 * and a host-lookup error. From this it shows that a failed sub-resource leaves the page visible.
 * It also shows that a failed main-frame load keeps the view invisible even after the following
 * onPageFinished, and shows the no-internet fragment instead.
 */
package com.pa.aurum.activity.webview

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.pa.aurum.App
import com.pa.aurum.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The policy link comes from a string resource and is the address every check here compares
     * against.
     */
    private val policyUrl = app.getString(R.string.policy_link)

    /** The activity opened on the privacy policy's link. */
    private fun openPolicy(): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("policy_url", policyUrl)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensThePolicyUrlFromItsExtra() {
        val activity = openPolicy()

        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The shadow records the last address passed to loadUrl, so no page is fetched.
        assertEquals(policyUrl, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // Right after setup, with no onPageFinished yet, the progress view is visible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress).visibility)
    }

    @Test
    fun onlyAFailedPageShowsTheNoInternetScreen() {
        val activity = openPolicy()
        // The connection flag is set to on, so that the no-internet screen below can only come
        // from the page error.
        App.connectionEnable.value = true
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // The activity's own client is taken from the shadow so that its callbacks can be called
        // directly.
        val client = shadowOf(webView).webViewClient
        // mainFrame picks both the flag and the address: the policy page itself, or an image under
        // it.
        fun request(mainFrame: Boolean) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(if (mainFrame) policyUrl else "$policyUrl/logo.png")
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }

        // The page loads; an image on it fails.
        client.onPageFinished(webView, policyUrl)
        // An error on a sub-resource must not hide the page.
        client.onReceivedError(webView, request(mainFrame = false), error)
        assertEquals(View.VISIBLE, webView.visibility)

        // The page itself fails: the error page that follows stays hidden.
        activity.loadUrl()
        // The main-frame error comes first and onPageFinished after it; this order is what a
        // failed page gives, and the view stays invisible through both.
        client.onReceivedError(webView, request(mainFrame = true), error)
        client.onPageFinished(webView, policyUrl)
        assertEquals(View.INVISIBLE, webView.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_no_internet).visibility)
    }
}
