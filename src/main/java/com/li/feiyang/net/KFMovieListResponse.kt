/*
 * A KFBaseModel list response that can travel through a Parcel. writeToParcel and the Parcel
 * constructor move categories, token, videos and three paging ints, and CREATOR lets Android
 * rebuild the object.
 */
package com.li.feiyang.net

import android.os.Parcel
import android.os.Parcelable
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.net.repository.KFBaseModel
import com.live.videos.bean.VideoEntity

class KFMovieListResponse: KFBaseModel, Parcelable {

    private var page: Int = 0
    private var categories: List<JCategoryBean>? = null
    private var videos: List<VideoEntity?>? = null
    private var total = 0
    private var pages = 0

    private var token: String? = null

    constructor() : super()

    override fun describeContents(): Int {
         return  0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the Parcel constructor exactly (categories, token, videos,
        // page, total, pages); swapping any two would misread every value after them.
        dest.writeTypedList(categories)
        dest.writeString(token)
        dest.writeTypedList(videos)
        dest.writeInt(page)
        dest.writeInt(total)
        dest.writeInt(pages)
    }
    companion object {
        @JvmField
        val CREATOR =ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<KFMovieListResponse> {
        override fun createFromParcel(source: Parcel) = KFMovieListResponse(source)
        override fun newArray(size: Int): Array<KFMovieListResponse?> {
            return arrayOfNulls(size)
        }
    }
    constructor(source: Parcel) : this() {
        categories = source.createTypedArrayList(JCategoryBean.CREATOR)
        token = source.readString()
        videos = source.createTypedArrayList(VideoEntity.CREATOR)
        page = source.readInt()
        total = source.readInt()
        pages = source.readInt()
    }
}
