/*
 * Renders a details card for one transaction and a separate info-message card, with a Compose
 * preview for each. TransactionDetailsCard first turns the optional info into a wallet label and
 * icon. It then lays out, in a column, the date, the icon, the label, a signed coin amount, a
 * status row when info exists, and an ID row. The ID row's button passes the id to the caller's
 * onCopy. The method, type and status strings are converted with enum valueOf, so each must match
 * a constant name exactly or the call throws IllegalArgumentException.
 */
package com.pa.aurum.activity.main.profile.ui.transaction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ma.common.core.models.transaction.TransactionInfo
import com.ma.common.core.models.transaction.TransactionMethod
import com.ma.common.core.models.transaction.TransactionStatus
import com.ma.common.core.models.transaction.TransactionType
import com.ma.common.core.models.transaction.TransactionUI
import com.pa.aurum.R

/**
 * A Row-scoped content lambda that shows the localized copy-id label, matching the shape of the
 * content slot of TextButton.
 */
val copyIdButtonContent: @Composable (RowScope.() -> Unit) =
    { Text(stringResource(R.string.copy_id_btn)) }

/**
 * The card does no copying itself; clicking the copy button only calls onCopy with data.id.
 */
@Composable
fun TransactionDetailsCard(
    data: TransactionUI,
    onCopy: (id: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // These defaults remain when info is null or the method falls into the else branch, which
    // gives the generic icon and an empty wallet line.
    var iconWallet = R.drawable.ic_info_good
    var textWallet = ""
    data.info?.let { info ->
        when (TransactionMethod.valueOf(info.method)) {
            TransactionMethod.phone -> {
                // Phone wallets are reformatted digit by digit, while the other methods just
                // prefix a fixed tag, e.g. "QIWI 123".
                textWallet = formatPhoneNumber(info.wallet)
                iconWallet = R.drawable.ic_info_phone
            }

            TransactionMethod.webmoney -> {
                textWallet = "WMR ${info.wallet}"
                iconWallet = R.drawable.ic_info_webmoney
            }

            TransactionMethod.qiwi -> {
                textWallet = "QIWI ${info.wallet}"
                iconWallet = R.drawable.ic_info_qiwi
            }

            TransactionMethod.pix -> {
                textWallet = "PIX ${info.wallet}"
                iconWallet = R.drawable.ic_pix_payment
            }

            TransactionMethod.ton -> {
                textWallet = "TON ${info.wallet}"
                iconWallet = R.drawable.ic_ton_payment
            }

            else -> {}
        }
    }

    Card(
        modifier = modifier
            .fillMaxWidth(),
        elevation = 10.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = data.date,
                color = colorResource(id = R.color.faqBodyTextColor)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Image(
                painter = painterResource(id = iconWallet),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = textWallet,
                color = colorResource(id = R.color.faqBodyTextColor),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The remember keys are type and coinCount, so the string is rebuilt only when one
                // of them changes; other recompositions reuse the cached value.
                val coins = remember(data.type, data.coinCount) {
                    // Only withdrawals get a minus sign: withdraw with 123 coins shows "-123", and
                    // any other valid type shows "+123".
                    if (TransactionType.valueOf(data.type) == TransactionType.withdraw) {
                        "-${data.coinCount}"
                    } else {
                        "+${data.coinCount}"
                    }
                }
                Text(text = coins, fontSize = 34.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(4.dp))
                Image(painter = painterResource(id = R.drawable.ic_coin_big), contentDescription = null)
            }
            // The whole status block, including its spacer, is skipped when info is null, so the
            // ID row then follows the coin row directly.
            data.info?.let { info ->
                val statusRes = remember(info.status) { TransactionStatus.valueOf(info.status).statusRes }
                // Statuses other than completed and rejected are drawn in the created color.
                val colorRes = remember(info.status) {
                    when (TransactionStatus.valueOf(info.status)) {
                        TransactionStatus.created -> R.color.status_created
                        TransactionStatus.completed -> R.color.status_complete
                        TransactionStatus.rejected -> R.color.status_reject
                        else -> R.color.status_created
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.status),
                        color = colorResource(id = R.color.faqBodyTextColor)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = statusRes),
                        color = colorResource(id = colorRes)
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // SpaceBetween across the full width puts the ID text at the left edge and the copy
            // button at the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "ID: ${data.id}",
                    color = colorResource(id = R.color.faqBodyTextColor)
                )
                TextButton(
                    onClick = { onCopy(data.id) },
                    content = { Image(painter = painterResource(id = R.drawable.ic_copy), contentDescription = null)}
                )
            }
        }
    }
}

// Formats a number like 7XXXXXXXXXX as +7 (XXX) XXX-XX-XX
private fun formatPhoneNumber(wallet: String): String {
    // Separators are inserted before the digit at each index. For "70000000000" the result is "+7
    // (000) 000-00-00". The "+" appears only when the first character is '7'. A shorter input
    // stops partway, and digits past index 10 are appended with no separators.
    return buildString {
        wallet.forEachIndexed { index, char ->
            if (index == 0 && char == '7')  append("+")
            if (index == 1) append(" (")
            if (index == 4) append(") ")
            if (index == 7 || index == 9) append("-")
            append(char)
        }
    }
}

@Preview(
    showSystemUi = true,
    device = Devices.PIXEL_4
)
@Composable
private fun TransactionDetailsCardPreview() {
    // Sample withdrawal through QIWI, so the preview shows the QIWI icon, "QIWI 70000000000" and
    // "-123".
    val ui = TransactionUI(
        id = "123",
        type = TransactionType.withdraw.name,
        coinCount = 123,
        date = "24 декабря 19:43",
        message = "empty_msg",
        info = TransactionInfo(
            method = TransactionMethod.qiwi.name,
            wallet = "70000000000",
            status = "success",
            sum = "1"
        )
    )
    TransactionDetailsCard(ui, onCopy = {}, modifier = Modifier.padding(horizontal = 16.dp))
}

/**
 * A full-width elevated card with an info icon and the given message side by side, vertically
 * centered.
 */
@Composable
fun TransactionInfoMessage(
    message: String,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = 10.dp
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = R.drawable.ic_info_buble), contentDescription = null)
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = message,
                color = colorResource(id = R.color.faqBodyTextColor)
            )
        }
    }
}

@Preview(showSystemUi = true)
@Composable
private fun TransactionInfoMessagePreview() {
    // Horizontal padding is applied outside the card, so the card sits inset from the screen edges
    // in the preview.
    TransactionInfoMessage("SomeMessage", Modifier.padding(horizontal = 16.dp))
}
