/*
 * Immutable snapshot of the awards screen: loading, server-error and unauthorized flags, plus
 * Referer data that defaults to null.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import com.ma.common.core.models.refferer.Referer

data class AwardsScreenState(
    val isLoading: Boolean,
    val isServerError: Boolean,
    val isUnauthorized: Boolean,
    val data: Referer? = null
)
