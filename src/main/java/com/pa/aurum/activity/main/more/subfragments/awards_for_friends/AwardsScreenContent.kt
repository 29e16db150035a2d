/*
 * Shows a user's referral figures and code, with no state of its own. Four figures from Referer
 * are laid out as two rows of two equal cells, each paired by index with a label from a string
 * array. Below them come the referral code, a share icon and a copy button. Both buttons pass the
 * code string to their callbacks and leave the rest to the caller.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ma.common.core.models.refferer.Referer
import com.pa.aurum.R

@Composable
fun AwardsScreenContent(
    modifier: Modifier = Modifier,
    referer: Referer,
    copyRefererAction: (String) -> Unit,
    shareRefererAction: (String) -> Unit
) {
    // Label order follows the figures: coins today, coins in total, friends today, friends in total.
    val labels = stringArrayResource(id = R.array.awards_description_array)
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The string array must hold at least four entries, or labels[2] or labels[3] throws
        // ArrayIndexOutOfBoundsException. weight(1f) on both cells splits each row in half,
        // whatever the lengths of their texts.
        Row {
            AwardsItem(Modifier.weight(1f), labels[0], referer.todayCoins)
            AwardsItem(Modifier.weight(1f), labels[1], referer.totalCoins)
        }
        Row {
            AwardsItem(Modifier.weight(1f), labels[2], referer.todayReferrals)
            AwardsItem(Modifier.weight(1f), labels[3], referer.totalReferrals)
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.awards_code_description),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = referer.referralCode, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // The icon button and the copy button both send referer.referralCode as it stood at
            // this composition.
            IconButton(onClick = { shareRefererAction(referer.referralCode) }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = stringResource(id = R.string.share_title)
                )
            }
        }
        Button(onClick = { copyRefererAction(referer.referralCode) }) {
            Text(text = stringResource(id = R.string.copy))
        }
    }
}
