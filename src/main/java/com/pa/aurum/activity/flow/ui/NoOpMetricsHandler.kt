/*
 * Metrics callback that drops every event name together with its non-null parameter map.
 */
package com.pa.aurum.activity.flow.ui

import kotlinx.collections.immutable.ImmutableMap

private object NoOpMetricsHandler : (String, ImmutableMap<String, Any>) -> Unit {
    override fun invoke(event: String, params: ImmutableMap<String, Any>) {}
}
