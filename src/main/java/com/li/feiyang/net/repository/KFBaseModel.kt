/*
 * Holds a result code, which starts at -1, and a timestamp, which starts at 0, and makes them
 * Parcelable so the CREATOR companion can rebuild instances from a Parcel.
 */
package com.li.feiyang.net.repository

import android.os.Parcel
import android.os.Parcelable

open class KFBaseModel() : Parcelable {
    var result: Int = -1
    var timestamp: Long = 0

    /**
     * Reads in the same order writeToParcel writes, an int and then a long; any other order
     * misreads both fields.
     */
    constructor(parcel: Parcel) : this() {
        result = parcel.readInt()
        timestamp = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(result)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KFBaseModel> {
        override fun createFromParcel(parcel: Parcel): KFBaseModel {
            return KFBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<KFBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
