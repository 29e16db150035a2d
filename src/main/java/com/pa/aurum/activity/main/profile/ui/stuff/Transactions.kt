/*
 * Renders the transaction history. TransactionItem turns one Transaction into a clickable row: the
 * coin sign comes from its type, and the status text and colour come from its type and info.
 * TransactionsListShimmer fills a lazy list with placeholder rows while loading. The preview shows
 * a withdraw in the created state.
 */
package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ma.common.core.models.transaction.Transaction
import com.ma.common.core.models.transaction.TransactionInfo
import com.ma.common.core.models.transaction.TransactionStatus
import com.ma.common.core.models.transaction.TransactionType
import com.pa.aurum.R
import java.text.SimpleDateFormat

/**
 * One history row: description and date on the left, coins and status on the right. The date is
 * in milliseconds here.
 */
@Composable
fun TransactionItem(data: Transaction, onClick: (Transaction) -> Unit) {
    // data.type must be the exact name of a TransactionType constant; for any other string,
    // valueOf throws IllegalArgumentException.
    val type = TransactionType.valueOf(data.type)
    // Only withdraw gets a minus sign; every other type is shown as a credit.
    val coins = if (type == TransactionType.withdraw) "-${data.coinCount}" else "+${data.coinCount}"
    // Completed tasks have no info; they show the completed placeholder in the completed colour.
    var statusText: String? = null
    var statusColor = R.color.status_complete
    // This check runs before the info block. A completed task that does carry info therefore shows
    // the info's status instead of the placeholder.
    if (data.type == "jobCompleted" || data.type == "partnerCompleteJob") {
        statusText = stringResource(R.string.item_transaction_status_placeholder)
    }
    data.info?.let {
        // it.status must likewise name a TransactionStatus constant. When info is null and the
        // type is neither of the two completed types, statusText stays null and no status line is
        // drawn.
        val status = TransactionStatus.valueOf(it.status)
        statusText = stringResource(status.statusRes)
        statusColor = when (status) {
            TransactionStatus.rejected -> R.color.status_reject
            TransactionStatus.completed, TransactionStatus.success -> R.color.status_complete
            else -> R.color.status_created
        }
    }

    // clickable comes before padding, so the touch area includes the 16dp and 8dp padding around
    // the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(data) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text column whatever width the coins column leaves, so long
        // descriptions wrap instead of pushing the coins off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(type.descriptionRes))
            // SimpleDateFormat uses the default locale and time zone, so month names and hours
            // follow the device. The preview's date 0L is shown as the epoch in that zone.
            Text(
                text = SimpleDateFormat("dd MMMM HH:mm").format(data.date),
                color = colorResource(id = R.color.faqBodyTextColor)
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "$coins ", fontWeight = FontWeight.Bold)
                Image(painter = painterResource(id = R.drawable.ic_coin_sm), contentDescription = null)
            }
            statusText?.let {
                Text(text = it, color = colorResource(id = statusColor))
            }
        }
    }
}

@PaPreviews
@Composable
private fun TransactionItemPreview() {
    TransactionItem(
        Transaction(
            id = "12345",
            type = TransactionType.withdraw.name,
            coinCount = 100,
            date = 0L,
            info = TransactionInfo("qiwi", "70000000000", TransactionStatus.created.name, "100")
        )
    ) {}
}

/**
 * Placeholder rows shown while the history is loading.
 */
fun LazyListScope.TransactionsListShimmer(count: Int = 3) {
    // Adds count identical placeholder rows, three by default.
    items(count, itemContent = ComposableSingletonsTransactionsKt.lambda1)
}
