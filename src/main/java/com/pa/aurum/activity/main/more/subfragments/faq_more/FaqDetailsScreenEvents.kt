/*
 * Navigation signals for the FAQ details screen; None is the idle starting value.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more

sealed interface FaqDetailsScreenEvents {
    data object None: FaqDetailsScreenEvents
    data object onBack: FaqDetailsScreenEvents
}
