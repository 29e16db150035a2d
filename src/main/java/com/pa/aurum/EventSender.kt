/*
 * Sends one named analytics event to several tracking SDKs. The context-free overload reports to
 * Yandex Metrica and Adjust. The context overload also sends it to AppsFlyer and Firebase. Adjust
 * and Firebase get every value as a string.
 */
package com.pa.aurum

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.yandex.metrica.YandexMetrica

class EventSender {
    companion object {

        fun sendEvent(event: String, data: Map<String, Any>)  {
            yaEvent(event, data)
            // Adjust callback parameters are strings here, so each value is converted with
            // toString.
            adjustEvent(event, data.map { it.key to it.value.toString() }.toMap())
        }

        fun sendEvent(context: Context, event: String, data: Map<String, Any>) {
            sendEvent(event, data)
            appsflyerEvent(context, event, data)
            firebaseEvent(event, data)
        }

        fun yaEvent(event: String, params: Map<String, Any>? = null) {
            YandexMetrica.reportEvent(event, params)
        }

        fun firebaseEvent(event: String, data: Map<String, Any>) {
            Firebase.analytics.logEvent(event) {
                data.forEach {
                    // Each entry becomes a string parameter, whatever its original type.
                    param(it.key, it.value.toString())
                }
            }
        }

        /**
         * Any name other than the three mapped ones throws IllegalStateException. A sendEvent call
         * with such a name reports to Yandex and then fails before Adjust. The context overload
         * then skips AppsFlyer and Firebase as well.
         */
        fun adjustEvent(event: String, data: Map<String, String>?) {
            // Maps known event names to their Adjust event tokens
            val event = when(event) {
                "didStartTask" -> AdjustEvent("ddurlw")
                "didFinishTask" -> AdjustEvent("68irg9")
                "registration" -> AdjustEvent("sn3z8t")
                else -> throw IllegalStateException(event)
            }
            // A null map tracks the event with no parameters.
            data?.forEach {
                event.addCallbackParameter(it.key, it.value)
            }
            Adjust.trackEvent(event)
        }

        fun appsflyerEvent(context: Context, event: String, data: Map<String, Any>) {
            AppsFlyerLib.getInstance().logEvent(context, event, data);
        }
    }
}
