/*
 * Builds the profile screen: the account id with a copy button, a horizontal payout-method list, a
 * transaction-history list and the coin balance. showLoadingState starts shimmer placeholders and
 * hides the three real blocks. Each section's update or empty callback then stops its own shimmer
 * and shows its block. The presenter listener lives from onViewCreated to onDestroyView. Loading
 * and the balance observer start in onStart, and the observer is removed in onStop. The balance
 * first comes from UserBalanceManager's cached value and then from its LiveData, where a null
 * value is shown as a server error.
 */
package com.pa.aurum.activity.main.profile

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.ma.common.cache.SharedStorage
import com.ma.common.network.models.moneyInfo.MoneyInfo
import com.ma.common.network.models.transaction.Transaction
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.App
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.yandex.metrica.YandexMetrica

class ProfileFragment : BaseFragment(R.layout.fragment_profile),
    ProfilePresenter.View {

    /**
     * Set in onViewCreated; updatePayoutsMethods throws if it runs before then, because this is
     * lateinit.
     */
    lateinit var adapterPayouts : PayoutMethodsRecyclerAdapter
    lateinit var adapterTransaction : TransactionHistoryRecyclerAdapter

    private val presenter =
        ProfilePresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.profile_account_id).apply {
            val prefix = requireContext().getString(R.string.profile_id_prefix)
            // The shown text is the prefix, a space, then the id, e.g. prefix "ID:" with id 42
            // gives "ID: 42".
            val id = SharedStorage(App.instance as Application).account_id
            text = "$prefix $id"
        }

        requireView().findViewById<MaterialButton>(R.id.profile_copy_id).setOnSingleClickListener {
            // Copies only the bare id without the prefix, reading it again from SharedStorage;
            // "account_id" is only the clip's label.
            val clip = ClipData.newPlainText("account_id", SharedStorage(App.instance as Application).account_id.toString())
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), requireContext().getString(R.string.profile_id_copied), Toast.LENGTH_LONG).show()
        }

        val historyManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapterTransaction =
            TransactionHistoryRecyclerAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_history).apply {
            layoutManager = historyManager
            adapter = adapterTransaction
        }

        val payoutMethodsManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapterPayouts =
            PayoutMethodsRecyclerAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_withdraw).apply {
            layoutManager = payoutMethodsManager
            adapter = adapterPayouts
        }

        // Registered after both adapters are assigned, because the update callbacks use these
        // lateinit adapters.
        presenter.registerListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen reloads the presenter data.
        presenter.loadData()
        YandexMetrica.reportEvent("didOpenProfile")

        // Shows the last known balance right away instead of waiting for the LiveData.
        UserBalanceManager.cachedUserBalance?.let {
            updateMoneyInfo(it)
        }

        // The fragment itself is the lifecycle owner here. The observer is added on every start
        // and removed in onStop, so observers do not stack up across start/stop cycles.
        UserBalanceManager.balanceLiveData.observe(this, {
            if (it != null)
                updateMoneyInfo(it)
            else {
                showServerErrorState()
            }

        })
    }

    override fun onDestroyView() {
        presenter.unregisterListener()
        super.onDestroyView()
    }

    /**
     * Puts all three sections into their placeholder state; each section leaves it through its own
     * update or empty callback.
     */
    override fun showLoadingState() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_user_card_layout).startShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).startShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).startShimmer()

        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_user_card_layout).visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).visibility = View.VISIBLE


        requireView().findViewById<CardView>(R.id.user_card_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.withdraw_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.transaction_layout).visibility = View.GONE
    }

    override fun showNoInternetConnectionState() {
        // Passes the withdraw list to BaseFragment's handler as its view argument.
        super.noInternetConnection(requireView().findViewById<RecyclerView>(R.id.recycler_withdraw))
    }

    override fun updateMoneyInfo(response: MoneyInfo) {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_user_card_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_user_card_layout).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.user_card_layout).visibility = View.VISIBLE

        // The total gets a trailing space, e.g. 150 coins shows as "150 ".
        requireView().findViewById<TextView>(R.id.profile_money_counter).text =  response.totalCoins.toString() + " "

    }

    /**
     * Keeps the withdraw block visible but hides its heading and list. updatePayoutsMethods shows
     * both of them again.
     */
    override fun emptyPayoutsMethods() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.withdraw_layout).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.withdraw_prefix).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_withdraw).visibility = View.GONE
    }

    override fun updatePayoutsMethods(response: ArrayList<String>) {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.withdraw_layout).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.withdraw_prefix).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler_withdraw).visibility = View.VISIBLE

        // The adapter keeps only "qiwi" and "phone" entries, so the list can be empty even though
        // this block is shown.
        adapterPayouts.addNewItems(response)

    }

    /**
     * Same pattern as emptyPayoutsMethods, applied to the history block.
     */
    override fun emptyTransactionHistory() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.transaction_layout).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.history_of_operations_prefix).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_history).visibility = View.GONE
    }

    override fun updateTransactionHistory(response: ArrayList<Transaction>) {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.transaction_layout).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.history_of_operations_prefix).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler_history).visibility = View.VISIBLE

        // Hands the whole list to the history adapter; this method does not check whether it is
        // empty.
        adapterTransaction.addNewItems(response)
    }

    override fun showServerErrorState() {
        // Does nothing when the fragment is not attached, since a null context skips the call.
        context?.let { super.serverError(it) }
    }

    override fun onStop() {
        // Stops all three shimmers, so none keeps animating while the fragment is not visible.
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_user_card_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_transaction_layout).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_withdraw_layout).stopShimmer()

        // The balance observer is added again in onStart.
        UserBalanceManager.balanceLiveData.removeObservers(this)

        super.onStop()
    }
}
