/*
 * Filters videos and categories against block lists read from PreferenceStore, each list stored as
 * one string with entries separated by "&", and builds DesCipher-encrypted strings from joined
 * values. The public filters read the list fresh on each call, return the input unchanged when the
 * list is empty, and otherwise copy the allowed items into a new ArrayList in their original
 * order. isRestricted checks one video against the category, id and area lists in that order and
 * stops at the first match. Matching is exact string equality, with ids compared in their toString
 * form.
 */
package com.li.feiyang.billing

import android.text.TextUtils
import com.li.feiyang.bean.JCategoryBean
import com.live.videos.bean.VideoEntity
import com.live.videos.prefs.DesCipher
import com.live.videos.prefs.PreferenceStore

object ContentFilter {
    /**
     * 检查列表，是否包括vod_id
     * vodBean 视频
     * list 拦截数组
     * return : true 允许显示
     */
    private fun isIdAllowed(vodBean: VideoEntity, list: List<String>): Boolean {
        list.forEach {
            // Exact match only: with the list ["12", "30"], a vod_id of 30 is blocked but 300 is
            // not.
            if (it == vodBean.vod_id.toString()) return false
        }
        return true
    }

    /**
     * 检查分类，是否包括list_id
     * data 分类
     * list 拦截数组
     * return : true 允许显示
     */
    private fun isCategoryAllowed(data: JCategoryBean, list: List<String>): Boolean {
        list.forEach {
            if (it == data.list_id.toString()) return false
        }
        return true
    }

    /**
     * 地区查询
     * data 视频
     * list 拦截地区
     * return : true 允许显示
     */
    private fun isAreaAllowed(data: VideoEntity, list: List<String>?): Boolean {
        list?.let {
            // An empty list allows everything; a null list takes the elvis branch and is allowed
            // too.
            if (list.isNullOrEmpty()) return true
            list.forEach {
                if (it == data.vod_area) return false
            }
        } ?: let {
            return true
        }
        return true
    }

    /**
     *  按视频id过滤
     *  @param data 视频列表
     */
    fun filterById(data: List<VideoEntity>): List<VideoEntity> {
        if (data.isEmpty()) return data
        val blackMovie = PreferenceStore.getOrCreate().getBlackMovie()
        if (TextUtils.isEmpty(blackMovie)) return data
        // The !! rests on the isEmpty check above, which also returns for null; "5&7" splits into
        // ["5", "7"].
        val movies = blackMovie!!.split("&")
        val result = ArrayList<VideoEntity>().apply {
            data.forEach { vodBean ->
                if (isIdAllowed(vodBean, movies)) {
                    add(vodBean)
                }
            }
        }
        return result
    }

    /**
     * 分类过滤
     * @param data 分类数据
     */
    fun filterCategories(data: ArrayList<JCategoryBean>): List<JCategoryBean> {
        // There is no early return for empty input here, so an empty data list still comes back as
        // a new empty list.
        val blackClass= PreferenceStore.getOrCreate().getBlackClass()
        if (TextUtils.isEmpty(blackClass)) return data
        val blackClasses = blackClass!!.split("&")
        val result = ArrayList<JCategoryBean>().apply {
            data.forEach { category ->
                if (isCategoryAllowed(category, blackClasses)) {
                    add(category)
                }
            }
        }
        return result
    }

    /**
     * 进行区域过滤
     * @param data 视频列表
     */
    fun filterByArea(data: List<VideoEntity>): List<VideoEntity> {
        if (data.isEmpty()) return data
        val blackArea= PreferenceStore.getOrCreate().getBlackArea()
        if (TextUtils.isEmpty(blackArea)) return data
        val blackAreas = blackArea!!.split("&")
        val result = ArrayList<VideoEntity>().apply {
            data.forEach { vodBean ->
                if (isAreaAllowed(vodBean, blackAreas)) {
                    add(vodBean)
                }
            }
        }
        return result
    }

    /**
     * 是否需要过滤
     * @param videoBean 视频
     */
    fun isRestricted(videoBean: VideoEntity): Boolean {
        val kfConfig = PreferenceStore.getOrCreate()
        val blackClass= kfConfig.getBlackClass()
        val blackMovie= kfConfig.getBlackMovie()
        val blackArea = kfConfig.getBlackArea()
        if (!TextUtils.isEmpty(blackClass)) {
            val blackClasses = blackClass?.split("&")
            blackClasses?.let {
                if (it.isNotEmpty()){
                    blackClasses.forEach {
                        // A video is matched on its vod_cid, while filterCategories matches a
                        // category's list_id against the same list.
                        if(it == videoBean.vod_cid.toString()){
                            return true
                        }
                    }
                }

            }
        }
        if (!TextUtils.isEmpty(blackMovie)) {
            val blackMovies = blackMovie?.split("&")
            blackMovies?.let {
                if (it.isNotEmpty()){
                    blackMovies.forEach {
                        if(it == videoBean.vod_id.toString()){
                            return true
                        }
                    }
                }

            }
        }
        if (!TextUtils.isEmpty(blackArea)) {
            val blackAreas = blackArea?.split("&")
            blackAreas?.let {
                if (it.isNotEmpty()){
                    blackAreas.forEach {
                        if(it == videoBean.vod_area){
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 处理加密数据
     * @param value 数据
     * @return String 返回加密数据
     */
    fun encrypt(value: Any): String {
        return DesCipher.encrypt(value.toString())
    }

    /**
     * 处理加密数据
     * @param first 数据
     * @param second 数据
     * @return String 返回加密数据
     */
    fun encryptPair(first: Any, second: Any): String {
        // Joins the two values with an underscore before encrypting, e.g. 3 and "abc" become
        // "3_abc".
        val data = StringBuilder().apply {
            append(first)
            append("_")
            append(second)
        }.toString()
        return DesCipher.encrypt(data)
    }

    /**
     * 处理加密数据
     * @param params 数据
     * @return String 返回加密数据
     */
    fun encryptAll(vararg params: Any): String {
        val data = StringBuilder().apply {
            // Every value but the last is followed by "_", so (1, 2, 3) becomes "1_2_3"; no
            // arguments give an empty string.
            params.forEachIndexed { index, s ->
                if (index == params.size - 1) {
                    append(s)
                } else {
                    append(s)
                    append("_")
                }
            }
        }.toString()
        return DesCipher.encrypt(data)
    }
}
