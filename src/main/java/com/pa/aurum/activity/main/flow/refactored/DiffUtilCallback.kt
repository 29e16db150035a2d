/*
 * Compares two lists of mapped subtasks for RecyclerView's DiffUtil, matching rows by id and then
 * checking their state flags.
 */
package com.pa.aurum.activity.main.flow.refactored

import androidx.recyclerview.widget.DiffUtil
import com.ma.common.network.models.flow.mapped.SubtasksMapped

class DiffUtilCallback(
    val oldList: List<SubtasksMapped>,
    val newList: List<SubtasksMapped>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldP = oldList[oldItemPosition]
        val newP = newList[newItemPosition]
        // Contents count as unchanged only when all three flags match and the old item's timerTime
        // is -1, so an old item with timerTime 30 always reports a change.
        return oldP.isCompleted == newP.isCompleted &&
                oldP.isActive == newP.isActive &&
                oldP.isFailed == newP.isFailed &&
                oldP.timerTime == -1L
    }
}
