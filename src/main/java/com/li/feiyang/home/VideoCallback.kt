/*
 * Single-method callback that receives a video, which may be null.
 */
package com.li.feiyang.home

import com.live.videos.bean.VideoEntity

interface VideoCallback {
    fun onVideoReady(video: VideoEntity?)
}
