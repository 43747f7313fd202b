/*
 * Turns audio-related system broadcasts into PlugEvent posts on the default EventBus. A state
 * extra of 1 posts true, while the alarm_alert, screen-off and becoming-noisy actions post false.
 * Nothing is posted for other actions, a null intent or an empty action.
 */
package com.li.feiyang.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.TextUtils
import com.li.feiyang.bean.PlugEvent
import com.live.videos.prefs.LogUtils
import org.greenrobot.eventbus.EventBus

class KFHeadsetPlugReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        if (intent.hasExtra("state")) {
            val state =
                intent.getIntExtra("state", 0)

            // Only state 1 posts; a state of 0 falls through without an event.
            if (state == 1) {
                val event = PlugEvent(true)
                LogUtils.logDebug("HeadsetPlugReceiver onReceive=state:1")
                EventBus.getDefault().post(event)
            }
        }
        // Processing goes on after the state check, so one intent that carries both state 1 and a
        // matching action posts true and then false.
        val action = intent.action

        LogUtils.logDebug("HeadsetPlugReceiver onReceive=action：$action")
        if (TextUtils.isEmpty(action)) {
            return
        }
        if ("alarm_alert" == action) {
            val event = PlugEvent(false)
            EventBus.getDefault().post(event)
        } else if (Intent.ACTION_SCREEN_OFF == action) {
            val event = PlugEvent(false)
            EventBus.getDefault().post(event)
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            val event = PlugEvent(false)
            EventBus.getDefault().post(event)
        }
    }
}
