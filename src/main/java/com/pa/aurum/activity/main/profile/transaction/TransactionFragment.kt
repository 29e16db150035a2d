/*
 * Shows the details of one Transaction handed over in the "trans_item" argument and lets the user
 * copy its ID. onViewCreated wires the copy button, then reads the argument. If the argument is
 * missing, it leaves the screen; otherwise it fills the views through setupTransactionData. That
 * method writes the message, date, ID and signed coin amount. Only when info is present does it go
 * on to the status and payment-method helpers, which rely on info being non-null. Each start of
 * the fragment also reports an analytics event.
 */
package com.pa.aurum.activity.main.profile.transaction

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.navigation.Navigation

import com.google.android.material.button.MaterialButton
import com.ma.common.core.models.transaction.Transaction
import com.ma.common.core.models.transaction.TransactionMethod
import com.ma.common.core.models.transaction.TransactionStatus
import com.ma.common.core.models.transaction.TransactionType
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica

import java.text.SimpleDateFormat

class TransactionFragment : BaseFragment(R.layout.fragment_transaction), View.OnClickListener {

    /**
     * Set in onViewCreated from the arguments; because it is lateinit, reading it before then, or
     * after the argument was missing, throws.
     */
    lateinit var transactionItem: Transaction
    /**
     * Date only: day, full month name and year, with no time, unlike the list row.
     */
    val fmt = SimpleDateFormat("dd MMMM yyyy")

    private fun setupTransactionType() {
    }


    @SuppressLint("SetTextI18n")
    private fun setupTransactionMethod() {
        // The method string must match a TransactionMethod constant. Qiwi and webmoney prefix the
        // wallet with a label and phone reformats it; other methods leave the image and text as
        // laid out.
        when (TransactionMethod.valueOf(transactionItem.info!!.method)) {
            TransactionMethod.qiwi -> {
                view?.findViewById<ImageView>(R.id.transaction_method_img)
                    ?.setImageResource(R.drawable.ic_info_qiwi)
                view?.findViewById<TextView>(R.id.transaction_phone)?.text =
                    "QIWI ${transactionItem.info!!.wallet}"
            }
            TransactionMethod.phone -> {
                view?.findViewById<ImageView>(R.id.transaction_method_img)
                    ?.setImageResource(R.drawable.ic_info_phone)
                view?.findViewById<TextView>(R.id.transaction_phone)?.text =
                    formatPhoneNumber(transactionItem.info!!.wallet)
            }
            TransactionMethod.webmoney -> {
                view?.findViewById<ImageView>(R.id.transaction_method_img)
                    ?.setImageResource(R.drawable.ic_info_webmoney)
                view?.findViewById<TextView>(R.id.transaction_phone)?.text =
                    "WMR ${transactionItem.info!!.wallet}"
            }
            else -> {
            }
        }
    }

    private fun setupTransactionStatus() {
        // The prefix and status are made visible only here, which means only for transactions that
        // carry info.
        view?.findViewById<TextView>(R.id.transaction_status_prefix)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.transaction_status)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.transaction_status)?.text =
            requireContext().getText(TransactionStatus.valueOf(transactionItem.info!!.status).statusRes)
        // Only created, rejected and completed recolor the text; other statuses keep the color
        // from the layout.
        when (TransactionStatus.valueOf(transactionItem.info!!.status)) {
            TransactionStatus.created -> view?.findViewById<TextView>(R.id.transaction_status)
                ?.setTextColor(resources.getColor(R.color.status_created))
            TransactionStatus.rejected -> view?.findViewById<TextView>(R.id.transaction_status)
                ?.setTextColor(resources.getColor(R.color.status_reject))
            TransactionStatus.completed -> view?.findViewById<TextView>(R.id.transaction_status)
                ?.setTextColor(resources.getColor(R.color.status_complete))
            else -> {
            }
        }
    }

    // Groups the wallet digits like a phone number: +7 (XXX) XXX-XX-XX
    private fun formatPhoneNumber(wallet: String): String {
        // Separators are inserted before the character at each listed index, e.g. "71234567890"
        // becomes "+7 (123) 456-78-90". A first digit other than 7 gets no plus sign, and
        // characters past index 10 are appended with no separator.
        val builder = StringBuilder()
        wallet.forEachIndexed { index, c ->
            when (index) {
                0 -> if (index == 0 && c == '7') builder.append("+")
                1 -> builder.append(" (")
                4 -> builder.append(") ")
                7 -> builder.append("-")
                9 -> builder.append("-")
            }
            builder.append(c)
        }
        return builder.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before the argument check, so the button is wired even when the
        // screen is about to close.
        requireView().findViewById<MaterialButton>(R.id.transaction_copy_ID).setOnSingleClickListener(this)
        // A missing or null argument pops this screen off the back stack and returns early, so
        // setupTransactionData never runs without a transaction.
        transactionItem = arguments?.get("trans_item") as Transaction?
            ?: run {
                Navigation.findNavController(requireView().findViewById<MaterialButton>(R.id.transaction_copy_ID))
                    .popBackStack()
                return
            }
        setupTransactionData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, not once per transaction.
        YandexMetrica.reportEvent("didOpenTransaction")
    }

    private fun setupTransactionData() {
        requireView().findViewById<TextView>(R.id.info_description).text = transactionItem.message
        // The date is scaled from seconds to milliseconds, as in the list row.
        val data = fmt.format(transactionItem.date.times(1000))
        requireView().findViewById<TextView>(R.id.transaction_data).text = data
        val id = "ID: ${transactionItem.id}"
        requireView().findViewById<TextView>(R.id.transaction_ID).text = id
        requireView().findViewById<TextView>(R.id.transaction_coin).text =
            if (TransactionType.valueOf(transactionItem.type) == TransactionType.withdraw)
                "-${transactionItem.coinCount} "
            else "+${transactionItem.coinCount} "
        // setupTransactionType has an empty body, so without info the status views and payment
        // method stay as the layout defines them.
        if (transactionItem.info == null) setupTransactionType() else {
            setupTransactionStatus()
            setupTransactionMethod()
        }
    }

    /**
     * Dispatches by comparing the clicked view with the copy button found in the current view
     * hierarchy; any other view does nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            requireView().findViewById<MaterialButton>(R.id.transaction_copy_ID) -> {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies only the raw id, without the "ID: " prefix shown on screen.
                val clip = ClipData.newPlainText("transaction_id", transactionItem.id)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.profile_id_copied),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
