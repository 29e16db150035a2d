/*
 * Pins the withdrawal validators' verdicts on concrete edge inputs for the coin count and both
 * wallet kinds.
 */
package com.ma.common.withdraw

import com.ma.common.withdraw.ton.TonValidator
import org.junit.Assert.assertEquals
import org.junit.Test

class WithdrawValidatorTest {
    @Test
    fun coinCountMustBeAWholeNumberFrom150UpToTheBalance() {
        // These cover the boundaries with a balance of 500: 149 is below the minimum, 150 and 500
        // are the inclusive ends, and 501 is over the balance. Empty text, exponent notation and a
        // negative number are all rejected.
        val verdicts = listOf("149", "150", "500", "501", "", "1e3", "-200")
            .map { WithdrawValidator.coinCountIsValid(it, 500) }
        assertEquals(listOf(false, true, true, false, false, false, false), verdicts)
        // TonValidator applies the balance limit too: 150 against a balance of 100 is refused.
        assertEquals(false, TonValidator.coinCountIsValid("150", 100))
    }

    @Test
    fun phoneWalletIsAPlusAndAnInternationalNumber() {
        // Accepted only with a leading plus. A missing plus, too few or too many digits, and
        // spaces are all rejected.
        val verdicts = listOf("+79001234567", "79001234567", "+7", "+7900123456789012", "+7 900 123")
            .map { WithdrawValidator.walletIsValid(it) }
        assertEquals(listOf(true, false, false, false, false), verdicts)
    }

    @Test
    fun tonWalletIsAFriendlyOrRawAddress() {
        val friendly = "UQBvW8Z5huBkMJYdnfAEM5JqTNkuWX3diqYENkWsIL0XggGG"
        // A "0:" prefix followed by 64 hex characters. Dropping one character from the
        // 48-character friendly form, or a short raw form, must fail.
        val raw = "0:" + "ab".repeat(32)
        val verdicts = listOf(friendly, raw, friendly.drop(1), "0:abc", "+79001234567")
            .map { TonValidator.walletIsValid(it) }
        assertEquals(listOf(true, true, false, false, false), verdicts)
    }
}
