/*
 * Backs a support chat screen. A loop started in init fetches messages every four seconds while
 * the network is up, and a sent message is encrypted and then followed by a fresh fetch. Both
 * paths set a loading flag, a no-messages flag and a day-grouped message map, and these three
 * flows combine into one screen state. Failed or unauthorized responses become one-shot screen
 * events instead of state. A separate helper tells the caller when notification permission is
 * still missing.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.Permissions
import com.ma.common.core.models.chat.Chat
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.network.network.NetworkManager
import com.ma.metrics.EventSender
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SupportViewModel @Inject constructor(
    private val repository: SupportRepository,
    private val manager: NetworkManager,
    private val eventSender: EventSender
) : ViewModel() {
    /**
     * Shared by fetches running at the same time on IO threads, and SimpleDateFormat is not
     * thread-safe, so every use is wrapped in synchronized. The pattern gives headers such as "05
     * March" in the default locale, with no year.
     */
    private val fmt_header = SimpleDateFormat("dd MMMM")

    /**
     * No replay and no buffer, so emit waits until a collector takes the event, and an event sent
     * while nothing collects is never seen.
     */
    private val _screenEvents = MutableSharedFlow<ChatScreenEvents>()
    val screenEvents: SharedFlow<ChatScreenEvents> = _screenEvents.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    private val _isSupportInfo = MutableStateFlow(false)
    private val _messages = MutableStateFlow<ImmutableMap<String, List<Chat>>>(persistentMapOf())


    /**
     * WhileSubscribed(5_000) keeps the combined flow alive for five seconds after the last
     * collector leaves. The polling loop in init runs either way.
     */
    val screenState: StateFlow<ChatScreenState> =
        combine(_isLoading, _isSupportInfo, _messages) { isLoading, isSupportInfo, messages ->
            ChatScreenState(
                isLoading = isLoading,
                isSupportInfo = isSupportInfo,
                messages = messages
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = ChatScreenState(persistentMapOf(), false)
        )

    init {
        // Poll the chat every 4 seconds while the network is available
        viewModelScope.launch (){
            // Stops only when viewModelScope is cancelled. Each tick launches its own fetch and
            // does not wait for it, so a slow request can overlap the next one.
            while (true) {
                if (manager.connectivity.value) {
                    getChat()
                } else {
                    // Clears the loading flag while offline so a spinner from an earlier request
                    // does not stay on screen.
                    _isLoading.value = false
                }
                delay(4_000)
            }
        }
    }

    private fun getChat() {
        requestChatMessages()
    }
    private fun requestChatMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getChatMessages()
                .onStart { _isLoading.value = true }
                .catch {
                    Log.i("GET_CHAT", "onFailure")
                    Log.i("GET_CHAT", it.toString())
                    _isLoading.value = false
                }
                .collect { response ->
                    _isLoading.value = false
                    when (response) {
                        is ResponseStatus.Fail -> _screenEvents.emit(
                            ChatScreenEvents.ServerError
                        )

                        ResponseStatus.Unauthorized -> _screenEvents.emit(
                            ChatScreenEvents.Unauthorized
                        )

                        is ResponseStatus.Success<*> -> {
                            // Server times are in seconds; newest messages first, grouped by day
                            val messages = (response.response as Array<Chat>).map {
                                // Scales seconds to milliseconds for sorting and date formatting;
                                // for example, 90 becomes 90000.
                                it.copy(time = it.time * 1000)
                            }.sortedBy {
                                // Sorting ascending and then reversing puts the newest first.
                                // groupBy keeps that order, so both the day groups and the
                                // messages inside each group run newest to oldest.
                                it.time
                            }.reversed().groupBy {
                                synchronized(fmt_header) { fmt_header.format(it.time) }
                            }.toImmutableMap()
                            _messages.value = messages
                            // True only when the server returned no messages.
                            _isSupportInfo.value = messages.isEmpty()
                        }
                    }
                }
        }
    }

    fun sendMessage(msg: String) {
        // Blank or whitespace-only text is dropped before the analytics event, so nothing is
        // reported for it.
        if (msg.isBlank()) return
        eventSender.reportEvent("didSendChatMessage")
        viewModelScope.launch(Dispatchers.IO) {
            // Line breaks are removed from the encrypted text before it is sent.
            val encryptedMessage = EncryptionUseCase.execute(msg).replace("\n", "")
            repository.sendMessage(encryptedMessage)
                .onStart {
                    Log.i("SEND_MSG", "onStart")
                    _isLoading.value = true
                }
                .catch {
                    Log.i("SEND_MSG", "onFailure")
                    Log.i("SEND_MSG", it.toString())
                    _isLoading.value = false
                    _screenEvents.emit(ChatScreenEvents.NetworkError)
                }
                .collect {
                    _isLoading.value = false
                    // On success, a new fetch is started so the sent message appears without
                    // waiting for the next poll.
                    when (it) {
                        ResponseStatus.Unauthorized -> _screenEvents.emit(
                            ChatScreenEvents.Unauthorized
                        )

                        is ResponseStatus.Fail -> _screenEvents.emit(
                            ChatScreenEvents.ServerError
                        )

                        is ResponseStatus.Success<*> -> getChat()
                    }
                }
        }

    }

    /**
     * Sends only an analytics event; it changes no screen state.
     */
    fun didOpen() {
        eventSender.reportEvent("didOpenSupportChat")
    }

    fun enableNotifications(
        context: Context,
        onPermission: (permission: Permissions) -> Unit
    ) {
        // Below Android 13 this does nothing. On 13 or later the callback runs only when the
        // permission is not granted; this method never requests the permission itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            )) {
                PackageManager.PERMISSION_GRANTED -> {}

                else -> {
                    onPermission.invoke(Permissions.ACTION_NOTIFICATIONS_FROM_SUPPORT_PERMISSION)
                }
            }
        }
    }
}
