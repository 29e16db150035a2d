/*
 * Renders one task as a rounded, elevated card: an image with the title and coin count in a top
 * row, an optional description, and a bottom control chosen by the task's status. The caller
 * supplies all text and the status, and gets interactions back through three callbacks: onStart
 * from the start button, onComplaint from the overflow menu, and onMetricsEvent when that menu
 * opens. The overflow menu is the only part with local state, its open flag and horizontal offset.
 * That state exists only while the status is ACTIVE or FAILED. A preview at the end builds a
 * sample FlowUI so the card has a status to show.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ma.flow_feature.ui.DataUI
import com.ma.flow_feature.ui.DescriptionUI
import com.ma.flow_feature.ui.FlowUI
import com.ma.flow_feature.ui.StatusTaskUI
import com.ma.flow_feature.ui.SubtaskTypeUI
import com.ma.flow_feature.ui.SubtasksUI
import com.pa.aurum.R
import com.pa.aurum.compose.Primary
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Composable label for a menu item; its RowScope receiver matches the content lambda type that
 * Material's DropdownMenuItem and Button accept.
 */
internal val complaintMenuItemText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(text = stringResource(id = R.string.complaint_flow_popup_menu))
}

/**
 * Start label drawn in white, typed as a composable lambda with no receiver.
 */
internal val flowCardStartButtonLabel: @Composable (() -> Unit) =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.start_btn_text),
        color = Color.White
    )
}

/**
 * Uppercased status labels, each tinted with its own colour resource; the active label uses
 * status_complete.
 */
internal val activeStatusText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.flow_message_actived).uppercase(),
        color = colorResource(id = R.color.status_complete)
    )
}

/**
 * Of the three status labels, only this one fixes its height, at 36 dp.
 */
internal val completedStatusText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(text = stringResource(id = R.string.flow_message_completed).uppercase(), modifier = Modifier.height(36.dp),
        color = colorResource(id = R.color.status_created))
}

/**
 * The failed label uses status_reject, the same colour as the FAILED branch inside FlowCard.
 */
internal val failedStatusText: @Composable (RowScope.() -> Unit) =  {
    androidx.compose.material.Text(
        text = stringResource(id = R.string.flow_message_failed).uppercase(),
        color = colorResource(id = R.color.status_reject)
    )
}

/**
 * Draws the card for one task. status decides whether the overflow menu appears (ACTIVE and FAILED
 * only) and which bottom control is shown. isStarted is only passed on to the start button for
 * UNACTIVE tasks. coinCount is shown exactly as given, so any formatting has to happen before the
 * call.
 */
