/*
 * Shows a list of Flow tasks as cards and opens a task's detail screen when a card is tapped.
 * addTasks replaces the whole backing list and redraws every row. onBindViewHolder fills each card
 * from the item at its position, and the holder's click handler reads the same list by adapter
 * position to pass that item's id to navigation under "task_id". The list is internal, so any
 * other change to it must also notify the adapter.
 */
package com.pa.aurum.activity.main.tasks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ma.common.ext.glideTransformOptions
import com.ma.common.network.models.flow.Flow
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R
import java.text.SimpleDateFormat

class RecyclerAdapterMyTask : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items:ArrayList<Flow> = ArrayList()
    /**
     * Gives text such as "05 March 14:30", using the month names of the device's default locale.
     */
    private val fmt = SimpleDateFormat("dd MMMM HH:mm")

    inner class TaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val title:TextView = itemView.findViewById(R.id.item_task_title)
        val description:TextView = itemView.findViewById(R.id.item_task_description)
        val image: ImageView = itemView.findViewById(R.id.item_task_image)
        val date : TextView = itemView.findViewById(R.id.item_task_date)
        val coins : TextView = itemView.findViewById(R.id.tv_task_coins)


        init {
            itemView.setOnSingleClickListener {
                // The position can be NO_POSITION while a row is being removed or before layout,
                // and the guard keeps -1 from indexing items.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val bundle = bundleOf("task_id" to items[pos].id)
                    it.findNavController().navigate(R.id.action_tasksFragment_to_flowFragment,bundle)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_task_white, parent, false)
        return TaskHolder(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds a TaskHolder, so this branch handles every row.
        when (holder) {
            is TaskHolder -> {
                holder.title.text = items[position].title
                holder.description.text = items[position].description
                holder.date.text = fmt.format(items[position].lastUpdate.toLong() * 1000)
                // A coinCount of 15 shows as "+ 15".
                holder.coins.text = "+ ${items[position].coinCount}"
                Glide.with(holder.itemView).load(items[position].imageUrl.replace("http://","https://"))
                    .apply(glideTransformOptions).placeholder(R.drawable.shimmer_image_holder).error(R.drawable.ic_info_bad_gray).into(holder.image)
            }
        }
    }


    override fun getItemCount()= items.size



    /**
     * Replaces the list instead of appending, so each call shows only the data passed in.
     */
    fun addTasks (data:ArrayList<Flow>){
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
