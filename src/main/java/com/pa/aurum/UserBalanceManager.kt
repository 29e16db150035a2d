/*
 * Keeps a shared StateFlow of the user's money info current. Construction fetches once, then a
 * main-looper Runnable reposts itself to fetch again every 30 seconds. Each fetch runs only while
 * storage reports the user as authorized. It calls the API on IO, decrypts the body, parses it by
 * matching status text, and reports Fail results to the event sender. Only Success results reach
 * balanceStateFlow, so collectors keep the last good value.
 */
package com.pa.aurum

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.core.models.moneyInfo.MoneyInfo
import com.ma.common.core.models.moneyInfo.MoneyInfoStatus
import com.ma.common.database.SharedStorage
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@Singleton
class UserBalanceManager @Inject constructor(
    private val sharedStorage: SharedStorage,
    private var api: APIRequest,
    private val eventSender: EventSender,
) {
    private val gson = Gson()
    private val scope = CoroutineScope(Dispatchers.Main)
    private val handler = Handler(Looper.getMainLooper())
    private val handlerDelay = 30_000L
    /**
     * Collectors see this zero placeholder until the first successful fetch.
     */
    private val _balanceStateFlow: MutableStateFlow<MoneyInfo> = MutableStateFlow(MoneyInfo(0, 0))
    val balanceStateFlow: StateFlow<MoneyInfo> = _balanceStateFlow.asStateFlow()

    init {
        getUserBalanceByTimer()
    }

    //get money info every handlerDelay ms
    fun getUserBalanceByTimer() {
        // Each call fetches now and posts another repeating Runnable, and init already calls it
        // once, so every further call adds a parallel loop.
        updateUserBalanceImmediately()
        handler.postDelayed(object : Runnable {
            override fun run() {
                loadMoneyInfo()
                // Reposting itself keeps the loop going at 30 s intervals, and this class never
                // stops it.
                handler.postDelayed(this, handlerDelay)
            }
        }, handlerDelay)
    }

    //try to get money info immediately
    fun updateUserBalanceImmediately() {
        loadMoneyInfo()
    }

    private fun loadMoneyInfo() {
        // When unauthorized, a tick skips the request but the timer keeps running, so updates
        // resume within 30 s of login.
        if (sharedStorage.isAuthorized) {
            scope.launch {
                getMoneyInfo().onStart {
                }.catch { e ->
                    Log.i("MONEY_INFO", "onFailure")
                    Log.i("MONEY_INFO", e.toString())
                }.collect { moneyInfoState ->
                    if (moneyInfoState is MoneyInfoStatus.Success) {
                        // StateFlow drops an emission equal to the current value, so an unchanged
                        // balance does not notify collectors.
                        _balanceStateFlow.emit(moneyInfoState.response)
                    }
                }
            }
        }
    }

    /**
     * flowOn(IO) moves the request, decryption and parsing off the main thread, while collection
     * stays on the Main scope.
     */
    private suspend fun getMoneyInfo(): Flow<MoneyInfoStatus> = flow {
        emit(api.getMoneyInfo())
    }
        .map { response ->
            Log.i("MONEY_INFO", "onResponse")
            Log.i("MONEY_INFO", response.toString())
            val body = ResponseDecryptor.decryptResponse("MONEY_INFO", response.string())
            Log.i("MONEY_INFO", "decrypted body length = ${body.length}")
            val moneyInfoStatus: MoneyInfoStatus = parseMoneyResponse(body)

            if (moneyInfoStatus is MoneyInfoStatus.Fail) {
                eventSender.reportError(moneyInfoStatus.response.message)
            }
            moneyInfoStatus
        }.catchServerError(eventSender).flowOn(Dispatchers.IO)

    // a body without any status field is treated as a 404 failure
    private fun parseMoneyResponse(decBody: String): MoneyInfoStatus {
        // This is a plain substring match, so a body with "status": 200 (with a space) falls
        // through to the Fail branch.
        return if (decBody.contains("\"status\":200")) {
            gson.fromJson(decBody, MoneyInfoStatus.Success::class.java)
        } else {
            // A body that never mentions status is wrapped as a Fail with the body as its message
            // and code 404.
            if (decBody.contains("status")) {
                gson.fromJson(decBody, MoneyInfoStatus.Fail::class.java)
            } else {
                MoneyInfoStatus.Fail(
                    ResponseError(
                        message = decBody
                    ),
                    404
                )
            }
        }
    }

}
