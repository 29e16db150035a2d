/*
 * Runs the withdraw flow from the launcher, as a user would. Each test signs a user in through
 * StandInUser with its own e-mail address, starts the splash, follows it into MainActivity, opens
 * the profile tab and taps one of three payout cards: index 0 in the phone tests, 1 in the QIWI
 * tests, 2 in the TON tests. Compose fields are found by test tag through their semantics nodes,
 * filled with SetText and read back as EditableText, and the main looper is idled after each
 * change. coins() reads the balance through the API directly, so a test can check what a payout
 * did to the account and not only what the screen shows.
 */
package com.pa.aurum.activity.withdraw

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.moneyInfo.MoneyInfo
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.StandInUser
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.withdraw.create.phone.CountyRepository
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Withdrawals from the app's start: a signed-in user opens a payout method from the profile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WithdrawTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Blocks the test thread on the money-info call and unwraps it with casts: any answer other
     * than ResponseStatus.Success ends the test with a ClassCastException rather than an assertion
     * message.
     */
    private fun coins(): Int = runBlocking {
        ((StandInUser.parse(StandInUser.api.getMoneyInfo(), MoneyInfo::class.java) as ResponseStatus.Success<*>).response as MoneyInfo).totalCoins
    }

    /** Starts the app from the launcher, follows the splash to MainActivity and opens a payout method from the profile. */
    private fun openPayout(index: Int): Activity {
        val splash = AppScreen.launch().get()
        AppScreen.idleUntil("MainActivity") { splash.isFinishing }
        // Robolectric only records the intent the splash started, so the test builds MainActivity
        // from that intent itself.
        val activity = AppScreen.start(shadowOf(splash).nextStartedActivity).get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        // The profile tab is found by its label text, so it follows the current locale's string.
        AppScreen.click(activity, text = activity.getString(R.string.bottom_navigation_profile_title))
        // The payout methods are a row of cards, in the order GET payoutMethods gives them.
        AppScreen.idleUntil("payout methods") { payoutCards(activity).size == 3 }
        // The card's click action is called directly instead of a touch; the !! throws if the card
        // has the action but no lambda.
        payoutCards(activity)[index].config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.idleUntil("the withdraw form") { AppScreen.find(activity, tag = "wallet_input") != null }
        return activity
    }

    /**
     * The first node with a horizontal scroll range is taken as the card row, and only its
     * clickable direct children count. With no such row the result is empty, so the size check in
     * openPayout is simply false.
     */
    private fun payoutCards(activity: Activity): List<SemanticsNode> =
        AppScreen.nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }
            ?.children?.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.orEmpty()

    private fun type(activity: Activity, tag: String, text: String) {
        // A missing field fails with every text on screen in the message, which shows where the
        // flow stopped.
        val node = AppScreen.find(activity, tag = tag) ?: throw AssertionError("No $tag on screen: ${AppScreen.texts(activity)}")
        // SetText replaces the field's whole text at once, as a paste does, so the field's own
        // input rules still decide whether it is kept.
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Idling lets recomposition and state updates finish before the next lookup or read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when no node has the tag or the node holds no editable text.
     */
    private fun field(activity: Activity, tag: String): String? =
        AppScreen.find(activity, tag = tag)?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    /**
     * Fills a payout form and sends it: waits until the balance title shows 200 coins, types the
     * wallet, then the amount, and taps send. A user who lacks those 200 coins never gets past the
     * first wait. When refused is given, that text is typed first, and the field must keep what it
     * held before, with no exception reaching the thread's handler.
     */
    private fun phoneForm(coinCount: String, payout: Int = 0, wallet: String = "+79161234567", refused: String? = null): Activity {
        val activity = openPayout(payout)
        AppScreen.idleUntil("the balance") {
            AppScreen.texts(activity).contains(activity.getString(R.string.withdrawal_balance_title, 200))
        }
        type(activity, "wallet_input", wallet)
        if (refused != null) {
            // A crash here would end the app on a phone; under Robolectric the thread's handler only prints it.
            val thread = Thread.currentThread()
            // The current handler is kept so it can be put back once the refused text has been
            // typed.
            val handler = thread.uncaughtExceptionHandler
            var crash: Throwable? = null
            // Records the error instead of letting the old handler print it, so the assertion
            // below can fail on it.
            thread.setUncaughtExceptionHandler { _, error -> crash = error }
            val amount = field(activity, "money_input")
            type(activity, "money_input", refused)
            thread.uncaughtExceptionHandler = handler
            assertEquals(null, crash)
            // For example, with "1,5" refused, whatever the amount field held before, even null,
            // must still be there.
            assertEquals(amount, field(activity, "money_input"))
        }
        type(activity, "money_input", coinCount)
        AppScreen.click(activity, tag = "send_withdraw")
        return activity
    }

    /** Opens the bubble of the info button beside the wallet and taps its link twice: each tap opens the page at [host]. */
    private fun walletBubbleLinkOpensOnEveryTap(activity: Activity, host: String) {
        AppScreen.click(activity, tag = "wallet_info")
        // A popup bubble is added as a window of its own, outside the activity's views, so the
        // window manager's shadow is searched for it.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        // Walks a view tree and keeps each TextView whose text is Spanned and carries at least one
        // ClickableSpan.
        fun links(view: View): List<TextView> = when (view) {
            is TextView -> listOf(view).filter { (it.text as? Spanned)?.getSpans(0, it.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }
            is ViewGroup -> (0 until view.childCount).flatMap { links(view.getChildAt(it)) }
            else -> emptyList()
        }
        AppScreen.idleUntil("the wallet bubble") { windows.views.flatMap(::links).isNotEmpty() }
        // single() fails unless exactly one such text is found across all windows.
        val link = windows.views.flatMap(::links).single()
        // nextStartedActivity removes the intent it returns, so on the second tap the assertion
        // sees only the intent that tap started.
        repeat(2) {
            (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
            shadowOf(Looper.getMainLooper()).idle()
            // The host of the started intent's data URI; if no activity was started it is null and
            // the assertion fails.
            assertEquals(host, shadowOf(activity).nextStartedActivity?.data?.host)
        }
    }

    @Test
    fun phoneWithdrawOverTheMinimumLowersTheBalanceAndShowsTheResult() {
        StandInUser.signIn("phone@example.org", coins = true)
        val activity = phoneForm("160")

        AppScreen.idleUntil("the result") { AppScreen.find(activity, tag = "result_title") != null }
        assertEquals(
            listOf(activity.getString(R.string.withdraw_result_title_good)),
            AppScreen.find(activity, tag = "result_title")!!.config[SemanticsProperties.Text].map { it.text }
        )
        // phoneForm waited for a balance of 200, so sending 160 leaves 200 - 160 = 40.
        assertEquals(40, coins())
    }

    @Test
    fun rejectedPhoneWithdrawKeepsTheCoinsAndOffersTheSupportChat() {
        StandInUser.signIn("rejected@example.org", coins = true)
        // stubs/backend/data.json lists this wallet under rejectedWallets.
        val activity = phoneForm("160", wallet = "+79990000000")

        // A rejected payout is recognised by its support button text, not by result_title.
        AppScreen.idleUntil("the result") { AppScreen.find(activity, text = activity.getString(R.string.withdraw_result_btn_support)) != null }
        // A rejected payout takes no coins, so the balance is still the 200 shown before sending.
        assertEquals(200, coins())
        AppScreen.click(activity, tag = "result_button")
        // The support chat is recognised by its support_unavailable_msg text.
        AppScreen.idleUntil("the support chat") { AppScreen.texts(activity).contains(activity.getString(R.string.support_unavailable_msg)) }
    }

    @Test
    fun qiwiWithdrawOverTheMinimumLowersTheBalance() {
        StandInUser.signIn("qiwi@example.org", coins = true)
        // The amount takes digits only: a pasted "1,5" is refused.
        val activity = phoneForm("170", payout = 1, refused = "1,5")

        AppScreen.idleUntil("the result") { AppScreen.find(activity, tag = "result_title") != null }
        assertEquals(
            listOf(activity.getString(R.string.withdraw_result_title_good)),
            AppScreen.find(activity, tag = "result_title")!!.config[SemanticsProperties.Text].map { it.text }
        )
        // 200 coins less the 170 sent leaves 30.
        assertEquals(30, coins())
    }

    @Test
    fun qiwiSignInLinkOpensOnEveryTap() {
        // No coins are needed here: openPayout only waits for the form, not for a balance.
        StandInUser.signIn("qiwi-link@example.org")
        walletBubbleLinkOpensOnEveryTap(openPayout(1), "qiwi.com")
    }

    @Test
    fun tonCryptoBotLinkOpensOnEveryTap() {
        StandInUser.signIn("ton-link@example.org")
        walletBubbleLinkOpensOnEveryTap(openPayout(2), "t.me")
    }

    @Test
    fun phoneWithdrawUnderTheMinimumShowsTheErrorAndSendsNothing() {
        StandInUser.signIn("minimum@example.org", coins = true)
        // 100 coins is under the minimum, so this test expects an error and no payout.
        val activity = phoneForm("100", refused = "1,5")

        AppScreen.idleUntil("the error") { AppScreen.find(activity, tag = "money_error") != null }
        assertEquals(
            listOf(activity.getString(R.string.minimal_coin_count)),
            AppScreen.find(activity, tag = "money_error")!!.config[SemanticsProperties.Text].map { it.text }
        )
        // The wallet typed by phoneForm is still in its field after the error.
        assertEquals("+79161234567", field(activity, "wallet_input"))
        // Nothing was sent, so the balance is still 200.
        assertEquals(200, coins())
    }

    @Test
    fun countryListHoldsEachCountryOnceWhenReadAgain() = runBlocking {
        val countries = CountyRepository()
        // collect {} drains the flow so that the list is read in full; reading twice must not add
        // a second copy of each country.
        repeat(2) { countries.readCountiesList(app.resources).collect {} }
        assertEquals(1, countries.rawCountries.count { it.code == "BY" })
    }

    @Test
    fun tonWalletScannedFromAQrCodeFillsTheField() {
        StandInUser.signIn("ton@example.org")
        val wallet = "EQD2NmD_lH5f5u1Kj3KfGyTvhZSX0Eg6qp2a5IQUKXxOG21n"
        // The camera sees a picture of the wallet's QR code.
        val matrix = QRCodeWriter().encode(wallet, BarcodeFormat.QR_CODE, 300, 300)
        val picture = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            // A set module becomes a black pixel and an unset one a white pixel.
            picture.setRGB(x, y, if (matrix.get(x, y)) 0x000000 else 0xFFFFFF)
        }
        // The picture goes to a temporary PNG that is deleted when the JVM exits.
        val file = File.createTempFile("wallet", ".png").apply { deleteOnExit() }
        ImageIO.write(picture, "png", file)
        System.setProperty(ProcessCameraProvider.FRAME_PROPERTY, file.path)
        // What Android does at process start (Robolectric starts no content provider) and what the user allows.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.pa.aurum.mlkitinitprovider")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val activity = openPayout(2)
        // The scan button is the icon's parent in the unmerged tree.
        val scan = AppScreen.nodes(activity, mergingEnabled = false).first { it.config.getOrNull(SemanticsProperties.TestTag) == "scan_qr" }
        scan.parent!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The field must hold exactly the scanned wallet text.
        AppScreen.idleUntil("the scanned wallet") { field(activity, "wallet_input") == wallet }

        // The amount takes digits only: a pasted "1,5" is refused, "200" is priced at the rate.
        val amount = field(activity, "money_input")
        type(activity, "money_input", "1,5")
        assertEquals(amount, field(activity, "money_input"))
        type(activity, "money_input", "200")
        AppScreen.idleUntil("the TON preview") { AppScreen.texts(activity).any { it.contains("0.08") } }
        // The property is cleared so that later tests in this JVM do not get this picture.
        System.clearProperty(ProcessCameraProvider.FRAME_PROPERTY)
    }
}
