/*
 * Parcelable type that carries no fields. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so unparcelling always yields a fresh, empty instance.
 */
package com.li.feiyang.download

import android.os.Parcel
import android.os.Parcelable

class KFPlayBeanListEntity() : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object {
        @JvmField
        val CREATOR: PlayBeanCreator = PlayBeanCreator()
    }

    constructor(parcel: Parcel) : this() {
    }

    class PlayBeanCreator : Parcelable.Creator<KFPlayBeanListEntity> {

        override fun createFromParcel(parcel: Parcel): KFPlayBeanListEntity {
            return KFPlayBeanListEntity(parcel)
        }

        override fun newArray(size: Int): Array<KFPlayBeanListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
