/*
 * Immutable snapshot of the More screen: its rows plus a loading flag that is false unless set.
 */
package com.pa.aurum.activity.main.more

import kotlinx.collections.immutable.PersistentList

data class MoreScreenState(
    val items: PersistentList<MoreScreenItemModel>,
    val isLoading: Boolean = false
)
