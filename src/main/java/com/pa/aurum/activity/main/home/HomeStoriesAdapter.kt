/*
 * Shows stories as tiles whose look depends on whether each one has been viewed, with unviewed
 * stories listed first. addTasks copies and sorts the incoming list, then every tile is rebound. A
 * tap serializes that story to JSON with Gson and opens the story screen with it as the story
 * argument.
 */
package com.pa.aurum.activity.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ma.common.ext.glideTransformOptions
import com.ma.common.core.models.stories.Story
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R

class HomeStoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Story>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_story, parent, false)
        return StoryHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is StoryHolder) {
            holder.title.text = items[position].title
            // Both branches set both backgrounds, so a recycled tile never keeps the look of the
            // other state.
            if (items[position].isViewed) {
                holder.title.setBackgroundResource(R.drawable.rounded_12dp_gray)
                holder.container.setBackgroundResource(0)
            } else {
                holder.title.setBackgroundResource(R.drawable.rounded_12dp_light)
                holder.container.setBackgroundResource(R.drawable.bordered_12dp)
            }

            // As in the task list, http is rewritten to https, and a rounded shimmer shows while
            // the image loads.
            Glide.with(holder.itemView)
                .load(items[position].previewImageURL.replace("http://", "https://"))
                .apply(glideTransformOptions)
                .placeholder(R.drawable.rounded_bg_shimmer)
                .error(R.drawable.ic_info_bad_gray)
                .into(holder.image)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addTasks(data: ArrayList<Story>) {
        items.clear()
        items.addAll(data)
        // sortBy puts false before true, so unviewed stories come first. Because the sort is
        // stable, it keeps the incoming order within each group: [viewed A, new B, viewed C]
        // becomes [B, A, C].
        if (items.size > 1) {
            items.sortBy { it.isViewed }
        }
        notifyDataSetChanged()
    }

    inner class StoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val container = itemView.findViewById<ConstraintLayout>(R.id.item_story_container)
        val title = itemView.findViewById<TextView>(R.id.item_story_title)
        val image = itemView.findViewById<ImageView>(R.id.item_story_image)

        /**
         * Each holder has its own Gson instance, used only to turn the tapped story into the JSON
         * string the story screen receives.
         */
        val gson = Gson()

        init {
            itemView.setOnSingleClickListener {
                // Ignores clicks that arrive when the tile has no valid adapter position.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnSingleClickListener
                val bundle = bundleOf("story" to gson.toJson(items[adapterPosition]))
                it.findNavController().navigate(R.id.action_homeFragment_to_storyFragment, bundle)
            }
        }
    }

}
