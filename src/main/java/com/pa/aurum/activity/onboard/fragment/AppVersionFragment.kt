/*
 * Shows a screen whose button opens the app's store listing. onViewCreated wires the button, and
 * openAppInStore builds the listing URL from the running package name and hands it to
 * TaskHelper.openUrl.
 */
package com.pa.aurum.activity.onboard.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.activity.flow.TaskHelper

class AppVersionFragment : BaseFragment(R.layout.fragment_app_version) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val button = requireView().findViewById<MaterialButton>(R.id.app_version_request_btn)
        button.setOnSingleClickListener { openAppInStore() }
    }

    private fun openAppInStore() {
        val appPackage = requireContext().packageName
        // The package name fills the id query parameter, so a package named com.pa.aurum gives
        // details?id=com.pa.aurum.
        val url = "https://play.google.com/store/apps/details?id=$appPackage"
        TaskHelper.openUrl(url, requireContext())
    }
}
