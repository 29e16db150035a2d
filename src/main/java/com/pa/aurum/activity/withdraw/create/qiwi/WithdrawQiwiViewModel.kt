/*
 * Backs a withdrawal form for a Qiwi wallet. It keeps one `QiwiInput` state flow and one flow of
 * one-shot screen effects. On creation it loads the country list, fills the wallet number from the
 * cache and mirrors the user balance into the state. Edits from the screen go through
 * `onNumberChanged`, `onMoneyChanged`, `onSelect` and `onExpand`, and each of them copies the
 * state inside `viewModelScope`. `onSendWithdraw` runs `validateData` and then `createWithdraw`.
 * `createWithdraw` posts to the repository, saves a `WithdrawResultState` there and emits
 * `NavToResult` or `NetworkError`.
 */
package com.pa.aurum.activity.withdraw.create.qiwi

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
import com.pa.aurum.activity.withdraw.create.phone.CountyRepository
import com.pa.aurum.activity.withdraw.result.WithdrawResultState
import java.math.BigDecimal
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WithdrawQiwiViewModel @Inject constructor(
    private val resources: Resources,
    private val repository: WithdrawRepository,
    private val balanceManager: UserBalanceManager,
    private val countryRepository: CountyRepository,
    private val eventSender: EventSender,
    private val cache: WithdrawCache
) : ViewModel() {


    /**
     * Multiplier for the amount preview in `onMoneyChanged`. There it goes through `toString()`
     * into a `BigDecimal`, so 150 coins gives exactly 15 rather than a binary float product.
     */
    private var EXCHANGE_RATE = 0.1f


    /**
     * This flow has no replay and no buffer, so an effect emitted while no screen collects is
     * dropped, not kept for later.
     */
    private val _screenEffects = MutableSharedFlow<WithdrawQiwiScreenEvents>()
    val screenEffects: SharedFlow<WithdrawQiwiScreenEvents> = _screenEffects.asSharedFlow()

    /**
     * Until the country flow delivers, the state holds the default country's calling code, an
     * empty country list and a zero balance.
     */
    private val _screenState = MutableStateFlow(
        QiwiInput(
            number = "+${MappedCountry.default().calling_code}",
            balance = 0,
            selectedCountry = MappedCountry.default(),
            countries = listOf(),
        )
    )
    val screenState: StateFlow<QiwiInput> = _screenState.asStateFlow()

    /**
     * Three coroutines start here. `isLoading` is switched off only by the country collector, so
     * the loading state lasts until the first country list arrives.
     */
    init {
        viewModelScope.launch {
            _screenState.update { it.copy(isLoading = true) }
        }
        viewModelScope.launch {
            Log.wtf("WTF", "launch: country")
            // Each emission of the country list rebuilds `number` and `selectedCountry` from the
            // cache, so a later emission overwrites whatever the user has typed by then.
            countryRepository.readCountiesList(resources).collect { countriesList ->
                Log.wtf("WTF", "launch: country: collect")
                Log.wtf("WTF", "launch: country: collect ${countriesList.size}")


                // With no cached Qiwi entry, the form falls back to the default country and the
                // full list.
                when (val qiwi = cache.getQiwi()) {
                    null -> {
                        _screenState.update {
                            it.copy(
                                number = "+${MappedCountry.default().calling_code}",
                                selectedCountry = MappedCountry.default(),
                                countries = countriesList,
                                isLoading = false
                            )
                        }
                    }
                    else -> {

                        // Countries whose calling code prefixes the cached wallet number
                        val filtered = countryRepository.rawCountries.filter {
                            // The cache stores the wallet without "+" (see `createWithdraw`), so
                            // the prefix is stripped here and added back below. All matches are
                            // prefixes of the same string, so sorting by code puts shorter codes
                            // first. For a wallet "79..." matching "7" and "79", `last()` picks
                            // "79".
                            qiwi.wallet.removePrefix("+").startsWith(it.calling_code)
                        }.sortedBy { it.calling_code }




                        _screenState.update {
                            // If no code matches, the defaults apply. Otherwise only the matching
                            // countries are offered, not the full `countriesList`.
                            when (filtered.isEmpty()) {
                                true -> {
                                    it.copy(
                                        number = "+${MappedCountry.default().calling_code}",
                                        selectedCountry = MappedCountry.default(),
                                        countries = countriesList,
                                        isLoading = false
                                    )
                                }
                                else -> it.copy(
                                    number = "+${qiwi.wallet}",
                                    selectedCountry = filtered.last(),
                                    countries = filtered,
                                    isLoading = false
                                )
                            }
                        }
                    }
                }


            }
        }

        // Copies `totalCoins` into the state so the screen can show it and `validateData` can
        // compare against it.
        viewModelScope.launch {
            balanceManager.balanceStateFlow.collect { balance ->
                _screenState.update {
                    it.copy(balance = balance.totalCoins)
                }
            }
        }
    }


    /**
     * The event is reported and the wallet is cached before the request starts, so both happen
     * even if the request then fails.
     */
    private fun createWithdraw(bodyModel: WithdrawBody) {
        eventSender.reportEvent("didRequestWithdraw")
        cache.saveQiwiNumber(bodyModel.wallet.removePrefix("+"))
        viewModelScope.launch {
            repository.createWithdraw(bodyModel)
                .onStart {
                    // Loading is raised in a separate coroutine, so the `update` does not run
                    // inside the flow's start hook.
                    viewModelScope.launch {
                        _screenState.update { it.copy(isLoading = true) }
                    }
                }
                .catch {
                    Log.i("WITHDRAW_FAILURE", "onFailure")
                    Log.i("WITHDRAW_FAILURE", "$it")
                    viewModelScope.launch {
                        _screenEffects.emit(WithdrawQiwiScreenEvents.NetworkError)
                        _screenState.update { it.copy(isLoading = false) }
                    }
                }
                .collect {
                    // Maps each response to a result screen or an effect. `isLoading` is cleared
                    // after every branch.
                    when (it) {
                        is ResponseStatus.Fail -> {
                            when (it.status) {
                                // A 400 reply still leads to the result screen, with the server's
                                // message as title and status `created`. Any other failure code
                                // only emits `NetworkError`, and no result is saved.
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
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NavToResult)
                                }
                                else -> {
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NetworkError)
                                }
                            }
                            Unit
                        }
                        is ResponseStatus.Success<*> -> {

                            // The balance is refreshed first, so the profile reflects the
                            // withdrawal whatever status follows.
                            balanceManager.updateUserBalanceImmediately()
                            val withdraw = it.response as Withdraw
                            // The server status is a string compared with enum names. `valueOf` in
                            // the named branches cannot fail because the name already matched.
                            when (withdraw.info.status) {

                                // These three statuses count as a good outcome, with the
                                // back-to-profile button.
                                TransactionStatus.success.name,
                                TransactionStatus.completed.name,
                                TransactionStatus.created.name -> {

                                    repository.saveResult(
                                        WithdrawResultState(
                                            animation = R.raw.withdraw_good,
                                            title = resources.getString(R.string.withdraw_result_title_good),
                                            body = withdraw.message,
                                            btn = resources.getString(R.string.withdraw_result_back_to_profile),
                                            status = TransactionStatus.valueOf(withdraw.info.status)
                                        )
                                    )
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NavToResult)
                                }
                                // `warning` offers a try-again button.
                                TransactionStatus.warning.name -> {
                                    repository.saveResult(
                                        WithdrawResultState(
                                            animation = R.raw.withdraw_bad,
                                            title = resources.getString(R.string.withdraw_result_title_bad),
                                            body = withdraw.message,
                                            btn = resources.getString(R.string.withdraw_result_btn_try_again),
                                            status = TransactionStatus.valueOf(withdraw.info.status)
                                        )
                                    )
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NavToResult)
                                }
                                // `support` and `rejected` share the same bad animation and the
                                // support button.
                                TransactionStatus.support.name -> {
                                    repository.saveResult(
                                        WithdrawResultState(
                                            animation = R.raw.withdraw_bad,
                                            title = resources.getString(R.string.withdraw_result_title_bad),
                                            body = withdraw.message,
                                            btn = resources.getString(R.string.withdraw_result_btn_support),
                                            status = TransactionStatus.valueOf(withdraw.info.status)
                                        )
                                    )
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NavToResult)
                                }
                                TransactionStatus.rejected.name -> {
                                    repository.saveResult(
                                        WithdrawResultState(
                                            animation = R.raw.withdraw_bad,
                                            title = resources.getString(R.string.withdraw_result_title_bad),
                                            body = withdraw.message,
                                            btn = resources.getString(R.string.withdraw_result_btn_support),
                                            status = TransactionStatus.valueOf(withdraw.info.status)
                                        )
                                    )
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NavToResult)
                                }
                                else -> {
                                    // Unknown status strings get the bad screen. `find` is used
                                    // instead of `valueOf` so an unmatched name falls back to
                                    // `created` instead of throwing.
                                    repository.saveResult(
                                        WithdrawResultState(
                                            animation = R.raw.withdraw_bad,
                                            title = resources.getString(R.string.withdraw_result_title_bad),
                                            body = withdraw.message,
                                            btn = resources.getString(R.string.withdraw_result_back_to_profile),
                                            status = TransactionStatus.entries.find { it.name == withdraw.info.status } ?: TransactionStatus.created
                                        )
                                    )
                                    _screenEffects.emit(WithdrawQiwiScreenEvents.NavToResult)
                                }
                            }
                        }
                        // An unauthorized reply saves no result and emits no effect. Only loading
                        // is cleared.
                        ResponseStatus.Unauthorized -> {

                        }
                    }
                    // This runs after every emission, whichever branch ran.
                    _screenState.update { it.copy(isLoading = false) }
                }
        }
    }

    /**
     * Returns true only when both the coin count and the wallet pass `WithdrawValidator`. With
     * `showError` false it only checks and leaves the error fields alone.
     */
    private fun validateData(
        coinCount: String,
        wallet: String,
        showError: Boolean = true
    ): Boolean {
        // The validator checks against the balance manager's current value. The error choice below
        // reads the mirrored `balance` in the screen state instead.
        val userTotalBalance = balanceManager.balanceStateFlow.value.totalCoins
        val coinsIsValid = WithdrawValidator.coinCountIsValid(
            coinCount = coinCount,
            balance = userTotalBalance
        )

        // Picks which balance error to show. An empty or non-numeric count (for example "") gives
        // `NotEnoughMoney`, as does a count above the balance. A count below `MIN_COIN_COUNT`
        // gives `MinimalValue`. If none of these holds, the validator's rejection leaves no error
        // on screen.
        if (!coinsIsValid && showError) {
            viewModelScope.launch {
                val coinCountInput = _screenState.value.moneyCount.toIntOrNull()
                val balance = _screenState.value.balance

                if (coinCountInput == null) {
                    _screenState.update {
                        it.copy(
                            balanceError = BalanceError.NotEnoughMoney()
                        )
                    }
                } else if (coinCountInput > balance) {
                    _screenState.update {
                        it.copy(
                            balanceError = BalanceError.NotEnoughMoney()
                        )
                    }
                } else if (coinCountInput < WithdrawValidator.MIN_COIN_COUNT) {
                    _screenState.update {
                        it.copy(
                            balanceError = BalanceError.MinimalValue()
                        )
                    }
                }
            }
        }

        // The wallet is checked as typed, including its leading "+".
        val walletIsValid = WithdrawValidator.walletIsValid(wallet)

        if (!walletIsValid && showError) {
            viewModelScope.launch {
                _screenState.update {
                    it.copy(
                        numberError = NumberError.Invalid()
                    )
                }
            }
        }

        return coinsIsValid && walletIsValid
    }


    /**
     * Works on one snapshot of the state, so the count and number sent are the ones that were
     * validated.
     */
    fun onSendWithdraw() {
        val data = _screenState.value

        val validated = validateData(
            coinCount = data.moneyCount,
            wallet = data.number
        )

        if (validated) {
            // `onMoneyChanged` admits at most six digits, so `toInt()` stays within `Int` range.
            createWithdraw(
                WithdrawBody(
                    method = "qiwi",
                    wallet = data.number,
                    coinCount = data.moneyCount.toInt()
                )
            )
        }
    }

    /**
     * Typing is rejected when it has a dot, is longer than 20 characters, or ends in a non-digit,
     * for example "+7a". An empty value and a bare "+" pass, because `lastOrNull()` gives null and
     * null is not false.
     */
    fun onNumberChanged(value: String) {
        when {
            value.contains(".") -> return
            value.length > 20 -> return
            value.removePrefix("+").lastOrNull()?.isDigit() == false -> return
            else -> {
                val fixedValue = when {
                    // A leading "+" is added to any non-empty input, so "7916" becomes "+7916".
                    !value.startsWith("+") && value.isNotEmpty() -> "+$value"
                    else -> value
                }

                viewModelScope.launch {
                    // Short input is still a calling code, so narrow the country list
                    when (fixedValue.length < 5) {
                        true -> {
                            // Offers countries whose code starts with the typed digits. After
                            // sorting, `first()` is the shortest. For "+7", code "7" is chosen
                            // over longer codes that begin with 7.
                            val filtered = countryRepository.rawCountries.filter {
                                it.calling_code.startsWith(fixedValue.removePrefix("+"))
                            }.sortedBy { it.calling_code }

                            // With no match, the list shrinks to the current selection and the
                            // selection is kept.
                            when (filtered.isEmpty()) {
                                true -> {
                                    _screenState.update {
                                        it.copy(
                                            number = fixedValue,
                                            countries = listOf(it.selectedCountry),
                                            numberError = NumberError.None
                                        )
                                    }
                                }
                                else -> {
                                    // An empty input matches every country, so the whole sorted
                                    // list is shown and no country is forced as the selection.
                                    when (fixedValue.isEmpty()) {
                                        true -> {
                                            _screenState.update {
                                                it.copy(
                                                    number = fixedValue,
                                                    countries = filtered,
                                                    numberError = NumberError.None
                                                )
                                            }
                                        }
                                        else -> {
                                            _screenState.update {
                                                it.copy(
                                                    number = fixedValue,
                                                    selectedCountry = filtered.first(),
                                                    countries = filtered,
                                                    numberError = NumberError.None
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            _screenState.update {
                                it.copy(
                                    number = fixedValue,
                                    numberError = NumberError.None
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the typed coin count and its preview, and clears any balance error so a stale
     * message disappears while typing.
     */
    fun onMoneyChanged(newValue: String) {
        when {
            // Rejects dots, any other non-digit (a pasted "1,5") and more than six characters; an
            // empty value passes and gives a rouble amount of "0".
            newValue.any { !it.isDigit() } -> return
            newValue.length > 6 -> return
            else -> {
                viewModelScope.launch {
                    _screenState.update {
                        // An empty value maps to null, so the preview becomes 0.
                        val coinCount: String? = if (newValue.isNullOrBlank()) null else newValue

                        val rubAmount: Float = when {
                            coinCount != null -> {
                                BigDecimal(coinCount)
                                    .multiply(
                                        BigDecimal(EXCHANGE_RATE.toString())
                                    ).toFloat()
                            }
                            else -> 0f
                        }

                        // Whole results lose their ".0": 15.0 shows as "15", while 12.5 stays
                        // "12.5".
                        val rubAmountString = rubAmount.toString()
                            .replace(".0", "")

                        it.copy(
                            moneyCount = newValue,
                            moneyPreview = rubAmountString,
                            balanceError = BalanceError.None
                        )
                    }
                }
            }
        }
    }

    /**
     * Choosing a country replaces the whole number with that country's "+code", drops any digits
     * already typed, and closes the list.
     */
    fun onSelect(selectedCountry: MappedCountry) {
        viewModelScope.launch {
            _screenState.update {
                it.copy(
                    number = "+${selectedCountry.calling_code}",
                    selectedCountry = selectedCountry,
                    isExpanded = false
                )
            }
        }
    }

    /**
     * Opens or closes the country list.
     */
    fun onExpand(newValue: Boolean) {
        viewModelScope.launch {
            _screenState.update {
                it.copy(isExpanded = newValue)
            }
        }
    }

    /**
     * Like the other effects, this is lost if the screen is not collecting when it is emitted.
     */
    fun openQiwiSignIn() {
        Log.e("Tooltip", "openQiwiSignIn")
        viewModelScope.launch {
            _screenEffects.emit(WithdrawQiwiScreenEvents.QiwiSignIn)
        }
    }

    /**
     * Reports the open event on every resume, not only on the first open.
     */
    fun onResume() {
        eventSender.reportEvent("didOpenWithdraw")
    }


}
