/*
 * Renders payout methods as a horizontal, scrollable row of tappable cards, each showing an icon
 * chosen from the method's name string. PayoutsList hands each string and the shared click
 * callback to PayoutItem, which passes its own string back on tap. PayoutsListShimmer lays out the
 * same row, with identical padding and spacing, using a fixed number of empty cards. The previews
 * feed sample strings into each composable.
 */
package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ma.common.core.models.transaction.TransactionMethod
import com.pa.aurum.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PayoutItem(data: String, onClick: (String) -> Unit) {
    // Matching is exact and case-sensitive against each TransactionMethod name. Any unmatched
    // string, such as "card" or an empty one, falls back to the phone icon.
    val icon =
        when {
            data == TransactionMethod.phone.name -> R.drawable.ic_payouts_phone
            data == TransactionMethod.webmoney.name -> R.drawable.ic_payouts_webmoney
            data == TransactionMethod.qiwi.name -> R.drawable.ic_payouts_qiwi
            data == TransactionMethod.pix.name -> R.drawable.ic_pix_payment
            data == TransactionMethod.ton.name -> R.drawable.ic_ton_payment
            else -> R.drawable.ic_payouts_phone
        }

    // The card is fixed at 104 by 64 dp whatever the icon's size. Tapping it calls onClick with
    // the same string that chose the icon.
    Card(
        onClick = { onClick(data) },
        modifier =
            Modifier
                .size(104.dp, 64.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 6.dp,
    ) {
        // With a null content description, accessibility services get no label for the method.
        Image(painter = painterResource(id = icon), contentDescription = null)
    }
}

@PaPreviews
@Composable
private fun PayoutItemPreview() {
    PayoutItem("phone") {}
}

@Composable
fun PayoutsList(
    data: List<String>,
    modifier: Modifier = Modifier.fillMaxWidth(),
    onClick: (String) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items have no key, so duplicate strings give duplicate cards, and an empty list leaves
        // only the padded empty row.
        items(data) { PayoutItem(it, onClick) }
    }
}

@PaPreviews
@Composable
private fun PayoutListPreview() {
    PayoutsList(
        listOf(
            "phone",
            "ton",
            "qiwi",
            "webmoney",
        ),
        onClick = {},
    )
}

@Composable
fun PayoutsListShimmer(
    count: Int = 3,
    modifier: Modifier = Modifier.fillMaxWidth(),
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No size or content is set here, so each card's look comes only from
        // placeholderConnecting. A count of 0 yields an empty row.
        items(count) { Card(modifier = Modifier.placeholderConnecting(), content = {}) }
    }
}

@PaPreviews
@Composable
private fun PayoutListShimmerPreview() {
    PayoutsListShimmer()
}
