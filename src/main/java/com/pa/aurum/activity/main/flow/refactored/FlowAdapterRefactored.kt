/*
 * Shows mapped subtasks as RecyclerView rows, each with a countdown, a number or icon status, and
 * an action button. Both setters copy into the private items list and then redraw every row.
 * Binding reads the item at each position, and findLastActiveItem picks the one row whose button
 * is active. Timers are stopped before each rebind and when a row leaves the window.
 */
package com.pa.aurum.activity.main.flow.refactored

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.core.models.IconCoordinates
import com.ma.common.network.models.flow.SubtaskType
import com.ma.common.network.models.flow.mapped.SubtasksMapped
import com.pa.aurum.R

class FlowAdapterRefactored : RecyclerView.Adapter<PartViewHolderRefactored>() {

    /**
     * The adapter owns this list; callers' lists are copied in, so later changes to their
     * structure do not reach the rows.
     */
    private var items: ArrayList<SubtasksMapped> = arrayListOf()

    fun setMappedParts(parts: ArrayList<SubtasksMapped>) {
        updateItems(items, parts)
    }

    /**
     * Заменить айтем в списке и перезаписать список
     */
    fun setMappedPart(item: SubtasksMapped) {
        // indexOf locates the item by equality, so the replacement must compare equal to the old
        // entry; if nothing matches, indexOf gives -1 and the assignment throws.
        val list = ArrayList(items)
        list[list.indexOf(item)] = item

        updateItems(items, list)
    }

    private fun updateItems(oldItems: ArrayList<SubtasksMapped>, newItems: ArrayList<SubtasksMapped>) {
        // Clears and refills the same list object, then redraws all rows rather than animating
        // individual changes.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartViewHolderRefactored {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flow_part, parent, false)
        return PartViewHolderRefactored(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onViewDetachedFromWindow(holder: PartViewHolderRefactored) {
        // Stops the countdown of a row that scrolls off screen; binding starts it again when the
        // row returns.
        holder.stopTimer()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(holder: PartViewHolderRefactored, position: Int) {
        Log.d("TAG", "bind, position = $position")
        // A recycled holder may still run the timer of the item it showed before.
        holder.stopTimer()
        val context = holder.getContext()

        if (items[position].isActive) {
            // deadlineTime is read as seconds: a deadline 60 s ahead yields 60000 ms left to count
            // down.
            val deadline = items[position].deadlineTime * 1000L - System.currentTimeMillis()
            // A passed deadline starts no timer and hides it instead.
            if (deadline >= 0L) {
                holder.startTimer(deadline)
            } else {
                holder.hideTimer()
            }
        } else {
            holder.hideTimer()
        }

        holder.setTitle(items[position].title)
        holder.setDescription(items[position].description)

        // Only the last row is marked as the final status item.
        holder.setStatusItem(position == items.lastIndex)
        // Reward icons take precedence. Otherwise an endTime of 0 shows the 1-based position, so
        // the first row shows 1, and a nonzero endTime shows an icon only once the subtask has
        // failed or completed.
        if (items[position].rewardAsIcon) {
            holder.setStatusIcon(!items[position].isCompleted)
        } else if (items[position].endTime == 0) {
            // цифры
            holder.setStatusNumber(position + 1, items[position].isFailed)
        } else if (items[position].endTime != 0 && (items[position].isFailed || items[position].isCompleted)) {
            // иконки
            holder.setStatusIcon(items[position].isFailed)
        } else {
            // цифры
            holder.setStatusNumber(position + 1, items[position].isFailed)
        }
        // The lambdas capture the position, so a tap acts on whatever item sits at that index when
        // it fires; the INSTALL cast is only reached from the INSTALL branch.
        val action: () -> Unit = { items[position].invokeAction() }
        val floatingIconAction: (iconCoordinates: IconCoordinates) -> Unit = { iconCoordinates ->
            (items[position] as SubtasksMapped.INSTALL).floatingIconAction(iconCoordinates)
        }

        // KEEP and REWARD get no title; INSTALL prefers the item's own title over the default
        // string.
        when (items[position].type) {
            SubtaskType.OPEN_URL -> {
                holder.configButton(
                    type = SubtaskType.OPEN_URL,
                    action = action,
                    actionTitle = context.getString(R.string.action_title_open_url),
                    isActive = position == findLastActiveItem()
                )
            }
            SubtaskType.COPY_REQUEST -> {
                holder.configButton(
                    type = SubtaskType.COPY_REQUEST,
                    action = action,
                    actionTitle = context.getString(R.string.action_title_copy_request),
                    isActive = position == findLastActiveItem()
                )
            }
            SubtaskType.INSTALL -> {
                holder.configButton(
                    type = SubtaskType.INSTALL,
                    action = action,
                    extraAction = floatingIconAction,
                    actionTitle = items[position].actionTitle ?: context.getString(R.string.action_title_install),
                    isActive = position == findLastActiveItem()
                )
            }
            SubtaskType.RUN -> {
                holder.configButton(
                    type = SubtaskType.RUN,
                    action = action,
                    actionTitle = context.getString(R.string.action_title_run),
                    isActive = position == findLastActiveItem()
                )
            }
            SubtaskType.KEEP -> {
                holder.configButton(
                    type = SubtaskType.KEEP,
                    action = action,
                    isActive = position == findLastActiveItem()
                )
            }
            SubtaskType.REWARD -> {
                holder.configButton(
                    type = SubtaskType.REWARD,
                    action = action,
                    isActive = position == findLastActiveItem()
                )
            }
        }
    }

    /**
     * Returns the completed count as the active position, so two completed items make position 2
     * active; any failed item yields -1, which leaves no button active.
     */
    private fun findLastActiveItem(): Int {
        var counter = 0
        items.forEach {
            if (it.isCompleted) counter += 1
            if (it.isFailed) return -1
        }
        return counter
    }
}
