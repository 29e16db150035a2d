/*
 * Lays out the body that the flow popups share: a full-width card with 25dp corners, holding a
 * centered column of a bold title, any number of grey body texts and a block of buttons supplied
 * by the caller. ComplaintDialog, ReviewDialog and RunDialog each call it with their own strings
 * and buttons.
 */
package com.pa.aurum.activity.flow.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pa.aurum.R

/**
 * The card the flow popups share: a title, its texts and the buttons below them.
 */
@Composable
internal fun DialogCard(
    title: String,
    texts: List<String>,
    modifier: Modifier = Modifier,
    buttons: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(25.dp)
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Each text brings its own 8dp spacer before it. With two texts the column runs title,
            // 8dp, text, 8dp, text, 16dp, buttons; with an empty list the title is followed
            // directly by the 16dp gap.
            texts.forEach {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = it,
                    color = colorResource(R.color.faqBodyTextColor),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The buttons run in this column's scope, so they stack vertically, centered, and may
            // use ColumnScope modifiers.
            buttons()
        }
    }
}
