/*
 * A mutable record for one video entry that can be passed between Android components as a
 * Parcelable. It holds a long run of catalogue properties prefixed vod_, followed by a few extra
 * properties such as url, watchTime and isSelected. writeToParcel flattens every property into a
 * Parcel in one fixed sequence, and the Parcel constructor reads them back in that same sequence.
 * CREATOR is the hook the framework calls to rebuild single instances and arrays. Together the
 * write and read sequences form the whole wire format, so both must name the same properties, with
 * the same types, in the same order.
 */
package com.live.videos.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor lets callers build an instance and fill properties one at a time.
 * Until a property is set, every Int and Long property holds 0, every String property holds null
 * and isSelected holds false.
 */
class MovieBean() : Parcelable {
    /**
     * vod_id is the first value written and the first value read. Any property added to the class
     * is not carried across a Parcel until both writeToParcel and the Parcel constructor handle it
     * at matching positions.
     */
    var vod_id: Int = 0

    var group_id: Int = 0

    var type_id: Int = 0

    var type_id_1: Int = 0

    /**
     * Nullable String properties such as this one round-trip through writeString and readString,
     * so a null here comes back as null rather than as an empty string.
     */
    var type_name: String? = null

    var vod_actor: String? = null

    var vod_area: String? = null

    var vod_author: String? = null

    var vod_behind: String? = null

    var vod_blurb: String? = null

    var vod_class: String? = null

    var vod_color: String? = null

    var vod_content: String? = null

    var vod_copyright: Int = 0

    var vod_director: String? = null

    var vod_douban_id: Int = 0

    var vod_douban_score: String? = null

    var vod_down: Int = 0

    var vod_down_from: String? = null

    var vod_down_note: String? = null

    var vod_down_server: String? = null

    var vod_down_url: String? = null

    var vod_duration: String? = null

    var vod_en: String? = null

    var vod_hits: Int = 0

    var vod_hits_day: Int = 0

    var vod_hits_month: Int = 0

    var vod_hits_week: Int = 0

    var vod_isend: Int = 0

    var vod_jumpurl: String? = null

    var vod_lang: String? = null

    var vod_letter: String? = null

    var vod_level: Int = 0

    var vod_lock: Int = 0

    var vod_name: String? = null

    var vod_pic: String? = null

    var vod_pic_slide: String? = null

    var vod_pic_thumb: String? = null

    var vod_play_from: String? = null

    var vod_play_note: String? = null

    var vod_play_server: String? = null

    var vod_play_url: String? = null

    var vod_points: Int = 0

    var vod_points_down: Int = 0

    var vod_points_play: Int = 0

    var vod_pubdate: String? = null

    var vod_pwd: String? = null

    var vod_pwd_down: String? = null

    var vod_pwd_down_url: String? = null

    var vod_pwd_play: String? = null

    var vod_pwd_play_url: String? = null

    var vod_pwd_url: String? = null

    var vod_rel_art: String? = null

    var vod_rel_vod: String? = null

    var vod_remarks: String? = null

    var vod_reurl: String? = null

    var vod_score: String? = null

    var vod_score_all: Int = 0

    var vod_score_num: Int = 0

    var vod_serial: String? = null

    var vod_state: String? = null

    var vod_status: Int = 0

    var vod_sub: String? = null

    var vod_tag: String? = null

    var vod_time: String? = null

    var vod_time_add: Int = 0

    var vod_time_hits: Int = 0

    var vod_time_make: Int = 0

    var vod_total: Int = 0

    var vod_tpl: String? = null

    var vod_tpl_down: String? = null

    var vod_tpl_play: String? = null

    var vod_trysee: Int = 0

    var vod_tv: String? = null

    var vod_up: Int = 0

    var vod_version: String? = null

    var vod_weekday: String? = null

    var vod_writer: String? = null

    var vod_year: String? = null

    /**
     * The properties from here down are written after vod_year and read after it as well. New
     * properties are easiest to keep aligned if they are appended at the end of both sequences.
     */
    var videoSeries: String? = null

    var url: String? = null

    var videoName: String? = null

    var coverPic: String? = null

    /**
     * watchTime, progress and updateTime are Long and use writeLong and readLong. Changing one of
     * them to Int means changing both calls, or every value after it is misread.
     */
    var watchTime: Long = 0

    var progress: Long = 0

    var playIndex: Int = 0

    var updateTime: Long = 0

    /**
     * There is no Boolean write in this sequence, so this flag travels as a single byte (see the
     * end of writeToParcel).
     */
    var isSelected: Boolean = false

