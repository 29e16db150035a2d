/*
 * Holds the route strings that FlowNavActions navigates to and pops back to.
 */
package com.pa.aurum.activity.flow.nav

object FlowDestinations {
    const val NO_INTERNET = "no_internet"

    const val COMPLAINT = "complaint"

    const val FLOW = "flow"


}
