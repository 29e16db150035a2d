/*
 * Records that the policy was accepted by setting policyAccepted to true in the Hilt-injected
 * shared storage, and repeated calls leave it true.
 */
package com.pa.aurum.activity.onboard.screens.policy

import androidx.lifecycle.ViewModel
import com.ma.common.database.ISharedStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PolicyViewModel @Inject constructor(
    private val sharedStorage: ISharedStorage
) : ViewModel() {
    fun acceptPolicy() {
        sharedStorage.policyAccepted = true
    }
}
