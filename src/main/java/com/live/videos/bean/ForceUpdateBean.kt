/*
 * Carries a forced-update notice (title, package name, message, integer version, jump URL) between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the fields
 * in one shared order, and CREATOR rebuilds instances from that stream.
 */
package com.live.videos.bean

import android.os.Parcel
import android.os.Parcelable

class ForceUpdateBean() : Parcelable {

    var title: String? = null
    var packageName: String? = null
    var message: String? = null
    var version = 0
    var jumpUrl: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        packageName = parcel.readString()
        message = parcel.readString()
        version = parcel.readInt()
        jumpUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(packageName)
        parcel.writeString(message)
        parcel.writeInt(version)
        parcel.writeString(jumpUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForceUpdateBean> {
        override fun createFromParcel(parcel: Parcel): ForceUpdateBean {
            return ForceUpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<ForceUpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
