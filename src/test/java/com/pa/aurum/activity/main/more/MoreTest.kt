/*
 * Drives the More tab's screens through Compose semantics rather than views. openMore walks the
 * launcher's policy screen and sign-in, starts the MainActivity that sign-in asked for, and opens
 * the More menu. nodes gathers merged semantics nodes from the activity window and from every
 * showing dialog. clickable picks the first node that has both a click action and the exact text,
 * and tap invokes that node and drains the main looper. Each test then waits with
 * AppScreen.idleUntil for a text and checks the clipboard, a started intent, SharedStorage or the
 * backend's own answer fetched with backendGet. Each test that signs in passes a different email,
 * so each works on its own account.
 */
package com.pa.aurum.activity.main.more

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ma.common.core.models.faq.Faq
import com.ma.common.database.SharedStorage
import com.pa.aurum.App
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.activity.main.more.subfragments.faq_more.SelectedFAQRepository
import com.pa.aurum.activity.onboard.OnboardActivity
import java.net.URL
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The More tab's jobs, each from the launcher through sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun string(id: Int) = app.getString(id)

    /** Policy, onboarding and sign-in from the launcher, then the More tab of MainActivity. */
    private fun openMore(email: String): Activity {
        // The sign-in takes its account email from this system property, so it has to be set
        // before AppScreen.signIn runs.
        System.setProperty(GoogleSignIn.EMAIL_PROPERTY, email)
        // Sends the app's Log output to the test console, so a failed wait can be read against the
        // log.
        org.robolectric.shadows.ShadowLog.stream = System.out
        val onboard = AppScreen.launch().get()
        val accept = string(R.string.policy_accept_button)
        AppScreen.idleUntil("the policy") { AppScreen.find(onboard, text = accept) != null }
        AppScreen.signIn(onboard)
        // Under Robolectric the sign-in only records the MainActivity intent, so the test starts
        // that activity itself from the recorded intent.
        val main = AppScreen.start(shadowOf(onboard).nextStartedActivity).get()
        val more = string(R.string.bottom_navigation_other_title)
        AppScreen.idleUntil("the bottom bar") { clickable(main, more) != null }
        tap(main, more)
        // The FAQ entry showing as clickable is taken as the sign that the More menu is on screen.
        AppScreen.idleUntil("the More menu") { clickable(main, string(R.string.more_faq)) != null }
        return main
    }

    /** The Compose roots of the activity and of the dialogs it shows. */
    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /**
     * Roots that hold no Compose content are dropped by mapNotNull. Merging puts a clickable row's
     * child texts on the row's own node, which is what clickable matches against.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> = roots(activity).mapNotNull(AppScreen::composeRoot)
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Every text on screen, flattened from each node's Text list; it serves both the waits and the
     * failure messages.
     */
    private fun texts(activity: Activity): List<String> = nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /**
     * The search runs over the activity window first and then the dialogs, and the text must be
     * equal, not merely contained.
     */
    private fun clickable(activity: Activity, text: String): SemanticsNode? = nodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    private fun tap(activity: Activity, text: String) {
        // On failure it lists every text on screen, so the message shows what was there instead of
        // the wanted entry.
        val node = clickable(activity, text) ?: throw AssertionError("Nothing to tap with text $text: ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling runs the work the click posted, such as navigation and recomposition, before the
        // caller looks again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A call to the stand-in as the given account, answered with its raw body. */
    private fun backendGet(path: String, accountId: Int, token: String): String {
        // The base address comes from the aurum.api.url property. The cast throws unless that
        // address is https.
        val connection = URL(System.getProperty("aurum.api.url") + path).openConnection() as HttpsURLConnection
        connection.setRequestProperty("AccountId", accountId.toString())
        connection.setRequestProperty("Token", token)
        // Only a successful answer gets through here: for an HTTP error status, inputStream throws
        // an IOException rather than returning the body.
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    @Test
    fun faqOpensAnItem() {
        val main = openMore("faq@example.org")
        tap(main, string(R.string.more_faq))
        // The first question of stubs/backend/data.json.
        val question = "How do I earn coins?"
        // The list loads from the backend, so the question is waited for rather than tapped at
        // once.
        AppScreen.idleUntil("the FAQ list") { clickable(main, question) != null }
        tap(main, question)
        // The answer is matched by its opening words alone, so the rest of its text may change
        // without breaking the test.
        AppScreen.idleUntil("the answer") { texts(main).any { it.startsWith("Take a task on the home screen") } }
    }

    @Test
    fun faqChosenRightAfterTheLastOneWasClearedIsTheOneTheDetailsRead() {
        val selected = SelectedFAQRepository()
        val faq = Faq("How do I earn coins?", "Take a task on the home screen")
        // Clearing first and then setting at once checks that the new value is not lost to the
        // clear, both the FAQ and its locale.
        selected.clearData()
        selected.setCachedFaq(faq, Locale.ENGLISH)
        assertEquals(faq, selected.faq.value)
        assertEquals(Locale.ENGLISH, selected.currentLocale)
    }

    @Test
    fun chatMessageIsSentAndShows() {
        // The notification permission is granted before the app starts, so it is already held when
        // the chat opens.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = openMore("chat@example.org")
        tap(main, string(R.string.more_support))
        // An empty chat shows the unavailable message; that text marks the chat screen as loaded.
        AppScreen.idleUntil("the empty chat") { texts(main).contains(string(R.string.support_unavailable_msg)) }

        // The only node that accepts SetText is taken as the message input.
        val input = nodes(main).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello, support"))
        // Idle so the new text is in the input before the send button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The send button: the one clickable that takes no text.
        val send = nodes(main).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null &&
                it.config.getOrNull(SemanticsProperties.Text) == null
        }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        // The message counts as sent only once its text shows in the chat.
        AppScreen.idleUntil("the message in the chat") { texts(main).contains("Hello, support") }
    }

    @Test
    fun referralCodeIsCopied() {
        val main = openMore("referral@example.org")
        tap(main, string(R.string.more_bonus))
        // The copy button appears only after the referral screen has loaded.
        AppScreen.idleUntil("the referral code") { clickable(main, string(R.string.copy)) != null }
        tap(main, string(R.string.copy))

        // After sign-in, storage holds the account id and token the app uses, so the backend call
        // below sees the same account.
        val storage = SharedStorage(app)
        // The code is pulled straight from the raw JSON body: only word characters are captured,
        // and !! fails the test if the field is not there.
        val code = Regex("\"referralCode\":\"(\\w+)\"").find(backendGet("referrals", storage.account_id, storage.token))!!.groupValues[1]
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The copied code must also be the one shown on screen.
        assertTrue(texts(main).contains(code))
    }

    @Test
    fun accountDeletionEndsAtOnboardingWithTheAccountGone() {
        val main = openMore("delete@example.org")
        val storage = SharedStorage(app)
        // The credentials are read before deleting, because the deletion clears them from storage,
        // as the check on account_id below shows.
        val accountId = storage.account_id
        val token = storage.token
        val label = string(R.string.account_deletion_label)
        // The same label is tapped twice: first the menu entry, then the button on the deletion
        // screen.
        tap(main, label)
        AppScreen.idleUntil("the deletion screen") { texts(main).contains(string(R.string.account_deletion_description)) }
        tap(main, label)
        AppScreen.idleUntil("the confirmation") { clickable(main, string(R.string.account_deletion_confirm)) != null }
        tap(main, string(R.string.account_deletion_confirm))
        // This info step may be in a dialog window; clickable finds it because roots includes
        // showing dialogs.
        AppScreen.idleUntil("the info dialog") { clickable(main, string(R.string.account_deletion_info_confirm)) != null }
        tap(main, string(R.string.account_deletion_info_confirm))

        AppScreen.idleUntil("relogin") { main.isFinishing }
        assertEquals(OnboardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(0, SharedStorage(app).account_id)
        // The old id and token, sent again after the deletion, must now get an answer that carries
        // this text.
        assertTrue(backendGet("moneyInfo", accountId, token).contains("неверный account_id или token"))
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePolicy() {
        val main = openMore("about@example.org")
        tap(main, string(R.string.more_about))
        // versionName in the manifest.
        AppScreen.idleUntil("the about screen") { texts(main).contains(string(R.string.version) + " 2.7.1") }
        tap(main, string(R.string.policy))

        // The policy opens outside the app, as a view intent on the policy link resource, not as a
        // screen of its own.
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(string(R.string.policy_link), page.dataString)
    }
}