@Composable
fun FlowCard(
    imageUrl: String,
    title: String,
    description: String,
    coinCount: String,
    status: StatusTaskUI,
    isStarted: Boolean,
    onStart: () -> Unit,
    onComplaint: () -> Unit,
    onMetricsEvent: (String, ImmutableMap<String, Any>?) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(25.dp),
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top row: the image, then the title and coins, then the overflow box, which takes
            // whatever width the row has left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Loads imageUrl asynchronously at 64 dp, cropped to fill the square and clipped
                // to corners of 30 percent of its size; if loading fails, Coil draws the gray info
                // drawable instead.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(30)),
                    error = painterResource(R.drawable.ic_info_bad_gray),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(8.dp))

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.height(6.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = coinCount,
                            fontWeight = FontWeight.Bold
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Image(
                            painter = painterResource(R.drawable.ic_coin_sm),
                            contentDescription = null
                        )
                    }
                }

                // The menu and its remembered state live inside this branch. When the status
                // changes to COMPLETED or UNACTIVE, those values are dropped, so a later return to
                // ACTIVE or FAILED starts with a closed menu at offset zero.
                if (status == StatusTaskUI.FAILED || status == StatusTaskUI.ACTIVE) {
                    var offset by remember { mutableStateOf(DpOffset.Zero) }
                    val density = LocalDensity.current
                    var expanded by remember { mutableStateOf(false) }

                    // Filling the rest of the row's width and aligning TopEnd pushes the menu
                    // button to the card's right edge.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        // Each tap toggles the menu. The openTaskMenu metrics event, with no
                        // parameters, is sent only on the change to open, so closing with a second
                        // tap reports nothing.
                        IconButton(
                            onClick = {
                                expanded = !expanded
                                if (expanded) {
                                    onMetricsEvent("openTaskMenu", null)
                                }
                            }
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_more_vert),
                                contentDescription = null,
                                // Anchors the menu horizontally at the icon's position
                                modifier = Modifier.onGloballyPositioned {
                                    // positionInParent is in pixels relative to the button's
                                    // content, so it is converted to dp with the current density.
                                    // For example, a 24 dp icon centred in a 48 dp button gives an
                                    // x of 12 dp. The vertical offset stays 0.
                                    offset = DpOffset(with(density) { it.positionInParent().x.toDp() }, 0.dp)
                                },
                                tint = Primary
                            )
                            // Placed inside the IconButton so the menu is anchored to the button;
                            // a tap outside calls onDismissRequest, which sets expanded back to
                            // false.
                            DropdownMenu(
                                expanded = expanded,
                                onDismissRequest = { expanded = false },
                                offset = offset
                            ) {
                                DropdownMenuItem(onClick = onComplaint) {
                                    Text(text = stringResource(R.string.complaint_flow_popup_menu))
                                }
                            }
                        }
                    }
                }
            }
            // An empty description adds neither the text nor its 8 dp spacer, so only the fixed
            // spacer below separates the top row from the status control.
            if(description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.faqBodyTextColor)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            // Only UNACTIVE offers an action. ACTIVE, COMPLETED and FAILED show a disabled button
            // with a transparent disabled background, which serves purely as a coloured status
            // label, so their empty onClick never runs. Statuses not listed here get no control
            // below the description.
            when (status) {
                StatusTaskUI.UNACTIVE ->  {
                    AnimatedStartButton(
                        backgroundColor = Primary,
                        isStarted = isStarted,
                        onClicked = onStart
                    ) {
                        Text(text = stringResource(R.string.start_btn_text), color = Color.White)
                    }
                }
                // Here the active message is not uppercased and uses Primary, whereas
                // activeStatusText above uppercases it and uses status_complete.
                StatusTaskUI.ACTIVE ->
                    Button(
                        onClick = {},
                        enabled = false,
                        colors = ButtonDefaults.buttonColors(disabledBackgroundColor = Color.Transparent)
                    ) {
                        Text(
                            text = stringResource(R.string.flow_message_actived),
                            color = Primary
                        )
                    }
                StatusTaskUI.COMPLETED ->
                    Button(
                        onClick = {},
                        enabled = false,
                        colors = ButtonDefaults.buttonColors(disabledBackgroundColor = Color.Transparent)
                    ){
                        Text(
                            text = stringResource(id = R.string.flow_message_completed),
                            color = colorResource(R.color.status_created)
                        )
                    }
                StatusTaskUI.FAILED ->
                    Button(
                        onClick = {},
                        enabled = false,
                        colors = ButtonDefaults.buttonColors(disabledBackgroundColor = Color.Transparent)
                    ) {
                        // The label colour tells the states apart: primary while checking,
                        // status_created when completed, status_reject when failed.
                        Text(
                            text = stringResource(id = R.string.flow_message_failed),
                            color = colorResource(R.color.status_reject)
                        )
                    }
                else -> {}
            }
        }
    }
}

@Preview
@Composable
private fun FlowCardPreview() {
    // The sample subtask only fills the SubtasksUI constructor: its timestamps, flags, description
    // entries and timer are placeholders for the preview.
    val subtask = SubtasksUI(
        1,
        SubtaskTypeUI.INSTALL,
        "title",
        1693490027,
        1693490027,
        1693490027,
        false,
        true,
        persistentListOf(
            DescriptionUI("text", DataUI(text = "2. Вставьте в поле поиска скопированный запрос")),
            DescriptionUI("text", DataUI(text = "2. Вставьте в поле поиска скопированный запрос")),
            DescriptionUI("text", DataUI(text = "2. Вставьте в поле поиска скопированный запрос")),
            DescriptionUI("text", DataUI(text = "2. Вставьте в поле поиска скопированный запрос")),
            DescriptionUI("image", DataUI("")),
            DescriptionUI("searchRequest", DataUI(text = "search")),
            DescriptionUI("coins", DataUI(amount = "123"))
        ),
        DataUI(),
        timerTime = 1234L
    )
    // flow exists only to supply statusTask to the card; the card's title, description and coin
    // count are passed below as separate literals.
    val flow = FlowUI(
        title = "some title",
        description = "some descriprion",
        coinCount = "1234",
        subtasks = persistentListOf(subtask)
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        FlowCard(
            imageUrl = "",
            title = "some title",
            description = "some descriprion",
            coinCount = "1234",
            status = flow.statusTask,
            isStarted = false,
            onStart = {},
            onComplaint = {},
            onMetricsEvent = { _, _ -> }
        )
    }
}
