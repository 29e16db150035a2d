/*
 * Events the awards screen can receive; the only one signals a network error.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

sealed interface AwardsScreenEvents {
    object NetworkError : AwardsScreenEvents
}
