/*
 * Drives playback on a DLNA cast target and relays the target's state to one PlayProgressListener.
 * togglePlayback reads the shared ControlManager state and starts, resumes or pauses; each
 * successful command updates that state and posts a code (2 playing, 3 paused, 4 stopped) to the
 * listener on the main thread. register must be called before remote status can arrive through
 * onEventBus, which maps the device's transport state to the same codes and forwards progress;
 * release stops the cast and unregister detaches from EventBus.
 */
package com.li.feiyang.detail

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.yanbo.lib_screen.callback.ControlCallback
import com.yanbo.lib_screen.event.ControlEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import com.yanbo.lib_screen.utils.VMDate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DlnaController {

    companion object {
        private var instance: DlnaController? = null

        /**
         * Creates the controller on the first call and returns the same one after that.
         */
        fun getInstance(): DlnaController {
            return instance ?: DlnaController().also { instance = it }
        }
    }

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Every callback reaches it through the main handler; while it is null, updates are dropped.
     */
    var listener: PlayProgressListener? = null

    // =========================
    // Public control actions
    // =========================
    fun togglePlayback() {
        // A TRANSITIONING state matches no branch, so presses while a command is pending do
        // nothing.
        when {
            ControlManager.getInstance().state == ControlManager.CastState.STOPED -> startCast()
            ControlManager.getInstance().state == ControlManager.CastState.PAUSED -> resumeCast()
            ControlManager.getInstance().state == ControlManager.CastState.PLAYING -> pauseCast()
        }
    }

    fun register() {
        // Checked first so repeated calls do not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun seekTo(position: Int) {
        // VMDate turns the position into the time string the seek command takes; success and
        // failure are both ignored, so state stays as it was.
        val positionStr = VMDate.toTimeString(position.toLong())
        ControlManager.getInstance().seekCast(positionStr, object : ControlCallback {
            override fun onError(errorCode: Int, errorMsg: String) {}

            override fun onSuccess() {}
        })
    }

    fun release() {
        // The screen-cast callback is removed before stopping; a successful stop still posts code
        // 4 through stopCast.
        ControlManager.getInstance().unInitScreenCastCallback()
        stopCast()
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    // =========================
    // Internal helpers
    // =========================

    private fun getMainHandler(): Handler {
        return handler
    }

    private fun startCast() {
        val remoteItem = ClingManager.getInstance().remoteItem
        // Marked TRANSITIONING before the request so togglePlayback ignores taps until it
        // finishes; an error sets STOPED back so a later tap retries.
        ControlManager.getInstance().state = ControlManager.CastState.TRANSITIONING

        ControlManager.getInstance().newPlayCast(remoteItem, object : ControlCallback {
            override fun onError(errorCode: Int, errorMsg: String) {
                ControlManager.getInstance().state = ControlManager.CastState.STOPED
            }

            override fun onSuccess() {
                ControlManager.getInstance().state = ControlManager.CastState.PLAYING
                // Progress callbacks are set up only after the device confirms playback.
                ControlManager.getInstance().initScreenCastCallback()
                getMainHandler().post {
                    listener?.onStateChanged(2)
                }
            }
        })
    }

    /**
     * Only success changes state; on error the state stays PLAYING.
     */
    private fun pauseCast() {
        ControlManager.getInstance().pauseCast(object : ControlCallback {
            override fun onSuccess() {
                ControlManager.getInstance().state = ControlManager.CastState.PAUSED
                getMainHandler().post {
                    listener?.onStateChanged(3)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {}
        })
    }

    private fun resumeCast() {
        ControlManager.getInstance().playCast(object : ControlCallback {
            override fun onSuccess() {
                ControlManager.getInstance().state = ControlManager.CastState.PLAYING
                getMainHandler().post {
                    listener?.onStateChanged(2)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {}
        })
    }

    private fun stopCast() {
        ControlManager.getInstance().stopCast(object : ControlCallback {
            override fun onSuccess() {
                ControlManager.getInstance().state = ControlManager.CastState.STOPED
                getMainHandler().post {
                    listener?.onStateChanged(4)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {}
        })
    }

    // =========================
    // EventBus callbacks
    // =========================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ControlEvent) {
        // Already on the main thread through its subscription, yet it still posts, so listener
        // calls run after this handler returns, in the order queued.
        event.avtInfo?.let { avt ->
            if (!TextUtils.isEmpty(avt.state)) {
                when {
                    // Transitioning only updates the shared state and tells the listener nothing.
                    avt.state == "TRANSITIONING" -> {
                        ControlManager.getInstance().state = ControlManager.CastState.TRANSITIONING
                    }
                    avt.state == "PLAYING" -> {
                        ControlManager.getInstance().state = ControlManager.CastState.PLAYING
                        getMainHandler().post {
                            listener?.onStateChanged(2)
                        }
                    }
                    avt.state == "PAUSED_PLAYBACK" -> {
                        ControlManager.getInstance().state = ControlManager.CastState.PAUSED
                        getMainHandler().post {
                            listener?.onStateChanged(3)
                        }
                    }
                    avt.state == "STOPPED" -> {
                        ControlManager.getInstance().state = ControlManager.CastState.STOPED
                        getMainHandler().post {
                            listener?.onStateChanged(4)
                        }
                    }
                    else -> {
                        // Any other non-empty state string is treated as stopped.
                        ControlManager.getInstance().state = ControlManager.CastState.STOPED
                        getMainHandler().post {
                            listener?.onStateChanged(4)
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(avt.mediaDuration)) {
            }

            if (!TextUtils.isEmpty(avt.timePosition)) {
                // Both strings go through VMDate.fromTimeString; the listener gets the parsed
                // values and the raw texts, plus a state 2 each time a position arrives.
                val position = VMDate.fromTimeString(avt.timePosition)
                val duration = VMDate.fromTimeString(avt.mediaDuration)
                getMainHandler().post {
                    listener?.onStateChanged(2)
                    listener?.onProgress(position, duration, avt.mediaDuration, avt.timePosition)
                }
            }
        }

        event.rcInfo?.let { rc ->
            if (ControlManager.getInstance().state != ControlManager.CastState.STOPED) {
                // A volume of 0 counts as muted; updates are skipped while the cast is stopped.
                ControlManager.getInstance().isMute = rc.isMute || rc.volume == 0
            }
        }
    }
}
