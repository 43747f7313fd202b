/*
 * Builds a RemoteMessage as it would arrive and hands it straight to
 * KFMyFirebaseMessagingService.onMessageReceived. It then checks the notification posted through
 * NotificationManager. Sending that notification's content intent must start KFMainActivityKF,
 * carrying every data key of the message as a string extra.
 */
package com.li.feiyang.firebase

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.li.feiyang.Host
import com.li.feiyang.KFMainActivityKF
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message posts a notification that opens the app. */
@RunWith(RobolectricTestRunner::class)
class KFMyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Host.freshProcess()

    @Test
    fun aPushPostsANotificationWhoseTapOpensTheMainScreenWithThePushExtras() {
        val extras = mapOf("push_type" to "1", "video_id" to "105", "video_name" to "长街烟火", "video_index" to "2",
            "push_msg" to "更新了", "push_click" to "1")
        // FCM's part: the message as it arrives, a notification payload and the data keys.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "新剧上线")
            putString("gcm.notification.body", "长街烟火 第2集")
            extras.forEach { (key, value) -> putString(key, value) }
        })
        // The service is created by Robolectric, and the message is delivered by a direct call
        // rather than through the messaging library.
        Robolectric.buildService(KFMyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // The notification is expected under id 0, with the payload's title and body.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("新剧上线", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("长街烟火 第2集", posted.extras.getString(Notification.EXTRA_TEXT))
        posted.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(KFMainActivityKF::class.java.name, opened.component!!.className)
        // Reads the intent's extras under the same keys, so a missing or changed extra shows as a
        // differing map entry.
        assertEquals(extras, extras.keys.associateWith { opened.getStringExtra(it) })
    }
}
