/*
 * Shows a list of Description entries in a RecyclerView, choosing one of four row layouts per
 * entry from its type string. getItemViewType turns the type into a number, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder hands the entry at that position to the
 * holder's bind. The adapter passes itself to every holder as its click listener. An image tap
 * therefore comes back through onClick and goes on to the DescriptionClickListener given to the
 * constructor. addTasks replaces the whole list at once.
 */
package com.pa.aurum.activity.main.flow.refactored

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.core.models.IconCoordinates
import com.ma.common.network.models.flow.Description
import com.pa.aurum.R

/**
 * Implements SubFlowItemListener so holders report clicks here and not to the outside callback
 * directly.
 */
class SubFlowAdapterRefactored(val callback: DescriptionClickListener): RecyclerView.Adapter<SubFlowViewHolder>(),
    SubFlowViewHolder.SubFlowItemListener {

    /**
     * Only addTasks changes this list, so the row count and the bound data always come from the
     * last list passed in.
     */
    private val items = ArrayList<Description>()

    interface DescriptionClickListener {
        fun onClick(coordinates: IconCoordinates)
    }

    /**
     * Clears before adding, so repeated calls replace the entries and never append;
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun addTasks(data:ArrayList<Description>){
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubFlowViewHolder {
        // View types: 1 coins, 2 text, 3 image, 4 search request, anything else falls back to text
        return when(viewType){
            2 -> {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_subflow_text, parent, false)
                SubFlowViewHolder.TextHolder(layout,this)
            }
            3 -> {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_subflow_img, parent, false)
                SubFlowViewHolder.ImageHolder(layout,this)
            }
            1 -> {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_subflow_coin, parent, false)
                SubFlowViewHolder.CoinHolder(layout,this)
            }
            4 -> {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_subflow_request, parent, false)
                SubFlowViewHolder.CopyRequestHolder(layout,this)
            }
            else -> {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_subflow_text, parent, false)
                SubFlowViewHolder.TextHolder(layout,this)
            }
        }
    }

    /**
     * Each of the four holder subtypes has its own bind, so the holder is checked by type before
     * the same entry is passed on.
     */
    override fun onBindViewHolder(holder: SubFlowViewHolder, position: Int) {
        if (holder is SubFlowViewHolder.ImageHolder) holder.bind(items[position])
        else if (holder is SubFlowViewHolder.TextHolder) holder.bind(items[position])
        else if (holder is SubFlowViewHolder.CoinHolder) holder.bind(items[position])
        else if (holder is SubFlowViewHolder.CopyRequestHolder) holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The match is exact and case-sensitive: "Image" or an unknown type returns 0, and
     * onCreateViewHolder then falls back to a text row.
     */
    override fun getItemViewType(position: Int): Int {
        when(items[position].type){
            "image" -> return 3
            "text" -> return 2
            "coins" -> return 1
            "searchRequest" -> return 4
        }
        return 0
    }

    /**
     * Only the coordinates go on to the outside listener; which holder was tapped is dropped here.
     */
    override fun onClick(imageHolder: SubFlowViewHolder, coordinates: IconCoordinates) {
        callback.onClick(coordinates)
    }
}
