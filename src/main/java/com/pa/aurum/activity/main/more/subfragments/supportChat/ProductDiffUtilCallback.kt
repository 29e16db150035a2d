/*
 * Compares two snapshots of chat entries for DiffUtil. Callers fill them through setOldList and
 * setNewList, each of which clears its own list and copies the given entries in, before the diff
 * runs. Two entries count as the same item, and as having the same contents, only when their time
 * values are equal.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.recyclerview.widget.DiffUtil
import com.ma.common.core.models.chat.Chat

class ProductDiffUtilCallback : DiffUtil.Callback() {
    val oldList = ArrayList<Chat>()
    val newList = ArrayList<Chat>()

    fun setNewList(newArray: ArrayList<Chat>) {
        newList.clear()
        newList.addAll(newArray)
    }

    fun setOldList(newArray: ArrayList<Chat>) {
        oldList.clear()
        oldList.addAll(newArray)
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldChat = oldList[oldItemPosition]
        val newChat = newList[newItemPosition]
        return oldChat.time == newChat.time
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldChat = oldList[oldItemPosition]
        val newChat = newList[newItemPosition]
        return oldChat.time == newChat.time
    }
}
