/*
 * Renders a complaint-reason selector: a title, then a rounded row showing the chosen reason that
 * opens a popup list of reasons below it. The composable keeps no expanded or selection state of
 * its own. The caller passes isExpanded and selectedReason and updates them through onExpand and
 * onSelect. The row's measured size is kept in local state so the popup card can match its width.
 */
package com.pa.aurum.activity.flow.complaint.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.ma.common.core.models.complaint.ReasonComplaint
import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.DropdownMenuPositionProvider
import com.pa.aurum.activity.withdraw.calculateTransformOrigin
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Both the row click and the icon click call onExpand with the negation of isExpanded, so nothing
 * changes on screen until the caller passes the new value back. isExpanded defaults to true, so
 * callers that omit it get the popup shown.
 */
@Composable
fun ComplaintReason(
    modifier: Modifier = Modifier,
    isExpanded: Boolean = true,
    reasons: ImmutableList<ReasonComplaint>,
    selectedReason: ReasonComplaint,
    onSelect: (ReasonComplaint) -> Unit = {},
    onExpand: (Boolean) -> Unit = {},
) {
    // Size of the selector row, used to give the dropdown the same width
    var textfieldSize by remember { mutableStateOf(Size.Zero) }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(text = stringResource(id = R.string.reason_title_task_complaint))
        Spacer(modifier = Modifier.height(10.dp))
        // onGloballyPositioned comes before padding in the chain, so the recorded size includes
        // the 16 dp start padding. It is written again after every layout, so the popup width
        // follows the row if it resizes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(25.dp))
                .background(Color.Black.copy(alpha = 0.06f))
                .onGloballyPositioned { coordinates ->
                    textfieldSize = coordinates.size.toSize()
                }
                .clickable { onExpand(!isExpanded) }
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            Text(text = selectedReason.name)
            IconButton(onClick = { onExpand(!isExpanded) }) {
                ComplaintReasonIcon()
            }
        }

        // The popup exists in composition only while isExpanded is true. Because onDismissRequest
        // is empty, taps outside do not close it; closing depends on the caller changing
        // isExpanded.
        if(isExpanded){
            val density = LocalDensity.current
            // This state is remembered inside the if block, so it leaves composition when the
            // popup closes and starts again at Center each time it reopens.
            var transformOriginState by remember { mutableStateOf(TransformOrigin.Center) }

            // The provider uses a zero offset. Its callback receives the parent and menu bounds
            // each time a position is calculated and stores the resulting transform origin.
            val popupPositionProvider = DropdownMenuPositionProvider(
                contentOffset = DpOffset(0.dp, 0.dp),
                density = density
            ) { parentBounds, menuBounds ->
                transformOriginState = calculateTransformOrigin(parentBounds, menuBounds)
            }

            Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = {},
                properties = PopupProperties()
            ) {
                // The stored pixel width is converted to dp with the current density; for example,
                // 1080 px at density 3 gives 360 dp. Before the row's first layout, textfieldSize
                // is Size.Zero, so the card is 0 dp wide. Height is fixed at 140 dp whatever the
                // number of reasons.
                Card(
                    modifier = Modifier
                        .width(with(LocalDensity.current){textfieldSize.width.toDp()})
                        .height(140.dp),
                    shape = RoundedCornerShape(25.dp),
                ) {
                    // onSelect is passed straight through, so choosing a reason does not collapse
                    // the popup unless the caller also changes isExpanded.
                    ComplaintReasonList(items = reasons, onSelect = onSelect)
                }
            }
        }
    }
}

@Composable
@Preview
private fun ComplaintReasonPreview(){
    // All four sample reasons share id 1; only their names differ.
    val list = persistentListOf(
        ReasonComplaint(1, "reason 1"),
        ReasonComplaint(1, "reason 2"),
        ReasonComplaint(1, "reason 3"),
        ReasonComplaint(1, "reason 4"),
    )
    Box(
        modifier = Modifier.padding(20.dp)
    ) {
        // The preview relies on the default isExpanded of true, so it shows the popup open. The
        // selected reason uses id -100, with its name taken from the hint string resource.
        ComplaintReason(
            reasons = list,
            selectedReason = ReasonComplaint(
                id = -100,
                name = stringResource(
                    id = R.string.reason_drop_hint_complaint
                )
            )
        )
    }
}
