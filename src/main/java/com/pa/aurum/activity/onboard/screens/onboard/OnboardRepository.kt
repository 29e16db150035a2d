/*
 * Performs the Google sign-in request. authPost builds an AuthRequest with device details,
 * encrypts its JSON with EncryptionUseCase, posts it, decrypts the reply with ResponseDecryptor
 * and maps it to an AuthStatus. Errors pass through catchServerError with the event sender. The
 * whole chain runs on Dispatchers.IO.
 */
package com.pa.aurum.activity.onboard.screens.onboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.ma.common.core.decrypt.base.EncryptionUseCase
import com.ma.common.core.models.authorization.request.AuthData
import com.ma.common.core.models.authorization.request.AuthRequest
import com.ma.common.core.models.authorization.request.DeviceInfo
import com.ma.common.core.models.authorization.result.AuthStatus
import com.ma.common.core.models.authorization.result.ResponseError
import com.ma.common.emulator_checker.IEmulatorChecker
import com.ma.common.network.catchServerError
import com.ma.common.network.network.APIRequest
import com.ma.common.network.network.ResponseDecryptor
import com.ma.metrics.EventSender
import com.pa.aurum.BaseRepository
import java.io.File
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class OnboardRepository @Inject constructor(
    private val api: APIRequest,
    private val emulatorChecker: IEmulatorChecker,
    eventSender: EventSender
) : BaseRepository(eventSender) {

    /**
     * Signs in with the Google account's e-mail and ID token. The request is encrypted like every
     * other body; each collection sends a new request.
     */
    fun authPost(googleId: Pair<String, String>, refCode: String, context: Context): Flow<AuthStatus> = flow {
        // googleId.first goes into email and googleId.second into pass. The referral code and the
        // device details travel in the same request.
        val request = AuthRequest(
            type = "google",
            authData = AuthData(email = googleId.first, pass = googleId.second),
            refCode = refCode,
            deviceInfo = deviceInfo(context),
            sign = ""
        )
        // gson is inherited from BaseRepository. The encrypted text is flattened to a single line
        // before it is sent.
        val encryptedRequestBody = EncryptionUseCase.execute(gson.toJson(request)).replace("\n", "")
        emit(api.auth(encryptedRequestBody))
    }
        .map {
            // flowOn below applies to every step above it, so the request, the decryption and the
            // parsing all run on the IO dispatcher.
            Log.i("AUTH", "onResponse")
            // string() reads the whole response body once. Only the decrypted length is logged,
            // not the content.
            val body = ResponseDecryptor.decrypt(it.string())
            Log.i("AUTH", "decrypted body length = ${body.length}")
            parseAuthResponse(body)
        }
        .catchServerError(eventSender)
        .flowOn(Dispatchers.IO)

    // A body without any status is treated as a 404 failure.
    private fun parseAuthResponse(decBody: String): AuthStatus = when {
        // Matching is done on the raw text. A body containing "status":200 parses as Success. Any
        // other body containing status, including one with a space after the colon, parses as
        // Fail. A body without status becomes Fail with the body as its message and code 404.
        decBody.contains("\"status\":200") -> gson.fromJson(decBody, AuthStatus.Success::class.java)
        decBody.contains("status") -> gson.fromJson(decBody, AuthStatus.Fail::class.java)
        else -> AuthStatus.Fail(ResponseError(decBody), 404)
    }

    /**
     * The HardwareIds suppression covers reading ANDROID_ID, which falls back to an empty string
     * when it is null. isRooted is the text true if any of the three su paths exists, and false
     * otherwise.
     */
    @SuppressLint("HardwareIds")
    private fun deviceInfo(context: Context) = DeviceInfo(
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
        androidVersion = Build.VERSION.RELEASE,
        countryCode = Locale.getDefault().country,
        platform = "android",
        timeZone = TimeZone.getDefault().id,
        display = Build.DISPLAY,
        deviceName = Build.DEVICE,
        isRooted = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }.toString(),
        model = Build.MODEL,
        appPath = context.filesDir.path,
        probablyEmulator = emulatorChecker.check().probablyEmulator
    )
}
