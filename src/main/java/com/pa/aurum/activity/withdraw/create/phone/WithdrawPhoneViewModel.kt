/*
 * Runs a phone-number withdrawal screen. It keeps one PhoneInput state flow for the form and a
 * separate shared flow for one-shot effects. On creation it loads the state from the country list,
 * the cached last number and the live coin balance. The on…Changed and onSelect handlers edit that
 * state. onSendWithdraw validates the state, sends a WithdrawBody through the repository, stores a
 * WithdrawResultState via repository.saveResult and then emits NavToResult, or emits NetworkError
 * when the request fails. Every state change goes through _screenState.update, so each copy starts
 * from the newest value, even when several coroutines write to it.
 */
package com.pa.aurum.activity.withdraw.create.phone

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.transaction.TransactionStatus
import com.ma.common.core.models.withdraw.WithdrawBody
import com.ma.common.core.models.withdraw.success.Withdraw
import com.ma.common.withdraw.MappedCountry
import com.ma.common.withdraw.WithdrawCache
import com.ma.common.withdraw.WithdrawValidator
import com.ma.metrics.EventSender
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.withdraw.BalanceError
import com.pa.aurum.activity.withdraw.NumberError
import com.pa.aurum.activity.withdraw.WithdrawRepository
import com.pa.aurum.activity.withdraw.result.WithdrawResultState
import java.math.BigDecimal
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WithdrawPhoneViewModel @Inject constructor(
    private val resources: Resources,
    private val repository: WithdrawRepository,
    private val balanceManager: UserBalanceManager,
    private val countryRepository: CountyRepository,
    private val eventSender: EventSender,
    private val cache: WithdrawCache
) : ViewModel() {

    /**
     * Coin-to-money multiplier used only by onMoneyChanged. It reaches BigDecimal through
     * toString, so 0.1f becomes exactly "0.1" and not the float's binary expansion; 50 coins
     * therefore preview as 5.
     */
    private var EXCHANGE_RATE: Float = 0.1f

    /**
     * Has no replay, so an effect emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val _screenEffects = MutableSharedFlow<WithdrawPhoneScreenEvents>()
    val screenEffects = _screenEffects.asSharedFlow()

    /**
     * Starts with the default country's calling code as the number, a zero balance and no
     * countries until the init collector fills them in.
     */
    private val _screenState =
        MutableStateFlow(PhoneInput(
            number = "+${MappedCountry.default().calling_code}",
            balance = 0,
            selectedCountry = MappedCountry.default(),
            countries = emptyList()
        ))
    val screenState = _screenState.asStateFlow()

    init {
        Log.wtf("WTF", "init")
        viewModelScope.launch {
            // Loading is switched on here and switched off only by the country collector below, so
            // the spinner stays until the first country list arrives.
            _screenState.update { it.copy(isLoading = true) }
        }
        viewModelScope.launch {
            Log.wtf("WTF", "launch: country")
            countryRepository
                .readCountiesList(resources)
                .collect { data ->
                    Log.wtf("WTF", "launch: country: collect")
                    Log.wtf("WTF", "launch: country: collect ${data.size}")
                    // Holds the last submitted number, which createWithdraw saves without its
                    // leading "+".
                    val phone = cache.phone
                    if(phone != null) {
                        // Countries whose calling code prefixes the cached number
                        val newList = countryRepository.rawCountries.filter {
                            // The match runs from calling code to number: with the cached wallet
                            // "4915…", the codes "4" and "49" would both match. After sorting,
                            // last() takes the greatest, so "49" wins over "4".
                            phone.wallet.removePrefix("+").startsWith(it.calling_code)
                        }.sortedBy { it.calling_code }

                        if(newList.isEmpty()) {
                            _screenState.update { it.copy(
                                number = "+${MappedCountry.default().calling_code}",
                                selectedCountry = MappedCountry.default(),
                                countries = data,
                                isLoading = false
                            )}
                        } else {
                            // The dropdown then shows only the matching countries, not the full
                            // list in data, until the user types or picks again.
                            val selectedItem = newList.last()
                            _screenState.update { it.copy(
                                number = "+${phone.wallet}",
                                selectedCountry = selectedItem,
                                countries = newList,
                                isLoading = false
                            )}
                        }

                    } else {
                        // Same default state as the no-match branch above, used when nothing was
                        // cached.
                        _screenState.update { it.copy(
                            number = "+${MappedCountry.default().calling_code}",
                            selectedCountry = MappedCountry.default(),
                            countries = data,
                            isLoading = false
                        )}
                    }
                }
        }


        viewModelScope.launch {
            balanceManager.balanceStateFlow
                .collect {
                // Mirrors the balance into the state for display and for validateData's error
                // choice; the validity check itself reads balanceManager directly.
                val balance = it.totalCoins
                _screenState.update { it.copy(balance = balance) }
            }
        }
    }

    fun onResume() {
        // Reports an event on every call, so it counts each resume and not each distinct screen
        // open.
        eventSender.reportEvent("didOpenWithdraw")
    }

    private fun createWithdraw(bodyModel: WithdrawBody) {
        eventSender.reportEvent("didRequestWithdraw")
        // Saved before the request is sent, so the cache holds this number even when the
        // withdrawal then fails.
        cache.savePhoneNumber(bodyModel.wallet.removePrefix("+"))
        viewModelScope.launch {
            repository.createWithdraw(bodyModel)
                .onStart {
                    viewModelScope.launch {
                        // Runs before the repository flow starts, so the loading flag is on for
                        // the whole request.
                        _screenState.update { it.copy(isLoading = true) }
                    }
                }
                .catch {
                    Log.i("WITHDRAW_FAILURE", "onFailure")
                    Log.i("WITHDRAW_FAILURE", it.toString())

                    viewModelScope.launch {
                        _screenEffects.emit(WithdrawPhoneScreenEvents.NetworkError)
                        _screenState.update { it.copy(isLoading = false) }
                    }
                }
                .collect {
                    when (it) {
                        is ResponseStatus.Success<*> -> {
                            // The balance is refreshed after a success because the withdrawal has
                            // changed the coin total.
                            balanceManager.updateUserBalanceImmediately()
                            val result = it.response as Withdraw

                            // Statuses are compared as enum name strings; success, completed and
                            // created count as good, and anything else, including an unknown
                            // string, counts as bad.
                            val icon = if (
                                result.info.status == TransactionStatus.success.name ||
                                result.info.status == TransactionStatus.completed.name ||
                                result.info.status == TransactionStatus.created.name
                            ) {
                                R.raw.withdraw_good
                            } else {
                                R.raw.withdraw_bad
                            }

                            val title = if (
                                result.info.status == TransactionStatus.success.name ||
                                result.info.status == TransactionStatus.completed.name ||
                                result.info.status == TransactionStatus.created.name
                            ) {
                                resources.getString(R.string.withdraw_result_title_good)
                            } else {
                                resources.getString(R.string.withdraw_result_title_bad)
                            }

                            // warning offers a retry, support or rejected point to support, and
                            // every other status, including the good ones, leads back to the
                            // profile.
                            val buttonText =
                                when (result.info.status) {
                                    TransactionStatus.warning.name ->
                                        resources.getString(R.string.withdraw_result_btn_try_again)

                                    TransactionStatus.support.name, TransactionStatus.rejected.name ->
                                        resources.getString(R.string.withdraw_result_btn_support)

                                    else ->
                                        resources.getString(R.string.withdraw_result_back_to_profile)
                                }


                            // Saved before NavToResult is emitted, so the result screen has it
                            // when it opens. A status string that matches no enum name is stored
                            // as created.
                            repository.saveResult(
                                WithdrawResultState(
                                    icon,
                                    title,
                                    result.message,
                                    btn = buttonText,
                                    status = TransactionStatus.entries.find { it.name == result.info.status } ?: TransactionStatus.created
                                )
                            )
                            _screenEffects.emit(WithdrawPhoneScreenEvents.NavToResult)
                        }
                        is ResponseStatus.Fail -> {
                            // A 400 response still goes to the result screen, with the server's
                            // message as the title. Any other failure code only shows the network
                            // error effect.
                            if (it.status == HttpURLConnection.HTTP_BAD_REQUEST) {
                                repository.saveResult(
                                    WithdrawResultState(
                                        animation = R.raw.withdraw_bad,
                                        title = it.response.message,
                                        body = resources.getString(R.string.withdraw_result_description_unexpected_msg),
                                        btn = resources.getString(R.string.withdraw_result_back_to_profile),
                                        status = TransactionStatus.created
                                    )
                                )
                                _screenEffects.emit(WithdrawPhoneScreenEvents.NavToResult)
                            } else {
                                _screenEffects.emit(WithdrawPhoneScreenEvents.NetworkError)

                            }
                        }
                        // Nothing is shown, but the loading flag is still cleared below.
                        ResponseStatus.Unauthorized -> {
                            // Nothing to do
                        }
                    }

                    // Runs after every response type, so loading ends for success, failure and
                    // Unauthorized alike.
                    _screenState.update { it.copy(isLoading = false) }

                }
        }
    }

    /**
     * Checks coins and wallet separately so both errors can appear at once. It returns the result
     * right away, while the error messages are set later in launched coroutines.
     */
    private fun validateData(
        coinCount: String,
        wallet: String,
        showError: Boolean = true
    ): Boolean {
        val balance = balanceManager.balanceStateFlow.value.totalCoins
        val isCoinCountOk = WithdrawValidator.coinCountIsValid(coinCount, balance)
        if (!isCoinCountOk && showError) {
            viewModelScope.launch {
                // The error is chosen from the state's text and balance. An empty amount gives
                // NotEnoughMoney, and so does 700 against a balance of 500. If the validator
                // rejects an amount that is neither above the balance nor below MIN_COIN_COUNT, no
                // balance error is set.
                val money = _screenState.value.moneyCount.toIntOrNull()
                val balanceNow = _screenState.value.balance
                if (money == null) {
                    _screenState.update { it.copy(balanceError = BalanceError.NotEnoughMoney()) }
                } else {
                    if (money > balanceNow) {
                        _screenState.update { it.copy(balanceError = BalanceError.NotEnoughMoney()) }
                    } else if (money < WithdrawValidator.MIN_COIN_COUNT) {
                        _screenState.update { it.copy(balanceError = BalanceError.MinimalValue()) }
                    }
                }
            }
        }
        val isWalletOk = WithdrawValidator.walletIsValid(wallet)
        if (!isWalletOk && showError) {
            viewModelScope.launch {
                _screenState.update { it.copy(numberError = NumberError.Invalid()) }
            }
        }

        return isCoinCountOk && isWalletOk
    }

    fun onSendWithdraw() {
        val state = _screenState.value
        // toInt below is reached only after coinCountIsValid has accepted moneyCount; the number
        // is sent with its "+".
        if(validateData(state.moneyCount, state.number)) {
            createWithdraw(
                WithdrawBody(
                    method = "phone",
                    wallet = state.number,
                    coinCount = state.moneyCount.toInt()
                )
            )
        }
    }

    fun onNumberChanged(
        value: String
    ) {
        // Reject dots and a trailing non-digit character
        if(value.contains(".")) {
            return
        }
        if(value.length > 20) {
            return
        }
        val lastChar = value.removePrefix("+").lastOrNull()
        if (lastChar !== null && !lastChar.isDigit()) {
            // Ignore non-digit input
        } else {
            // A "+" is added when missing ("4" becomes "+4"); empty input stays empty.
            val fixedNumber = if (!value.startsWith("+") && !value.isEmpty()) {
                "+${value}"
            } else {
                value
            }
            Log.wtf("WTF", "onNumberChanged: number:$value")
            viewModelScope.launch {
                // Under five characters the digits are read as a calling-code prefix, the reverse
                // of init's match: "+4" lists every code starting with 4, sorted, and selects the
                // first. With "+" alone or empty input, the stripped text is "", so every country
                // matches.
                if(fixedNumber.length < 5) {
                    // Countries whose calling code starts with the typed digits
                    val newList = countryRepository.rawCountries.filter {
                        it.calling_code.startsWith(fixedNumber.removePrefix("+"))
                    }.sortedBy { it.calling_code }
                    Log.wtf("WTF", "onNumberChanged: newList.size = ${newList.size}")
                    if(newList.isEmpty()) {
                        Log.wtf("WTF", "onNumberChanged: emptyList")
                        _screenState.update {
                            // When no code starts with the typed digits, the list shrinks to the
                            // current selection, which stays selected.
                            val find = listOf(it.selectedCountry)
                            it.copy(
                                number = fixedNumber,
                                countries = find,
                                numberError = NumberError.None
                            )
                        }
                    } else {
                        // Empty input shows every country but keeps the previous selection.
                        if(fixedNumber.isEmpty()) {
                            Log.wtf("WTF", "onNumberChanged: emptyValue")
                            _screenState.update {
                                it.copy(
                                    number = fixedNumber,
                                    countries = newList,
                                    numberError = NumberError.None
                                )
                            }
                        } else {
                            Log.wtf("WTF", "onNumberChanged: newSelected")
                            _screenState.update {
                                val selectedItem = newList.first()
                                it.copy(
                                    number = fixedNumber,
                                    selectedCountry = selectedItem,
                                    countries = newList,
                                    numberError = NumberError.None
                                )
                            }
                        }
                    }
                } else {
                    // From five characters on, only the number changes; the country and list stay
                    // as they were.
                    _screenState.update { it.copy(number = fixedNumber, numberError = NumberError.None) }
                }
            }

        }
    }

    fun onMoneyChanged(
        newValue: String
    ) {
        // Digits only: a dot or a pasted "1,5" would make BigDecimal throw below
        if(newValue.any { !it.isDigit() }) {
            return
        }
        val lastChar = newValue.lastOrNull()
        if(lastChar !== null && !lastChar.isDigit()) {
            // Ignore non-digit input
        } else {
            // Limit input length
            if(newValue.length > 6) {
                return
            }

            viewModelScope.launch {
                _screenState.update {
                    val result = if(newValue.isNotBlank()) {
                        // Example: "15" gives 15 × 0.1 = 1.5, shown as "1.5"; "50" gives 5.0, and
                        // the replace turns it into "5"; blank input gives "0".
                        val valueAsBigDecimal = BigDecimal(newValue)
                        valueAsBigDecimal.multiply(BigDecimal(EXCHANGE_RATE.toString())).toFloat()
                    } else {
                        0f
                    }

                    it.copy(
                        moneyCount = newValue,
                        moneyPreview = result.toString().replace(".0", ""),
                        balanceError = BalanceError.None
                    )
                }
            }

        }
    }

    /**
     * Picking a country replaces the whole number with that country's "+code", dropping any typed
     * digits, and closes the dropdown. The filtered country list is left as it was.
     */
    fun onSelect(selectedCountry: MappedCountry) {
        viewModelScope.launch {
            _screenState.update { it.copy(
                number = "+${selectedCountry.calling_code}",
                selectedCountry = selectedCountry,
                isExpanded = false
            ) }
        }
    }

    /**
     * Sets whether the country dropdown is open; onSelect also closes it.
     */
    fun onExpand(b: Boolean) {
        viewModelScope.launch {
            _screenState.update { it.copy(
                isExpanded = b
            ) }
        }
    }

}
