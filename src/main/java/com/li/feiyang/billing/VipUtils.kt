/*
 * Decides whether the current user is gated from playing content, using values read from
 * PreferenceStore. Two ampersand-separated id lists drive it. The LimitDid list marks single
 * PlayBeans by vod_cid. The LimitSid list names category ids whose episode lists get a locked
 * tail, and findLimitIndex works out where that tail starts from the list length. A valid VIP (an
 * email, a password and an unexpired time) makes canPlayEpisode and isPlayable return false, and
 * every call rereads the preferences.
 */
package com.li.feiyang.billing

import android.text.TextUtils
import com.jaldanix.pool.db.DownloadDb
import com.li.feiyang.bean.PlayBean
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.LogUtils
import com.live.videos.prefs.PreferenceStore

object VipUtils {

    /**
     * Example: LimitDid "12&34" returns true for a bean with vod_cid 34; a non-numeric token
     * becomes -1000 and matches only that value.
     */
    private fun isLimitedBean(videoBean: PlayBean): Boolean {
        val limitDid = PreferenceStore.getOrCreate().getLimitDid()

        if (TextUtils.isEmpty(limitDid)) return false

        val tokens = limitDid!!.split("&")
        if (tokens.isNullOrEmpty()) return false
        return tokens.any { videoBean.vod_cid == parseCid(it) }
    }

    private fun findLimitIndex(vodCid: Int, allList: ArrayList<PlayBean>): Int {
        if (allList.isEmpty()) return -1

        val limitSCid = PreferenceStore.getOrCreate().getLimitSid()
        LogUtils.logDebug("VipUtils getLimitSCid=$limitSCid")

        if (TextUtils.isEmpty(limitSCid)) return -1

        val tokens = limitSCid!!.split("&")
        if (tokens.isNullOrEmpty()) return -1

        val containsCategory = containsCid(tokens, vodCid)
        if (!containsCategory) return -1

        val primaryCid = parseCid(tokens[0])
        // Index of the first locked episode, depending on the episode count
        if (allList.size > 2 && primaryCid != -1) {
            return when {
                allList.size <= 10 -> allList.size - 2
                allList.size <= 20 -> allList.size - 5
                else -> allList.size / 2
            }
        }
        return 0
    }

    /**
     * -1000 marks empty or unparsable text and is kept apart from the -1 used elsewhere as the
     * not-limited result.
     */
    private fun parseCid(value: String?): Int {
        if (TextUtils.isEmpty(value)) return -1000
        return try {
            Integer.parseInt(value)
        } catch (e: Exception) {
            -1000
        }
    }

    private fun containsCid(tokens: List<String>, vodCid: Int): Boolean {
        for (token in tokens) {
            if (vodCid == parseCid(token)) return true
        }
        return false
    }

    fun hasVipPrivilege(): Boolean {
        return PreferenceStore.getOrCreate().isAdEnable()
    }

    fun findPlayIndex(videoEntity: VideoEntity?, allList: ArrayList<PlayBean>): Int {
        if (videoEntity == null) return -1

        val limitIndex = findLimitIndex(videoEntity.vod_cid, allList)
        LogUtils.logDebug("VipUtils indexS=$limitIndex,indexNo=-1")

        if (limitIndex != -1) return limitIndex
        if (limitIndex == -1) return -1
        return (-1).coerceAtMost(limitIndex)
    }

    fun isVipValid(): Boolean {
        if (!isAccountComplete()) return false
        return PreferenceStore.getOrCreate().getVideoTimeNew() > System.currentTimeMillis() / 1000
    }

    /**
     * True only when the user is not a valid VIP, the video's category is limited, and
     * episodeIndex is at or past the limit index; a limit index of 0 makes every episode qualify.
     */
    fun canPlayEpisode(videoEntity: VideoEntity?, allList: ArrayList<PlayBean>, episodeIndex: Int): Boolean {
        if (isVipValid()) return false
        val limitIndex = findPlayIndex(videoEntity, allList)
        if (limitIndex == -1) return false
        return episodeIndex >= limitIndex
    }

    fun isAccountComplete(): Boolean {
        val pwd = PreferenceStore.getOrCreate().getPwd()
        return !TextUtils.isEmpty(PreferenceStore.getOrCreate().getEmail()) && !TextUtils.isEmpty(pwd)
    }

    /**
     * Returns true whenever the download table holds any row, whatever videoBean is.
     */
    fun isPlayable(videoBean: PlayBean): Boolean {
        if (isVipValid()) return false
        if (isLimitedBean(videoBean)) return true
        val downloads = DownloadDb.getInstance().downloadDao().getAll()
        return !downloads.isNullOrEmpty()
    }
}
