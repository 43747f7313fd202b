/*
 * Category id and name made Parcelable by hand, so they can be put into a Bundle or Intent.
 */
package com.li.feiyang.bean

import android.os.Parcel
import android.os.Parcelable

class JCategoryBean() : Parcelable {
    var list_id = 0
    var list_name: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them, int then string; changing
     * one side without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this() {
        list_id = parcel.readInt()
        list_name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list_id)
        parcel.writeString(list_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JCategoryBean> {
        override fun createFromParcel(parcel: Parcel): JCategoryBean {
            return JCategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<JCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
