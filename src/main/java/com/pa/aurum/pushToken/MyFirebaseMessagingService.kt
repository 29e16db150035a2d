/*
 * Turns each incoming push message into a notification, and uploads the token again when Firebase
 * issues a new one. The message's deeplink decides whether the chat or the default channel, group
 * key and id are used. The deeplink is also placed in the tap intent that opens MainActivity.
 */
package com.pa.aurum.pushToken

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ma.metrics.EventSender
import com.pa.aurum.App
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity

const val DEEPLINK_DATA_TAG = "deeplink"

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token argument is not passed on: the manager fetches the current token from
        // FirebaseMessaging itself and uploads that.
        PushTokenManager(App.instance.api, EventSender()).updatePushTokenImmediately()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val deeplink = message.data[DEEPLINK_DATA_TAG]
        // Chat messages go under the id the chat screen cancels when it opens.
        val isChat = deeplink?.startsWith("aurum://chatTS") == true
        // A null deeplink counts as not chat, so messages without one use the default channel,
        // group and id.
        val channelTag = if (isChat) CHANNEL_TAG_CHAT else CHANNEL_TAG_DEFAULT
        val groupTag = if (isChat) GROUP_TAG_CHAT else GROUP_TAG_DEFAULT
        val groupId = if (isChat) GROUP_ID_CHAT else GROUP_ID_DEFAULT

        val notificationManager = NotificationManagerCompat.from(this)
        // Android ignores the creation of a channel whose id already exists, apart from updating
        // its name, so calling this on every message does no harm.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(channelTag, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(groupTag)
                .build()
        )
        val intent = Intent(this, MainActivity::class.java)
            .putExtra(DEEPLINK_DATA_TAG, deeplink)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The group id is the request code, so every chat push shares one PendingIntent, and
        // FLAG_UPDATE_CURRENT gives it the newest deeplink.
        val pendingIntent = PendingIntent.getActivity(
            this, groupId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, channelTag)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(message.notification?.title ?: message.data["title"])
            .setContentText(message.notification?.body ?: message.data["body"])
            .setGroup(groupTag)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Each kind of push always uses the same id, so a new one replaces the one before it: this
        // service shows at most one chat and one default notification.
        notificationManager.notify(groupId, notification)
    }
}
