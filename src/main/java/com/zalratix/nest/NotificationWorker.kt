/*
 * A WorkManager job whose doWork only logs and then reports success. showNotification posts a
 * titled notification on its own channel, and that channel is created first on Android O and
 * later.
 */
package com.zalratix.nest

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.sylabex.base.utils.LogUtils

class NotificationWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Returning success moves the work to SUCCEEDED, which anyone observing its WorkInfo will see.
     */
    override fun doWork(): Result {
        LogUtils.e("doWork")
        return Result.success()
    }

    private fun showNotification(title: String, content: String) {
        // 获取系统通知
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 当android的版本是android O及以上的版本则要启用通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification is not shown unless its channel exists.
            // Creating a channel whose id is already registered does not add a second one.
            val notificationChannel = NotificationChannel("a1", "Work Manager", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // The channel id here must match the one created above, or the notification has no channel
        // on Android O and later.
        val builder = NotificationCompat.Builder(applicationContext, "a1")
            .setContentTitle(title)
            .setContentText(content)

        val notification = builder.build()
        // The id is fixed at 1, so each call replaces the notification already shown instead of
        // adding another.
        notificationManager.notify(1, notification)

    }
}
