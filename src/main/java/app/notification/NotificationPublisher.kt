/*
 * Builds and posts the game's local notifications. showDailyNotification draws one of 28 text
 * variants at random, wraps it in a NotificationInfo and passes it to showNotification with the
 * slot's request code, notification id and type. showNotification makes a PendingIntent that opens
 * MainActivity with the info's extras. It then builds either a big-text notification or, below
 * Android 12 with the Rich style, a custom RemoteViews layout, all on the single channel
 * registered in init. The built notification is posted only when consent is granted and
 * notifications are enabled for the app.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalralix.twins.activity.MainActivity
import com.jalralix.twins.notifications.NotificationType
import app.consent.ConsentManager
import app.notifications.daily.DailyNotificationInfo
import app.notifications.daily.DailyTimeSlot
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import remoteconfig.RemoteConfig
import tile.connect.matching.game.R

@Singleton
class NotificationPublisher @Inject constructor(
    val app: Application,
    val remoteConfig: RemoteConfig,
    val gdpr: ConsentManager,
) {

    /**
     * Compat wrapper used for creating the channel, for the enabled check and for posting.
     */
    val notificationManager = NotificationManagerCompat.from(app)

    init {
        // Registers the one channel that every builder below posts to, so its id string must stay
        // identical to the one given to each NotificationCompat.Builder; low importance means
        // these notifications make no sound. Re-creating a channel whose id already exists does
        // not fail.
        notificationManager.createNotificationChannels(
            listOf(
                NotificationChannel("TWINS_BASE_CHANNEL", app.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        )
    }

    fun showDailyNotification(dailyLocalType: DailyTimeSlot) {
        // nextInt(28) yields 0..27 with equal chance, and else covers 27. For example, a draw of 3
        // gives body_4 with title_4 and id "daily_random4". Only draws 3, 7, 9, 12, 14, 16 and 20
        // carry a title resource; the rest pass null.
        val dailyNotificationInfo = when (Random.Default.nextInt(28)) {
            0 -> DailyNotificationInfo(R.string.notification_body_1_twins, null, "daily_random1")
            1 -> DailyNotificationInfo(R.string.notification_body_2_twins, null, "daily_random2")
            2 -> DailyNotificationInfo(R.string.notification_body_3_twins, null, "daily_random3")
            3 -> DailyNotificationInfo(
                R.string.notification_body_4_twins,
                R.string.notification_body_title_4_twins,
                "daily_random4"
            )

            4 -> DailyNotificationInfo(R.string.notification_body_5_twins, null, "daily_random5")
            5 -> DailyNotificationInfo(R.string.notification_body_6_twins, null, "daily_random6")
            6 -> DailyNotificationInfo(R.string.notification_body_7_twins, null, "daily_random7")
            7 -> DailyNotificationInfo(
                R.string.notification_body_8_twins,
                R.string.notification_body_title_8_twins,
                "daily_random8"
            )

            8 -> DailyNotificationInfo(R.string.notification_body_9_twins, null, "daily_random9")
            9 -> DailyNotificationInfo(
                R.string.notification_body_10_twins,
                R.string.notification_body_title_10_twins,
                "daily_random10"
            )

            10 -> DailyNotificationInfo(R.string.notification_body_11_twins, null, "daily_random11")
            11 -> DailyNotificationInfo(R.string.notification_body_12_twins, null, "daily_random12")
            12 -> DailyNotificationInfo(
                R.string.notification_body_13_twins,
                R.string.notification_body_title_13_twins,
                "daily_random13"
            )

            13 -> DailyNotificationInfo(R.string.notification_body_14_twins, null, "daily_random14")
            14 -> DailyNotificationInfo(
                R.string.notification_body_15_twins,
                R.string.notification_body_title_15_twins,
                "daily_random15"
            )

            15 -> DailyNotificationInfo(R.string.notification_body_16_twins, null, "daily_random16")
            16 -> DailyNotificationInfo(
                R.string.notification_body_17_twins,
                R.string.notification_body_title_17_twins,
                "daily_random17"
            )

            17 -> DailyNotificationInfo(R.string.notification_body_18_twins, null, "daily_random18")
            18 -> DailyNotificationInfo(R.string.notification_body_19_twins, null, "daily_random19")
            19 -> DailyNotificationInfo(R.string.notification_body_20_twins, null, "daily_random20")
            20 -> DailyNotificationInfo(
                R.string.notification_body_21_twins,
                R.string.notification_body_title_21_twins,
                "daily_random21"
            )

            21 -> DailyNotificationInfo(R.string.notification_body_22_twins, null, "daily_random22")
            22 -> DailyNotificationInfo(R.string.notification_body_23_twins, null, "daily_random23")
            23 -> DailyNotificationInfo(R.string.notification_body_24_twins, null, "daily_random24")
            24 -> DailyNotificationInfo(R.string.notification_body_25_twins, null, "daily_random25")
            25 -> DailyNotificationInfo(R.string.notification_body_26_twins, null, "daily_random26")
            26 -> DailyNotificationInfo(R.string.notification_body_27_twins, null, "daily_random27")
            else -> DailyNotificationInfo(R.string.notification_body_28_twins, null, "daily_random28")
        }

        // A variant without a title falls back to the app name, so title is never empty. The body
        // becomes the subtitle, there is no CTA and there are no extras. Rich only matters below
        // Android 12.
        val dailyNotification =
            NotificationInfo(
                notificationId = dailyNotificationInfo.id,
                title = dailyNotificationInfo.title?.let { app.getString(it) }
                    ?: app.getString(R.string.app_name),
                subtitle = app.getString(dailyNotificationInfo.message),
                ctaBtnText = null,
                type = NotificationStyle.Rich,
                params = null,
            )

        // The slot supplies the click PendingIntent's request code and the id that notify uses, so
        // a slot's newer notification replaces its own earlier one.
        showNotification(
            notificationInfo = dailyNotification,
            dailyLocalType.notificationRequestCode,
            dailyLocalType.notificationId,
            dailyLocalType.notificationType
        )
    }

    /**
     * The lint check for the notification permission is suppressed. In this method, the only
     * runtime gate before notify is the consent and enabled check at the end.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(
        notificationInfo: NotificationInfo,
        requestCode: Int,
        notificationId: Int,
        type: NotificationType?
    ) {
        // Local helper that captures notificationInfo, type and requestCode from the enclosing
        // call.
        fun createMainActivityPendingIntent(): PendingIntent {
            val clickIntent = Intent(app, MainActivity::class.java)
            // params are copied first, so the "NotificationType" and "NotificationId" extras added
            // afterwards overwrite any same-named keys inside params.
            notificationInfo.params?.let { clickIntent.putExtras(it) }
            if (type != null) clickIntent.putExtra("NotificationType", type.value)
            if (notificationInfo.notificationId != null) clickIntent.putExtra("NotificationId", notificationInfo.notificationId)
            // If MainActivity is already in the task, the activities above it are finished and it
            // receives this intent instead of a new instance being stacked.
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_CANCEL_CURRENT cancels any live PendingIntent with the same request code and
            // intent before creating this one. As a result, an older notification sharing the
            // request code loses its tap action. FLAG_IMMUTABLE keeps the extras fixed once the
            // intent is handed to the system.
            return PendingIntent.getActivity(
                app, requestCode, clickIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        val clickPendingIntent = createMainActivityPendingIntent()

        // From Android 12 on, notificationInfo.type is not consulted. Every notification uses the
        // big-text form with a large icon, title, collapsed text and public lock-screen
        // visibility.
        val notification: Notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationCompat.Builder(
                app,
                "TWINS_BASE_CHANNEL"
            )
                .setSmallIcon(R.drawable.ic_notification_status_bar)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        app.resources,
                        notificationInfo.iconResId
                    )
                )
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notificationInfo.subtitle)
                )
                .setAutoCancel(true)
                .setContentIntent(clickPendingIntent)
                .setContentTitle(notificationInfo.title)
                .setContentText(notificationInfo.subtitle)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
        } else {
            // The when is used as a value and covers each NotificationStyle, so adding an enum
            // constant stops compilation here until it gets a branch.
            when (notificationInfo.type) {
                // Unlike the Android 12 branch, this sets no collapsed content text and no
                // visibility. The body appears only through the big-text expansion.
                NotificationStyle.Default -> {
                    NotificationCompat.Builder(
                        app,
                        "TWINS_BASE_CHANNEL"
                    )
                        .setSmallIcon(R.drawable.ic_notification_status_bar)
                        .setLargeIcon(
                            BitmapFactory.decodeResource(
                                app.resources,
                                notificationInfo.iconResId
                            )
                        )
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(notificationInfo.subtitle)
                        )
                        .setAutoCancel(true)
                        .setContentIntent(clickPendingIntent)
                        .setContentTitle(notificationInfo.title)
                        .build()
                }

                NotificationStyle.Rich -> {
                    // The package string must name the package that holds
                    // R.layout.notification_rich, or the system cannot inflate the view.
                    val notificationLayout = RemoteViews("tile.connect.matching.game", R.layout.notification_rich)
                    notificationLayout.setImageViewResource(R.id.imageView, notificationInfo.iconResId)
                    notificationLayout.setTextViewText(R.id.tvTitle, notificationInfo.title)
                    notificationLayout.setTextViewText(R.id.tvBody, notificationInfo.subtitle)
                    // Daily notifications always pass a null CTA, so for them the button is set to
                    // GONE by the next call.
                    notificationLayout.setTextViewText(R.id.btnCTA, notificationInfo.ctaBtnText)
                    notificationLayout.setViewVisibility(
                        R.id.btnCTA,
                        if (notificationInfo.ctaBtnText == null) View.GONE else View.VISIBLE
                    )
                    notificationLayout.setViewVisibility(
                        R.id.tvTitle,
                        if (notificationInfo.title == null) View.GONE else View.VISIBLE
                    )
                    // The body view collapses when subtitle is null rather than showing an empty
                    // line.
                    notificationLayout.setViewVisibility(
                        R.id.tvBody,
                        if (notificationInfo.subtitle == null) View.GONE else View.VISIBLE
                    )

                    // The custom layout replaces the standard template, which is why no title or
                    // text is set on this builder. setContent and setCustomContentView both set
                    // the same collapsed view.
                    NotificationCompat.Builder(
                        app,
                        "TWINS_BASE_CHANNEL"
                    )
                        .setSmallIcon(R.drawable.ic_notification_status_bar)
                        .setContent(notificationLayout)
                        .setCustomContentView(notificationLayout)
                        .setAutoCancel(true)
                        .setContentIntent(clickPendingIntent)
                        .build()
                }
            }
        }
        // Without consent, or with notifications disabled, the built notification is dropped
        // silently. With the same notificationId, notify replaces the notification already shown.
        if (gdpr.isGranted() && notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, notification)
        }
    }

}
