/*
 * Renders the profile screen in the IDE preview with no payouts but four sample transactions. The
 * sample covers executed, refused, new and null statuses. The screen state carries a string id, a
 * content object with both loading-error flags cleared, no snackbar message and the loading flag
 * set. Every callback is a no-op, so clicks and copying do nothing here.
 */
package com.pa.aurum.activity.main.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ma.common.core.models.transaction.Transaction
import com.ma.common.core.models.transaction.TransactionStatus.EXECUTED
import com.ma.common.core.models.transaction.TransactionStatus.NEW
import com.ma.common.core.models.transaction.TransactionStatus.REFUSED
import com.pa.aurum.activity.main.profile.Content
import com.pa.aurum.activity.main.profile.ProfileScreenState
import java.util.Date

/**
 * The name shown in the IDE preview pane identifies this empty-payouts case.
 */
@Preview("Empty Withdraw Screen Preview")
@Composable
private fun ProfileScreenEmptyWithdrawPreview() {
    // The empty payout list means the payouts item draws no header and an empty PayoutsList. The
    // non-empty transactions mean the history item shows its black header without the empty
    // message. All four samples share the same id and serial and are dated at the epoch start.
    ProfileScreen(
        data = ProfileScreenState(
            id = "131231234",
            balance = 11231,
            content = Content(
                isErrorTransactionsLoading = false,
                isErrorWithdrawLoading = false,
                payouts = emptyList(),
                transactions = listOf(
                    Transaction(
                        id = "12345",
                        serial = "12345",
                        value = 100,
                        status = EXECUTED,
                        productName = "Steam $20",
                        date = Date(0),
                    ),
                    Transaction(
                        id = "12345",
                        serial = "12345",
                        value = 200,
                        status = REFUSED,
                        productName = "Xbox Live (RU) $50",
                        date = Date(0),
                    ),
                    Transaction(
                        id = "12345",
                        serial = "12345",
                        value = 20000,
                        status = NEW,
                        productName = "Visa Instant",
                        date = Date(0),
                    ),
                    Transaction(
                        id = "12345",
                        serial = "12345",
                        value = 400,
                        status = null,
                        productName = "VISA online (ACCELERIZE)",
                        date = Date(0),
                    ),
                )
            ),
            snackbarMessage = null,
            isLoading = true,
        ),
        onCopyId = {},
        onClickPayout = {},
        onClickTransaction = { _: Transaction -> }
    )
}
