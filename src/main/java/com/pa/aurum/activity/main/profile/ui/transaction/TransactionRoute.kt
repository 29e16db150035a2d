/*
 * Shows one transaction's details in Compose, driven by the state flow of TransactionViewModel.
 * TransactionRoute collects that state with lifecycle awareness. It renders TransactionScreen
 * whenever the state holds data, and shows a progress bar while loading; both can appear together.
 * TransactionScreen lists a details card and, only for a non-empty message, an info message,
 * passing the copy callback down to the card.
 */
package com.pa.aurum.activity.main.profile.ui.transaction

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.models.transaction.TransactionInfo
import com.ma.common.core.models.transaction.TransactionUI
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent
import com.pa.aurum.activity.main.profile.transaction.TransactionViewModel

@Composable
fun TransactionRoute(model: TransactionViewModel = hiltViewModel()) {
    // The effect restarts whenever this remembered value changes, so each change only logs its
    // name.
    val owner = rememberLifecycleEvent()

    LaunchedEffect(owner) {
        Log.i("LifecycleListener", owner.name)
    }

    // Collection pauses while the lifecycle is below STARTED.
    val state = model.data.collectAsStateWithLifecycle()
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // With null data, only the optional progress bar is drawn.
        state.value.data?.let {
            TransactionScreen(it, model::onCopy)
        }
        // Drawn after the screen inside the Box, so the bar overlays the content at the top edge.
        if (state.value.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
fun TransactionScreen(
    data: TransactionUI,
    onCopy: (String) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentPadding = PaddingValues(16.dp),
    ) {
        item {
            TransactionDetailsCard(data, onCopy)
        }
        // Spacer and message share one item, so the gap exists only when a message does.
        if (data.message.isNotEmpty()) {
            item {
                Spacer(Modifier.height(16.dp))
                TransactionInfoMessage(data.message)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TransactionScreenPreview() {
    // Sample values for the design preview; copying does nothing here.
    TransactionScreen(
        data = TransactionUI(
            "123",
            "withdraw",
            123,
            "24 декабря 19:43",
            "empty_msg",
            TransactionInfo(
                "qiwi",
                "70000000000",
                "success",
                "1"
            )
        ),
        onCopy = {}
    )
}
