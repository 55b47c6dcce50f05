/*
 * Receives Firebase Cloud Messaging pushes and token updates for this app. onCreate takes the
 * settings storage and config from the application's component, and onNewToken saves a non-empty
 * token under "push_tokens". onMessageReceived logs the message and enqueues a one-time
 * IPVProsPushMsgWorker. If the message carries a notification body, it also posts a system
 * notification that opens the main activity. Each step catches and prints its own exceptions, so a
 * malformed message does not crash the service.
 */
package com.bravarix.live.free.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bravarix.live.free.IPTVProsApplication
import com.bravarix.live.free.R
import com.bravarix.live.free.ui.main.IPTVProsMainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import remote.ApplicationConfig
import app.settings.BundleManager
import util.Logger
import util.SdkChecks

class IPVProsPushMsgService : FirebaseMessagingService() {

    /**
     * Android runs a service's onCreate before its callbacks, so this is set before onNewToken
     * reads it.
     */
    lateinit var sharedPrefStorage: BundleManager
    lateinit var applicationConfig: ApplicationConfig

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Logger.info("IPTV", "===>onMessageReceived: ${remoteMessage.messageId}")
            Logger.info("IPTV", "===Message data payload: ${remoteMessage.data}")

            getDataValue(remoteMessage.data, "user_id")
            getDataValue(remoteMessage.data, "action")
            // The worker is enqueued for every message, whether or not it carries a notification
            // part.
            scheduleWorker()

            // Data-only messages have no notification, so nothing is shown for them, and a
            // notification with a null body is skipped too.
            remoteMessage.notification?.let {
                it.body?.let { body ->
                    showNotification(
                        body
                    )
                }
            }

        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The cast requires the manifest's application class to be IPTVProsApplication, otherwise
        // it throws ClassCastException.
        val app = applicationContext as IPTVProsApplication
        sharedPrefStorage = app.appComponent.settings
        applicationConfig = app.appComponent.applicationConfig
    }

    override fun onNewToken(token: String) {
        // The token itself is not logged, it grants push access to this device
        Logger.debug("IPTV", "=====>pushToken received");
        // An empty token is not written, so any previously saved token stays in place.
        if (token.isNotEmpty()) {
            sharedPrefStorage.put("push_tokens", token)
        }
    }

    private fun getDataValue(map: Map<String, String>, key: String): String? {
        try {
            // A missing key gives null, the same result as a key with no usable value.
            return if (map.containsKey(key)) {
                map[key]
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun scheduleWorker() {
        val work = OneTimeWorkRequest.Builder(IPVProsPushMsgWorker::class.java)
            .build()
        // Each call builds a fresh request with no constraints, so every push adds one more worker
        // run.
        WorkManager.getInstance(applicationContext).enqueue(work).result
    }

    private fun showNotification(messageBody: String) {
        try {
            if (messageBody.isEmpty()) return
            val intent = Intent(this, IPTVProsMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with the same intent gives the same PendingIntent for every
            // notification. FLAG_ONE_SHOT lets it fire only once; FLAG_IMMUTABLE is required from
            // Android 12 on.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            // The channel id depends only on the package, so every notification reuses the same
            // channel.
            val channelId = this.packageName + ".N3"
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_24dp)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (SdkChecks.isOreoOrLater()) {
                // Creating an existing channel id again keeps the user's settings for it, so doing
                // this on every notification is harmless.
                val channel = NotificationChannel(
                    channelId, this.packageName + "_CHANNEL1",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // With the fixed id 0, a new push replaces the notification already shown rather than
            // stacking beside it.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
