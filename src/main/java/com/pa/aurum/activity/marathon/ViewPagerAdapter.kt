/*
 * Supplies exactly seven day cards to the marathon pager, inflating each one fresh when the pager
 * asks for it. setData stores the open-day count and triggers a refresh. instantiateItem labels
 * each card, hides or shows its overlay against that count, and picks its image. The inflated view
 * is both added to the container and returned as the page key.
 */
package com.pa.aurum.activity.marathon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.pa.aurum.R

class ViewPagerAdapter : PagerAdapter() {

    // region Params
    private var openedDays: Int = 0
    // endregion Params

    // region Public methods
    fun setData(data: Int) {
        openedDays = data
        notifyDataSetChanged()
    }
    // endregion Public methods

    // region Adapter methods
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_marathon, null).apply {
            findViewById<TextView>(R.id.item_marathon_combo).let { textView ->
                val textIZ: String = context.getString(R.string.marathon_item_IZ)
                // position is zero-based, so the first card shows 1, then the localized text, then
                // 7.
                textView.text = "${position + 1} $textIZ 7"
            }

            findViewById<View>(R.id.item_marathon_disable).apply {
                // With openedDays 3, positions 0 to 2 hide the overlay and positions 3 to 6 show
                // it.
                visibility = if (position + 1 <= openedDays)
                    View.GONE
                else
                    View.VISIBLE
            }

            findViewById<ImageView>(R.id.item_marathon_image).apply {
                // Index 6 is the seventh and last card, matching the count of 7 from getCount.
                if (position == 6) {
                    setImageResource(R.drawable.ic_coin_big)
                } else {
                    setImageResource(R.drawable.ic_new_splash_icon)
                }
            }
        }
        container.addView(page)
        return page
    }

    override fun getCount(): Int {
        return 7
    }
    // endregion Adapter methods
}
