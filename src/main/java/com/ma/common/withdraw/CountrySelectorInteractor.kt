/*
 * Turns edits in a calling-code field into a selected country and a filtered country list, both
 * exposed as flows. The text watcher compares the text before and after each edit to keep or drop
 * the remembered choice. It then tries exact calling-code matches, moving trailing digits into the
 * number when none match. initDefaultValue picks the starting country from a saved number or from
 * a country code, falling back to MappedCountry.default(). Every update is emitted from a
 * coroutine launched on the given scope, so emissions may arrive after the triggering call
 * returns.
 */
package com.ma.common.withdraw

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.abs

class CountrySelectorInteractor(
    val scope: CoroutineScope,
    private val allCountries: List<MappedCountry>
) {

    private var callback: Callback? = null
    /**
     * The country last emitted as selected; the text watcher uses it to decide whether an edit
     * keeps or drops the current selection.
     */
    private var lastChoice: MappedCountry? = null

    private val _listFlow = MutableStateFlow(allCountries)
    val listFlow = _listFlow.asStateFlow()

    /**
     * A replay of 2 means a new collector immediately receives up to the last two selections.
     */
    private val _selectedFlow = MutableSharedFlow<MappedCountry>(2)
    val selectedFlow = _selectedFlow.asSharedFlow()

    private val _expandedStateFlow = MutableStateFlow(false)
    val expandedStateFlow = _expandedStateFlow.asStateFlow()

    val textWatcher = object : TextWatcher {
        // Holds the field text without its leading "+", captured before each change, so
        // afterTextChanged can measure how many characters were added or removed.
        var before: String = ""

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            before = s.toString().removePrefix("+")
            callback?.textChanged()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            val after = editable.toString().removePrefix("+")
            // A positive diff is a deletion, for example "380" to "38" gives 1, while typing gives
            // a negative value.
            val diff = before.length - after.length
            if (diff == 0) return
            // A deletion that leaves only a prefix of the chosen calling code drops the choice
            if (lastChoice != null && diff > 0 && lastChoice!!.calling_code.startsWith(after)
                && lastChoice!!.calling_code != after
            ) {
                lastChoice = null
            }
            // When the text equals the remembered code exactly, only the list is refiltered and
            // the selection is not emitted again.
            if (lastChoice != null && after == lastChoice!!.calling_code) {
                filterListByInput(after)
                return
            }

            // Only short codes typed or erased one character at a time are parsed
            if (after.length > 4 || abs(diff) > 1) return

            parseUsersInput(after)

        }

    }

    fun initDefaultValue(savedNumber: String?, countryCode: String) {
        // Lookups run on IO, while setDefaultCountry switches to Main before it emits.
        scope.launch(Dispatchers.IO) {
            if (savedNumber.isNullOrBlank()) {
                findDefaultByCode(countryCode)
            } else {
                findDefaultByNumber(savedNumber)
            }
        }
    }

    internal fun findDefaultByCode(countryCode: String) {
        val result = findByCountryCode(countryCode)
        if (result != null) {
            setDefaultCountry(result)
        } else {
            setDefaultCountry(MappedCountry.default())
        }
    }

    internal fun findDefaultByNumber(savedNumber: String) {
        val code = WalletInteractor.getCodeFromLastNumber(savedNumber)
        val number = WalletInteractor.getNumberFromLastNumber(savedNumber)
        val result = findByCallingCode(code)
        if (result != null) {
            // The match is the element held in allCountries itself, so this sets lastNumber on
            // that shared list entry, unlike autoselection, which emits a copy.
            result.lastNumber = number
            setDefaultCountry(result)
        } else {
            setDefaultCountry(MappedCountry.default())
        }
    }

    private fun findByCountryCode(code: String): MappedCountry? {
        return allCountries.firstOrNull { item -> item.code == code }
    }

    private fun findByCallingCode(callingCode: String): MappedCountry? {
        return allCountries.firstOrNull { item -> item.calling_code == callingCode }
    }

    private fun setDefaultCountry(country: MappedCountry) {
        scope.launch(Dispatchers.Main) {
            lastChoice = country
            _selectedFlow.emit(country)
            // Choosing a default also collapses the country list.
            expandCountyList(false)
        }
    }

    private fun parseUsersInput(inputCode: String) {
        autoselectCountry(inputCode)
        filterListByInput(inputCode)
    }

    private fun filterListByInput(inputCode: String) {
        val filteredList = filterByCodePrefix(inputCode)
        if (filteredList.isNotEmpty()) {
            showSortedList(filteredList)
        } else {
            showSortedList(emptyList())
        }
    }

    // Shortens the input from the end until it matches a calling code; the cut digits become the number
    private fun autoselectCountry(inputCode: String, lastNumber: String = "") {
        // The default lastNumber of "" makes the first call an exact match on the whole input.
        val result = findForAutoselect(inputCode)
        if (result != null) {
            setAutoselectedCountry(result.copy(lastNumber = lastNumber))
        } else {
            if (inputCode.isBlank()) {
                setAutoselectedCountry(MappedCountry.undefined())
            } else {
                // Recursion step: for "3805" with no exact match, the next call tries "380" with
                // lastNumber "5". If "380" matches, that country is emitted with lastNumber "5".
                // If no prefix down to "" matches, undefined() is emitted.
                autoselectCountry(inputCode.substring(0, inputCode.lastIndex), inputCode.last() + lastNumber)
            }
        }
    }

    private fun findForAutoselect(inputCode: String): MappedCountry? {
        return allCountries.firstOrNull { item -> item.calling_code == inputCode }
    }

    private fun setAutoselectedCountry(country: MappedCountry) {
        scope.launch(Dispatchers.Main) {
            lastChoice = country
            _selectedFlow.emit(country)
        }
    }

    private fun filterByCodePrefix(inputCode: String): List<MappedCountry> {
        return allCountries.filter { item -> item.calling_code.startsWith(inputCode) }
    }

    private fun showSortedList(list: List<MappedCountry>) {
        scope.launch(Dispatchers.IO) {
            _listFlow.emit(list)
        }
    }

    fun expandCountyList(isExpand: Boolean) {
        scope.launch(Dispatchers.Main) {
            _expandedStateFlow.emit(isExpand)
        }
    }

    fun userClearField() {
        // Clearing resets the remembered choice, emits undefined(), collapses the list and
        // restores the full country list.
        scope.launch(Dispatchers.IO) {
            lastChoice = null
            _selectedFlow.emit(MappedCountry.undefined())
            expandCountyList(false)
            _listFlow.emit(allCountries)
        }
    }

    fun userSelectCountry(country: MappedCountry) {
        scope.launch(Dispatchers.IO) {
            lastChoice = country
            _selectedFlow.emit(country)
            expandCountyList(false)
        }
    }

    fun getCallback(): Callback? {
        return callback
    }

    fun setCallback(value: Callback?) {
        callback = value
    }

    interface Callback {
        fun textChanged()
    }

    companion object {

        /**
         * The file is read and sorted synchronously inside the suspend block, on the caller's
         * thread. Sorting compares calling_code as strings, so "1246" comes before "20".
         */
        suspend fun readCountiesList(context: Context): List<MappedCountry> {
            return suspendCancellableCoroutine { continuation ->
                val list = CountryFileReader.readCountryList(context.resources)
                continuation.resume(list.sortedBy { it.calling_code })
            }
        }
    }
}