    /**
     * flags is not consulted, so every property is written the same way for every caller. The
     * order below is the format: inserting a writeString before group_id without a matching read
     * makes the constructor read group_id from that string's bytes. Every later property then
     * lands in the wrong slot or fails to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vod_id)
        parcel.writeInt(group_id)
        parcel.writeInt(type_id)
        parcel.writeInt(type_id_1)
        parcel.writeString(type_name)
        parcel.writeString(vod_actor)
        parcel.writeString(vod_area)
        parcel.writeString(vod_author)
        parcel.writeString(vod_behind)
        parcel.writeString(vod_blurb)
        parcel.writeString(vod_class)
        parcel.writeString(vod_color)
        parcel.writeString(vod_content)
        parcel.writeInt(vod_copyright)
        parcel.writeString(vod_director)
        parcel.writeInt(vod_douban_id)
        parcel.writeString(vod_douban_score)
        parcel.writeInt(vod_down)
        parcel.writeString(vod_down_from)
        parcel.writeString(vod_down_note)
        parcel.writeString(vod_down_server)
        parcel.writeString(vod_down_url)
        parcel.writeString(vod_duration)
        parcel.writeString(vod_en)
        parcel.writeInt(vod_hits)
        parcel.writeInt(vod_hits_day)
        parcel.writeInt(vod_hits_month)
        parcel.writeInt(vod_hits_week)
        parcel.writeInt(vod_isend)
        parcel.writeString(vod_jumpurl)
        parcel.writeString(vod_lang)
        parcel.writeString(vod_letter)
        parcel.writeInt(vod_level)
        parcel.writeInt(vod_lock)
        parcel.writeString(vod_name)
        parcel.writeString(vod_pic)
        parcel.writeString(vod_pic_slide)
        parcel.writeString(vod_pic_thumb)
        parcel.writeString(vod_play_from)
        parcel.writeString(vod_play_note)
        parcel.writeString(vod_play_server)
        parcel.writeString(vod_play_url)
        parcel.writeInt(vod_points)
        parcel.writeInt(vod_points_down)
        parcel.writeInt(vod_points_play)
        parcel.writeString(vod_pubdate)
        parcel.writeString(vod_pwd)
        parcel.writeString(vod_pwd_down)
        parcel.writeString(vod_pwd_down_url)
        parcel.writeString(vod_pwd_play)
        parcel.writeString(vod_pwd_play_url)
        parcel.writeString(vod_pwd_url)
        parcel.writeString(vod_rel_art)
        parcel.writeString(vod_rel_vod)
        parcel.writeString(vod_remarks)
        parcel.writeString(vod_reurl)
        parcel.writeString(vod_score)
        parcel.writeInt(vod_score_all)
        parcel.writeInt(vod_score_num)
        parcel.writeString(vod_serial)
        parcel.writeString(vod_state)
        parcel.writeInt(vod_status)
        parcel.writeString(vod_sub)
        parcel.writeString(vod_tag)
        parcel.writeString(vod_time)
        parcel.writeInt(vod_time_add)
        parcel.writeInt(vod_time_hits)
        parcel.writeInt(vod_time_make)
        parcel.writeInt(vod_total)
        parcel.writeString(vod_tpl)
        parcel.writeString(vod_tpl_down)
        parcel.writeString(vod_tpl_play)
        parcel.writeInt(vod_trysee)
        parcel.writeString(vod_tv)
        parcel.writeInt(vod_up)
        parcel.writeString(vod_version)
        parcel.writeString(vod_weekday)
        parcel.writeString(vod_writer)
        parcel.writeString(vod_year)
        // Unlike the vod_ properties above, these trailing properties are written here in the
        // order they are declared.
        parcel.writeString(videoSeries)
        parcel.writeString(url)
        parcel.writeString(videoName)
        parcel.writeString(coverPic)
        parcel.writeLong(watchTime)
        parcel.writeLong(progress)
        parcel.writeInt(playIndex)
        parcel.writeLong(updateTime)
        // true is written as byte 1 and false as byte 0.
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 because no property is a file descriptor, so the Parcel needs no special content
     * flags.
     */
    override fun describeContents(): Int = 0

