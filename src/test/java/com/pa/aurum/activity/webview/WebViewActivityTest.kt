package com.pa.aurum.activity.webview

import android.content.Intent
import android.view.View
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

    @Test
    fun opensThePolicyUrlFromItsExtra() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val url = app.getString(R.string.policy_link)
        val intent = Intent(app, WebViewActivity::class.java).putExtra("policy_url", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress).visibility)
    }
}
