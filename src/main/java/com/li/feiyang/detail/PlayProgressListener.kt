package com.li.feiyang.detail

/**
 * DlnaController posts both callbacks through a main-looper Handler.
 */
interface PlayProgressListener {
    /**
     * 状态变化：2=PLAYING, 3=PAUSED_PLAYBACK, 4=STOPPED
     */
    fun onStateChanged(state: Int)

    /**
     * 播放进度更新
     * position: 当前播放位置
     * duration: 总时长
     */
    fun onProgress(position: Long, duration: Long, durationText: String, positionText: String)
}
