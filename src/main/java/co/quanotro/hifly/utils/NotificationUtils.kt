/*
 * Posts app notifications on one shared channel. Each show method first checks the runtime
 * notification permission and the system-wide switch, and returns early with a debug log if either
 * fails. Otherwise it registers the channel and posts a notification with the same small icon,
 * channel and default priority. Most variants attach a tap intent that opens MainActivity in a
 * cleared task; the progress variant instead marks the notification ongoing. Progress runs by
 * calling the progress method, repeating it with the same id, then calling the complete method on
 * that id; SecurityException from the notification manager is logged, not thrown.
 */
package co.quanotro.hifly.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.R
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX

object NotificationUtils {

    /**
     * Passed both when the channel is created and to every builder; a different id registers a
     * separate channel, and the old one stays on the device until deleted.
     */
    private const val CHANNEL_ID = "default_channel"
    /**
     * The name and description show in system settings; a later create call for the same id can
     * update them, but the importance chosen below is kept.
     */
    private const val CHANNEL_NAME = "默认通知"
    private const val CHANNEL_DESCRIPTION = "应用默认通知渠道"

    /**
     * 检查通知权限是否已授予
     */
    fun checkNotificationPermission(context: Context): Boolean {
        // On API 33 and above POST_NOTIFICATIONS is a runtime permission, so its grant state is
        // read; below that the check always passes.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 13 以下默认已授予
            true
        }
    }

    /**
     * 检查通知是否已启用（系统级通知开关）
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        // Reads the user's app-level switch in system settings, which is separate from the runtime
        // permission and can be off while the permission is granted.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 请求通知权限
     */
    fun requestNotificationPermission(activity: FragmentActivity) {
        // Nothing is requested below API 33. The grant result is not handed back, so callers learn
        // it by calling checkNotificationPermission afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionX.init(activity)
                .permissions(listOf(android.Manifest.permission.POST_NOTIFICATIONS))
                .request { allGranted, grantedList, deniedList ->
                }
        }
    }

    /**
     * 创建通知渠道
     */
    fun createNotificationChannel(context: Context) {
        // On API 33 and above the channel is not registered until the permission is granted and
        // this runs again.
        if (!checkNotificationPermission(context)) {
            Logger.t("通知").d("通知权限未授予")
            return
        }

        // 创建通知渠道（仅 Android 8.0+ 需要）
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = CHANNEL_DESCRIPTION
            enableLights(true)
            enableVibration(true)
        }

        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one, so the show
            // methods call this before every notification.
            notificationManager.createNotificationChannel(channel)
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "创建通知渠道失败")
        }
    }

    /**
     * 显示简单的文本通知
     */
    fun showSimpleNotification(
        context: Context,
        title: String,
        content: String,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        // Both guards run before channel creation and posting, so a denied permission or a
        // disabled switch leaves only the debug log.
        if (!checkNotificationPermission(context)) {
            Logger.t("通知").d("通知权限未授予，无法显示通知")
            return
        }

        if (!areNotificationsEnabled(context)) {
            Logger.t("通知").d("通知功能未启用")
            return
        }

        createNotificationChannel(context)

        // NEW_TASK lets the activity start from a non-activity context; with CLEAR_TASK, a tap
        // replaces the app's existing task with a fresh MainActivity.
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 and an equal Intent yield the same PendingIntent for every notification;
        // FLAG_UPDATE_CURRENT refreshes it in place, and FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Posting with an id that is already shown replaces that notification. The default id
        // keeps the low 32 bits of the current millisecond time, so it can be negative, and two
        // calls in one millisecond share an id.
        try {
            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, builder.build())
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "显示通知失败")
        }
    }

    /**
     * 显示带大文本的通知
     */
    fun showBigTextNotification(
        context: Context,
        title: String,
        content: String,
        bigText: String,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        if (!checkNotificationPermission(context)) {
            Logger.t("通知").d("通知权限未授予，无法显示通知")
            return
        }

        if (!areNotificationsEnabled(context)) {
            Logger.t("通知").d("通知功能未启用")
            return
        }

        createNotificationChannel(context)

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // In the expanded view bigText is shown, while content stays as the collapsed one-line
        // text.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))

        try {
            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, builder.build())
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "显示大文本通知失败")
        }
    }

    /**
     * 显示带进度的通知
     */
    fun showProgressNotification(
        context: Context,
        title: String,
        content: String,
        progress: Int,
        maxProgress: Int = 100,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        if (!checkNotificationPermission(context)) {
            Logger.t("通知").d("通知权限未授予，无法显示通知")
            return
        }

        if (!areNotificationsEnabled(context)) {
            Logger.t("通知").d("通知功能未启用")
            return
        }

        createNotificationChannel(context)

        // setProgress(maxProgress, progress, false) draws a determinate bar, so progress 30 of 100
        // fills 30%. There is no content intent or auto-cancel, so the notification stays until
        // its id is reposted or cancelled.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setProgress(maxProgress, progress, false)
            .setOngoing(true) // 进度通知通常不可清除

        try {
            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, builder.build())
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "显示进度通知失败")
        }
    }

    /**
     * 更新进度通知
     */
    fun updateProgressNotification(
        context: Context,
        title: String,
        content: String,
        progress: Int,
        maxProgress: Int = 100,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        // 更新进度通知只需要重新显示相同ID的通知即可
        showProgressNotification(context, title, content, progress, maxProgress, notificationId)
    }

    /**
     * 完成进度通知
     */
    fun completeProgressNotification(
        context: Context,
        title: String,
        content: String,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        if (!checkNotificationPermission(context)) {
            Logger.t("通知").d("通知权限未授予，无法显示通知")
            return
        }

        if (!areNotificationsEnabled(context)) {
            Logger.t("通知").d("通知功能未启用")
            return
        }

        createNotificationChannel(context)

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This only replaces the progress notification if the caller passes the id used there.
        // Without setOngoing, the replacement can be swiped away and opens MainActivity on tap.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setProgress(0, 0, false) // 取消进度显示

        try {
            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, builder.build())
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "完成进度通知失败")
        }
    }

    /**
     * 显示带操作按钮的通知
     */
    fun showActionNotification(
        context: Context,
        title: String,
        content: String,
        actionText: String,
        actionIntent: PendingIntent,
        notificationId: Int = System.currentTimeMillis().toInt()
    ) {
        if (!checkNotificationPermission(context)) {
            Logger.t("通知").d("通知权限未授予，无法显示通知")
            return
        }

        if (!areNotificationsEnabled(context)) {
            Logger.t("通知").d("通知功能未启用")
            return
        }

        createNotificationChannel(context)

        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The button fires the caller's PendingIntent under a framework share icon, while a tap on
        // the body still opens MainActivity; tapping the button does not auto-cancel.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .addAction(android.R.drawable.ic_menu_share, actionText, actionIntent)

        try {
            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, builder.build())
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "显示带按钮通知失败")
        }
    }

    /**
     * 取消指定ID的通知
     */
    fun cancelNotification(context: Context, notificationId: Int) {
        // Also removes ongoing progress notifications; an id with nothing shown is ignored.
        try {
            with(NotificationManagerCompat.from(context)) {
                cancel(notificationId)
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "取消通知失败")
        }
    }

    /**
     * 取消所有通知
     */
    fun cancelAllNotifications(context: Context) {
        // Removes every notification this app has posted, including ongoing ones.
        try {
            with(NotificationManagerCompat.from(context)) {
                cancelAll()
            }
        } catch (e: SecurityException) {
            Logger.t("通知").e(e, "取消所有通知失败")
        }
    }
}
