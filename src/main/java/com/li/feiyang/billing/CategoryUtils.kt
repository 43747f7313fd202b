/*
 * Builds a fixed, hard-coded category list and maps numeric type codes to display labels.
 * getCategories pairs contiguous id ranges with lazily created name lists. It finds each name at
 * index id minus the range start, so every range's length must equal its list's size or the call
 * throws IndexOutOfBoundsException. getTypeName is a separate lookup with a catch-all default.
 */
package com.li.feiyang.billing

import com.li.feiyang.bean.JCategoryBean

object CategoryUtils {

    /**
     * Holds 17 names, read by ids 1..17 at index id - 1, so the order here decides which id gets
     * which name.
     */
    private val genreNames: ArrayList<String> by lazy {
        arrayListOf(
            "电影", "剧集", "综艺", "动漫",
            "动作片", "喜剧片", "爱情片", "科幻片",
            "恐怖片", "奇幻片", "剧情片", "国产剧",
            "香港剧", "台湾剧", "韩国剧", "日本剧",
            "欧美剧"
        )
    }

    private val welfareNames: ArrayList<String> by lazy {
        arrayListOf("VIP福利", "写真美女", "展会美女")
    }

    private val showNames: ArrayList<String> by lazy {
        arrayListOf(
            "国产动漫", "日本动漫", "欧美动漫", "其他动漫",
            "主播美女", "大陆综艺", "国外综艺", "港台综艺"
        )
    }

    private val documentaryNames: ArrayList<String> by lazy {
        arrayListOf("纪录片", "动画片", "战争片")
    }

    /**
     * Returns a new list on each call with 34 entries in insertion order rather than id order:
     * 1-17, 19, 42, 53, then 46-48, 91-98 and 99-101. Id 18 and the gaps between ranges are never
     * produced.
     */
    fun getCategories(): ArrayList<JCategoryBean> {
        val categories = ArrayList<JCategoryBean>()

        // Genre categories (ids 1-17)
        for (id in 1..17) {
            val bean = JCategoryBean()
            bean.list_id = id
            bean.list_name = genreNames[id - 1]
            categories.add(bean)
        }

        // Special entries
        categories.add(JCategoryBean().also { it.list_id = 19; it.list_name = "微电影" })
        categories.add(JCategoryBean().also { it.list_id = 42; it.list_name = "海外剧" })
        categories.add(JCategoryBean().also { it.list_id = 53; it.list_name = "韩国美女" })

        // Welfare categories (ids 46-48)
        for (id in 46..48) {
            val bean = JCategoryBean()
            bean.list_id = id
            // Example: id 47 reads welfareNames[1], the second name.
            bean.list_name = welfareNames[id - 46]
            categories.add(bean)
        }

        // Show categories (ids 91-98)
        for (id in 91..98) {
            val bean = JCategoryBean()
            bean.list_id = id
            bean.list_name = showNames[id - 91]
            categories.add(bean)
        }

        // Further film categories (ids 99-101)
        for (id in 99..101) {
            val bean = JCategoryBean()
            bean.list_id = id
            bean.list_name = documentaryNames[id - 99]
            categories.add(bean)
        }

        return categories
    }

    /**
     * Codes 1 through 9 each have their own label. Any other value, including 0 or a negative,
     * falls to the else label.
     */
    fun getTypeName(type: Int): String {
        return when (type) {
            1 -> "酷猫"
            2 -> "大虾"
            3 -> "悟空"
            4 -> "播映"
            5 -> "卧龙"
            6 -> "飞影"
            7 -> "幻境"
            8 -> "八戒"
            9 -> "星光"
            else -> "最大"
        }
    }
}
