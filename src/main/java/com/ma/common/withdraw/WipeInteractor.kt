package com.ma.common.withdraw

import android.content.Context
import com.ma.common.database.ISharedStorage
import javax.inject.Inject

class WipeInteractor @Inject constructor(
    private val context: Context,
    private val sharedStorage: ISharedStorage
) : IWipeInteractor {

    override fun checkPhoneLastNumber() = wipeOldNumber(PHONE)

    override fun checkQiwiLastNumber() = wipeOldNumber(QIWI)

    /**
     * The older withdraw screens kept the number as typed under the bare method key (the old
     * wallet); the current screens read only WithdrawCache's key, so the old entry is removed.
     */
    private fun wipeOldNumber(method: String) {
        if (sharedStorage.containsField(method)) {
            sharedStorage.clearField(method)
        }
    }

    companion object {
        private const val PHONE = "phone"
        private const val QIWI = "qiwi"
    }
}
