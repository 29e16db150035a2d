/*
 * Collects a wallet number and a coin amount for a withdrawal by the method named in the
 * activity's "method" extra, checks them against the live balance and sends a WithdrawBody through
 * WithdrawPresenter. onViewCreated picks an input mask and a maximum wallet length for the method,
 * fills in the last saved wallet and wires the send button, while onStart subscribes to
 * UserBalanceManager.balanceLiveData to keep the balance current. Success and error responses both
 * navigate to the result screen with a status and the response. The walletError and balanceError
 * flags keep a field's red background until the user next edits it.
 */
package com.pa.aurum.activity.withdraw.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.google.android.material.button.MaterialButton
import com.ma.common.cache.SharedStorage
import com.ma.common.network.models.moneyInfo.MoneyInfo
import com.ma.common.network.models.transaction.TransactionMethod
import com.ma.common.network.models.withdraw.WithdrawBody
import com.ma.common.network.models.withdraw.error.WithdrawError
import com.ma.common.network.models.withdraw.success.Withdraw
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.App
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.yandex.metrica.YandexMetrica

class WithdrawCreateFragment : BaseFragment(R.layout.fragment_withdraw_create), WithdrawPresenter.View {
    /**
     * Its listener is registered in onViewCreated and cleared in onDestroyView, matching the life
     * of the view that the callbacks reach through requireView().
     */
    val presenter = WithdrawPresenter()

    /**
     * A null MoneyInfo is treated as a server failure rather than as an empty balance.
     */
    private val balanceObserver = object: Observer<MoneyInfo?>{
        override fun onChanged(t: MoneyInfo?) {
            if (t != null) {
                updateMoneyInfo(t)
            } else {
                showServerErrorState()
            }
        }
    }

    /**
     * Assigned in onViewCreated; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var method: String
    lateinit var mask: String

    /**
     * Stays 0 until the first balance arrives, so before then every amount fails validation, since
     * no value can be both at most 0 and at least 150.
     */
    var balance: Int = 0
    /**
     * Upper bound on the length of the stripped wallet string that dataIsValid compares against.
     */
    var walletSize: Int = 0

    var walletError: Boolean = false
    var balanceError: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.registerListener(this)

        // Получаем способ вывода из интента
        method = requireActivity().intent.getStringExtra("method")!!

        // Any method other than qiwi or webmoney falls back to the phone mask and the generic
        // phone prefix label.
        when(method) {
            TransactionMethod.qiwi.name -> {
                mask = PHONE_MASK
                walletSize = MAX_PHONE_NUMBER_LENTH
                requireView().findViewById<TextView>(R.id.wallet_prefix).setText(getString(R.string.wallet_prefix_qiwi))
            }

            TransactionMethod.webmoney.name -> {
                mask = WEBMONEY_MASK
                walletSize = 13
                requireView().findViewById<TextView>(R.id.wallet_prefix).setText(getString(R.string.wallet_prefix_webmoney))
            }

            else -> {
                mask = PHONE_MASK
                walletSize = MAX_PHONE_NUMBER_LENTH
                requireView().findViewById<TextView>(R.id.wallet_prefix).setText(getString(R.string.wallet_prefix_phone))
            }
        }