    /**
     * this() runs first, so each property starts from its declared default before being
     * overwritten. Every read below must match the call at the same position in writeToParcel:
     * readInt for writeInt, readString for writeString and readLong for writeLong. For example,
     * the fifth value written is type_name as a String, so the fifth value read must be readString
     * into type_name.
     */
    constructor(parcel: Parcel) : this() {
        vod_id = parcel.readInt()
        group_id = parcel.readInt()
        type_id = parcel.readInt()
        type_id_1 = parcel.readInt()
        type_name = parcel.readString()
        vod_actor = parcel.readString()
        vod_area = parcel.readString()
        vod_author = parcel.readString()
        vod_behind = parcel.readString()
        vod_blurb = parcel.readString()
        vod_class = parcel.readString()
        vod_color = parcel.readString()
        vod_content = parcel.readString()
        vod_copyright = parcel.readInt()
        vod_director = parcel.readString()
        vod_douban_id = parcel.readInt()
        vod_douban_score = parcel.readString()
        vod_down = parcel.readInt()
        vod_down_from = parcel.readString()
        vod_down_note = parcel.readString()
        vod_down_server = parcel.readString()
        vod_down_url = parcel.readString()
        vod_duration = parcel.readString()
        vod_en = parcel.readString()
        vod_hits = parcel.readInt()
        vod_hits_day = parcel.readInt()
        vod_hits_month = parcel.readInt()
        vod_hits_week = parcel.readInt()
        vod_isend = parcel.readInt()
        vod_jumpurl = parcel.readString()
        vod_lang = parcel.readString()
        vod_letter = parcel.readString()
        vod_level = parcel.readInt()
        vod_lock = parcel.readInt()
        vod_name = parcel.readString()
        vod_pic = parcel.readString()
        vod_pic_slide = parcel.readString()
        vod_pic_thumb = parcel.readString()
        vod_play_from = parcel.readString()
        vod_play_note = parcel.readString()
        vod_play_server = parcel.readString()
        vod_play_url = parcel.readString()
        vod_points = parcel.readInt()
        vod_points_down = parcel.readInt()
        vod_points_play = parcel.readInt()
        vod_pubdate = parcel.readString()
        vod_pwd = parcel.readString()
        vod_pwd_down = parcel.readString()
        vod_pwd_down_url = parcel.readString()
        vod_pwd_play = parcel.readString()
        vod_pwd_play_url = parcel.readString()
        vod_pwd_url = parcel.readString()
        vod_rel_art = parcel.readString()
        vod_rel_vod = parcel.readString()
        vod_remarks = parcel.readString()
        vod_reurl = parcel.readString()
        vod_score = parcel.readString()
        vod_score_all = parcel.readInt()
        vod_score_num = parcel.readInt()
        vod_serial = parcel.readString()
        vod_state = parcel.readString()
        vod_status = parcel.readInt()
        vod_sub = parcel.readString()
        vod_tag = parcel.readString()
        vod_time = parcel.readString()
        vod_time_add = parcel.readInt()
        vod_time_hits = parcel.readInt()
        vod_time_make = parcel.readInt()
        vod_total = parcel.readInt()
        vod_tpl = parcel.readString()
        vod_tpl_down = parcel.readString()
        vod_tpl_play = parcel.readString()
        vod_trysee = parcel.readInt()
        vod_tv = parcel.readString()
        vod_up = parcel.readInt()
        vod_version = parcel.readString()
        vod_weekday = parcel.readString()
        vod_writer = parcel.readString()
        vod_year = parcel.readString()
        videoSeries = parcel.readString()
        url = parcel.readString()
        videoName = parcel.readString()
        coverPic = parcel.readString()
        // These three readLong calls mirror the writeLong calls for watchTime, progress and
        // updateTime. Reading any of them with readInt would take only four of the eight bytes and
        // misalign playIndex and isSelected.
        watchTime = parcel.readLong()
        progress = parcel.readLong()
        playIndex = parcel.readInt()
        updateTime = parcel.readLong()
        // Any nonzero byte reads as true, so the 1 written for true gives true and the 0 written
        // for false gives false.
        isSelected = parcel.readByte() != 0.toByte()
    }

    /**
     * Naming the companion object CREATOR exposes it as a static field named CREATOR on MovieBean.
     * That is the name the Parcelable mechanism looks up when it recreates MovieBean instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MovieBean> {
        /**
         * Delegates to the Parcel constructor, which reads exactly as many values as writeToParcel
         * wrote.
         */
        override fun createFromParcel(parcel: Parcel): MovieBean {
            return MovieBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null. A size of 0 gives an empty
         * array, and the framework fills the slots itself when unparcelling a list of entries.
         */
        override fun newArray(size: Int): Array<MovieBean?> {
            return arrayOfNulls(size)
        }
    }
}
