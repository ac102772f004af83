/*
 * Turns incoming Firebase Cloud Messaging data payloads into system notifications and stores
 * refreshed push tokens. The application's onCreate calls the companion's createChannel on API 26
 * and up, which registers a channel group and four channels. sendNotificationOreo later posts onto
 * those channel ids. onMessageReceived applies the user's night, event and basic push preferences
 * in that order. It then sends the data map either to the channel-based builder on Oreo and up, or
 * to showLegacyNotification on older versions. Both builders read the same payload keys (msg,
 * title, type and four numeric ids), and a tap on either notification opens SplashActivity.
 */
package kr.co.rendarix.dalvoice.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.api.AppUtils
import app.api.PrefsHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.SplashActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Fetches the system service again on every call, and every channel operation below goes
         * through it.
         */
        private fun getNotificationManager(context: Context): NotificationManager {
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        /**
         * Creating a group or channel with an id that already exists updates it instead of adding
         * another, so running this on every launch still leaves one channel per id.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun createChannel(context: Context) {
            // Create notification groupd
            val pushChannelGroup = NotificationChannelGroup(
                "DalVoice",
                "DalVoice"
            )
            getNotificationManager(context).createNotificationChannelGroup(pushChannelGroup)

            //player
            val channel_player_noti = NotificationChannel(
                "0_player",
                context.getString(R.string.title_notice_player),
                NotificationManager.IMPORTANCE_LOW
            )
            channel_player_noti.setDescription(context.getString(R.string.text_notice_player))
            // The group string must match the id of the group created above, or the channel would
            // not join it.
            channel_player_noti.setGroup("DalVoice")
            channel_player_noti.setShowBadge(false)
            channel_player_noti.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            getNotificationManager(context).createNotificationChannel(
                channel_player_noti
            )

            //일반 알림
            val channel_noti = NotificationChannel(
                "1_notice",
                context.getString(R.string.title_notice_basic),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel_noti.setDescription(context.getString(R.string.text_notice_basic))
            channel_noti.setGroup("DalVoice")
            channel_noti.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            getNotificationManager(context).createNotificationChannel(
                channel_noti
            )

            //쪽지, 목소리 알림
            val channel_message = NotificationChannel(
                "2_message",
                context.getString(R.string.title_message_push),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel_message.setDescription(context.getString(R.string.text_message_push))
            channel_message.setGroup("DalVoice")
            channel_message.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            getNotificationManager(context).createNotificationChannel(
                channel_message
            )

            //허니 알림
            val channel_honey = NotificationChannel(
                "3_honey",
                context.getString(R.string.title_honey_push),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel_honey.setDescription(context.getString(R.string.text_honey_push))
            channel_honey.setGroup("DalVoice")
            channel_honey.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            getNotificationManager(context).createNotificationChannel(
                channel_honey
            )

            // Each channel under these ids is deleted only when it currently exists. The ids are
            // distinct from the "1_notice" and "2_message" channels created above.
            if (getNotificationManager(context).getNotificationChannel("0_notice") != null) {
                getNotificationManager(context).deleteNotificationChannel("0_notice")
            }
            if (getNotificationManager(context).getNotificationChannel("1_message") != null) {
                getNotificationManager(context).deleteNotificationChannel("1_message")
            }
            if (getNotificationManager(context).getNotificationChannel("2_blueink") != null) {
                getNotificationManager(context).deleteNotificationChannel("2_blueink")
            }
        }
    }


    /**
     * Needs a channel id, so it runs only on API 26 and up, after createChannel has registered the
     * ids it uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun sendNotificationOreo(data: Map<String, String>) {
        val message: String? = data["msg"]
        // A missing type becomes an empty string, and that falls through to the else branch below.
        val type: String? = if(data.containsKey("type")) {data["type"]} else {""}
        var title: String? = getText(R.string.app_name) as String
        // The app name is the default title, and a "title" key replaces it even when its value is
        // empty.
        if (data.containsKey("title")) title = data["title"]


        val channel: String?
        val notify_id: Int
        // For example, "notice" posts to 1_notice with id 1 and "honey" posts to 3_honey with id
        // 3. Anything else, including "" or an unknown type, posts to 2_message with id 2. Because
        // the id is fixed per type, a new push of a given type replaces the one of that type
        // already showing.
        when (type) {
            "notice" -> {
                channel = "1_notice"
                notify_id = 1
            }
            "honey" -> {
                channel = "3_honey"
                notify_id = 3
            }
            else -> {
                channel = "2_message"
                notify_id = 2
            }
        }


        val intent1 = Intent(applicationContext, SplashActivity::class.java)
        // Each id is attached only when AppUtils.stringToInt returns a value above zero, so "0" or
        // "-3" adds no extra. The extra carries the original string, not the parsed number.
        if (data.containsKey("customer_num")) {
            if (AppUtils.stringToInt(data["customer_num"].toString()) > 0)
                intent1.putExtra("customer_num", data["customer_num"].toString())
        }
        if (data.containsKey("story_num")) {
            if (AppUtils.stringToInt(data["story_num"].toString()) > 0)
                intent1.putExtra("story_num", data["story_num"].toString())
        }
        if (data.containsKey("voice_message_num")) {
            if (AppUtils.stringToInt(data["voice_message_num"].toString()) > 0)
                intent1.putExtra("voice_message_num", data["voice_message_num"].toString())
        }
        if (data.containsKey("room_num")) {
            if (AppUtils.stringToInt(data["room_num"].toString()) > 0)
                intent1.putExtra("room_num", data["room_num"].toString())
        }

        // With CLEAR_TOP, if SplashActivity is already in the task, the activities above it are
        // finished and that instance is reused instead of a new one being stacked.
        intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Each type uses its notification id as the request code, so FLAG_UPDATE_CURRENT rewrites
        // the extras only of that type's PendingIntent with the latest message's values.
        val pIntent1: PendingIntent = PendingIntent.getActivity(applicationContext, notify_id, intent1,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On this builder, sound and vibration follow the channel's settings rather than
        // per-notification defaults as in the legacy path.
        val notificationBuilder = Notification.Builder(
            applicationContext,
            channel
        )
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.push_icon)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.push_icon))

            .setColor(0x481157)
            .setStyle(Notification.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pIntent1)

        // Reusing notify_id replaces any notification of the same type that is still shown instead
        // of adding a new one.
        getNotificationManager(applicationContext).notify(notify_id, notificationBuilder.build())
    }

    /**
     * Firebase calls this when it issues or rotates the registration token.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        saveRegistrationId(s)
    }

    /**
     * Each filter returns early, so a message must pass the night check, then the event check,
     * then the basic switch before anything is shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // 야간알림 움직이면 푸시는 알림으로 뜨죠.. 야간 알림 체크 되어있으면 야간에 알림 안오게.
        if(PrefsHelper.get(applicationContext, "PREF_PUSH_NIGHT", false)) {
            // The hour is formatted in the device's default time zone as 00 to 23. Hours 22, 23
            // and 0 through 7 are dropped, so a message at 21:59 still shows and one at 22:00 is
            // skipped. The night preference defaults to off.
            val currentTime = System.currentTimeMillis()

            val date = Date(currentTime)

            val simpleDateFormat = SimpleDateFormat("HH", Locale.ENGLISH)
            val dateString = simpleDateFormat.format(date)

            if ((Integer.parseInt(dateString) > 21) || (Integer.parseInt(dateString) < 8)) {
                return
            }
        }

        // 단순 이벤트 및 광고성 알림 (type == notice) 차단
        if(!PrefsHelper.get(applicationContext, "PREF_PUSH_EVENT", true)) {
            // With PREF_PUSH_EVENT off (it defaults to on), only messages whose type is "notice"
            // are dropped, and every other type continues to the next check.
            val map: Map<String, String> = remoteMessage.data
            var type: String? = ""
            if(map.containsKey("type")) {
                type = map["type"]
            }
            if(type == "notice") {
                return
            }
        }

        // Turning PREF_PUSH_BASIC off blocks every message. It counts as on when it has never been
        // set.
        if (!PrefsHelper.get(applicationContext, "PREF_PUSH_BASIC", true)) {
            return
        }

        // Both branches pass the same data map, and only the builder differs by API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val data = remoteMessage.data
            sendNotificationOreo(data)
        } else {
            val data = remoteMessage.data
            showLegacyNotification(data)
        }
    }

    /**
     * A null or empty token is ignored. Otherwise the token and the "fcm" type are stored first,
     * and then AppUtils.checkHavePushId is called with the application context and a null second
     * argument.
     */
    private fun saveRegistrationId(id: String?) {

        // 최상단 예제. 토큰의 유효성을 확인하는 일종의 방법일 뿐이다.
        if (id == null || id == "") {
            return
        }

        // 설정에 저장
        PrefsHelper.put(applicationContext, "PREF_REGISTRATION_ID", id)
        PrefsHelper.put(applicationContext, "PREF_REGISTRATION_TYPE", "fcm")
        AppUtils.checkHavePushId(applicationContext, null)
    }

    /**
     * This path builds with NotificationCompat, which ignores the channel id below API 26. It
     * therefore picks sound or vibration itself from the ringer mode.
     */
    @SuppressLint("DefaultLocale")
    private fun showLegacyNotification(map: Map<String, String>) {
        val message: String? = map["msg"]
        var title: String? = getText(R.string.app_name) as String
        if (map.containsKey("title")) title = map["title"]


        // 노티피케이션 알림 띄우기
        @SuppressLint("WrongConstant", "ServiceCast") val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The AudioManager is read only for ringerMode in the sound step below.
        val am = getSystemService(AUDIO_SERVICE) as AudioManager //객체

        // 인텐트 생성(알림을 눌렀을 때 실행할 액티비티 정보)
        val intent1 = Intent(applicationContext, SplashActivity::class.java)
        if (map.containsKey("customer_num")) {
            if (AppUtils.stringToInt(map["customer_num"].toString()) > 0)
                intent1.putExtra("customer_num", map["customer_num"].toString())
        }
        if (map.containsKey("story_num")) {
            if (AppUtils.stringToInt(map["story_num"].toString()) > 0)
                intent1.putExtra("story_num", map["story_num"].toString())
        }
        if (map.containsKey("voice_message_num")) {
            if (AppUtils.stringToInt(map["voice_message_num"].toString()) > 0)
                intent1.putExtra("voice_message_num", map["voice_message_num"].toString())
        }
        if (map.containsKey("room_num")) {
            if (AppUtils.stringToInt(map["room_num"].toString()) > 0)
                intent1.putExtra("room_num", map["room_num"].toString())
        }
        intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Every legacy notification shares request code 0, so FLAG_UPDATE_CURRENT makes the single
        // PendingIntent carry the latest message's extras. The notify id is always 1, so each new
        // legacy notification replaces the previous one.
        val pIntent1: PendingIntent = PendingIntent.getActivity(applicationContext, 0, intent1,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // 노티 생성
        val builder = NotificationCompat.Builder(
            this,  /*channelId*/
            "DalVoice"
        )
        builder.setSmallIcon(R.drawable.push_icon)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.push_icon))
        builder.setColor(0x481157)

        builder.setContentTitle(title) // 제목
        builder.setContentText(message) // 내용
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.setAutoCancel(true)
        builder.setContentIntent(pIntent1)

        // PREF_NOTICE_SOUND defaults to on. With it on, normal ringer mode plays the default
        // sound, vibrate mode vibrates, and silent mode sets neither. With it off, no defaults are
        // set at all.
        if (PrefsHelper.get(applicationContext, "PREF_NOTICE_SOUND", true)) {
            // 진동과 무음일때는 별도로 소리 설정
            when (am.ringerMode) {
                AudioManager.RINGER_MODE_NORMAL -> builder.setDefaults(
                    Notification.DEFAULT_SOUND
                )
                AudioManager.RINGER_MODE_SILENT -> {}
                AudioManager.RINGER_MODE_VIBRATE -> builder.setDefaults(Notification.DEFAULT_VIBRATE)
            }
        }
        // id 값은
        // 정의해야하는 각 알림의 고유한 int값
        notificationManager.notify(1, builder.build())
    }
}
