/*
 * Draws the account card: a label, the coin balance in large bold digits beside a coin icon, and a
 * row with the account id on the left and a copy button on the right. No copying happens here: the
 * button passes the id to onCopyId, and the caller decides what to do with it.
 */
package com.pa.aurum.activity.main.profile.ui.stuff

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pa.aurum.R

@Composable
fun ProfileCard(
    id: Int,
    balance: Int,
    onCopyId: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The horizontal padding comes after fillMaxWidth, so the card spans the full width minus 16dp
    // on each side. Any modifier passed in is applied before both.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        elevation = 10.dp,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.profile_money_prefix),
                color = colorResource(id = R.color.faqBodyTextColor)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // toString adds no digit grouping, so the preview's 11231 is shown as 11231.
                Text(text = balance.toString(), fontSize = 34.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(4.dp))
                Image(painter = painterResource(id = R.drawable.ic_coin_big), contentDescription = null)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // SpaceBetween pushes the id text to the start of the row and the copy button to the
            // end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prefix and the id are joined with one space, so the preview shows the prefix
                // followed by 131231234.
                Text(
                    text = "${stringResource(R.string.profile_id_prefix)} $id",
                    color = colorResource(id = R.color.faqBodyTextColor)
                )
                TextButton(
                    onClick = { onCopyId(id) },
                    content = ComposableSingletonsProfileCardKt.lambda1
                )
            }
        }
    }
}

@PaPreviews
@Composable
private fun ProfileCardPreview() {
    ProfileCard(id = 131231234, balance = 11231, onCopyId = {})
}
