/*
 * A closed set of complaint screen outcomes, each a stateless singleton object.
 */
package com.pa.aurum.activity.flow.complaint

sealed class ComplaintScreenEvent {
    data object Success : ComplaintScreenEvent()
    data object Failure : ComplaintScreenEvent()
    data object None : ComplaintScreenEvent()
}
