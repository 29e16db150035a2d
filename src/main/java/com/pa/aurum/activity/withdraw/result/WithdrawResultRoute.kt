package com.pa.aurum.activity.withdraw.result

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.models.transaction.TransactionStatus
import com.pa.aurum.R

@Composable
fun WithdrawResultRoute(
    model: WithdrawResultViewModel = hiltViewModel(),
    onBack: () -> Unit,
    navToSupport: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes this
    // branch.
    when (val state = model.state.collectAsStateWithLifecycle().value) {
        is WithdrawResultScreenState.Data -> {
            val data = state.data
            Log.e("WithdrawResult.Data",data.toString() )
            // Rejected or support-flagged withdrawals send the user to support instead of back
            val onClick = when(data.status){
                TransactionStatus.rejected, TransactionStatus.support -> navToSupport
                else -> onBack
            }
            WithdrawResultScreen(data,onClick)
        }

        // Nothing is drawn until the view model publishes data or a back signal.
        WithdrawResultScreenState.Init -> {}
        // Navigation happens directly during composition, with no user action.
        WithdrawResultScreenState.NavBack -> onBack()
    }
}

@Composable
fun WithdrawResultScreen(
    state: WithdrawResultState,
    onClick: () -> Unit
) {
    LazyColumn {

        item {
            Column {
                Button(onClick = onClick) {
                    Text(
                        text = state.btn
                    )
                }
            }
        }
    }
}

@ThemePreviews
@Composable
private fun WithdrawResultScreenPreview() {
    // Created status would map the button to onBack in the route; here the click does nothing.
    val state = WithdrawResultState(
        image = R.raw.withdraw_good,
        title = "Отличные новости! Вывод средств успешно оформлен",
        subTitle = "Выплата может приходить с задержкой в 48 часов! При необходимости обратитесь в поддержку",
        btn = "Вернуться в профиль",
        status = TransactionStatus.created
    )
    WithdrawResultScreen(
        state = state,
        onClick = {}
    )
}
