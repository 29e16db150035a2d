/*
 * Shows the app's version and launcher icon, reports an analytics event each time the fragment
 * starts, and opens the policy page in WebViewActivity when the policy text is tapped. The click
 * handler and a delayed reset share the isClick flag, so taps within 1.5 s after the policy opens
 * are ignored.
 */
package com.pa.aurum.activity.main.more.subfragments.about

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.activity.webview.WebViewActivity
import com.yandex.metrica.YandexMetrica

class AboutFragment : BaseFragment(R.layout.fragment_about), View.OnClickListener {

    /**
     * True only during the 1500 ms window after a policy tap; onClick reads it and the posted
     * runnable clears it.
     */
    var isClick = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val version = requireContext().packageManager.getPackageInfo(
            requireContext().packageName,
            0
        ).versionName
        // For example, a version string "Version" and versionName "1.4" give "Version 1.4".
        val versionText = requireContext().resources.getString(R.string.version)+" "+version
        requireView().findViewById<TextView>(R.id.about_version)
            .text = versionText
        requireView().findViewById<ShapeableImageView>(R.id.about_img)
            .setImageResource(R.mipmap.ic_launcher_round)

        requireView().findViewById<TextView>(R.id.about_policy)
            .setOnSingleClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        YandexMetrica.reportEvent("didOpenAboutApp")
    }

    override fun onClick(view: View) {
        // Ignore further clicks until the flag is toggled back after 1.5 s
        if (!isClick) {
            isClick = !isClick
            Handler().postDelayed({ isClick = !isClick }, 1500)
            openPolicy()
        }
    }

    private fun openPolicy() {
        val url = getString(R.string.policy_link)
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("policy_url", url)
        startActivity(intent)
    }
}
