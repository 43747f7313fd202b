package com.li.feiyang.db

import com.live.videos.bean.VideoEntity
import java.util.Calendar

object VideoRepository {
    /**
     * Stamps updateTime in epoch seconds, then writes the row; null is returned without touching
     * the database.
     */
    fun saveVideo(video: VideoEntity?):VideoEntity? {
        if (video!=null){
            video.updateTime = Calendar.getInstance().timeInMillis.div(1000).toInt()
            KAppDBNew.getDatabase().getVideoDao().updateVideo(video)
        }
        return video
    }
}
