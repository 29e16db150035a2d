package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver makes this its own list item, giving a 16dp gap.
 */
internal val listItemSpacer: @Composable (LazyItemScope.() -> Unit) =  {
    Spacer(modifier = Modifier.height(16.dp))
}
