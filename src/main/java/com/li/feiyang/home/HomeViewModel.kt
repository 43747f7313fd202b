/*
 * Home-screen view model logic: it syncs local watch history and favorites to the server, finds
 * the stored video behind the most recent history entry, sorts category beans into three keyword
 * groups, and checks ampersand-separated id strings. Uploading goes through doHttp from
 * VideoViewModel. The database is read, both lists become Gson JSON, and they are URL-encoded and
 * posted with the stored email; the caller then gets an integer result code. Grouping keeps its
 * result in one SparseArray that each call refills and returns.
 */
package com.li.feiyang.home

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.li.feiyang.bean.JCategoryBean
import com.li.feiyang.bean.SimpleHistory
import com.li.feiyang.bean.SimpleLove
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.db.KAppDBNew
import com.li.feiyang.net.ApiService
import com.li.feiyang.net.HttpClient
import com.li.feiyang.net.VideoViewModel
import com.li.feiyang.net.repository.KFBaseModel
import com.live.videos.prefs.PreferenceStore
import com.live.videos.bean.KHistoryEntity
import com.live.videos.bean.KLoveEntity
import com.live.videos.bean.VideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.util.HashMap

class HomeViewModel : VideoViewModel() {


    /**
     * Keys 0, 1 and 2 hold the latest splitCategories result; every caller gets this same
     * instance, so it sees the lists of the most recent call.
     */
    private val categoryListsByType = SparseArray<ArrayList<JCategoryBean>>()

    /**
     * A null list_name never matches, and the exclusion is by exact equality, so longer names that
     * contain 综艺 still match.
     */
    private fun isArtCategory(bean: JCategoryBean): Boolean {
        val name = bean.list_name
        return name != null &&
                name.contains("艺") &&
                bean.list_name != "综艺"
    }

    /**
     * Copies only the fields the upload needs into SimpleHistory objects and serializes that list
     * as a JSON array.
     */
    private fun toHistoryJson(histories: List<KHistoryEntity>): String {
        val historyT: MutableList<SimpleHistory> = ArrayList()
        for (item in histories) {
            val model = SimpleHistory().apply {
                this.vod_id = item.vod_id
                this.watchTime = item.watchTime
                this.progress = item.progress
                this.playIndex = item.playIndex
                this.sourceIndex = item.sourceIndex
                this.vod_name = item.vod_name
                this.vod_pic = item.vod_pic
            }
            historyT.add(model)
        }
        return Gson().toJson(historyT)
    }

    private fun toLoveJson(loves: List<KLoveEntity>): String {
        val loveT: MutableList<SimpleLove> = ArrayList()
        for (item in loves) {
            val model = SimpleLove().apply {
                this.vod_id = item.vod_id
                this.addTime = item.addTime
                this.vod_name = item.vod_name
                this.vod_pic = item.vod_pic
            }
            loveT.add(model)
        }
        return Gson().toJson(loveT)
    }

    /**
     * Only the exact name 动漫 is excluded; other names containing 漫 are kept.
     */
    private fun isComicCategory(name: String): Boolean {
        return name.contains("漫") &&
                name != "动漫"
    }

    private fun isFilmCategory(name: String): Boolean {
        return name.contains("片") &&
                name != "伦理片" &&
                name != "VIP福利"
    }


