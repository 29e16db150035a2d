/*
 * Hosts the withdrawal navigation graph and handles its back arrow: a tap pops the back stack of
 * my_nav_host_fragment, and the activity finishes once there is nothing left to pop.
 */
package com.pa.aurum.activity.withdraw

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseActivity
import com.pa.aurum.R

class WithdrawActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_withdraw)

        findViewById<ImageView>(R.id.back_withdraw).setOnSingleClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == findViewById<ImageView>(R.id.back_withdraw)) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)

            // popBackStack returns false at the start destination of the graph.
            if (!findNavController(navHostFragment!!.id).popBackStack())
                finish()
        }
    }
}
