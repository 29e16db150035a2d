/*
 * Base for presenters, giving each instance its own main-thread coroutine scope.
 */
package com.pa.aurum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class BasePresenter {
    val scope = CoroutineScope(Dispatchers.Main)
}
