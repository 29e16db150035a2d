/*
 * Shows a list of Transaction records as rows and opens a detail screen when a row is tapped. The
 * caller replaces the whole list through addNewItems, which redraws every row. Each bound holder
 * then reads its own Transaction from the shared items list by its adapter position. A row shows
 * the date, a description chosen by type, a signed coin amount, and a status line. The status text
 * and color come first from the type and then, when info is present, from its status. Tapping
 * passes the chosen Transaction to the detail fragment under the "trans_item" key.
 */
package com.pa.aurum.activity.main.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.ma.common.core.models.transaction.Transaction
import com.ma.common.core.models.transaction.TransactionStatus
import com.ma.common.core.models.transaction.TransactionType
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R

import java.text.SimpleDateFormat

class TransactionHistoryRecyclerAdapter : RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ItemHolder>() {

    /**
     * Default-locale pattern giving day, full month name and 24-hour time, with no year.
     */
    private val fmt = SimpleDateFormat("dd MMMM HH:mm")

    /**
     * Backing list shared by every holder; addNewItems keeps it in step with the adapter's change
     * notifications.
     */
    val items: ArrayList<Transaction> = ArrayList()

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val date: TextView = itemView.findViewById(R.id.item_transaction_date)
        private val description: TextView = itemView.findViewById(R.id.item_transaction_description)
        private val coinCount: TextView = itemView.findViewById(R.id.item_transaction_count)
        private val status: TextView = itemView.findViewById(R.id.item_transaction_status)

        init {
            itemView.setOnSingleClickListener {
                // NO_POSITION occurs while the holder is unbound or its row is being removed, so
                // the tap is ignored rather than indexing items with -1.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // "trans_item" is the key TransactionFragment reads back in onViewCreated.
                    val args = bundleOf(
                        "trans_item" to items[pos]
                    )
                    it.findNavController().navigate(R.id.action_profileFragment_to_transactionFragment, args)
                }
            }
        }

        fun bind() {
            val context = itemView.context
            // date is treated as seconds: multiplying by 1000 gives the milliseconds
            // SimpleDateFormat expects, so 1700000000 becomes 1700000000000.
            date.text = fmt.format(items[adapterPosition].date.times(1000))
            // type must exactly name a TransactionType constant, since valueOf throws for any
            // other string.
            description.text = context.getText(TransactionType.valueOf(items[adapterPosition].type).descriptionRes)
            // Withdrawals get a minus sign and every other type a plus, each followed by a
            // trailing space, e.g. "-50 " or "+50 ".
            coinCount.text =
                if (TransactionType.valueOf(items[adapterPosition].type) == TransactionType.withdraw)
                    "-" + items[adapterPosition].coinCount + " "
                else "+" + items[adapterPosition].coinCount + " "
            // These two raw type strings get a completed-style placeholder. All other types clear
            // the text, because the holder may be recycled from a row that showed a status.
            if (items[adapterPosition].type == "jobCompleted" || items[adapterPosition].type == "partnerCompleteJob") {
                status.text = context.getText(R.string.item_transaction_status_placeholder)
                status.setTextColor(status.context.resources.getColor(R.color.status_complete))
            } else {
                status.text = ""
            }
            // When info exists, its status replaces the type-based text above. Created, warning
            // and support share the created color, completed and success share the complete color,
            // and rejected has its own; any other status keeps the previous color.
            items[adapterPosition].info?.let {
                status.text = context.getText(TransactionStatus.valueOf(it.status).statusRes)
                when (TransactionStatus.valueOf(it.status)) {
                    TransactionStatus.created -> status.setTextColor(status.context.resources.getColor(R.color.status_created))
                    TransactionStatus.rejected -> status.setTextColor(status.context.resources.getColor(R.color.status_reject))
                    TransactionStatus.warning -> status.setTextColor(status.context.resources.getColor(R.color.status_created))
                    TransactionStatus.completed -> status.setTextColor(status.context.resources.getColor(R.color.status_complete))
                    TransactionStatus.support -> status.setTextColor(status.context.resources.getColor(R.color.status_created))
                    TransactionStatus.success -> status.setTextColor(status.context.resources.getColor(R.color.status_complete))
                    else -> {
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_transaction,
                parent,
                false
            )
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces rather than appends: the list is cleared first, so passing an empty list empties
     * the screen, and notifyDataSetChanged rebinds all rows.
     */
    fun addNewItems(data: ArrayList<Transaction>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
