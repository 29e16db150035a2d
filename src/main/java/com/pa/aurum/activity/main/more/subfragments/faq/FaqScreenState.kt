/*
 * Immutable snapshot of the FAQ screen's flags and list; data defaults to null when omitted.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

import com.ma.common.core.models.faq.Faq

data class FaqScreenState(
    val isLoading: Boolean,
    val isServerError : Boolean,
    val isUnauthorized: Boolean,
    val data: List<Faq>? = null

)
