/*
 * Forwards analytics to AppMetrica and Firebase: custom events, errors and user-profile
 * attributes. Each SDK call sits in a try block that swallows exceptions, so a metrics failure
 * does not interrupt the caller. Only reportEvent also writes to the debug log before forwarding,
 * and it sends to AppMetrica alone.
 */
package com.ma.metrics

import android.util.Log

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

import javax.inject.Inject

class EventSender @Inject constructor() {

    fun reportEvent(event: String, data: Map<String, Any?>? = null) {
        Log.d("EventSender", "reportEvent: event=$event, data=$data")
        // Values are turned into strings, and a null value becomes the text "null" rather than
        // being dropped. For example, {a=1, b=null} is sent as {a="1", b="null"}.
        val yaData = data?.mapValues { it.value.toString() }
        yaEvent(event, yaData)
    }

    fun reportError(
        message: String? = null,
        groupId: String? = null,
        error: Throwable? = null
    ) {
        try {
            // A group id selects the grouped report. With neither a group id nor a message,
            // nothing is sent, even if an error is passed.
            if (groupId != null) {
                YandexMetrica.reportError(groupId, message, error)
            } else if (message != null) {
                YandexMetrica.reportError(message, error)
            }
        } catch (_: Exception) {
        }
    }

    private fun yaEvent(event: String, data: Map<String, Any>? = null) {
        try {
            YandexMetrica.reportEvent(event, data)
        } catch (_: Exception) {
        }
    }

    fun firebaseEvent(event: String, data: Map<String, Any> = emptyMap()) {
        try {
            // Each parameter is sent as a string, so numeric values reach Firebase as text.
            Firebase.analytics.logEvent(event) {
                data.forEach { (k, v) -> param(k, v.toString()) }
            }
        } catch (_: Exception) {
        }
    }

    fun reportUserProfile(profileParams: Map<String, Any?>) {
        try {
            val profileBuilder = UserProfile.newBuilder()
            for ((key, value) in profileParams) {
                // The value's type picks the attribute kind. A Double becomes a counter delta,
                // which adds to the stored value instead of replacing it. Any other type,
                // including null, is sent in its string form.
                when (value) {
                    is String -> profileBuilder.apply(
                        Attribute.customString(key).withValue(value)
                    )

                    is Double -> profileBuilder.apply(
                        Attribute.customCounter(key).withDelta(value)
                    )

                    is Boolean -> profileBuilder.apply(
                        Attribute.customBoolean(key).withValue(value)
                    )

                    else -> profileBuilder.apply(
                        Attribute.customString(key).withValue(value.toString())
                    )
                }
            }
            val profile = profileBuilder.build()
            YandexMetrica.reportUserProfile(profile)
        } catch (_: Exception) {
        }
    }
}
