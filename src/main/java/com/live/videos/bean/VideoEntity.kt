/*
 * Describes one video: catalog details such as names, people, area, language, score and year, up
 * to nine playback URLs, two Int type codes, and the viewer's state (watch time, progress,
 * episode, latest-episode count, source index, selection). It implements Parcelable by hand.
 * writeToParcel emits 31 values, and the Parcel constructor consumes them in the identical order.
 * The CREATOR companion gives Android the factory it looks up. The read constructor is declared
 * after the writer but must stay its mirror image.
 */
package com.live.videos.bean

import android.os.Parcel
import android.os.Parcelable

class VideoEntity() : Parcelable {

    var vod_id = 0//视频id
    var list_name: String? = null //线路
    var vod_actor: String? = null//演员
    var vod_area: String? = null//国家
    var vod_cid = 0
    var vod_content: String? = null
    var vod_continu: String? = null//介绍
    var vod_director: String? = null//导演
    var vod_language: String? = null
    var vod_name: String? = null
    var vod_pic: String? = null
    var vod_remarks: String? = null
    var vod_score: String? = null
    /**
     * Each urlN is a separate nullable field rather than a list, so each is written and read on
     * its own in the parcel; a missing URL travels as null.
     */
    var url1: String? = null//电影第1集播放地址
    var url2: String? = null
    var url3: String? = null
    var url4: String? = null
    var url5: String? = null
    var url6: String? = null
    var url7: String? = null
    var url8: String? = null
    var url9: String? = null

    var vod_year: String? = null
    var area_type = 0
    var bigType = 0

    var watchTime: Long = 0//当前观看时长（毫秒数）
    var progress: Long = 0//观看到的进度

    //当前第几选集
    var playIndex = 0

    //最新更新至多少集
    var updateTime = 0

    //当前第几线路
    var sourceIndex = 0

    //编辑选中状态
    var isSelected = false
    /**
     * Builds a debug string from the catalog fields vod_id through bigType. The playback-state
     * fields (watchTime, progress, playIndex, updateTime, sourceIndex, isSelected) are not
     * included.
     */
    override fun toString(): String {
        return "VideoEntity(vod_id=$vod_id, list_name=$list_name, vod_actor=$vod_actor, vod_area=$vod_area, vod_cid=$vod_cid, vod_content=$vod_content, vod_continu=$vod_continu, vod_director=$vod_director, vod_language=$vod_language, vod_name=$vod_name, vod_pic=$vod_pic, vod_remarks=$vod_remarks, vod_score=$vod_score, url1=$url1, url2=$url2, url3=$url3, url4=$url4, url5=$url5, url6=$url6,url7=$url7,url8=$url8,,url9=$url9, vod_year=$vod_year, area_type=$area_type, bigType=$bigType"
    }

    /**
     * Writes every field in declaration order: Ints and Longs as fixed-size values and Strings
     * with null preserved. The boolean goes last as a single 1 or 0 byte.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vod_id)
        parcel.writeString(list_name)
        parcel.writeString(vod_actor)
        parcel.writeString(vod_area)
        parcel.writeInt(vod_cid)
        parcel.writeString(vod_content)
        parcel.writeString(vod_continu)
        parcel.writeString(vod_director)
        parcel.writeString(vod_language)
        parcel.writeString(vod_name)
        parcel.writeString(vod_pic)
        parcel.writeString(vod_remarks)
        parcel.writeString(vod_score)
        parcel.writeString(url1)
        parcel.writeString(url2)
        parcel.writeString(url3)
        parcel.writeString(url4)
        parcel.writeString(url5)
        parcel.writeString(url6)
        parcel.writeString(url7)
        parcel.writeString(url8)
        parcel.writeString(url9)
        parcel.writeString(vod_year)
        parcel.writeInt(area_type)
        parcel.writeInt(bigType)
        parcel.writeLong(watchTime)
        parcel.writeLong(progress)
        parcel.writeInt(playIndex)
        parcel.writeInt(updateTime)
        parcel.writeInt(sourceIndex)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    /**
     * Zero signals that no file descriptors are among the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read must match the type of its write. Reading an Int where a Long was written, for
     * example at watchTime, would misalign every value after it.
     */
    constructor(parcel: Parcel) : this() {
        vod_id = parcel.readInt()
        list_name = parcel.readString()
        vod_actor = parcel.readString()
        vod_area = parcel.readString()
        vod_cid = parcel.readInt()
        vod_content = parcel.readString()
        vod_continu = parcel.readString()
        vod_director = parcel.readString()
        vod_language = parcel.readString()
        vod_name = parcel.readString()
        vod_pic = parcel.readString()
        vod_remarks = parcel.readString()
        vod_score = parcel.readString()
        url1 = parcel.readString()
        url2 = parcel.readString()
        url3 = parcel.readString()
        url4 = parcel.readString()
        url5 = parcel.readString()
        url6 = parcel.readString()
        url7 = parcel.readString()
        url8 = parcel.readString()
        url9 = parcel.readString()
        vod_year = parcel.readString()
        area_type = parcel.readInt()
        bigType = parcel.readInt()
        watchTime = parcel.readLong()
        progress = parcel.readLong()
        playIndex = parcel.readInt()
        updateTime = parcel.readInt()
        sourceIndex = parcel.readInt()
        isSelected = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(parcel: Parcel): VideoEntity {
            return VideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
