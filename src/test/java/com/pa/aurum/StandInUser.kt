package com.pa.aurum

import androidx.test.core.app.ApplicationProvider
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.authorization.request.AuthData
import com.ma.common.core.models.authorization.request.AuthRequest
import com.ma.common.core.models.authorization.request.DeviceInfo
import com.ma.common.core.models.authorization.result.ResponseSuccess
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.database.SharedStorage
import com.ma.common.network.network.ResponseDecryptor
import com.ma.common.network.network.di.ApiModule
import com.ma.common.network.network.di.RetrofitClientBuilder
import com.ma.metrics.EventSender
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody

/**
 * A user of the backend stand-in, signed in as the onboarding signs in and stored as the app's
 * signed-in user. Calls go out as the app's own: through ApplicationCallbackImpl over its storage.
 */
object StandInUser {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    val api get() = ApiModule().provide(RetrofitClientBuilder(ApplicationCallbackImpl(app.resources, SharedStorage(app))))

    /** An answer decrypted and read as the app's repositories read it. */
    fun parse(body: ResponseBody, clazz: Class<*>): ResponseStatus =
        BaseRepository(EventSender()).parseResponse(ResponseDecryptor.decryptResponse("TEST", body.string()), clazz)

    /** Signs in; with coins, finishes job 101 of the stand-in's data file, which pays 200. */
    fun signIn(email: String, coins: Boolean = false): ResponseSuccess = runBlocking {
        val api = api
        val device = DeviceInfo("device", "15", "RU", "android", "UTC", "display", "Pixel", "false", "Pixel 8", "/data/app", false)
        val request = EncryptionUseCase.execute(AuthRequest("google", AuthData(email, "id-token"), "", device, "")).replace("\n", "")
        val account = (parse(api.auth(request), ResponseSuccess::class.java) as ResponseStatus.Success<*>).response as ResponseSuccess
        SharedStorage(app).apply {
            policyAccepted = true
            isAuthorized = true
            token = account.token
            account_id = account.account_id
        }
        if (coins) {
            api.startJob("101")
            for ((part, type) in listOf("2" to "install", "3" to "run")) {
                api.patchJob("101", part, EncryptionUseCase.execute("{\"${type}Time\":${System.currentTimeMillis()}}").replace("\n", ""))
            }
        }
        account
    }
}
