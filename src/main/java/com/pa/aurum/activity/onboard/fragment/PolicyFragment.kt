/*
 * Shows the privacy-policy text and records that the user accepted it. setPrivacyText parses the
 * policy_text HTML resource, then finds other string resources inside it to place bullet, link and
 * colour spans. The accept button stores policyStatus = true in the "local" preferences and moves
 * to the onboarding screen. Tapping the privacy-policy phrase opens policy_link in a Custom Tab.
 */
package com.pa.aurum.activity.onboard.fragment

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseFragment
import com.pa.aurum.R

class PolicyFragment : BaseFragment(R.layout.fragment_policy) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPrivacyText()

        view.findViewById<MaterialButton>(R.id.policy_button_accept).setOnSingleClickListener {
            acceptPolicy()
        }
    }

    private fun acceptPolicy() {
        // The flag is written before navigating, and apply() stores it asynchronously, so the
        // write does not hold up the screen change.
        savePolicyStatus()
        findNavController().navigate(R.id.action_policyFragment_to_onboardFragment)
    }

    private fun savePolicyStatus() {
        val sharedPreferences: SharedPreferences = requireActivity().getSharedPreferences(
            "local", Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.putBoolean(POLICY_STATUS_TAG, true)
        editor.apply()
    }

    private fun setPrivacyText() {
        // FROM_HTML_MODE_LEGACY exists only from API 24, so older versions use the single-argument
        // overload.
        val htmlText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                getString(R.string.policy_text),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(getString(R.string.policy_text))
        }
        val warningMessage =
            listOf(
                requireContext().getString(R.string.social_account),
                requireContext().getString(R.string.info_about_installed_app),
                requireContext().getString(R.string.why_aurum_collecting)
            )

        val sp = SpannableString(htmlText)
        val privacyPolicy = getString(R.string.privacy_policy)
        val accounts = getString(R.string.social_account)
        val installed = getString(R.string.info_about_installed_app)

        // The first bullet runs from the social_account phrase up to where
        // info_about_installed_app begins, so the policy text must contain the accounts phrase
        // before the installed-app phrase.
        sp.setSpan(
            BulletSpan(24, Color.BLACK),
            htmlText.indexOf(accounts),
            htmlText.indexOf(installed),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second bullet runs from the installed-app phrase to the end of the text, so
        // everything after that phrase falls under it.
        sp.setSpan(
            BulletSpan(24, Color.BLACK),
            htmlText.indexOf(installed),
            htmlText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // The link covers the first case-insensitive match of privacy_policy, and the
        // LinkMovementMethod set below makes it respond to taps.
        sp.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    openFullPolicy()
                }
            },
            htmlText.indexOf(privacyPolicy, ignoreCase = true),
            htmlText.indexOf(privacyPolicy, ignoreCase = true) + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A phrase is coloured only if it occurs in the text, and only its first occurrence is
        // coloured, because indexOf returns the earliest match.
        warningMessage.forEach {
            if (htmlText.contains(it)) {
                sp.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    htmlText.indexOf(it),
                    htmlText.indexOf(it) + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        requireView().findViewById<TextView>(R.id.policy_text).text = sp
        requireView().findViewById<TextView>(R.id.policy_text).movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun openFullPolicy() {
        val url = getString(R.string.policy_link)
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent: CustomTabsIntent = builder.build()
        // The builder gets no options, so the URL opens in a Custom Tab with default appearance.
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }


    companion object {
        /**
         * Public key of the acceptance flag that savePolicyStatus writes to the "local"
         * preferences file.
         */
        const val POLICY_STATUS_TAG = "policyStatus"
    }

}
