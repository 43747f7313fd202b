/*
 * Parcelable playback item holding a URL, series and video names, a selection flag, two vod ids, a
 * cover and two integers that default to -1, copied field by field through a Parcel.
 */
package com.li.feiyang.bean

import android.os.Parcel
import android.os.Parcelable

class PlayBean() : Parcelable {
    var url: String? = null
    var videoSeries: String? = null
    var videoName: String? = null
    var isSelected = false
    var vod_id = 0
    var vod_cid = 0
    var coverPic: String? = null
    var state = -1
    var sourceIndex = -1
    /**
     * Reads nine values in the same order writeToParcel writes them; a new field must go at the
     * same position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        videoSeries = parcel.readString()
        videoName = parcel.readString()
        // The boolean travels as a byte: true is written as 1, and any nonzero byte reads back as
        // true.
        isSelected = parcel.readByte() != 0.toByte()
        vod_id = parcel.readInt()
        vod_cid = parcel.readInt()
        coverPic = parcel.readString()
        state  = parcel.readInt()
        sourceIndex  = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(videoSeries)
        parcel.writeString(videoName)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(vod_id)
        parcel.writeInt(vod_cid)
        parcel.writeString(coverPic)
        parcel.writeInt(state)
        parcel.writeInt(sourceIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayBean> {
        override fun createFromParcel(parcel: Parcel): PlayBean {
            return PlayBean(parcel)
        }

        override fun newArray(size: Int): Array<PlayBean?> {
            return arrayOfNulls(size)
        }
    }

}
