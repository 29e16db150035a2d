/*
 * Shows a list of Flow items as either task cards or title rows, chosen for each item by its
 * isImportant value. addTasks replaces the whole list and redraws every row. Each holder reads its
 * own item from the shared items list by adapter position when it is bound or clicked. Tapping a
 * task card opens the flow screen with that item's id as the task_id argument.
 */
package com.pa.aurum.activity.main.home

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

class HomeRecyclerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Flow>()
    /**
     * Formats the day, full month name and 24-hour time in the device's default locale, and is
     * shared by all task holders.
     */
    val fmt = SimpleDateFormat("dd MMMM HH:mm")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType: 0 gives a white task card, 1 a purple one, and
        // any other value a title row that shows only the title.
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_task_white, parent, false)
                TaskHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_task_purple, parent, false)
                TaskHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_task_title, parent, false)
                TitleTaskHolder(view)
            }
        }
    }

    /**
     * Both holder types look up their item in items themselves, so the position argument is not
     * passed on.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TaskHolder) {
            holder.bindData()
        }
        if (holder is TitleTaskHolder) {
            holder.bindData()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].isImportant
    }

    fun addTasks(data: List<Flow>) {
        // The list is replaced, not merged, and notifyDataSetChanged rebinds every visible row
        // because no finer change events are sent.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class TitleTaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleTextView = itemView.findViewById<TextView>(R.id.item_title_tasks)

        fun bindData() {
            titleTextView.text = items[adapterPosition].title
        }
    }

    inner class TaskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.item_task_title)
        val description = itemView.findViewById<TextView>(R.id.item_task_description)
        val image = itemView.findViewById<ImageView>(R.id.item_task_image)
        val date = itemView.findViewById<TextView>(R.id.item_task_date)
        val coins = itemView.findViewById<TextView>(R.id.tv_task_coins)

        init {
            itemView.setOnSingleClickListener {
                // A click can arrive while the row is being removed or before layout settles, when
                // there is no valid position to index items with.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSingleClickListener
                val bundle = bundleOf("task_id" to items[adapterPosition].id)
                it.findNavController().navigate(R.id.action_homeFragment_to_flowFragment, bundle)
            }
        }

        fun bindData() {
            title.text = items[adapterPosition].title
            description.text = items[adapterPosition].description
            // coinCount is shown with a leading plus, so 5 becomes "+ 5".
            coins.text = "+ " + items[adapterPosition].coinCount

            // lastUpdate is treated as seconds and scaled to milliseconds for the formatter, so 90
            // becomes 90000.
            date.text = fmt.format(items[position].lastUpdate.toLong() * 1000)

            // Any http URL is rewritten to https before loading. The shimmer drawable shows while
            // the image loads, and the gray info icon shows if loading fails.
            Glide.with(itemView)
                .load(items[adapterPosition].imageUrl.replace("http://", "https://"))
                .apply(glideTransformOptions)
                .placeholder(R.drawable.shimmer_image_holder)
                .error(R.drawable.ic_info_bad_gray)
                .into(image)
        }
    }

}
