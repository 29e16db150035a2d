/*
 * Renders the profile screen in the IDE preview with every section filled: a balance, five payout
 * entries and four sample transactions. The transactions cover executed, refused, new and null
 * statuses. The loading-error flags are cleared, no snackbar message is set and the loading flag
 * is on. All callbacks are no-ops, so this case only shows the layout with data present.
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
 * The name shown in the IDE preview pane identifies this case with every section populated.
 */
@Preview("Full Data Screen Preview")
@Composable
private fun ProfileScreenFullDataPreview() {
    // Both lists are non-null, so the loading flag greys neither header. The payouts item shows
    // its header and hands all five entries to PayoutsList. Those entries are the identical string
    // "12345". The transactions repeat one id and serial, differ in value from 100 to 20000, and
    // are all dated at the epoch start.
    ProfileScreen(
        data = ProfileScreenState(
            id = "131231234",
            balance = 11231,
            content = Content(
                isErrorTransactionsLoading = false,
                isErrorWithdrawLoading = false,
                payouts = listOf(
                    "12345",
                    "12345",
                    "12345",
                    "12345",
                    "12345"
                ),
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
