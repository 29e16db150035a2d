/*
 * Shows the outcome of a withdrawal by turning the view model's state into one of three results:
 * the result screen, nothing at all, or an automatic back navigation. For Data, the route picks
 * the button action from the transaction status and hands it, with the data, to
 * WithdrawResultScreen. That screen holds no state of its own and draws an animation, a title, a
 * body and a button from WithdrawResultState. The preview builds a sample state by hand, so the
 * screen renders without a view model.
 */
package com.pa.aurum.activity.withdraw.result

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.core.models.transaction.TransactionStatus
import com.pa.aurum.R

/**
 * model defaults to a Hilt view model from the current ViewModelStoreOwner, so callers normally
 * pass only the two navigation callbacks.
 */
@Composable
fun WithdrawResultRoute(
    model: WithdrawResultViewModel = hiltViewModel(),
    onBack: () -> Unit,
    navToSupport: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading value recomposes this when on every new state.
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

        // Init draws nothing, so the screen stays blank until the view model emits Data or
        // NavBack.
        WithdrawResultScreenState.Init -> {}
        // With nothing to show the screen goes back, once, with no user action.
        WithdrawResultScreenState.NavBack -> LaunchedEffect(Unit) { onBack() }
    }
}

@Composable
fun WithdrawResultScreen(
    state: WithdrawResultState,
    onClick: () -> Unit
) {
    // A LazyColumn with one item lets the whole block scroll when the animation and texts are
    // taller than the screen.
    LazyColumn {

        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // state.animation must be a raw resource id. The composition loads asynchronously
                // and is null at first, so the fixed 200dp size keeps the layout from jumping once
                // it arrives.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(state.animation))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(200.dp)
                )
                // The test tags on the title, body and button let UI tests find each element
                // without matching on text.
                Text(
                    text = state.title,
                    modifier = Modifier.testTag("result_title"),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = state.body,
                    modifier = Modifier.testTag("result_body"),
                    textAlign = TextAlign.Center
                )
                // onClick comes already chosen by the route, so this screen never looks at the
                // status itself.
                Button(onClick = onClick, modifier = Modifier.testTag("result_button")) {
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
    // Status created would fall into the route's else branch, but the preview calls the screen
    // directly with a no-op click.
    val state = WithdrawResultState(
        animation = R.raw.withdraw_good,
        title = "Отличные новости! Вывод средств успешно оформлен",
        body = "Выплата может приходить с задержкой в 48 часов! При необходимости обратитесь в поддержку",
        btn = "Вернуться в профиль",
        status = TransactionStatus.created
    )
    WithdrawResultScreen(
        state = state,
        onClick = {}
    )
}
