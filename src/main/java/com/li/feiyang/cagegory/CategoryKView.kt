/*
 * Shows a vertically scrolling list of filter groups for one of four content types and relays taps
 * to a listener. Label lists and parallel id lists are paired by position into CategoryCommon
 * rows. The build functions gather those rows into groups, and buildMap files each type's groups
 * under keys 0 to 3 the first time they are needed. setType picks one entry, wraps it in a new
 * CategoryKAdapter and passes that adapter's selection callback on through onSelected.
 */
package com.li.feiyang.cagegory

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.li.feiyang.R
import com.li.feiyang.bean.CategoryCommon
import com.li.feiyang.binding.ViewCategoryKeyBinding
import com.live.videos.prefs.CommonUtils2

/**
 * Only the (Context, AttributeSet) constructor exists, so the view can be inflated from XML but
 * cannot be built with a Context alone.
 */
class CategoryKView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Read when a selection arrives, so it may be set before or after setType; while it is null,
     * selections are dropped.
     */
    var onSelected: IndexChangeListener? = null

    /**
     * Built on the first setType call and reused afterwards, so every later call shares the same
     * CategoryCommon objects.
     */
    private val map by lazy {
        buildMap()
    }


    /**
     * Pairs by position with yearTypeList, and both hold 18 entries. The first resource string
     * goes with 0, each year string with the same number, and the last string with 100.
     */
    private val yearList by lazy {
        arrayListOf(
            CommonUtils2.getResString(R.string.kfany_time), "2021", "2020", "2019", "2018", "2017", "2016",
            "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008",
            "2007", "2006", CommonUtils2.getResString(R.string.kfpre_time)
        )
    }

    private val moviesTypeList by lazy {
        arrayListOf(
            CommonUtils2.getResString(R.string.kfall_kind), CommonUtils2.getResString(R.string.kfplay_movie), CommonUtils2.getResString(R.string.kfhappy_movie),
            CommonUtils2.getResString(R.string.kflove_movie), CommonUtils2.getResString(R.string.kfamazing_movie), CommonUtils2.getResString(R.string.kfhorrible_movie),
            CommonUtils2.getResString(R.string.kffantasy_movie), CommonUtils2.getResString(R.string.kffeature_movie), CommonUtils2.getResString(R.string.kfwar_movie),
            CommonUtils2.getResString(R.string.kfrecord_movie)
        )
    }

    private val moviesAreaList by lazy {
        arrayListOf(
            CommonUtils2.getResString(R.string.kfall_area), CommonUtils2.getResString(R.string.kfchina), CommonUtils2.getResString(R.string.kfhk), CommonUtils2.getResString(R.string.kforea),
            CommonUtils2.getResString(R.string.kfjapan), CommonUtils2.getResString(R.string.kftw), CommonUtils2.getResString(R.string.kfeurope), CommonUtils2.getResString(R.string.kfsoutheast)
        )
    }

    private val tvType by lazy {
        arrayListOf(
            CommonUtils2.getResString(R.string.kfall_area), CommonUtils2.getResString(R.string.kfchina), CommonUtils2.getResString(R.string.kfhk), CommonUtils2.getResString(R.string.kftw),
            CommonUtils2.getResString(R.string.kforea), CommonUtils2.getResString(R.string.kfjapan), CommonUtils2.getResString(R.string.kfeurope), CommonUtils2.getResString(R.string.kfsoutheast)
        )
    }
    private val zyType by lazy {
        arrayListOf(
            CommonUtils2.getResString(R.string.kfall_area), CommonUtils2.getResString(R.string.kfchina), CommonUtils2.getResString(R.string.kfhk_tw),
            CommonUtils2.getResString(R.string.kfeurope_japan_korea)
        )
    }
    private val dmType by lazy {
        arrayListOf(
            CommonUtils2.getResString(R.string.kfall_area), CommonUtils2.getResString(R.string.kfchina), CommonUtils2.getResString(R.string.kfjapan),
            CommonUtils2.getResString(R.string.kfeurope), CommonUtils2.getResString(R.string.kfdong_movie),
            CommonUtils2.getResString(R.string.kfother_type)
        )
    }

    /**
     * Each id list must be at least as long as its label list, because the build loops index it by
     * the label's position; a shorter one throws IndexOutOfBoundsException. Every pair here has
     * equal length.
     */
    private val movieCidList by lazy {
        arrayListOf(0, 5, 6, 7, 8, 9, 10, 11, 101, 99)
    }
    private val moviesAreaTypeList by lazy {
        arrayListOf(0, 1, 2, 3, 4, 5, 6, 7)
    }
    private val yearTypeList by lazy {
        arrayListOf(0, 2021, 2020, 2019, 2018, 2017, 2016, 2015, 2014, 2013, 2012, 2011, 2010, 2009, 2008, 2007, 2006, 100)
    }
    private val tvCidList by lazy {
        arrayListOf(0, 12, 13, 14, 15, 16, 17, 42)
    }
    private val dmCidList by lazy {
        arrayListOf(0, 91, 92, 93, 100, 94)
    }
    private val zyCidList by lazy {
        arrayListOf(0, 96, 98, 97)
    }


    private var binding: ViewCategoryKeyBinding? = null

    /**
     * Inflating with attachToRoot true adds the layout as a child of this RelativeLayout. The
     * binding is set here and is never cleared in this class.
     */
    init {
        binding = ViewCategoryKeyBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
    }

    // Category groups for each content type, keyed by the type passed to setType
    private fun buildMap(): ArrayMap<Int, ArrayList<ArrayList<CategoryCommon>>> {
        val map = ArrayMap<Int, ArrayList<ArrayList<CategoryCommon>>>()
        // Keys 0 to 3 are the only setType arguments that resolve. Movies get three groups and the
        // other types get two.
        map[0] = buildMoviesCategories()
        map[1] = buildTvCategories()
        map[2] = buildDmCategories()
        map[3] = buildZyCategories()
        return map
    }

    /**
     * Group 0 holds kind rows built with code 0, and group 1 holds year rows built with code 2;
     * the tv and zy builders use the same order.
     */
    private fun buildDmCategories(): ArrayList<ArrayList<CategoryCommon>> {
        val list = ArrayList<ArrayList<CategoryCommon>>()
        val kindItems = ArrayList<CategoryCommon>()
        dmType.forEachIndexed { index, type ->
            kindItems.add(CategoryCommon(0).apply { nameStr = type; id = dmCidList[index] })
        }
        list.add(kindItems)
        val yearItems = ArrayList<CategoryCommon>()
        yearList.forEachIndexed { index, year ->
            yearItems.add(CategoryCommon(2).apply { nameStr = year; id = yearTypeList[index] })
        }
        list.add(yearItems)
        return list
    }

    /**
     * Only movies add an area group (code 1), so here group 1 is area and group 2 is year. In the
     * other builders group 1 is year.
     */
    private fun buildMoviesCategories(): ArrayList<ArrayList<CategoryCommon>> {
        val list = ArrayList<ArrayList<CategoryCommon>>()
        val kindItems = ArrayList<CategoryCommon>()
        moviesTypeList.forEachIndexed { index, type ->
            kindItems.add(CategoryCommon(0).apply { nameStr = type; id = movieCidList[index] })
        }
        list.add(kindItems)
        val areaItems = ArrayList<CategoryCommon>()
        moviesAreaList.forEachIndexed { index, type ->
            areaItems.add(CategoryCommon(1).apply { nameStr = type; id = moviesAreaTypeList[index] })
        }
        list.add(areaItems)
        val yearItems = ArrayList<CategoryCommon>()
        yearList.forEachIndexed { index, year ->
            yearItems.add(CategoryCommon(2).apply { nameStr = year; id = yearTypeList[index] })
        }
        list.add(yearItems)
        return list
    }

    /**
     * tvType reuses the area label strings, but its rows get code 0 and ids from tvCidList, like
     * the kind group of the other types.
     */
    private fun buildTvCategories(): ArrayList<ArrayList<CategoryCommon>> {
        val list = ArrayList<ArrayList<CategoryCommon>>()
        val kindItems = ArrayList<CategoryCommon>()
        tvType.forEachIndexed { index, type ->
            kindItems.add(CategoryCommon(0).apply { nameStr = type; id = tvCidList[index] })
        }
        list.add(kindItems)
        val yearItems = ArrayList<CategoryCommon>()
        yearList.forEachIndexed { index, year ->
            yearItems.add(CategoryCommon(2).apply { nameStr = year; id = yearTypeList[index] })
        }
        list.add(yearItems)
        return list
    }

    private fun buildZyCategories(): ArrayList<ArrayList<CategoryCommon>> {
        val list = ArrayList<ArrayList<CategoryCommon>>()
        val kindItems = ArrayList<CategoryCommon>()
        zyType.forEachIndexed { index, type ->
            kindItems.add(CategoryCommon(0).apply { nameStr = type; id = zyCidList[index] })
        }
        list.add(kindItems)
        val yearItems = ArrayList<CategoryCommon>()
        yearList.forEachIndexed { index, year ->
            yearItems.add(CategoryCommon(2).apply { nameStr = year; id = yearTypeList[index] })
        }
        list.add(yearItems)
        return list
    }


    /**
     * An unknown type makes map[type] null, and the !! then throws NullPointerException. Each call
     * builds a new adapter over the shared lists and replaces the previous adapter together with
     * its listener.
     */
    fun setType(type: Int) {
        val list = this.map[type]!!
        val adapter = CategoryKAdapter(list)
        adapter.setOnSelected(object : IndexChangeListener {
            override fun onIndexChanged(groupIndex: Int, itemIndex: Int) {
                // Forwards groupIndex and itemIndex unchanged; no CategoryCommon id is looked up
                // here.
                this@CategoryKView.onSelected?.onIndexChanged(groupIndex, itemIndex)
            }

        })
        binding?.recyclerView?.adapter = adapter
    }


}
