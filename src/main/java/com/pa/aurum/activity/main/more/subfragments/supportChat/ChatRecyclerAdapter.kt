/*
 * Displays a support chat as a RecyclerView list and supplies the sticky-header data that
 * StickHeaderItemDecoration asks for. Each Chat's isMine() value picks the row layout: 0 inflates
 * the support bubble, 1 the user's bubble, and any other value a date header. Holders read from
 * the shared items list by adapter position when bound. Times are multiplied by 1000 before
 * formatting, so they are epoch seconds shown as HH:mm in bubbles and dd MMMM in headers.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.cleanMessage
import com.ma.common.network.models.chat.Chat
import com.pa.aurum.R
import java.text.SimpleDateFormat

@Suppress("NAME_SHADOWING")
class ChatRecyclerAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHeaderItemDecoration.StickyHeaderInterface {
    /**
     * Public and mutable; holders and header lookups index into it directly, so changes made from
     * outside need a matching notify call.
     */
    val items: ArrayList<Chat> by lazy {
        ArrayList<Chat>()
    }
    private val fmt by lazy {
        SimpleDateFormat("HH:mm")
    }
    private val fmt_header by lazy {
        SimpleDateFormat("dd MMMM")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                ItemHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_support, parent, false))
            }
            1 -> {
                ItemHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_my, parent, false))
            }
            else -> {
                HeaderHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chat_header, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                holder.bindData()
            }
            is HeaderHolder -> {
                holder.bindData()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].isMine()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list rather than appending, then redraws every row.
     */
    fun addItems(newData: ArrayList<Chat>) {
        this.items.clear()
        this.items.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Same replacement as addItems but with no notify call, so the caller must notify before the
     * list is next laid out.
     */
    fun setItems(newData: ArrayList<Chat>) {
        this.items.clear()
        this.items.addAll(newData)
    }

    fun addItem(newMsg: Chat) {
        items.add(newMsg)
        notifyItemInserted(itemCount - 1)
    }

    fun addNewItems(newMsg: ArrayList<Chat>) {
        items.addAll(newMsg)
        // The start index is computed after addAll: with 5 items and 3 added, itemCount is 8, so
        // the range starts at 5 and covers 3 rows.
        notifyItemRangeInserted(itemCount - newMsg.size, newMsg.size)
    }


    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData() {
            // adapterPosition is read at bind time, so the holder shows whichever item sits at its
            // current position.
            message.text = cleanMessage(items[adapterPosition].message)
            time.text = fmt.format((items[adapterPosition].time) * 1000)
        }

        val message: TextView = itemView.findViewById(R.id.item_chat_message)
        val time: TextView = itemView.findViewById(R.id.item_chat_time)
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData() {
            time.text = fmt_header.format((items[adapterPosition].time) * 1000)
        }

        val time: TextView = itemView.findViewById(R.id.item_chat_header_time)

    }


    // Header rows are marked by isMine() == 100
    override fun isHeader(itemPosition: Int): Boolean = items[itemPosition].isMine() ==  100

    /**
     * Walks backward to the nearest header: with headers at 0 and 4, item 6 checks 6, 5, then 4
     * and returns 4. If no header is found, it returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        var headerPosition = 0
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        } while (itemPosition >= 0)
        return headerPosition
    }

    /**
     * Fills the pinned header view with the date of the row that getHeaderPositionForItem chose.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val time = header.findViewById<TextView>(R.id.item_chat_header_time)
        time.text = fmt_header.format((items[headerPosition].time) * 1000)
    }

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.item_chat_header
}
