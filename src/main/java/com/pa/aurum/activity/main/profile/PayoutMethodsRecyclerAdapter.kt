/*
 * Shows payout methods as icon tiles and opens the withdrawal screen for the tapped one.
 * addNewItems replaces the whole list with the "qiwi" and "phone" entries from its input and
 * redraws. onBindViewHolder turns each string into an icon, and each holder's click handler passes
 * that same string to WithdrawActivity as the "method" extra.
 */
package com.pa.aurum.activity.main.profile

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.WithdrawActivity

class PayoutMethodsRecyclerAdapter: RecyclerView.Adapter<PayoutMethodsRecyclerAdapter.ItemHolder>() {

    private val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_payout_methods, parent, false)
        return ItemHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val method  = items[position]
        holder.image.setImageResource(
            when (method) {
                "qiwi" -> R.drawable.ic_payouts_qiwi
                "webmoney" -> R.drawable.ic_payouts_webmoney
                "phone" -> R.drawable.ic_payouts_phone
                else -> R.drawable.ic_payouts_phone
            }
        )
    }

    override fun getItemCount() = items.size

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image : ImageView = itemView.findViewById(R.id.item_payout_method_icon)
        /**
         * Per-holder guard that is true from a handled click until the reset 1500 ms later, so
         * repeat taps in that window start no second activity.
         */
        var isClick = false

        init {
            itemView.setOnSingleClickListener(this)
        }

        override fun onClick(v: View) {
            // NO_POSITION means the holder is not bound to an item right now, so
            // items[adapterPosition] cannot be read.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Ignore further clicks until the delayed reset flips the flag back
            if (!isClick) {
                isClick = !isClick
                val intent = Intent(itemView.context, WithdrawActivity::class.java)
                intent.putExtra("method", items[adapterPosition])

                v.context.startActivity(intent)

                // A Handler built without arguments uses the looper of the calling thread, which
                // is the UI thread for clicks. The delayed toggle sets the guard back to false.
                Handler().postDelayed({
                    isClick = !isClick
                }, 1500L)
            }
        }

    }

    /**
     * Replaces the list rather than appending to it, and an empty input leaves the list empty.
     */
    fun addNewItems(data: ArrayList<String>) {
        items.clear()
        // Only phone and QIWI payout methods are shown
        items.addAll(data.filter { it == "qiwi" || it == "phone" })
        notifyDataSetChanged()
    }

}
