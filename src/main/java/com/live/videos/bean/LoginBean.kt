/*
 * Bundles account details (email, password string, nickname, a Long VIP value and a register/login
 * flag) for passing through an Android Parcel. They are read back in the order written: three
 * strings, a Long, then one byte for the flag.
 */
package com.live.videos.bean

import android.os.Parcel
import android.os.Parcelable

class LoginBean() : Parcelable {
    //邮箱
    var email: String? = null
    var pwd: String? = null

    //昵称
    var nick: String? = null

    //会员剩余时间
    var vipTime: Long = 0

    //false 登录 true注册
    var isRegister = true

    constructor(parcel: Parcel) : this() {
        email = parcel.readString()
        pwd = parcel.readString()
        nick = parcel.readString()
        vipTime = parcel.readLong()
        isRegister = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(pwd)
        parcel.writeString(nick)
        parcel.writeLong(vipTime)
        parcel.writeByte(if (isRegister) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginBean> {
        override fun createFromParcel(parcel: Parcel): LoginBean {
            return LoginBean(parcel)
        }

        override fun newArray(size: Int): Array<LoginBean?> {
            return arrayOfNulls(size)
        }
    }

}
