/*
 * Backs a screen that withdraws coins to a TON wallet. It keeps the typed amount, wallet, balance,
 * errors and loading flag in one mutable input state, and publishes that state through screenState
 * along with a TON preview of the amount. On creation it requests the coin-to-TON rate and starts
 * collecting the user balance and the saved QR value into that state. Typing, paste and QR input
 * write to the state; onSendWithdraw validates it, and createWithdraw posts the request only when
 * validation passes. Results are stored through the repository, and the screen learns to navigate
 * or show a network error through one-shot navFlow events.
 */
package com.pa.aurum.activity.withdraw.create.ton

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.transaction.TransactionStatus
import com.ma.common.core.models.withdraw.WithdrawBody
import com.ma.common.core.models.withdraw.success.Withdraw
import com.ma.common.withdraw.WithdrawValidator
import com.ma.common.withdraw.ton.TonValidator
import com.ma.metrics.EventSender
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.qr.CameraRepository
import com.pa.aurum.activity.withdraw.BalanceError
import com.pa.aurum.activity.withdraw.ExchangeRate
import com.pa.aurum.activity.withdraw.NumberError
import com.pa.aurum.activity.withdraw.WithdrawRepository
import com.pa.aurum.activity.withdraw.result.WithdrawResultState
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TonViewModel @Inject constructor(
    private val context: Context,
    private val resources: Resources,
    private val repository: WithdrawRepository,
    private val cameraRepository: CameraRepository,
    private val balanceManager: UserBalanceManager,
    private val eventSender: EventSender
) : ViewModel() {
    /**
     * One-shot navigation and error events. With no replay and no buffer, an event emitted while
     * nothing collects is dropped, and emit waits until the active collectors take it.
     */
    private val _navFlow = MutableSharedFlow<WithdrawTonScreenEvents>()
    val navFlow: SharedFlow<WithdrawTonScreenEvents> = _navFlow.asSharedFlow()

    /**
     * Starts at rate 0.0, so every preview works out to 0 until the rate request succeeds; a
     * failed response puts it back to this value.
     */
    private val _exchangeRate = MutableStateFlow(ExchangeRate("", 0.0))
    private val exchangeRate = _exchangeRate.asStateFlow()

    /**
     * Single source of the screen's input. screenState publishes the latest combined rate in place
     * of the 0.01 set here.
     */
    private val _data = MutableStateFlow(
        TonInput(
            wallet = "",
            balance = 0,
            exchangeRate = 0.01
        )
    )

    /**
     * moneyPreview is recomputed whenever either the input or the exchange rate emits, so a late rate
     * response still updates an amount typed earlier.
     */
    val screenState: StateFlow<TonInput> = _data
        .combine(_exchangeRate) { input, rate ->
            val tonCount = input.moneyCount.takeIf { it.isNotBlank() }?.let {
                // The rate goes through its String form rather than the raw double. For example,
                // input "150" at rate 0.0123 gives exactly 1.8450. A blank amount skips this and
                // yields zero.
                BigDecimal(it)
                    .multiply(BigDecimal(exchangeRate.value.rate.toString()))
            } ?: BigDecimal.ZERO
            // Keeps at most six decimals, cut rather than rounded, with trailing zeros dropped:
            // 1.23456789 shows as "1.234567", 1.8450 as "1.845", and zero as "0".
            val formatter = DecimalFormat("#.######").apply { roundingMode = RoundingMode.DOWN }
            val formattedAmount = formatter.format(tonCount)
            // Rebuild the state from the current input and the latest exchange rate
            _data.value.copy(moneyPreview = formattedAmount, exchangeRate = rate.rate)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),  // Keeps the flow alive for 5 seconds after the last subscriber
            initialValue = TonInput(  // Provide default values for the state
                wallet = "",
                balance = 0
            )
        )

    /**
     * Runs once per ViewModel instance; the rate request is started before the three collectors
     * below.
     */
    init {
        getExchangeRate()
        viewModelScope.launch {
            _data.update {
                it.copy(isLoading = true)
            }
        }

        viewModelScope.launch {
            // Copies every balance emission into the input for as long as viewModelScope is
            // active.
            balanceManager.balanceStateFlow.collect { balanceFlow ->
                _data.update {
                    it.copy(balance = balanceFlow.totalCoins)
                }
            }
        }

        viewModelScope.launch {
            // Every saved QR value overwrites the wallet field. Unlike paste and typing, this
            // leaves numberError as it is.
            cameraRepository.savedQr.collect {
                _data.update { value ->
                    value.copy(wallet = it)
                }
            }
        }
    }

    /**
     * Loading is switched on when collection starts, and switched off after a response of any kind
     * or after a thrown error.
     */
    private fun getExchangeRate() {
        viewModelScope.launch {
            repository.getExchangeRate(target = "TON").onStart {
                viewModelScope.launch {
                    _data.update {
                        it.copy(isLoading = true)
                    }
                }
            }.catch {
                // A thrown error ends the flow. The screen gets a NetworkError event and loading
                // is cleared, while the rate keeps its last value.
                Log.i("EXCHANGE_RATE", "onFailure")
                Log.i("EXCHANGE_RATE", it.toString())
                viewModelScope.launch {
                    _navFlow.emit(WithdrawTonScreenEvents.NetworkError)
                    _data.update { input -> input.copy(isLoading = false) }
                }
            }.collect {
                Log.e("EXCHANGE_RATE", it.toString())

                when (it) {
                    is ResponseStatus.Fail -> {
                        // A failed response resets the rate, so moneyPreview drops to 0.
                        _exchangeRate.emit(ExchangeRate("", 0.0))

                    }

                    is ResponseStatus.Success<*> -> {
                        // The Success payload is untyped. If this call returned anything other
                        // than an ExchangeRate, the cast would throw.
                        val rate = it.response as ExchangeRate
                        _exchangeRate.update { rate }
                    }

                    is ResponseStatus.Unauthorized -> {}
                }
                // Reached for every response type, including Unauthorized, which otherwise changes
                // nothing.
                _data.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }

    /**
     * The analytics event is sent before the request starts, so it is counted whatever the
     * outcome.
     */
    private fun createWithdraw(withdrawBody: WithdrawBody) {
        eventSender.reportEvent("didRequestWithdraw")
        viewModelScope.launch {
            repository.createWithdraw(withdrawBody).onStart {
                viewModelScope.launch {
                    _data.update {
                        it.copy(isLoading = true)
                    }
                }
            }.catch {
                // A thrown error gives the same NetworkError event as a non-400 failure, and no
                // result is saved.
                Log.i("WITHDRAW_FAILURE", "onFailure")
                Log.i("WITHDRAW_FAILURE", it.toString())
                viewModelScope.launch {
                    _navFlow.emit(WithdrawTonScreenEvents.NetworkError)
                    _data.update { input -> input.copy(isLoading = false) }
                }
            }.collect {
                // Loading is cleared in its own coroutine for every response, before the result is
                // handled.
                viewModelScope.launch {
                    _data.update { input ->
                        input.copy(isLoading = false)
                    }
                }

                when (it) {
                    is ResponseStatus.Fail -> {
                        when (it.status) {
                            // A 400 response becomes a result screen. The server's message is the
                            // title, the body is a generic text, and the stored status is created.
                            HttpURLConnection.HTTP_BAD_REQUEST -> {
                                repository.saveResult(
                                    WithdrawResultState(
                                        animation = R.raw.withdraw_bad,
                                        title = it.response.message,
                                        body = resources.getString(R.string.withdraw_result_description_unexpected_msg),
                                        btn = resources.getString(R.string.withdraw_result_back_to_profile),
                                        status = TransactionStatus.created
                                    )
                                )
                                _navFlow.emit(WithdrawTonScreenEvents.NavToResult)
                            }

                            else -> {
                                // Any other failure code saves nothing and only shows the network
                                // error.
                                _navFlow.emit(WithdrawTonScreenEvents.NetworkError)
                            }
                        }
                    }

                    is ResponseStatus.Success<*> -> {
                        balanceManager.updateUserBalanceImmediately()
                        val withdraw = it.response as Withdraw
                        repository.saveResult(
                            WithdrawResultState(
                                animation = when (withdraw.info.status) {
                                    TransactionStatus.success.name -> R.raw.withdraw_good
                                    TransactionStatus.completed.name -> R.raw.withdraw_good
                                    TransactionStatus.created.name -> R.raw.withdraw_good
                                    TransactionStatus.warning.name -> R.raw.withdraw_bad
                                    TransactionStatus.support.name -> R.raw.withdraw_bad
                                    TransactionStatus.rejected.name -> R.raw.withdraw_bad
                                    else -> R.raw.withdraw_bad
                                },
                                title = when (withdraw.info.status) {
                                    // Titles follow the same good/bad split as the animation.
                                    TransactionStatus.success.name -> {
                                        resources.getString(R.string.withdraw_result_title_good)
                                    }

                                    TransactionStatus.completed.name -> {
                                        resources.getString(R.string.withdraw_result_title_good)
                                    }

                                    TransactionStatus.created.name -> {
                                        resources.getString(R.string.withdraw_result_title_good)
                                    }

                                    TransactionStatus.warning.name -> {
                                        resources.getString(R.string.withdraw_result_title_bad)
                                    }

                                    TransactionStatus.support.name -> {
                                        resources.getString(R.string.withdraw_result_title_bad)
                                    }

                                    TransactionStatus.rejected.name -> {
                                        resources.getString(R.string.withdraw_result_title_bad)
                                    }

                                    else -> {
                                        resources.getString(R.string.withdraw_result_title_bad)
                                    }
                                },
                                body = withdraw.message,
                                btn = when (withdraw.info.status) {
                                    // Only the button splits further: warning offers a retry,
                                    // support and rejected point to support, and every other
                                    // status, unknown ones included, goes back to the profile.
                                    TransactionStatus.warning.name -> {
                                        resources.getString(R.string.withdraw_result_btn_try_again)
                                    }

                                    TransactionStatus.support.name -> {
                                        resources.getString(R.string.withdraw_result_btn_support)
                                    }

                                    TransactionStatus.rejected.name -> {
                                        resources.getString(R.string.withdraw_result_btn_support)
                                    }

                                    else -> {
                                        resources.getString(R.string.withdraw_result_back_to_profile)
                                    }
                                },
                                status = TransactionStatus.entries.find { it.name == withdraw.info.status } ?: TransactionStatus.created
                            )
                        )

                        // saveResult has already run in this coroutine before the result screen is
                        // requested.
                        _navFlow.emit(WithdrawTonScreenEvents.NavToResult)
                    }

                    is ResponseStatus.Unauthorized -> {}
                }

            }

        }
    }

    /**
     * Returns whether the amount and the wallet pass the TON validator. The amount is checked
     * against the balance manager's current total, not the copy in _data. The matching error
     * fields are set in launched coroutines, so they reach the state after this returns.
     */
    private fun validateData(coinCount: String, wallet: String): Boolean {
        val totalCoins = balanceManager.balanceStateFlow.value.totalCoins

        var result = TonValidator.coinCountIsValid(coinCount, totalCoins)

        if (!result) {
            viewModelScope.launch {
                val count = _data.value.moneyCount.toIntOrNull()
                val balance = _data.value.balance
                // Picks one error for a rejected amount. A blank or non-numeric amount shows
                // NotEnoughMoney, and so does an amount above the balance, which is checked first.
                // An amount below the minimum shows MinimalValue, and any other rejection sets no
                // balance error. For example, with a balance of 500, "800" gives NotEnoughMoney.
                when (count) {
                    null -> {
                        _data.update {
                            it.copy(balanceError = BalanceError.NotEnoughMoney())
                        }
                    }

                    else -> {
                        if (count > balance) {
                            _data.update {
                                it.copy(balanceError = BalanceError.NotEnoughMoney())
                            }
                            return@launch
                        }

                        if (count < WithdrawValidator.MIN_COIN_COUNT) {
                            _data.update {
                                it.copy(balanceError = BalanceError.MinimalValue())
                            }
                            return@launch
                        }
                    }
                }
            }
        }

        // The wallet is checked even when the amount has already failed, so both errors can appear
        // at once.
        if (TonValidator.walletIsValid(wallet).not()) {
            result = false
            viewModelScope.launch {
                _data.update {
                    it.copy(numberError = NumberError.Invalid())
                }
            }
        }

        return result
    }

    /**
     * Works from one snapshot of the input. The amount is sent as an Int under the fixed method
     * "ton"; for example, "250" becomes 250.
     */
    fun onSendWithdraw() {
        _data.value.let {
            if (validateData(it.moneyCount, it.wallet)) {
                createWithdraw(WithdrawBody("ton", it.wallet, it.moneyCount.toInt()))
            }
        }
    }

    /**
     * Typing in the wallet field clears its error; the new value is checked again only on send.
     */
    fun onNumberChanged(value: String) {
        viewModelScope.launch {
            _data.update {
                it.copy(
                    wallet = value,
                    numberError = NumberError.None
                )
            }
        }
    }

    fun onMoneyChanged(newValue: String) {
        // Rejected edits return early and leave the state unchanged. Every character must be a
        // digit (a pasted "1,5" too), and six characters allow at most "999999".
        if (newValue.contains(".")) return
        if (newValue.any { !it.isDigit() }) return

        if (newValue.length > 6) return

        viewModelScope.launch {
            _data.update {
                // This preview uses Double arithmetic with the current rate, and screenState
                // replaces it with its own BigDecimal result. An empty amount gives null from
                // toIntOrNull and a preview of "0"; "200" at rate 0.5 gives "100".
                val tonCount = newValue.toIntOrNull()?.let { count -> count * exchangeRate.value.rate } ?: 0.0

                val formatter = DecimalFormat("#.######").apply {
                    roundingMode = RoundingMode.DOWN

                }
                val formattedAmount = formatter.format(tonCount)

                it.copy(
                    moneyCount = newValue,
                    moneyPreview = formattedAmount,
                    balanceError = BalanceError.None
                )
            }
        }
    }

    /**
     * Takes only the first clipboard item's text; with no clip, or no text on it, nothing changes.
     * Pasted text replaces the wallet and clears its error.
     */
    fun onPasteClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        clip?.getItemAt(0)?.text?.let {
            val textFromClipboard = it.toString()
            viewModelScope.launch {
                _data.update { input ->
                    input.copy(wallet = textFromClipboard, numberError = NumberError.None)
                }
            }
        }
    }

    /**
     * Only asks the screen to open the scanner. In this class, the wallet is filled from QR data
     * only by the savedQr collector in init.
     */
    fun onReadQR() {
        viewModelScope.launch {
            _navFlow.emit(WithdrawTonScreenEvents.NavToQR)
        }
    }

    fun openCryptoBot() {
        viewModelScope.launch {
            _navFlow.emit(WithdrawTonScreenEvents.NavToCryptoBot)
        }
    }
    /**
     * Reports the open event on every call, so each resume is counted, not just the first.
     */
    fun onResume() {
        eventSender.reportEvent("didOpenWithdraw")
    }
}
