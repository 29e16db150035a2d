/*
 * Runs the app's real network stack against a local backend process started once for the class.
 * Each test signs in with its own address, stores the returned token and account id in the shared
 * Session that builds the client's headers, and then makes requests whose encrypted answers are
 * decrypted and parsed into ResponseStatus. The payout test checks that balance changes hold from
 * one request to the next.
 */
package com.ma.common.network.network

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.authorization.request.AuthData
import com.ma.common.core.models.authorization.request.AuthRequest
import com.ma.common.core.models.authorization.request.DeviceInfo
import com.ma.common.core.models.authorization.result.ResponseSuccess
import com.ma.common.core.models.flow.ResponseStatus
import com.ma.common.core.models.moneyInfo.MoneyInfo
import com.ma.common.core.models.withdraw.WithdrawBody
import com.ma.common.core.models.withdraw.success.Withdraw
import com.ma.common.network.ApplicationCallback
import com.ma.common.network.network.di.ApiModule
import com.ma.common.network.network.di.RetrofitClientBuilder
import com.ma.countrycode.CountryCodeManager
import com.ma.metrics.EventSender
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import standin.backend.BackendServer

/** The app's network code (ApiModule's client, headers, body encryption, parsing) against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class BackendNetworkTest {
    companion object {
        /**
         * One process serves all tests in the class, so each test uses a different account address
         * to keep its balance separate.
         */
        private lateinit var backend: Process

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.destroy()
        }
    }

    /**
     * The values the client builder reads for every request. token and accountId are vars because
     * signIn fills them in, and later calls pick them up.
     */
    private class Session : ApplicationCallback {
        override val projectName = "Aurum"
        override val applicationId = "com.pa.aurum"
        override val applicationVersionName = "2.7.1"
        override val applicationVersionCode = 6337
        override val apiCode = "Android 15"
        override var token = ""
        override val locale: Locale = Locale.US
        override var accountId = 0
        override val language = "en"
    }

    private val session = Session()
    private val api = ApiModule().provide(RetrofitClientBuilder(session))
    /**
     * CountryCodeManager is used only for its parseResponse.
     */
    private val parser = CountryCodeManager(api, EventSender())

    /**
     * The body text is decrypted with the "TEST" tag, then parsed into clazz as Success, Fail or
     * Unauthorized.
     */
    private fun parse(body: ResponseBody, clazz: Class<*>): ResponseStatus =
        parser.parseResponse(ResponseDecryptor.decryptResponse("TEST", body.string()), clazz)

    private suspend fun signIn(email: String) {
        val device = DeviceInfo("device", "15", "RU", "android", "UTC", "display", "Pixel", "false", "Pixel 8", "/data/app", false)
        // The encrypted request has its newlines removed before it is sent.
        val request = EncryptionUseCase.execute(AuthRequest("google", AuthData(email, "id-token"), "", device, ""))
        val answer = parse(api.auth(request.replace("\n", "")), ResponseSuccess::class.java)
        // The casts throw if sign-in did not succeed, which fails the test.
        val account = (answer as ResponseStatus.Success<*>).response as ResponseSuccess
        session.accountId = account.account_id
        session.token = account.token
    }

    private suspend fun balance(): ResponseStatus = parse(api.getMoneyInfo(), MoneyInfo::class.java)

    @Test
    fun signInThenReadTheBalanceWithTheToken() {
        runBlocking {
            signIn("balance@example.org")
            // A fresh account starts with both balance values at zero.
            assertEquals(ResponseStatus.Success(200, MoneyInfo(0, 0)), balance())
        }
    }

    @Test
    fun badTokenIsUnauthorized() {
        runBlocking {
            signIn("token@example.org")
            // Replacing the token after sign-in must make the server refuse the request.
            session.token = "not-the-token"
            assertEquals(ResponseStatus.Unauthorized, parse(api.getTransactionHistory(), Array<Any>::class.java))
        }
    }

    @Test
    fun encryptedPayoutLowersTheBalance() {
        runBlocking {
            signIn("payout@example.org")
            // Job 101 of stubs/backend/data.json pays 200 once its install and run steps are reported.
            api.startJob("101")
            // Reports part 2 with an installTime and part 3 with a runTime, each the current
            // millis in encrypted JSON such as {"installTime":…}.
            for ((part, type) in listOf("2" to "install", "3" to "run")) {
                val time = EncryptionUseCase.execute("{\"${type}Time\":${System.currentTimeMillis()}}")
                api.patchJob("101", part, time.replace("\n", ""))
            }
            assertEquals(ResponseStatus.Success(200, MoneyInfo(200, 0)), balance())

            // 150 coins is the smallest amount WithdrawValidator accepts. Withdrawing it from a
            // balance of 200 leaves 50.
            val payout = EncryptionUseCase.execute(Gson().toJson(WithdrawBody("ton", "EQ-wallet", 150))).replace("\n", "")
            val withdraw = (parse(api.createWithdraw(payout), Withdraw::class.java) as ResponseStatus.Success<*>).response
            assertEquals("created", (withdraw as Withdraw).info.status)
            assertEquals(ResponseStatus.Success(200, MoneyInfo(50, 0)), balance())

            // The same 150 request is now larger than the 50 left, so it fails with 400 and the
            // balance stays unchanged.
            val refused = parse(api.createWithdraw(payout), Withdraw::class.java)
            assertEquals(400, (refused as ResponseStatus.Fail).status)
            assertEquals(ResponseStatus.Success(200, MoneyInfo(50, 0)), balance())
        }
    }
}
