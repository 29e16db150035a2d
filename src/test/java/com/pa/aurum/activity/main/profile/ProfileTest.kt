package com.pa.aurum.activity.main.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.withdraw.WithdrawBody
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.StandInUser
import com.pa.aurum.activity.main.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The profile tab and a transaction's details, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ProfileTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun framesOnTheClock() {
        // The shimmers are infinite animations: frames come only as the looper's clock moves on.
        ShadowChoreographer.setPaused(true)
    }

    private fun response(body: ResponseBody): JsonObject =
        JsonParser.parseString(body.string()).asJsonObject.getAsJsonObject("response")

    /**
     * A new account at the stand-in that earned 200 coins (job 101) and withdrew 150 to a phone (the
     * wallet as the phone form sends it, with its "+"), stored
     * as the app's signed-in user. Returns the account id and the payout's transaction id.
     */
    private fun signedInAfterPayout(email: String): Pair<Int, String> = runBlocking {
        val account = StandInUser.signIn(email, coins = true)
        val payout = response(StandInUser.api.createWithdraw(EncryptionUseCase.execute(Gson().toJson(WithdrawBody("phone", "+79035551234", 150))).replace("\n", "")))
        account.account_id to payout.get("id").asString
    }

    /** Starts the app at its main screen, as for a signed-in user, and opens the profile tab. */
    private fun openProfile(): Activity {
        val main = AppScreen.start(Intent(app, MainActivity::class.java)).get()
        AppScreen.idleUntil("the bottom bar") { AppScreen.find(main, text = app.getString(R.string.bottom_navigation_profile_title)) != null }
        AppScreen.click(main, text = app.getString(R.string.bottom_navigation_profile_title))
        AppScreen.idleUntil("the history") { AppScreen.texts(main).contains(app.getString(R.string.transaction_description_withdraw)) }
        return main
    }

    private fun clipboard(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun profileShowsBalanceMethodsAndHistoryAndCopiesTheId() {
        val (accountId, _) = signedInAfterPayout("profile@example.org")
        val main = openProfile()

        val texts = AppScreen.texts(main)
        assertTrue(texts.toString(), texts.contains("50"))
        assertTrue(texts.toString(), texts.contains("${app.getString(R.string.profile_id_prefix)} $accountId"))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.transaction_description_jobCompleted)))
        // phone, qiwi and ton (stubs/backend/data.json): one card each in the horizontal list.
        AppScreen.idleUntil("the payout methods") {
            AppScreen.nodes(main).count { node ->
                node.config.getOrNull(SemanticsActions.OnClick) != null &&
                    node.parent?.config?.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null
            } >= 3
        }

        AppScreen.click(main, text = app.getString(R.string.copy_id_btn))
        assertEquals(accountId.toString(), clipboard())
    }

    @Test
    fun historyRowOpensItsDetailsAndCopiesTheTransactionId() {
        val (_, transactionId) = signedInAfterPayout("details@example.org")
        val main = openProfile()

        AppScreen.click(main, text = app.getString(R.string.transaction_description_withdraw))
        AppScreen.idleUntil("the details") { AppScreen.texts(main).contains("+7 (903) 555-12-34") }
        val texts = AppScreen.texts(main)
        assertTrue(texts.toString(), texts.contains("-150"))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.transaction_status_created)))

        val id: SemanticsNode = AppScreen.find(main, text = "ID: $transactionId")!!
        val copy = id.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        copy.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(transactionId, clipboard())
    }
}
