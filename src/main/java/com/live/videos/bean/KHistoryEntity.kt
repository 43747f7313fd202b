/*
 * Holds one watch-history record: a numeric id, playback time and position as Longs, episode and
 * source indices, a selection flag, and a name and cover. It is Parcelable; writeToParcel and the
 * Parcel constructor walk the same eight fields in the same order, and CREATOR is what the
 * framework calls to rebuild it.
 */
package com.live.videos.bean

import android.os.Parcel
import android.os.Parcelable

class KHistoryEntity() : Parcelable {
    var vod_id = 0
    var watchTime: Long = 0//当前观看时长（毫秒数）
    var progress: Long = 0//观看到的进度

    //当前第几选集
    var playIndex = 0

    //当前第几线路
    var sourceIndex = 0

    //编辑选中状态
    var isSelected = false

    //视频名称
    var vod_name: String? = null

    //视频封面
    var vod_pic: String? = null

    constructor(parcel: Parcel) : this() {
        vod_id = parcel.readInt()
        watchTime = parcel.readLong()
        progress = parcel.readLong()
        playIndex = parcel.readInt()
        sourceIndex = parcel.readInt()
        // The boolean travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        isSelected = parcel.readByte() != 0.toByte()
        vod_name = parcel.readString()
        vod_pic = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vod_id)
        parcel.writeLong(watchTime)
        parcel.writeLong(progress)
        parcel.writeInt(playIndex)
        parcel.writeInt(sourceIndex)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(vod_name)
        parcel.writeString(vod_pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KHistoryEntity> {
        override fun createFromParcel(parcel: Parcel): KHistoryEntity {
            return KHistoryEntity(parcel)
        }

        override fun newArray(size: Int): Array<KHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
