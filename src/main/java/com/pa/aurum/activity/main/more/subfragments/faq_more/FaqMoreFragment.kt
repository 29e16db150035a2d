/*
 * Shows one FAQ entry by copying the title and body strings from the fragment arguments into two
 * text views, and reports an AppMetrica event each time the fragment starts.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica

class FaqMoreFragment : BaseFragment(R.layout.fragment_faq_more) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or either key are missing, the value is null and that text view shows
        // nothing.
        val item = arguments?.getString("title")
        val body = arguments?.getString("body")
        requireView().findViewById<TextView>(R.id.faq_more_title).text = item
        requireView().findViewById<TextView>(R.id.faq_more_description).text = body
    }

    override fun onStart() {
        super.onStart()
        YandexMetrica.reportEvent("didOpenFAQDetail")
    }
}
