/*
 * Lazy-list item content that places a 16 dp spacer above an ErrorCard showing the stored message;
 * the lazy item scope it receives is not used.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ErrorCardItem(
    val message: String
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
        ErrorCard(message = message)
    }
}
