/*
 * Room row in video_group keyed by title, which GroupDao replaces when the same title is inserted
 * again.
 */
package com.li.feiyang.db

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.live.videos.bean.VideoEntity

@Entity(tableName = "video_group")
class VideoGroup {

    /**
     * 分组名称
     */
    @PrimaryKey
    @NonNull
    var title: String? = null

    var videos: ArrayList<VideoEntity>? = null
}
