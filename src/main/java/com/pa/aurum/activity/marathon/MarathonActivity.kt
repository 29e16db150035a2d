/*
 * Shows a seven-day marathon screen driven by the streak count in the launching intent's Marathon
 * extra. When the streak reaches seven, it recolours the header and swaps in the final
 * description. It passes the count to the pager adapter, which marks opened days, and the button
 * only closes the screen.
 */
package com.pa.aurum.activity.marathon

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.ma.common.network.models.marathon.Marathon
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica

class MarathonActivity : AppCompatActivity() {

    // region Params
    var openedDays = 0
    // endregion Params

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_marathon)

        intent?.let {
            it.extras?.let {
                // The streak count read here is the one value that the title styling, the adapter
                // and the starting page all depend on.
                openedDays = (it.get("marathon") as Marathon).bonus_days_in_row
            } ?: finish()
        } ?: finish()

        if (openedDays == 7) {
            findViewById<TextView>(R.id.marathon_title).setTextColor(Color.parseColor("#34AD5E"))
            findViewById<TextView>(R.id.marathon_description).setTextColor(Color.parseColor("#000000"))

            findViewById<TextView>(R.id.marathon_description).setText(R.string.marathon_description_final)
        }

        findViewById<ViewPager>(R.id.view_pager).apply {
            adapter = ViewPagerAdapter().apply {
                setData(openedDays)
            }
            pageMargin = this@MarathonActivity.resources.getDimensionPixelOffset(R.dimen.pager_margin)
            offscreenPageLimit = 3
            setPageTransformer(false, CarouselEffectTransformer(this@MarathonActivity))
            // Pages are zero-based, so a streak of 3 opens on index 2, the third day's card.
            currentItem = openedDays - 1
        }

        findViewById<MaterialButton>(R.id.marathon_next).setOnSingleClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // This is reported on every start, not only on creation, so returning to the screen
        // reports the event again.
        YandexMetrica.reportEvent("didOpenMarathon")
    }
    // endregion Lifecycle

}