    /**
     * Reports 1 when the account is incomplete or the upload is not yet due, 2 when both local
     * lists are empty, the server result on success and 3 on failure; the upload time is recorded
     * only after that result is passed on.
     */
    fun uploadHistoryLove(success: (resultCode:Int) -> Unit) {
        val isComplete = VipUtils.isAccountComplete()
        if(!isComplete){
            success(1)
            return
        }
        val isDue = PreferenceStore.getOrCreate().isUploadDue()
        if(!isDue){
            success(1)
            return
        }

        doHttp({
            // filterNotNull drops null rows, so the emptiness checks below only ever see empty or
            // filled lists.
            val historys = KAppDBNew.getDatabase().getHistoryDao().getAllHistory().filterNotNull()
            val loves = KAppDBNew.getDatabase().getLoveDao().getFavorites().filterNotNull()
            if (historys.isNullOrEmpty() && loves.isNullOrEmpty()) {
                // No request is made; this model is returned in place of a server reply so the
                // caller gets result 2.
                val empty = KFBaseModel().apply { this.result = 2 }
                return@doHttp empty
            }

            val params = HashMap<String, String>()
            params["email"] = PreferenceStore.getOrCreate().getEmail()?:""

            // An empty list is sent as an empty string, not as an empty JSON array; both strings
            // are URL-encoded because JSON carries quotes and braces.
            val historyGson: String = if (historys.isNullOrEmpty()) "" else toHistoryJson(historys)
            val loveGson: String = if (loves.isNullOrEmpty()) "" else toLoveJson(loves)
            val encodedLove = URLEncoder.encode(loveGson, "utf-8")
            params["love"] = encodedLove
            val encodedHis = URLEncoder.encode(historyGson, "utf-8")
            params["history"] = encodedHis

            HttpClient.instance.createService(ApiService::class.java).updateLoveHistory(params)
        }, { onSuccess ->
            success(onSuccess.result)
            PreferenceStore.getOrCreate().recordUploadTime()
        }, {
            success(3)
        })
    }

    /**
     * Database reads run on the IO dispatcher and the callback runs back in viewModelScope; it
     * gets null when there is no recent history, otherwise whatever getVideo returns for the first
     * entry's vod_id.
     */
    fun fetchHistoryFirst(
        success: (VideoEntity?) -> Unit
    ) {
        viewModelScope.launch {
            val value = withContext(Dispatchers.IO) {
                val histories = KAppDBNew.getDatabase().getHistoryDao().getRecentHistory()
                if (histories.isNullOrEmpty()) {
                    return@withContext null
                }
                KAppDBNew.getDatabase().getVideoDao().getVideo(histories[0]!!.vod_id)
            }
            success(value)
        }
    }

    /**
     * Separate categories into three groups:
     *  - Drama, type 0 (excluding "连续剧")
     *  - Film/Comic, type 1
     *  - Art/Variety, type 2 (excluding "综艺")
     */
    fun splitCategories(categoryBeans: ArrayList<JCategoryBean>): SparseArray<ArrayList<JCategoryBean>> {
        // Drama category
        val dramaList: MutableList<JCategoryBean> = ArrayList()
        // A name containing 剧 joins group 0 unless it equals 连续剧 exactly, so 国产剧 joins and 连续剧
        // does not.
        for (bean in categoryBeans) {
            val name = bean.list_name
            if (name != null && name.contains("剧") && name != "连续剧") {
                dramaList.add(bean)
            }
        }
        categoryListsByType.put(0, dramaList as ArrayList<JCategoryBean>)

        // Film and Comic category
        val filmList: MutableList<JCategoryBean> = ArrayList()
        for (bean in categoryBeans) {
            val name = bean.list_name
            if (name != null && (isFilmCategory(name) || isComicCategory(name))) {
                filmList.add(bean)
            }
        }
        categoryListsByType.put(1, filmList as ArrayList<JCategoryBean>)
        // Art category
        val artList: MutableList<JCategoryBean> = ArrayList()
        for (bean in categoryBeans) {
            if (isArtCategory(bean)) {
                artList.add(bean)
            }
        }
        categoryListsByType.put(2, artList as ArrayList<JCategoryBean>)
        // Groups are not exclusive: a bean passing several keyword tests is in several lists, and
        // one passing none is in no list.
        return categoryListsByType
    }

    /**
     * Split on "&"; the parts are returned only when there are at least three
     * and the first two are integers, otherwise null.
     */
    fun parseIdPair(raw: String?): List<String>? {
        if (TextUtils.isEmpty(raw)) {
            return null
        }
        val parts = raw!!.split("&")
        if (parts.isNullOrEmpty() || parts.size < 3) {
            return null
        }
        // For example, "12&34&x" returns all three parts, "12&34" returns null for too few parts,
        // and "a&34&x" returns null because toInt throws; the returned parts keep any spaces that
        // trim ignored here.
        try {
            parts[0].trim().toInt()
            parts[1].trim().toInt()
        } catch (e: Exception) {
            return null
        }
        return parts
    }
}
