/*
 * Builds MarathonActivity straight from an intent whose Marathon extra has seven days in a row,
 * with no backend, and checks the final description, the pager position and the state of the last
 * page.
 */
package com.pa.aurum.activity.marathon

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.ma.common.network.models.marathon.Marathon
import com.pa.aurum.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarathonActivityTest {

    @Test
    fun seventhDayShowsTheFinalTextOnTheLastPage() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, MarathonActivity::class.java)
            .putExtra("marathon", Marathon(bonus_days_in_row = 7, bonus_days = 7, bonus_percent = 10))
        val activity = Robolectric.buildActivity(MarathonActivity::class.java, intent).setup().get()

        assertEquals(context.getString(R.string.marathon_description_final),
            activity.findViewById<TextView>(R.id.marathon_description).text.toString())
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // Seven days in a row put the pager on index 6, the zero-based seventh page.
        assertEquals(6, pager.currentItem)
        // single fails unless exactly one child page shows the combo text "7 <label> 7".
        val lastPage = (0 until pager.childCount).map { pager.getChildAt(it) }.single {
            it.findViewById<TextView>(R.id.item_marathon_combo).text == "7 ${context.getString(R.string.marathon_item_IZ)} 7"
        }
        // On the reached page the disabled overlay is gone.
        assertEquals(View.GONE, lastPage.findViewById<View>(R.id.item_marathon_disable).visibility)
    }
}
