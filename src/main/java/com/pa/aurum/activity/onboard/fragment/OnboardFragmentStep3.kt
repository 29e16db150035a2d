/*
 * Shows the third onboarding step and saves the text of the onboard_referal_code field as
 * SharedStorage.referrer. Input is forced to upper case, and each edit restarts an 800 ms timer,
 * so only the text present once typing pauses is written.
 */
package com.pa.aurum.activity.onboard.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.ma.common.database.SharedStorage
import com.pa.aurum.App
import com.pa.aurum.BaseFragment
import com.pa.aurum.R

class OnboardFragmentStep3 : BaseFragment(R.layout.fragment_onboard_step3) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.onboard_referal_code).filters = arrayOf(
            InputFilter.AllCaps()
        )


        // One handler serves every text change, so a new edit can cancel the write that the
        // previous edit queued.
        val handler = Handler()

        view.findViewById<EditText>(R.id.onboard_referal_code).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Clearing pending callbacks first debounces the save: typing a, b, c within 800
                // ms stores only "ABC", and stores it once.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    SharedStorage(App.instance).let { storage ->
                        storage.referrer = editable.toString()
                    }

                }, 800)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
