/*
 * Wraps QiwiCardContent in a padded, full-width Material Card with 10 dp elevation so it can be
 * drawn as a lazy list item. The constructor takes the input state, a dirty counter and six
 * callbacks. Calling the object inside a LazyItemScope draws the card and passes each of those
 * values, unchanged and in constructor order, to QiwiCardContent.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ma.common.withdraw.MappedCountry

internal class QiwiCardItem(
    private val uiState: QiwiInput,
    private val onNumberChanged: (String) -> Unit,
    private val onExpand: (Boolean) -> Unit,
    private val onSelect: (MappedCountry) -> Unit,
    private val dirty: Int,
    private val openQiwiSignIn: () -> Unit,
    private val onMoneyChanged: (String) -> Unit,
    private val onSendWithdraw: () -> Unit
) {

    @Composable
    operator fun invoke(contentScope: LazyItemScope) {
        // Padding comes before fillMaxWidth, so the 16 dp margin sits outside the card and the
        // card fills the width that is left.
        val modifier = Modifier.padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
        val elevation = 10.dp
        Card(
            modifier = modifier,
            elevation = elevation
        ) {
            QiwiCardContent(
                uiState,
                onNumberChanged,
                onExpand,
                onSelect,
                dirty,
                openQiwiSignIn,
                onMoneyChanged,
                onSendWithdraw
            )
        }
    }

}
