/*
 * Route names for the More section's navigation; as const vals they are inlined into every caller
 * at compile time.
 */
package com.pa.aurum.activity.main.more.nav

object MoreDestinations {
    const val MORE = "more"
    const val ABOUT = "about"
    const val FAQ = "faq"
    const val FAQ_DETAILS = "faq_details"
    const val DELETE_ACCOUNT = "delete_account"
    const val NO_INTERNET = "no_internet"
    const val AWARDS = "awards"
    const val CHAT = "chat"
}
