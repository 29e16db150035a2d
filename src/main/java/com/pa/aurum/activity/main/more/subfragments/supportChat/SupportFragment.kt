/*
 * Shows a support chat that polls a presenter for messages, inserts date headers between days, and
 * diffs the result into a recycler adapter. onViewCreated registers this fragment as the
 * presenter's callback and sets up a bottom-stacked list, the send button and a repeating poll on
 * the shared handler. The presenter answers through the Callback methods. updateChat adds a
 * sticky-header decoration once the list is laid out away from its first item, and isStickyAdded
 * keeps it to a single decoration. onDestroyView unregisters the callback and drops every pending
 * runnable on the handler.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DiffUtil
import com.ma.common.cleanMessage
import com.ma.common.network.models.chat.Chat
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.BaseActivity
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.yandex.metrica.YandexMetrica
import kotlinx.android.synthetic.main.fragment_support.view.*
import java.text.SimpleDateFormat

class SupportFragment : BaseFragment(R.layout.fragment_support), SupportPresenter.Callback {

    val presenter by lazy { SupportPresenter() }
    val adapter by lazy { ChatRecyclerAdapter() }
    val handler by lazy { Handler() }
    val diffUtil by lazy { ProductDiffUtilCallback() }
    /**
     * Milliseconds between chat polls; each poll reschedules itself with this delay.
     */
    val chatUpdateDelay: Long = 4000
    var layoutManagerWrapper: LinearLayoutManagerWrapper? = null
    var isStickyAdded = false
    /**
     * Day key for comparing message times: two timestamps on the same calendar day give the same
     * yyyyMMdd number, for example 20240105.
     */
    private val fmt: SimpleDateFormat by lazy { SimpleDateFormat("yyyyMMdd") }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.registerCallback(this)
        presenter.getChat()

        val recyclerView = requireView().recycler_chat
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            val layoutManager = LinearLayoutManagerWrapper(context)
            // Fills the list from the bottom, so a short chat sits against the lower edge.
            layoutManager.stackFromEnd = true
            layoutManagerWrapper = layoutManager
            recyclerView.layoutManager = layoutManager
        }
        val flingRunnable = Runnable {
            requireView().recycler_chat.fling(0, 4000)
        }
        // Schedules a downward fling 250 ms after any touch on the field; returning false lets the
        // field still handle the touch.
        requireView().input_field.setOnTouchListener { _, _ ->
            handler.postDelayed(flingRunnable, 250)
            return@setOnTouchListener (false)
        }

        requireView().send_msg.setOnSingleClickListener {
            val message = requireView().input_field.text.toString()
            if (message.isNotBlank()) {
                presenter.sendMessage(message.cleanMessage())
                requireView().input_field.setText("")
                YandexMetrica.reportEvent("didSendChatMessage")
            }
        }

        // Each run fetches the chat and posts itself again, so polling continues until
        // onDestroyView clears the handler.
        val updateChatRunnable: Runnable = object : Runnable {
            override fun run() {
                presenter.getChat()
                handler.postDelayed(this, chatUpdateDelay)
            }
        }
        handler.postDelayed(updateChatRunnable, chatUpdateDelay)
    }

    override fun onStart() {
        super.onStart()
        YandexMetrica.reportEvent("didOpenSupportChat")
    }

    override fun onDestroyView() {
        presenter.unregisterCallback()
        // The null token removes every pending runnable, including the poll and fling ones, so
        // none call requireView after the view is gone.
        handler.removeCallbacksAndMessages(null)
        (activity as BaseActivity).hideKeyboard()
        super.onDestroyView()
    }

    override fun updateChat(response: ArrayList<Chat>) {
        requireView().shimmer_chat_layout.stopShimmer()
        requireView().shimmer_chat_layout.visibility = View.GONE
        requireView().msg_empty_chat.visibility = View.GONE

        val newList = arrayListOf<Chat>()

        // A chat of type 100 is a date header; one is inserted wherever the day changes
        for ((i, item) in response.withIndex()) {
            when (i) {
                0 -> {
                    // The first item always gets a header for its own day. If the second item
                    // falls on another day, that item's header is added right after this one. A
                    // one-item response becomes header plus item.
                    newList += Chat(100, "", "", response[i].time)
                    newList += item
                    // Times are multiplied by 1000 because format reads a Number as epoch
                    // milliseconds.
                    if (response.size > 1 && fmt.format(item.time * 1000).toInt() != fmt.format(response[1].time * 1000).toInt())
                        newList += Chat(100, "", "", response[1].time)
                }
                in 1 until (response.size - 1) ->
                    if (fmt.format(item.time * 1000).toInt() != fmt.format(response[i + 1].time * 1000)
                            .toInt()
                    ) {
                        // For a middle item, a header carrying the next item's time follows it
                        // when the day changes. The last item only takes the else branch, because
                        // its header was already added at the step before.
                        newList += item
                        newList += Chat(100, "", "", response[i + 1].time)
                    } else newList += item
                else -> newList += item
            }
        }

        // The old list is taken from the adapter before items are swapped, and the swap must come
        // before dispatch so rebinding reads the new data.
        diffUtil.oldList = adapter.items
        diffUtil.newList = newList
        // Counted before the swap. For example, one new message on a new day adds 2 rows, a header
        // and the message, and any non-zero change flings to the bottom.
        val diff = newList.size - adapter.itemCount
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        adapter.items = newList
        diffResult.dispatchUpdatesTo(adapter)
        if (diff != 0)
            requireView().recycler_chat.fling(0, 4000)

        addDecoration()
    }

    private fun addDecoration() {
        val recyclerView = requireView().recycler_chat
        if (recyclerView != null && !isStickyAdded) {
            val observer = recyclerView.viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isStickyAdded) {
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        return
                    }
                    // Waits for a layout where the first visible position is past 0. The adapter
                    // cast throws if ChatRecyclerAdapter lacks StickyHeaderInterface.
                    if (layoutManagerWrapper != null && layoutManagerWrapper!!.findFirstVisibleItemPosition() > 0
                        && !isStickyAdded
                    ) {
                        requireView().recycler_chat.addItemDecoration(
                            StickHeaderItemDecoration(
                                adapter as StickHeaderItemDecoration.StickyHeaderInterface
                            )
                        )
                        isStickyAdded = true
                        val obs = requireView().recycler_chat.viewTreeObserver
                        obs.removeOnGlobalLayoutListener(this)
                        flingToEnd()
                    }
                }
            })
        }
    }

    /**
     * Registers a one-shot layout listener that flings once and then removes itself.
     */
    fun flingToEnd() {
        val recyclerView = requireView().recycler_chat
        if (recyclerView != null) {
            val observer = recyclerView.viewTreeObserver
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView.fling(0, 2000)
                    val obs = recyclerView.viewTreeObserver
                    obs.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun showLoadingState() {
        requireView().shimmer_chat_layout.startShimmer()
        requireView().shimmer_chat_layout.visibility = View.VISIBLE
        requireView().msg_empty_chat.visibility = View.GONE
    }

    override fun showNoMessageState() {
        requireView().shimmer_chat_layout.stopShimmer()
        requireView().shimmer_chat_layout.visibility = View.GONE
        requireView().msg_empty_chat.visibility = View.VISIBLE
    }

    override fun showServerErrorState() {
        // Reports the error only while the fragment still has a context.
        val context = context
        if (context != null) {
            super.serverError(context)
        }
    }

    override fun showNoInternetConnectionState() {
        super.noInternetConnection(requireView().recycler_chat)
    }
}
