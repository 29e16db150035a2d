/*
 * Shows each string-to-drawable resource pair as a row with a title and an icon, and turns a tap
 * on a row into navigation or a callback. Positions map to entries by walking the
 * insertion-ordered map, so binding and click handling both depend on that order. The string
 * resource id alone decides what a tap does.
 */
package com.pa.aurum.activity.main.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R

class MoreRecyclerAdapter : RecyclerView.Adapter<MoreRecyclerAdapter.ItemHolder>() {
    var callback: MoreRecyclerCallback? = null
    fun unregisterCallback() {
        callback = null
    }

    fun registerCallback(listener: MoreRecyclerCallback) {
        callback = listener
    }

    private val items = linkedMapOf<Int, Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        with(holder) {
            // elementAt walks the key set from its start, so position 2 reads the third inserted
            // key and its matching value.
            title.text = title.context.resources.getText(items.keys.elementAt(position))
            image.setImageResource(items.values.elementAt(position))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the caller's entries into the adapter's own map, so later edits to the passed map
     * show only after another setItems call; every row is then rebound.
     */
    fun setItems(newItem: LinkedHashMap<Int, Int>) {
        items.clear()
        items.putAll(newItem)
        notifyDataSetChanged()
    }

    inner class ItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_awards_title)
        val image: ImageView = itemView.findViewById(R.id.item_more_icon)

        init {
            itemView.setOnSingleClickListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSingleClickListener
                val resId = items.keys.elementAt(adapterPosition)
                when (resId) {
                    R.string.more_faq -> Navigation.findNavController(view).navigate(R.id.action_otherFragment_to_faqFragment)
                    R.string.more_support ->
                        Navigation.findNavController(view).navigate(R.id.action_otherFragment_to_supportFragment)
                    R.string.more_bonus ->
                        Navigation.findNavController(view).navigate(R.id.action_otherFragment_to_awardsFragment)
                    // The marathon row does not navigate here and instead goes to the registered
                    // callback; with no callback registered, the tap does nothing.
                    R.string.more_marathon -> callback?.openMarathon()
                    R.string.more_about ->
                        Navigation.findNavController(view).navigate(R.id.action_otherFragment_to_aboutFragment)
                }
            }
        }
    }

    interface MoreRecyclerCallback {
        fun openMarathon()
    }
}
