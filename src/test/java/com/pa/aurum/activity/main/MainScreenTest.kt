package com.pa.aurum.activity.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.ma.common.core.models.flow.APPGALLERY_APK_LINK
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.stories.Story
import com.pa.aurum.AppScreen
import com.pa.aurum.R
import com.pa.aurum.StandInBackend
import com.pa.aurum.StandInUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main screen from the app's start for a signed-in user: Home with the stand-in's jobs and
 * stories under the balance, a story, and the taken tasks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest {

    companion object {
        @JvmField
        @ClassRule
        val backend = StandInBackend()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The app from the launcher: the splash hands over to MainActivity, which opens on Home. */
    private fun startMain(): Activity {
        val splash = AppScreen.launch().get()
        AppScreen.idleUntil("MainActivity") { splash.isFinishing }
        val activity = AppScreen.start(shadowOf(splash).nextStartedActivity).get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        return activity
    }

    private fun onScreen(activity: Activity, vararg texts: String) = AppScreen.texts(activity).containsAll(texts.toList())

    /** Home's list scrolled back to its top, where the stories row is, as a user would. */
    private fun storiesOnScreen(activity: Activity, vararg titles: String): Boolean {
        AppScreen.find(activity, tag = "AllContentColumn")?.config?.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(0)
        return onScreen(activity, *titles)
    }

    @Test
    fun homeListsTheJobsAndStoriesAndTheTopBarShowsTheBalance() {
        StandInUser.signIn("home@example.org", coins = true)
        val activity = startMain()

        // Job 101 is done, so 102 and 103 are left: 103 is the important one.
        AppScreen.idleUntil("the jobs and stories") {
            storiesOnScreen(activity, "Try Sample Weather for a minute", "Visit our partner's page", "Welcome", "Payouts")
        }
        val texts = AppScreen.texts(activity)
        assertTrue(texts.indexOf(activity.getString(R.string.special_task)) < texts.indexOf(activity.getString(R.string.common_task)))
        AppScreen.idleUntil("the balance") { onScreen(activity, "200") }
        assertTrue(onScreen(activity, activity.getString(R.string.tv_navigation_home)))
        // MainActivity's start also fetched the AppGallery download link.
        assertEquals("https://appgallery.app-host.example/download/AppGallery.apk", APPGALLERY_APK_LINK)
    }

    @Test
    fun aDeepLinkOpensItsScreenInTheOpenApp() {
        StandInUser.signIn("link@example.org")
        val splash = AppScreen.launch().get()
        AppScreen.idleUntil("MainActivity") { splash.isFinishing }
        val main = AppScreen.start(shadowOf(splash).nextStartedActivity)
        val activity = main.get()
        AppScreen.idleUntil("Home") { onScreen(activity, activity.getString(R.string.tv_navigation_home)) }

        // A link the app opens (a story's button) resolves to the open MainActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aurum://chatTS/"))
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        main.newIntent(link)
        AppScreen.idleUntil("the support chat") { onScreen(activity, activity.getString(R.string.more_support)) }
    }

    @Test
    fun aStoryPlaysToItsEndAndIsThenViewed() {
        StandInUser.signIn("story@example.org")
        val activity = startMain()
        AppScreen.idleUntil("the stories") { storiesOnScreen(activity, "Welcome", "Payouts") }
        assertTrue(AppScreen.texts(activity).let { it.indexOf("Welcome") < it.indexOf("Payouts") })

        AppScreen.click(activity, text = "Welcome")
        AppScreen.idleUntil("the story's last page") { onScreen(activity, "Open chat") }
        // Its two pages run 4 s each; then the viewer closes by itself.
        AppScreen.idleUntil("Home again") { storiesOnScreen(activity, "Welcome", "Payouts") }

        // A viewed story goes behind the ones not viewed yet.
        AppScreen.idleUntil("the story marked viewed") { AppScreen.texts(activity).let { it.indexOf("Payouts") < it.indexOf("Welcome") } }
        val stories = runBlocking { (StandInUser.parse(StandInUser.api.getStories(), Array<Story>::class.java) as ResponseStatus.Success<*>).response as Array<*> }
        assertEquals(listOf(true, false), stories.map { (it as Story).isViewed })
    }

    @Test
    fun aTaskTakenFromHomeShowsInTheActiveTab() {
        StandInUser.signIn("tasks@example.org")
        val activity = startMain()
        AppScreen.idleUntil("the jobs") { onScreen(activity, "Visit our partner's page") }

        AppScreen.click(activity, text = "Visit our partner's page")
        val start = activity.getString(R.string.start_btn_text)
        AppScreen.idleUntil("the task") { onScreen(activity, start) }
        AppScreen.click(activity, text = start)
        AppScreen.idleUntil("the task started") { !onScreen(activity, start) }

        AppScreen.click(activity, text = activity.getString(R.string.bottom_navigation_task_title))
        AppScreen.idleUntil("the active tab") { onScreen(activity, activity.getString(R.string.active), "Visit our partner's page") }
        AppScreen.click(activity, text = activity.getString(R.string.completed))
        AppScreen.idleUntil("the completed tab") { onScreen(activity, activity.getString(R.string.no_mytask_description_comleted)) }
    }
}
