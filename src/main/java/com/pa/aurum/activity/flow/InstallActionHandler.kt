package com.pa.aurum.activity.flow

// Callback that ignores the value it receives.
internal object InstallActionHandler : (String) -> Unit {
    /**
     * Has no side effects, so any number of calls leaves the state unchanged.
     */
    override fun invoke(it: String) {
    }
}
