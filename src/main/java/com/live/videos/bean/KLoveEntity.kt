/*
 * Holds one saved-favourite record (id, Int add time, selection flag, name and cover) and moves it
 * through an Android Parcel. The read constructor mirrors writeToParcel field for field, so a
 * field added on one side must go at the same position on the other.
 */
package com.live.videos.bean

import android.os.Parcel
import android.os.Parcelable

class KLoveEntity() : Parcelable {

    var vod_id = 0//视频id
    var addTime = 0//添加到本地列表中的时间

    //编辑选中状态
    var isSelected = false

    //视频名称
    var vod_name: String? = null

    //视频封面
    var vod_pic: String? = null

    constructor(parcel: Parcel) : this() {
        vod_id = parcel.readInt()
        addTime = parcel.readInt()
        isSelected = parcel.readByte() != 0.toByte()
        vod_name = parcel.readString()
        vod_pic = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vod_id)
        parcel.writeInt(addTime)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(vod_name)
        parcel.writeString(vod_pic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KLoveEntity> {
        override fun createFromParcel(parcel: Parcel): KLoveEntity {
            return KLoveEntity(parcel)
        }

        /**
         * Returns a sized array of nulls, which the framework fills when it unpacks a Parcelable
         * array.
         */
        override fun newArray(size: Int): Array<KLoveEntity?> {
            return arrayOfNulls(size)
        }
    }

}
