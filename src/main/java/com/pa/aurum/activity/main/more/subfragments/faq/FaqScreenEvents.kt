/*
 * Closed set of two stateless events, so a when over them needs no else branch.
 */
package com.pa.aurum.activity.main.more.subfragments.faq

sealed interface FaqScreenEvents {
    data object NavigateToDetails: FaqScreenEvents
    data object NetworkError: FaqScreenEvents
}