        // Fires on every change, and its only job is to drop a wallet error shown by walletError.
        MaskedTextChangedListener.installOn(
            requireView().findViewById(R.id.wallet_et),
            mask,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    if (walletError) {
                        requireView().findViewById<EditText>(R.id.wallet_et)
                            .setBackgroundResource(R.drawable.rounded_bg_gray_edittext)
                        walletError = false
                    }
                }
            }
        )

        // Устанавливаем последний номер, с помощью которого
        // пользователь уже делал вывод средств
        SharedStorage(App.instance!!)
            .getWallet(method)

            .let {
                // With no saved wallet the field is cleared explicitly.
                if (it != null) {
                    requireView().findViewById<EditText>(R.id.wallet_et)
                        .setText(it)
                } else {
                    requireView().findViewById<EditText>(R.id.wallet_et)
                        .setText("")
                }
            }

        requireView().findViewById<MaterialButton>(R.id.send_withdraw)
            .setOnSingleClickListener {
                // Nothing is sent or saved unless both fields pass validation.
                if (dataIsValid()) {
                    YandexMetrica.reportEvent("didRequestWithdraw")

                    val wallet = requireView().findViewById<EditText>(R.id.wallet_et).text.toString()

                    // Формируем WithdrawBody для отправки на сервер
                    val body: WithdrawBody =
                        WithdrawBody(
                            method,
                            getFormattedWallet(wallet),
                            Integer.valueOf(requireView().findViewById<EditText>(R.id.coin_count_et).text.toString())
                        )

                    // Отправляем запрос
                    presenter.createWithdraw(body)

                    // Сохраняем номер, который будет отображен по умолчанию при следующем выводе
                    SharedStorage(App.instance!!)
                        .saveWallet(
                            method,
                            wallet
                        )
                }
            }

        requireView().findViewById<EditText>(R.id.coin_count_et).apply {
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Restores the gray background and clears the flag on the first edit after a
                // failed validation.
                override fun afterTextChanged(s: Editable?) {
                    if (balanceError) {
                        requireView().findViewById<EditText>(R.id.coin_count_et)
                            .setBackgroundResource(R.drawable.rounded_bg_gray_edittext)
                        balanceError = false
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        // Отрегистрируем слушатель
        presenter.unregisterListener()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Отправляем метрику
        YandexMetrica.reportEvent("didOpenWithdraw")

        // Подписываемся на изменение количества жетонов пользователя,
        // что бы всегда отображать актуальную информацию
        UserBalanceManager.balanceLiveData.observe(this, balanceObserver)
    }

    override fun showNoInternetConnectionState() {
        super.noInternetConnection(requireView().findViewById<EditText>(R.id.coin_count_et))
    }

    override fun updateMoneyInfo(response: MoneyInfo) {
        balance = response.totalCoins
        // Shows the balance followed by a trailing space.
        requireView().findViewById<TextView>(R.id.balance_tv).text = "$balance "
    }

    override fun showResultUI(response: Withdraw) {
        // The result destination receives "status" as "success" or "error" and the response object
        // under "response".
        val bundle = bundleOf(
            "status" to "success",
            "response" to response
        )

        // Any view inside the fragment resolves the same NavController, so balance_tv serves only
        // as a lookup anchor.
        requireView().findViewById<TextView>(R.id.balance_tv)
            .findNavController()
            .navigate(
                R.id.action_withdrawCreateFragment_to_withdrawResultFragment,
                bundle
            )
    }

    override fun showResultUI(response: WithdrawError) {
        val bundle = bundleOf(
            "status" to "error",
            "response" to response
        )

        requireView().findViewById<TextView>(R.id.balance_tv)
            .findNavController()
            .navigate(
                R.id.action_withdrawCreateFragment_to_withdrawResultFragment,
                bundle
            )
    }

    override fun showServerErrorState() {
        // If the fragment is detached and has no context, the error is silently skipped.
        context?.let {
            super.serverError(it)
        }
    }

    // Убеждаемся, что данные, с которыми пользователь хочет отправить запрос
    // корректны, что у него на счету достаточно жетонов и количество жетонов больше
    // минимального
    private fun dataIsValid(): Boolean {
        // Both checks always run, so the amount and the wallet can be marked invalid together. For
        // example, with a balance of 500, an entry of 100 fails as below the minimum and 600 fails
        // as not enough coins.
        var isValid = true

        if (!requireView().findViewById<EditText>(R.id.coin_count_et).text.toString().isBlank()) {
            if (requireView().findViewById<EditText>(R.id.coin_count_et).text.toString().toInt() <=
                balance && requireView().findViewById<EditText>(R.id.coin_count_et).text.toString().toInt() >= 150) {
            } else {
                balanceError()
                isValid = false
            }
        } else {
            // The text is set to "0" before balanceError is called, so the parse in balanceError
            // succeeds and picks the minimum message; in the reverse order, afterTextChanged would
            // immediately clear the error state.
            requireView().findViewById<EditText>(R.id.coin_count_et).setText("0")
            balanceError()
            isValid = false
        }

        // Only a maximum length is enforced; a shorter wallet passes.
        if (getFormattedWallet(requireView().findViewById<EditText>(R.id.wallet_et).text.toString()).length > walletSize)
            isValid = false.also {
                walletError()
            }

        return isValid
    }

    private fun walletError() {
        walletError = true
        requireView().findViewById<EditText>(R.id.wallet_et)
            .error = requireContext().getString(R.string.wallet_number_error)
        requireView().findViewById<EditText>(R.id.wallet_et)
            .setBackgroundResource(R.drawable.rounded_bg_error_edittext)
    }

    private fun balanceError() {
        balanceError = true
        requireView().findViewById<EditText>(R.id.coin_count_et)
            .error = if (requireView().findViewById<EditText>(R.id.coin_count_et).text.toString().toInt() > balance)
            requireContext().getString(R.string.not_enough_coins) else requireContext().getString(R.string.minimal_coin_count)

        requireView().findViewById<EditText>(R.id.coin_count_et)
            .setBackgroundResource(R.drawable.rounded_bg_error_edittext)
    }

    // Возвращает неотформатированный номер телефона
    private fun getFormattedWallet(rawWallet: String): String {
        // For webmoney, "WMR 123" becomes "123"; for other methods, the '+', ") " and '-'
        // characters are removed, so "+79001234567" becomes "79001234567".
        return when(method) {
            TransactionMethod.webmoney.name -> rawWallet.removePrefix("WMR ")
            else -> rawWallet.replace("+", "").replace(") ", "").replace("-", "")
        }
    }

}

/**
 * In the input-mask notation, each 0 inside brackets is a required digit and the text outside the
 * brackets is fixed.
 */
val WEBMONEY_MASK = "WMR [0000000000000]"
val PHONE_MASK = "+[000000000000000]"
val MAX_PHONE_NUMBER_LENTH = 15
