/*
 * Defines the t_download row for one download, with one row per downloadUrl. Every property is a
 * mutable var with a default, so Room builds rows through the no-argument constructor and setters,
 * and a DAO update writes every column back from the object. A row carries download progress,
 * video and album metadata, playback position and the local file path, and toString prints all of
 * them.
 */
package com.jaldanix.pool.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every DownloadDao query names t_download, so renaming the table here means changing those query
 * strings too.
 */
@Entity(tableName = "t_download")
class DownloadEntity {
    /**
     * Primary key without autoGenerate, so the caller's URL identifies the row and two rows with
     * the same URL cannot coexist.
     */
    @PrimaryKey
    var downloadUrl: String = ""

    /**
     * 下载状态
     */
    @ColumnInfo(name = "state")
    var state: Int = 0

    /**
     * 下载百分比
     */
    @ColumnInfo(name = "percentDownloaded")
    var percentDownloaded: Float = 0f

    /**
     * 下载长度 byte
     */
    @ColumnInfo(name = "bytesDownloaded")
    var bytesDownloaded: Long = 0

    /**
     * 集名
     */
    @ColumnInfo(name = "episodeName")
    var episodeName: String? = null

    /**
     * 视频名
     */
    @ColumnInfo(name = "videoName")
    var videoName: String? = null

    @ColumnInfo(name = "contentLength")
    var contentLength: Long = 0

    /**
     * 视频来源
     */
    @ColumnInfo(name = "sourceWebUrl")
    var sourceWebUrl: String = "unknow"

    /**
     * 视频id
     */
    @ColumnInfo(name = "videoId")
    var videoId: Int = 0

    /**
     * 第几集
     */
    @ColumnInfo(name = "episodeIndex")
    var episodeIndex: Int = 0

    /**
     * 分类
     */
    @ColumnInfo(name = "category")
    var category: Int? = 0

    /**
     * 视频配图
     */
    @ColumnInfo(name = "image")
    var image: String? = null

    /**
     * 播放进度
     */
    @ColumnInfo(name = "playProgress")
    var playProgress: Long = 0

    /**
     * 下载速度 byte/s
     */
    @ColumnInfo(name = "speed")
    var speed: Long = 0

    /**
     * 剧集总长度
     */
    @ColumnInfo(name = "albumTotalLength")
    var albumTotalLength: Long = 0

    /**
     * 剧集总数
     */
    @ColumnInfo(name = "albumCount")
    var albumCount: Int = 0

    /**
     * The Kotlin property is named selected but the column is isSelected, so raw queries must use
     * the column name.
     */
    @ColumnInfo(name = "isSelected")
    var selected: Boolean = false

    @ColumnInfo(name = "dlVersion")
    var dlVersion: Int = 0

    /**
     * 缓存路径（绝对路径）
     */
    @ColumnInfo(name = "filePath")
    var filePath: String? = null

    /**
     * Builds the string by concatenation in declaration order, and only sourceWebUrl is quoted.
     */
    override fun toString(): String {
        return "DownloadEntity(" +
                "downloadUrl=$downloadUrl" +
                ", state=$state" +
                ", percentDownloaded=$percentDownloaded" +
                ", bytesDownloaded=$bytesDownloaded" +
                ", episodeName=$episodeName" +
                ", videoName=$videoName" +
                ", contentLength=$contentLength" +
                ", sourceWebUrl='$sourceWebUrl'" +
                ", videoId=$videoId" +
                ", episodeIndex=$episodeIndex" +
                ", category=$category" +
                ", image=$image" +
                ", playProgress=$playProgress" +
                ", speed=$speed" +
                ", albumTotalLength=$albumTotalLength" +
                ", albumCount=$albumCount" +
                ", isSelected=$selected" +
                ", dlVersion=$dlVersion" +
                ", filePath=$filePath" +
                ")"
    }

}
