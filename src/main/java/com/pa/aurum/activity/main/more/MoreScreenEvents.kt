/*
 * Closed set of singleton events for the More screen, so a `when` over it can cover every case
 * without an `else` branch.
 */
package com.pa.aurum.activity.main.more

sealed class MoreScreenEvents {
    data object onBonus : MoreScreenEvents()
    data object onFaq : MoreScreenEvents()
    data object onAbout : MoreScreenEvents()
    data object onSupport : MoreScreenEvents()
    data object onAccountDeletion : MoreScreenEvents()

    /**
     * None is the idle value, and the three after it report failures rather than user taps.
     */
    data object None : MoreScreenEvents()
    data object ServerError : MoreScreenEvents()
    data object NetworkError : MoreScreenEvents()
    data object Unauthorized : MoreScreenEvents()
}
