/*
 * Provides a string-hashing helper and fetches the device advertising ID off the main thread.
 */
package com.ma.common.domain.utilit

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Hashes the string's UTF-8 bytes with the named MessageDigest algorithm; an unknown algorithm
 * name throws NoSuchAlgorithmException.
 */
fun getDigest(data: String, algorithm: String): ByteArray {
    val complete = MessageDigest.getInstance(algorithm)
    val bytes = data.toByteArray()
    complete.update(bytes, 0, bytes.size)
    return complete.digest()
}

/**
 * Moves the blocking Play services lookup onto Dispatchers.IO so callers can suspend from the main
 * thread; the async result is awaited immediately.
 */
suspend fun getGAID(application: Application) : String = withContext(Dispatchers.IO) {
    val deff = async { getIdThread(application) }
    return@withContext deff.await()
}

/**
 * Blocks while connecting to Google Play services, so it must not run on the main thread; getGAID
 * takes care of this.
 */
fun  getIdThread(application: Application) : String {
    var adInfo: AdvertisingIdClient.Info? = null
    try {
        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
    } catch (e: IOException) {
        // Unrecoverable error connecting to Google Play services.
        e.printStackTrace()
    } catch (e: GooglePlayServicesNotAvailableException) {
        // Google Play services is not available entirely.
        e.printStackTrace()
    };return adInfo!!.id }
