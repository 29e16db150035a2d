/*
 * Pops up a tooltip with clickable link text directly below a target view, inside the target's
 * parent. drawToolTip inflates the layout and adds it to the parent at the parent's full width.
 * Once a layout pass has measured the tooltip, it is positioned and its arrow is centred over the
 * target. The tooltip takes focus and removes itself when it loses focus, so the parent and root
 * are made focusable to be able to take that focus.
 */
package com.ma.common.custom_views

import android.app.ActionBar
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

class TooltipView {
    companion object{
        fun drawToolTip(targetView:View,description:SpannableString,marginTop : Int = 0,){

            val hash =description.hashCode()
            // The target's direct parent hosts the tooltip, so the tooltip's x and y share the
            // target's coordinate space.
            val parentView = targetView.parent as ViewGroup

            val activityRootView = targetView.rootView as ViewGroup

            // Only one tooltip per parent: a repeat call does nothing while one tagged DEFAULT_TAG
            // is present.
            if (parentView.findViewWithTag<View>(DEFAULT_TAG) != null)return
            parentView.isClickable = true
            parentView.isFocusable = true
            parentView.isFocusableInTouchMode = true

            activityRootView.isClickable = true
            activityRootView.isFocusable = true
            activityRootView.isFocusableInTouchMode = true

            val tooltipView = LayoutInflater.from(targetView.context)
                .inflate(R.layout.tooltip_view, null)

            tooltipView.tag = hash
            tooltipView.tag = DEFAULT_TAG

            tooltipView.isClickable = true
            tooltipView.isFocusable = true
            tooltipView.isFocusableInTouchMode = true
            val arrowView = tooltipView.findViewById<View>(R.id.tooltip_arrow)
            val descriptionTextView = tooltipView.findViewById<TextView>(R.id.tooltip_description)

            descriptionTextView.text = description
            // LinkMovementMethod makes ClickableSpans in the description respond to taps.
            descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

            val layoutParams = ActionBar.LayoutParams(
                parentView.width,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            parentView.addView(tooltipView, layoutParams)

            tooltipView.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus){
                    parentView.removeView(tooltipView)
                }
            }

            // Places the tooltip below the target and centers the arrow on it
            val arrange = {
                val height = targetView.measuredHeight
                val y = targetView.y + height

                val center = targetView.x + targetView.measuredWidth/2
                val diff = arrowView.measuredWidth/2
                val arrowX = center - diff

                arrowView.x = arrowX
                tooltipView.x = 0f
                tooltipView.y = y
                tooltipView.requestFocus()
            }

            // Runs at once if already laid out, otherwise waits for the first layout so measured
            // sizes are set. Example: a target at x=20, y=100, sized 200x40, with an arrow 24
            // wide, gives tooltip y=140 and arrow x=120-12=108.
            if (ViewCompat.isLaidOut(tooltipView) && !tooltipView.isLayoutRequested) {
                arrange()
            } else {
                tooltipView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes arrange run only once, not on every
                        // later relayout.
                        v.removeOnLayoutChangeListener(this)
                        arrange()
                    }
                })
            }


        }
    }
}
