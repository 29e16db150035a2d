/*
 * Shows a list of award titles and pairs each row with the description at the same index in the
 * awards_description_array resource. addItems replaces the whole list and redraws every row.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pa.aurum.R

class AwardsRecyclerAdapter: RecyclerView.Adapter<AwardsRecyclerAdapter.ItemHolder>() {

    private val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_awards,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindData()
    }

    /**
     * The row count follows items alone, not the length of the description array.
     */
    override fun getItemCount() = items.size

    /**
     * The entries are copied into items, so later changes to newData do not reach the adapter.
     */
    fun addItems(newData: ArrayList<String>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_awards_title)
        val description: TextView = itemView.findViewById(R.id.item_awards_description)

        fun bindData() {
            // Title and description are matched only by position, so the description array needs
            // at least as many entries as items, or the lookup throws.
            title.text = items[adapterPosition]
            description.text =
                itemView.context.resources.getStringArray(R.array.awards_description_array)[adapterPosition]
        }
    }

}
