package com.pa.aurum.activity.serverNotAvailable

import android.os.Bundle
import com.ma.common.core.models.NetworkError
import com.ma.metrics.EventSender
import com.pa.aurum.databinding.ActivityNetworkNotAvailableBinding
import com.pa.aurum.databinding.ActivityServerNotAvailableBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the network or the server error screen, chosen by the extra "state" (a NetworkError).
 * Without the extra it shows the server error.
 */
@AndroidEntryPoint
class NotAvailableActivity : Hilt_NotAvailableActivity() {

    // Set by the members injector; nothing on these screens reports events yet.
    @Inject
    lateinit var eventSender: EventSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = intent.getSerializableExtra("state") as? NetworkError
        if (state == NetworkError.NETWORK_NOT_AVAILABLE) {
            setContentView(ActivityNetworkNotAvailableBinding.inflate(layoutInflater).root)
        } else {
            setContentView(ActivityServerNotAvailableBinding.inflate(layoutInflater).root)
        }
    }
}
