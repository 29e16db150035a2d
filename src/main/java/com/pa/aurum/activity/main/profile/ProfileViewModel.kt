/*
 * Builds the profile screen's state from the user's balance, the payout methods and the
 * transaction history, and sends one-time effects for network errors and navigation. loadData
 * starts watching the balance and fires both repository requests. Each request raises a shared
 * counter when it starts and lowers it on a result or a failure, and that counter drives the
 * loading flag. Results land in private state flows, which are merged into ProfileData and then,
 * with the balance and flags, into profileState. Tapping a transaction caches a formatted copy for
 * the details screen before the navigation effect is sent.
 */
package com.pa.aurum.activity.main.profile

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.payoutMethods.PayoutMethodsStatus
import com.ma.common.core.models.transaction.Transaction
import com.ma.common.core.models.transaction.TransactionResponseStatus
import com.ma.common.core.models.transaction.TransactionUI
import com.ma.common.database.SharedStorage
import com.ma.metrics.EventSender
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.main.profile.transaction.SelectedTransactionRepository
import com.pa.aurum.usecases.Clipboard
import com.pa.aurum.usecases.ClipboardImpl
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

class ProfileViewModel @Inject constructor(
    private val repository: ProfileRepository,
    private val eventSender: EventSender,
    private val balanceManager: UserBalanceManager,
    private val sharedStorage: SharedStorage,
    private val context: Context,
    private val selectedTransactionRepository: SelectedTransactionRepository
): ViewModel(), Clipboard {

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, so effects
     * reach only a screen that is collecting at that moment.
     */
    private val _profileScreenEffects = MutableSharedFlow<ProfileScreenEffects>()
    val profileScreenEffects: SharedFlow<ProfileScreenEffects> = _profileScreenEffects.asSharedFlow()

    private val _isUnauthorized = MutableStateFlow(false)
    /**
     * Starts true so the screen shows loading before either request has begun.
     */
    private val _isLoading = MutableStateFlow(true)

    // Number of running requests; the loading flag is raised while it is positive and cleared at zero.
    private var loadingIndicatorCounter = 0
        set(value) {
            field = value
            // Each change launches its own emission. For example, two requests give 0→1→2 and emit
            // true twice, then 2→1 emits nothing and 1→0 emits false. A negative value emits
            // nothing.
            if (value > 0) {
                viewModelScope.launch {
                    _isLoading.emit(true)
                }
            }
            if (field == 0) {
                viewModelScope.launch {
                    _isLoading.emit(false)
                }
            }
        }

    private val _balance = MutableStateFlow(0)
    private val _isServerError = MutableStateFlow(false)
    /**
     * Null means not loaded yet, which the screen can tell apart from an empty list.
     */
    private val _payoutsState: MutableStateFlow<List<String>?> = MutableStateFlow(null)
    private val _transactionsState: MutableStateFlow<List<Transaction>?> = MutableStateFlow(null)

    /**
     * Both sources are state flows that already hold values, so this emits at once with nulls. It
     * keeps running for 5 seconds after the last subscriber leaves.
     */
    private val _data = combine(
        _payoutsState,
        _transactionsState,
    ) { payouts, transactions ->
        ProfileData(
            payouts = payouts,
            transactions = transactions,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ProfileData()
    )

    /**
     * The account id is read from storage on each recombination rather than observed, so a change
     * to it appears only when one of the five flows emits. The initial balance is the manager's
     * current value, so the first frame does not show 0.
     */
    val profileState: StateFlow<ProfileScreenState> = combine(
        _balance,
        _isUnauthorized,
        _isLoading,
        _isServerError,
        _data,
    ) { balance, isUnauthorized, isLoading, isServerError, data ->
        ProfileScreenState(
            id = sharedStorage.account_id,
            balance = balance,
            isLoading = isLoading,
            isServerError = isServerError,
            isUnauthorized = isUnauthorized,
            content = data)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ProfileScreenState(
            id = sharedStorage.account_id,
            balance = balanceManager.balanceStateFlow.value.totalCoins,
        )
    )

    /**
     * Each call starts a new balance collector and new requests. Earlier ones end only when
     * viewModelScope is cancelled.
     */
    fun loadData() {
        observeBalance()
        loadPayoutsMethods()
        loadTransactionHistory()
    }

    private fun observeBalance() {
        viewModelScope.launch {
            // A StateFlow never completes, so this collection lasts for the ViewModel's lifetime.
            balanceManager.balanceStateFlow.collect {
                _balance.emit(it.totalCoins)
            }
        }
    }

    private fun loadPayoutsMethods() {
        viewModelScope.launch {
            repository.getPayoutsMethods()
                .onStart {
                    loadingIndicatorCounter += 1
                    // The server error flag is shared by both requests, so starting either one
                    // clears an error left by the other.
                    _isServerError.emit(false)
                }
                .catch {
                    Log.i("PAYOUTS", "onFailure")
                    Log.i("PAYOUTS", it.toString())

                    loadingIndicatorCounter -= 1
                    _profileScreenEffects.emit(ProfileScreenEffects.NetworkError)
                }.collect {
                    loadingIndicatorCounter -= 1
                    when (it) {
                        is PayoutMethodsStatus.Success -> _payoutsState.emit(it.response)
                        is PayoutMethodsStatus.Unauthorized -> _isUnauthorized.emit(true)
                        is PayoutMethodsStatus.Fail -> _isServerError.emit(true)
                        else -> {}
                    }
                }
        }
    }

    private fun loadTransactionHistory() {
        viewModelScope.launch {
            repository.getTransactionHistory()
                .onStart {
                    loadingIndicatorCounter += 1
                    _isServerError.emit(false)
                }
                .catch {
                    Log.i("HISTORY", "onFailure")
                    Log.i("HISTORY", it.toString())

                    loadingIndicatorCounter -= 1
                    _profileScreenEffects.emit(ProfileScreenEffects.NetworkError)
                }.collect {
                    loadingIndicatorCounter -= 1
                    when (it) {
                        // Dates arrive in seconds; convert them to milliseconds.
                        is TransactionResponseStatus.Success -> _transactionsState.emit(it.response.map { transaction ->
                            transaction.copy(date = transaction.date * 1000)
                        })
                        is TransactionResponseStatus.Unauthorized -> _isUnauthorized.emit(true)
                        is TransactionResponseStatus.Fail -> _isServerError.emit(true)
                        else -> {}
                    }
            }
        }
    }

    fun didOpen() {
        eventSender.reportEvent("didOpenProfile")
    }

    fun onCopy(data: Any) {
        copyText(data, context)
    }

    fun onClickTransaction(transaction: Transaction) {
        viewModelScope.launch {
            // The Long is taken as milliseconds and formatted in the default locale and time zone.
            // The date has already been multiplied during loading, so a raw 1700000000 arrives
            // here as 1700000000000.
            val date = SimpleDateFormat("dd MMMM yyyy").format(transaction.date)

            selectedTransactionRepository.setCachedFlow(TransactionUI(
                id = transaction.id,
                type = transaction.type,
                coinCount = transaction.coinCount,
                date = date,
                message = transaction.message,
                info = transaction.info
            ))

            // This is emitted after caching so the details screen finds the selected transaction
            // already stored.
            _profileScreenEffects.emit(ProfileScreenEffects.NavTransactionDetails)
        }
    }

    private val clipboardImpl = ClipboardImpl()
    /**
     * Delegates to the ClipboardImpl created just above.
     */
    override fun copyText(data: Any, context: Context) {
        clipboardImpl.copyText(data, context)
    }
}
