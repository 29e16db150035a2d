/*
 * Drives a support chat view: getChat collects SupportRepository.getFaq() and sendMessage sends an
 * encrypted message, each in a coroutine launched in the presenter's scope. Outcomes reach the
 * registered Callback. A thrown error maps to the no-connection state, ChatStatus.Fail to the
 * server-error state, and Success to either the chat list or the no-message state. A successful
 * send calls getChat again to refresh the view.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.util.Log
import com.google.gson.Gson
import com.ma.common.domain.base.EncryptionUseCase
import com.ma.common.network.models.chat.Chat
import com.ma.common.network.models.chat.ChatStatus
import com.pa.aurum.BasePresenter
import java.util.ArrayList
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SupportPresenter : BasePresenter() {
    val gson: Gson by lazy { Gson() }
    /**
     * Every notification uses a safe call, so results that arrive after unregisterCallback are
     * dropped.
     */
    var callback: Callback? = null

    /**
     * Stays true until the first Success in getChat. After that, reloads skip the loading state.
     */
    var emptyChatFlag: Boolean = true

    fun registerCallback(listener: Callback) {
        this.callback = listener
    }

    fun unregisterCallback() {
        this.callback = null
    }

    fun getChat() {
        scope.launch {

            SupportRepository.getFaq()
                .onStart { if (emptyChatFlag) callback?.showLoadingState() }
                .catch {
                    Log.i("GET_CHAT", "onFailure")
                    Log.i("GET_CHAT", it.toString())
                    callback?.showNoInternetConnectionState()
                }
                .collect { status ->
                    when (status) {
                        is ChatStatus.Fail -> callback?.showServerErrorState()
                        is ChatStatus.Success -> {
                            // Cleared before the emptiness check, so an empty result also stops
                            // later loading states.
                            emptyChatFlag = false
                            if (status.response.isEmpty()) callback?.showNoMessageState()
                            else callback?.updateChat(status.response)
                        }
                    }
                }

        }
    }

    fun sendMessage(msg: String) {
        scope.launch {
            // Line breaks are removed from the encrypted output before it is passed to the
            // repository.
            val encryptedMessage = EncryptionUseCase.execute(msg).replace("\n", "")
            SupportRepository.sendMessage(encryptedMessage)
                .catch {
                    Log.i("SEND_MSG", "onFailure")
                    Log.i("SEND_MSG", it.toString())
                    callback?.showNoInternetConnectionState()
                }
                .collect { status ->
                    when (status) {
                        is ChatStatus.Fail -> callback?.showServerErrorState()
                        is ChatStatus.Success -> {
                            // Starts a separate coroutine that reloads the whole chat, so the sent
                            // message shows up.
                            getChat()
                        }
                    }
                }
        }
    }

    interface Callback {
        fun showLoadingState()
        fun showNoInternetConnectionState()
        fun showNoMessageState()
        fun showServerErrorState()
        fun updateChat(response: ArrayList<Chat>)
    }
}
