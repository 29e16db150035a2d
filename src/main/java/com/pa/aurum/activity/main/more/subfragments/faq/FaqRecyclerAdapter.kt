package com.pa.aurum.activity.main.more.subfragments.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.core.models.faq.Faq
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R

/**
 * Shows FAQ titles and, on a click, opens the detail screen with the entry's title and body in a
 * bundle. The adapter owns the list given to its constructor, and addItems replaces that list's
 * contents wholesale.
 */
class FaqRecyclerAdapter(private val items: ArrayList<Faq>) : RecyclerView.Adapter<FaqRecyclerAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false))


    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.apply {
            title.text = items[position].title
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val title: TextView = itemView.findViewById(R.id.item_more_title)

        init {
            itemView.setOnSingleClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION while the holder is being removed or a data change
            // awaits layout, and indexing items with it would throw.
            if (position == RecyclerView.NO_POSITION) return
            val bundle = bundleOf(
                    "title" to items[position].title,
                    "body" to items[position].body
            )

            // A bundle is needed here, so the action id is used directly instead of
            // FaqFragmentDirections.
            Navigation.findNavController(view).navigate(R.id.action_faqFragment_to_faqMoreFragment, bundle)
        }
    }

    fun addItems(newData: ArrayList<Faq>) {
        // The items are replaced rather than appended, so loading again does not duplicate
        // entries. No diff is computed, so every row is redrawn.
        items.clear()
        items.addAll(newData)

        notifyDataSetChanged()
    }
}
