/*
 * Draws the pieces of the complaint screen for a task. These are the task card, the comment field,
 * the reason picker's arrow and list, and the dialog shown after sending. No piece holds state of
 * its own. Text, reasons and navigation come in as values and callbacks, and the caller keeps what
 * the user typed.
 */
package com.pa.aurum.activity.flow.complaint.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ma.common.core.models.complaint.ReasonComplaint
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.getFailureReason
import com.pa.aurum.R
import com.pa.aurum.activity.flow.ui.dialog.DialogCard
import kotlinx.collections.immutable.ImmutableList

/**
 * Shown once the complaint is sent; its button leaves the screen.
 */
@Composable
fun ComplaintSuccessDialog(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit
) {
    DialogCard(
        title = stringResource(R.string.dialog_complaint_sent_title),
        texts = listOf(stringResource(R.string.dialog_complaint_sent_description)),
        modifier = modifier
    ) {
        // navigateUp is passed through unchanged, so tapping the button runs the caller's
        // navigation directly.
        Button(
            onClick = navigateUp,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.dialog_complaint_sent_button))
        }
    }
}

/**
 * The task complained about: its image, title and coins, and why it failed.
 */
@Composable
fun ComplaintInfoCard(data: FlowUI) {
    // getFailureReason takes Resources rather than a Context, so the current composition's context
    // supplies them.
    val resources = LocalContext.current.resources
    // Only the reason's text is used. An empty name hides the reason line below.
    val failureReason = data.getFailureReason(resources).name
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(25.dp),
        elevation = 6.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.job_complaint))
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Coil loads imageUrl asynchronously and draws nothing while loading. On a failed
                // load the gray info icon stands in, cropped to a 64 dp square with corners
                // rounded by 30 percent.
                AsyncImage(
                    model = data.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(30)),
                    error = painterResource(R.drawable.ic_info_bad_gray),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(text = data.title, fontWeight = FontWeight.Bold)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // coinCount is already a string, so it is shown as given, followed by the
                        // small coin icon.
                        Text(text = data.coinCount, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_coin_sm),
                            contentDescription = null
                        )
                    }
                }
            }
            // When the reason is empty, both the spacer and the text are skipped, so the card ends
            // at the task row with no trailing gap.
            if (failureReason.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // The label and reason are joined by one space. For example, a label of Reason:
                // and a reason of Timeout shows Reason: Timeout.
                Text(
                    text = stringResource(R.string.reason_for_complaint) + " " + failureReason,
                    color = colorResource(R.color.faqBodyTextColor)
                )
            }
        }
    }
}

/**
 * The field is controlled: it shows messageText as passed. Typed text appears only if
 * onTextChanged feeds it back into messageText.
 */
@Composable
fun ComplaintMessage(
    modifier: Modifier = Modifier,
    messageText: String,
    onTextChanged: (String) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.comment_title_task_complaint))
        Spacer(modifier = Modifier.height(10.dp))
        OutlinedTextField(
            value = messageText,
            onValueChange = onTextChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.complain_comment_hint)) },
            shape = RoundedCornerShape(25.dp)
        )
    }
}

/**
 * The arrow has no content description, so screen readers skip it.
 */
@Composable
fun ComplaintReasonIcon() {
    Icon(
        imageVector = Icons.Filled.ArrowDropDown,
        contentDescription = null
    )
}

@Composable
fun ComplaintReasonList(
    items: ImmutableList<ReasonComplaint>,
    onSelect: (ReasonComplaint) -> Unit
) {
    // LazyColumn composes only the rows on screen. Inside a vertically scrolling parent it needs a
    // bounded height.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // No key is given, so rows are tracked by position. Because clickable comes before
        // padding, the whole padded row takes the tap, not just the text.
        items(items) { reason ->
            Text(
                text = reason.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(reason) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
