/*
 * Runs the store-specific run and install use cases against faked usage stats and installed
 * packages. Each test reads the activities they start and the success or failure callbacks they
 * call. A task app counts as present only once usedRecently has added stats for it, and the store
 * apps are made present with installed.
 */
package com.ma.flow_feature.usecases

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ma.common.core.models.flow.APPGALLERY_APK_LINK
import com.ma.flow_feature.usecases.googlePlay.RunGoogleUseCase
import com.ma.flow_feature.usecases.huawei.InstallHuaweiUseCase
import com.ma.flow_feature.usecases.huawei.RunHuaweiUseCase
import com.ma.flow_feature.usecases.rustore.InstallRuStoreUseCase
import com.ma.flow_feature.usecases.rustore.RunRuStoreUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder

/**
 * At API 35 (from R on) a task app counts as installed only when usage stats show it was used,
 * and running it opens its store page instead of launching it.
 */
@RunWith(AndroidJUnit4::class)
class StoreUseCasesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val pkg = "org.example.game"
    /**
     * Collects callback names, so a test can check which callbacks ran and in what order.
     */
    private var calls = ""

    /**
     * Registers one usage record with a last-used time one second ago, inside a one-minute window,
     * under INTERVAL_BEST.
     */
    private fun usedRecently(packageName: String) {
        val now = System.currentTimeMillis()
        val stats = UsageStatsBuilder.newBuilder().setPackageName(packageName)
            .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1_000)
            .setLastTimeUsed(now - 1_000).build()
        val manager = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_BEST, stats)
    }

    /**
     * Adds the package to the package manager; this is how the store apps are made present.
     */
    private fun installed(packageName: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })

    /**
     * Each call takes the next started activity off the queue and gives null when none is left.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun runOpensTheStorePageOfAnInstalledAppAndSucceeds() {
        usedRecently(pkg)
        // A null activity name means no specific activity is requested.
        RunGoogleUseCase().action(app, pkg, null, { calls += "success" }, { calls += "failure" })
        started()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=$pkg", it.dataString)
            // The view intent is bound to the store's package with a market details URI for the
            // task app.
            assertEquals("com.android.vending", it.`package`)
        }
        assertEquals("success", calls)

        // The RuStore run needs the store app installed before it opens the store.
        installed("ru.vk.store")
        // These callbacks assign instead of appending, so calls reflects only this run.
        RunRuStoreUseCase().action(app, pkg, null, { calls = "success" }, { calls = "failure" })
        // The RuStore run opens the store's home page rather than a page for the app.
        assertEquals("https://apps.rustore.ru", started()!!.dataString)
        assertEquals("success", calls)
    }

    @Test
    fun runStartsTheNamedActivityWhenOneIsGiven() {
        usedRecently(pkg)
        installed("com.huawei.appmarket")
        // Given an activity name, the Huawei run starts that component directly.
        RunHuaweiUseCase().action(app, pkg, "$pkg.MainActivity")
        // flattenToShortString shortens a class inside the package to ".MainActivity".
        assertEquals("$pkg/.MainActivity", started()!!.component!!.flattenToShortString())
    }

    @Test
    fun runOfAMissingAppReportsFailureAndLaunchesNothing() {
        // With no usage stats the app counts as missing, so all three runs call failure and start
        // nothing.
        RunGoogleUseCase().action(app, pkg, null, { calls += "success" }, { calls += "failure" })
        RunHuaweiUseCase().action(app, pkg, null, { calls += "success" }, { calls += "failure" })
        RunRuStoreUseCase().action(app, pkg, null, { calls += "success" }, { calls += "failure" })
        assertEquals("failurefailurefailure", calls)
        assertNull(started())
    }

    @Test
    fun huaweiRunWithoutAppGalleryOffersAppGallery() {
        usedRecently(pkg)
        // The app was used but the store app is missing, so the run opens the store's download
        // link instead.
        RunHuaweiUseCase().action(app, pkg, null)
        assertEquals(APPGALLERY_APK_LINK, started()!!.dataString)
    }

    @Test
    fun installLinksOpenTheStoreScreens() {
        // This store link opens a search action instead of a view intent.
        InstallHuaweiUseCase().action(app, "https://appgallery.cloud.huawei.com/ag")
        assertEquals("com.huawei.appmarket.appmarket.intent.action.SearchActivity", started()!!.action)

        // The other store links open a view intent with exactly the given link.
        mapOf(
            "https://appgallery.huawei.com/app/C1" to { link: String -> InstallHuaweiUseCase().action(app, link) },
            "https://apps.rustore.ru/app/$pkg" to { link: String -> InstallRuStoreUseCase().action(app, link) }
        ).forEach { (link, install) ->
            install(link)
            started()!!.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertEquals(link, it.dataString)
                // The mask checks that the new-task bit is set, whatever other flags are present.
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, it.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
