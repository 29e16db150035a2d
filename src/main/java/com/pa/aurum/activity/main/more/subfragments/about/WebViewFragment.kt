/*
 * Loads the page passed as the "policy_url" argument into the layout's WebView with JavaScript on.
 * It pops the back stack when there are no arguments or the key is missing.
 */
package com.pa.aurum.activity.main.more.subfragments.about

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pa.aurum.R

class WebViewFragment : Fragment(R.layout.fragment_webview) {

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the fragment loads the URL again.
        val bundle = arguments
        if (bundle != null) {
            val policyUrl = bundle.getString("policy_url")
            if (policyUrl != null) {
                requireView().findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled =
                    true
                requireView().findViewById<WebView>(R.id.web_view).loadUrl(policyUrl)
            } else {
                findNavController().popBackStack()
            }
        } else {
            findNavController().popBackStack()
        }
    }
}
