/*
 * Binds one flow part in a RecyclerView row: a status badge (number or icon, red on failure, green
 * otherwise), a title, a nested list of descriptions, an optional countdown label and one action
 * button. The owning adapter calls the set methods and configButton while binding; configButton
 * must run before the button can be tapped, because onClick reads the lateinit type. Button taps
 * arrive at onClick(View) and run the stored action. Icon taps inside the nested description list
 * come back through onClick(IconCoordinates) and go to extraAction.
 */
package com.pa.aurum.activity.main.flow.refactored

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.core.models.IconCoordinates
import com.ma.common.network.models.flow.Description
import com.ma.common.network.models.flow.SubtaskType
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R

class PartViewHolderRefactored(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, SubFlowAdapterRefactored.DescriptionClickListener {

    /**
     * Set only by configButton. Reading it earlier, for example in a click before configButton,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var type: SubtaskType
    /**
     * Kept so stopTimer can cancel the countdown. startTimer replaces this reference without
     * cancelling the old timer, so call stopTimer before starting again or rebinding.
     */
    var timer : CountDownTimer? = null
    var action: (() -> Unit)? = null
    /**
     * configButton replaces this only when a non-null lambda is passed. Otherwise a reused holder
     * keeps the lambda from its earlier bind.
     */
    var extraAction: ((IconCoordinates) -> Unit)? = null
    var isLastItem: Boolean = false

    private fun setUpAction(action: (() -> Unit)?) {
        this.action = action
    }

    private fun setUpExtraAction(action: (IconCoordinates) -> Unit) {
        this.extraAction = action
    }

    fun getContext(): Context {
        return itemView.context
    }

    fun startTimer(deltaTime: Long) {

        // Shows the full time at once, so the label does not wait for the first tick.
        setTimerTime(deltaTime)

        timer = object : CountDownTimer(deltaTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setTimerTime(millisUntilFinished)
            }

            // Nothing runs here, so the label keeps the last tick's text.
            override fun onFinish() {
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Integer division truncates. For example, 3,725,000 ms gives 3725 s, 62 min and 1 h, shown as
     * "01:02:05". 125,000 ms is under the one-hour threshold of 3,600,000 ms and shows "02:05".
     * 1,999 ms shows "00:01". Exactly 3,600,000 ms uses the long form, "01:00:00".
     */
    fun setTimerTime(millis: Long) {
        val seconds = millis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val time: String

        if (millis >= 3600000) {
            time = String.format("%02d:%02d:%02d", hours, minutes % 60, seconds % 60)
        } else {
            time = String.format("%02d:%02d", minutes, seconds % 60)
        }

        itemView.findViewById<TextView>(R.id.tv_flow_part_time).setText(time)
        itemView.findViewById<TextView>(R.id.tv_flow_part_time).setVisibility(View.VISIBLE)
    }

    fun hideTimer() {
        itemView.findViewById<TextView>(R.id.tv_flow_part_time).setVisibility(View.GONE)
    }

    /**
     * The last item hides the indicator view that links it to the next row. Every other item shows
     * it.
     */
    fun setStatusItem(isLast: Boolean) {
        isLastItem = isLast
        itemView.findViewById<View>(R.id.include_status_line).setVisibility(View.VISIBLE)
        if (isLast) {
            itemView.findViewById<View>(R.id.view_flow_status_indicator).setVisibility(View.GONE)
        } else {
            itemView.findViewById<View>(R.id.view_flow_status_indicator).setVisibility(View.VISIBLE)
        }
    }

    /**
     * The badge background, text colour and indicator colour all switch together on partFailed.
     * The badge then shows the number and hides the icon, the reverse of setStatusIcon.
     */
    fun setStatusNumber(number: Int, partFailed: Boolean) {
        if (partFailed) {
            itemView.findViewById<TextView>(R.id.tv_flow_status_number)?.setBackgroundResource(R.drawable.failed_status_bg)
            itemView.findViewById<TextView>(R.id.tv_flow_status_number)?.setTextColor(
                itemView.resources.getColor(
                    R.color.colorRedStatus
                )
            )
            itemView.findViewById<View>(R.id.view_flow_status_indicator)?.setBackgroundColor(
                itemView.context.resources.getColor(
                    R.color.colorRedStatus
                )
            )
        } else {
            itemView.findViewById<TextView>(R.id.tv_flow_status_number)?.setBackgroundResource(R.drawable.done_status_bg)
            itemView.findViewById<TextView>(R.id.tv_flow_status_number)?.setTextColor(
                itemView.resources.getColor(
                    R.color.colorGreenStatus
                )
            )
            itemView.findViewById<View>(R.id.view_flow_status_indicator)?.setBackgroundColor(
                itemView.context.resources.getColor(
                    R.color.colorGreenStatus
                )
            )
        }
        itemView.findViewById<FrameLayout>(R.id.frame).setVisibility(View.VISIBLE)
        itemView.findViewById<TextView>(R.id.tv_flow_status_number).setText(number.toString())
        itemView.findViewById<TextView>(R.id.tv_flow_status_number).setVisibility(View.VISIBLE)
        itemView.findViewById<ImageView>(R.id.iv_flow_status_icon).setVisibility(View.GONE)
    }

    /**
     * Disables the button before showing the icon. A later configButton call enables or disables
     * it again from isActive through setButtonTitle. Calling this after configButton keeps it
     * disabled.
     */
    fun setStatusIcon(partFailed: Boolean) {
        setDisableButton()
        itemView.findViewById<FrameLayout>(R.id.frame).setVisibility(View.VISIBLE)
        itemView.findViewById<TextView>(R.id.tv_flow_status_number).setVisibility(View.GONE)
        itemView.findViewById<ImageView>(R.id.iv_flow_status_icon).setVisibility(View.VISIBLE)
        if (partFailed) {
            itemView.findViewById<ImageView>(R.id.iv_flow_status_icon).setImageResource(R.drawable.ic_cancel_red)
            itemView.findViewById<View>(R.id.view_flow_status_indicator).setBackgroundColor(
                itemView.context.resources.getColor(
                    R.color.colorRedStatus
                )
            )
        } else {
            itemView.findViewById<ImageView>(R.id.iv_flow_status_icon).setImageResource(R.drawable.ic_check_circle_green)
            itemView.findViewById<View>(R.id.view_flow_status_indicator).setBackgroundColor(
                itemView.context.resources.getColor(
                    R.color.colorGreenStatus
                )
            )
        }
    }

    fun setTitle(title: String) {
        itemView.findViewById<TextView>(R.id.tv_flow_part_name).setVisibility(View.VISIBLE)
        itemView.findViewById<TextView>(R.id.tv_flow_part_name).setText(title)
    }

    /**
     * Builds a new adapter on each call and passes this holder as its listener. That is how icon
     * taps in the subtasks reach onClick(IconCoordinates).
     */
    fun setDescription(description: ArrayList<Description>) {
        val adapter = SubFlowAdapterRefactored(this)
        adapter.addTasks(description)

        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        val subTasksRecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_flow_part_subtasks)
        subTasksRecyclerView.setLayoutManager(layoutManager)
        subTasksRecyclerView.setAdapter(adapter)

        subTasksRecyclerView.setVisibility(View.VISIBLE)
    }

    override fun onClick(coordinates: IconCoordinates) {
        extraAction?.invoke(coordinates)
    }

    private fun setDisableButton() {
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setEnabled(false)
    }

    private fun hideButton() {
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setVisibility(View.GONE)
    }

    /**
     * Shows the button and sets it enabled to match isActive. The background colour is chosen from
     * the same flag.
     */
    private fun setButtonTitle(title: String, isActive: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setVisibility(View.VISIBLE)
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setText(title)
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setEnabled(isActive)
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setBackgroundResource(R.drawable.rounded_bg_purple)
        if (isActive) {
            itemView.findViewById<TextView>(R.id.tv_flow_part_do).setBackgroundColor(getContext().resources.getColor(R.color.enabledSubtaskButton))
        } else {
            itemView.findViewById<TextView>(R.id.tv_flow_part_do).setBackgroundColor(getContext().resources.getColor(R.color.disabledSubtaskButton))
        }
    }

    /**
     * Stores type before branching, so the button's click handling matches the latest bind.
     * OPEN_URL hides the button when action is null. COPY_REQUEST, INSTALL, RUN and OPEN_URL with
     * an action need a non-null actionTitle, or the !! throws NullPointerException. KEEP and
     * REWARD always hide the button.
     */
    fun configButton(type: SubtaskType, action: (() -> Unit)? = null, extraAction: ((IconCoordinates) -> Unit)? = null,
                     actionTitle: String? = null, isActive: Boolean) {
        this.type = type
        setUpAction(action)
        if (extraAction != null) {
            setUpExtraAction(extraAction)
        }
        when (type) {
            SubtaskType.OPEN_URL ->
                if (action == null) {
                    hideButton()
                } else {
                    setButtonTitle(actionTitle!!, isActive)
                }
            SubtaskType.COPY_REQUEST ->
                setButtonTitle(actionTitle!!, isActive)
            SubtaskType.INSTALL ->
                setButtonTitle(actionTitle!!, isActive)
            SubtaskType.RUN ->
                setButtonTitle(actionTitle!!, isActive)
            SubtaskType.KEEP ->
                hideButton()
            SubtaskType.REWARD ->
                hideButton()
        }
    }

    /**
     * Registers this holder as the button's listener once, when the holder is created. Rebinding
     * only swaps type and action.
     */
    init {
        itemView.findViewById<TextView>(R.id.tv_flow_part_do).setOnSingleClickListener(this)
    }

    /**
     * Compares against the button view because the holder listens only to that view. Every type
     * invokes action, and a null action does nothing. KEEP and REWARD hide the button in
     * configButton, so their branches run only if the button is shown by other means.
     */
    override fun onClick(view: View) {
        Log.e("TEST", "action = ${action}")
        if (view == itemView.findViewById<TextView>(R.id.tv_flow_part_do)) {
            when (type) {
                SubtaskType.REWARD ->
                    action?.invoke()
                SubtaskType.OPEN_URL ->
                    action?.invoke()

                SubtaskType.COPY_REQUEST ->
                    action?.invoke()

                SubtaskType.INSTALL ->
                    action?.invoke()

                SubtaskType.RUN ->
                    action?.invoke()

                SubtaskType.KEEP ->
                    action?.invoke()
            }
        }
    }
}
