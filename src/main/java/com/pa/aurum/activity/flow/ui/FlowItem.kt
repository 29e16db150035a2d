/*
 * Renders one step of a task flow as a Compose row, with a status column on the left and the
 * step's title, timer, description blocks and optional action button on the right. `FlowItem`
 * derives colour, button label, enablement and the `FlowAction` from a `SubtasksUI`. It passes the
 * colour and state to `FlowStatusLine`. It dispatches each description entry by its string type to
 * one of the description composables. User clicks leave only through the `onAction` callback,
 * which receives the chosen `FlowAction`.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.ma.common.core.ext.formatTimerTime
import com.ma.common.core.models.IconCoordinates
import com.ma.flow_feature.ui.DataUI
import com.ma.flow_feature.ui.DescriptionUI
import com.ma.flow_feature.ui.SubtaskTypeUI
import com.ma.flow_feature.ui.SubtasksUI
import com.pa.aurum.R
import com.pa.aurum.activity.flow.FlowAction
import com.pa.aurum.compose.Primary

import kotlinx.collections.immutable.persistentListOf

@Composable
fun FlowItem(
    data: SubtasksUI,
    index: Int,
    isLast: Boolean,
    onAction: (FlowAction) -> Unit
) {
    // Red marks a failed step and green everything else. The same resource id also tints the
    // status icon, circle and connector in `FlowStatusLine`.
    val color = androidx.compose.runtime.remember(data) {
        if (data.isFailed) R.color.colorRedStatus else R.color.colorGreenStatus
    }

    // `REWARD` and `KEEP` map to null, so those steps render no button even though the `action`
    // mapping below gives them an action. Both `when` blocks are used as values, so a new
    // `SubtaskTypeUI` constant needs a branch in each.
    val actionTitle = androidx.compose.runtime.remember(data) {
        when (data.type) {
            SubtaskTypeUI.OPEN_URL -> R.string.action_title_open_url
            SubtaskTypeUI.COPY_REQUEST -> R.string.action_title_copy_request
            SubtaskTypeUI.INSTALL -> R.string.action_title_install
            SubtaskTypeUI.CHANGE_COUNTRY -> R.string.action_title_change_country
            SubtaskTypeUI.RUN -> R.string.action_title_run
            SubtaskTypeUI.REVIEW -> R.string.action_title_review
            SubtaskTypeUI.REWARD, SubtaskTypeUI.KEEP -> null
        }
    }

    // The button needs both `isActive()` and a non-null `timerTime`. A step with no timer
    // therefore shows a disabled button.
    val isButtonEnabled = androidx.compose.runtime.remember(data) {
        data.isActive() && (data.timerTime != null)
    }

    val action: FlowAction = androidx.compose.runtime.remember(data) {
        when (data.type) {
            SubtaskTypeUI.OPEN_URL -> FlowAction.OpenUrlAction
            SubtaskTypeUI.COPY_REQUEST -> FlowAction.CopyRequestAction
            SubtaskTypeUI.INSTALL -> FlowAction.InstallAction
            SubtaskTypeUI.CHANGE_COUNTRY -> FlowAction.ChangeCountryAction
            SubtaskTypeUI.RUN -> FlowAction.RunAction
            SubtaskTypeUI.REVIEW -> FlowAction.ReviewAction
            SubtaskTypeUI.REWARD -> FlowAction.RewardAction
            SubtaskTypeUI.KEEP -> FlowAction.KeepAction
        }
    }

    // `IntrinsicSize.Max` gives the row the height of its tallest child, the text column including
    // its 32dp bottom padding. This lets `FlowStatusLine`'s `fillMaxHeight` connector stretch down
    // to the next item instead of collapsing.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
    ) {
        FlowStatusLine(
            color = color,
            data = data,
            index = index,
            isLast = isLast
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
        ) {
            Text(text = data.title, fontWeight = FontWeight.Bold)

            // Both null and 0 hide the timer, so a zero timer is indistinguishable from no timer
            // here.
            data.timerTime?.let {
                if (it != 0L) {
                    Text(
                        text = it.formatTimerTime(),
                        color = Primary,
                        fontSize = 34.sp,
                    )
                }
            }

            // Description entries are matched on exact type strings. Any other type value renders
            // nothing and is silently skipped.
            data.description.forEach { item ->
                when (item.type) {
                    "text" -> TextDescription(data = item)
                    "image" -> ImageDescription(data = item, onAction = onAction)
                    "searchRequest" -> SearchDescription(data = item)
                    "coins" -> CoinsDescription(data = item)
                }
            }

            // The button exists only when a title resource was found. Its click sends the `action`
            // remembered for this `data`.
            actionTitle?.let {
                Button(
                    onClick = { onAction(action) },
                    enabled = isButtonEnabled
                ) {
                    Text(stringResource(it))
                }
            }
        }
    }
}

@Composable
private fun FlowStatusLine(color: Int, data: SubtasksUI, index: Int, isLast: Boolean) {
    // The finished state shows the icon instead of the numbered circle. A failed step counts only
    // if its `startTime` is non-zero; otherwise it must be completed and not failed. Example:
    // failed with `startTime` 0 gives false, so a red numbered circle appears. Completed and
    // failed with `startTime` 5 gives true, so the red cancel icon appears.
    val isCompleted = androidx.compose.runtime.remember(data) {
        (data.isFailed && data.startTime != 0) || (data.isCompleted && data.isFailed.not())
    }
    val icon = androidx.compose.runtime.remember(data) {
        if (data.isFailed) R.drawable.ic_cancel_red else R.drawable.ic_check_circle_green
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(48.dp)
            .fillMaxHeight()
    ) {
        // The 48dp icon and the 48dp circle keep the column the same width in both states, so
        // connectors line up across items.
        if (isCompleted) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colorResource(color)
            )
        } else {
            Box(
                Modifier
                    .border(2.dp, colorResource(color), CircleShape)
                    .size(48.dp),
                contentAlignment = Alignment.Center
            ) {
                // The index is zero-based, so index 0 shows "1".
                Text(
                    (index + 1).toString(),
                    color = colorResource(color),
                    textAlign = TextAlign.Center,
                    fontSize = 18.sp
                )
            }
        }
        // The last item omits the connector so the line ends at its marker. The connector fills
        // the remaining height given by the parent row's intrinsic sizing.
        if (!isLast) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .width(2.dp)
                    .background(colorResource(color))
            )
        }
    }
}

@Composable
fun TextDescription(data: DescriptionUI) {
    // The elvis `return` leaves the composable when text is null, so nothing at all is drawn for
    // that entry.
    Text(
        text = data.data.text ?: return,
        color = colorResource(R.color.faqBodyTextColor)
    )
}

@Composable
fun ImageDescription(
    data: DescriptionUI,
    onAction: (FlowAction) -> Unit
) {
    // Starts at (0, 0) and is overwritten after each layout pass. The click lambda reads the
    // delegated state when the click happens, so it sends the latest position.
    var coordinates by androidx.compose.runtime.remember {
        mutableStateOf(IconCoordinates(0, 0))
    }
    // The position comes from `positionInRoot`, in pixels relative to the root layout. It is
    // truncated to whole numbers before being wrapped in `IconCoordinates`.
    IconButton(
        onClick = { onAction(FlowAction.FloatingAppIconAction(coordinates)) },
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            coordinates = IconCoordinates(
                x = layoutCoordinates.positionInRoot().x.toInt(),
                y = layoutCoordinates.positionInRoot().y.toInt()
            )
        }
    ) {
        // A failed load of `link` shows the gray info drawable instead. The image is cropped to
        // fill the 68dp rounded square.
        AsyncImage(
            model = data.data.link,
            contentDescription = null,
            modifier = Modifier
                .size(68.dp)
                .clip(RoundedCornerShape(25.dp)),
            error = painterResource(R.drawable.ic_info_bad_gray),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun SearchDescription(data: DescriptionUI) {
    // Draws nothing when text is null.
    data.data.text?.let {
        OutlinedButton(
            onClick = {}
        ) {
            Text(it)
        }
    }
}

@Composable
fun CoinsDescription(data: DescriptionUI) {
    // The amount is shown as text exactly as given, with no formatting. A null amount draws
    // nothing.
    data.data.amount?.let {
        // The padding comes after `clip` and `background`, so it lies inside the purple pill and
        // spaces the text and coin icon from its edge.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .clip(CircleShape)
                .background(colorResource(R.color.colorPurpleLight))
                .padding(vertical = 4.dp)
                .padding(horizontal = 18.dp)
        ) {
            Text(
                it,
                color = Color.White,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.ic_coin_sm),
                contentDescription = null
            )
        }
    }
}

@Composable
@Preview
private fun FlowItemPreview() {
    // Sample data exercises every description branch: repeated text entries, an image with an
    // empty link, a search request and coins. With `isLast` true, the preview draws no connector.
    FlowItem(
        isLast = true,
        index = 0,
        onAction = {},
        data = SubtasksUI(
            id = 1,
            type = SubtaskTypeUI.INSTALL,
            title = "title",
            deadlineTime = 1693490027,
            timerTime = 1234,
            startTime = 1693490027,
            endTime = 1693490027,
            isCompleted = false,
            isFailed = false,
            data = DataUI(),
            description = persistentListOf(
                DescriptionUI(
                    type = "text",
                    data = DataUI(
                        text = "2. Вставьте в поле поиска скопированный запрос"
                    ),
                ),
                DescriptionUI(
                    type = "text",
                    data = DataUI(
                        text = "2. Вставьте в поле поиска скопированный запрос"
                    ),
                ),
                DescriptionUI(
                    type = "text",
                    data = DataUI(
                        text = "2. Вставьте в поле поиска скопированный запрос"
                    ),
                ),
                DescriptionUI(
                    type = "text",
                    data = DataUI(
                        text = "2. Вставьте в поле поиска скопированный запрос"
                    ),
                ),
                DescriptionUI(
                    type = "image",
                    data = DataUI(link = ""),
                ),
                DescriptionUI(
                    type = "searchRequest",
                    data = DataUI(text = "search"),
                ),
                DescriptionUI(
                    type = "coins",
                    data = DataUI(amount = "123"),
                )
            )
        )
    )
}
