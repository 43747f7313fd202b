/*
 * Hosts the category screen under an ARouter path. On creation it finds the category fragment
 * declared in its layout and asks it to refresh its title.
 */
package com.li.feiyang.cagegory

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity

@Route(path = "/activity/category")
class KFCategoryActivityKF : KFBaseActivity() {

    override fun getLayoutResId(): Int? {
        return R.layout.activity_categoty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is not null-safe. If the layout lacks fragment_category holding a
        // CategoryFragmentNewKF when this runs, onCreate throws.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_category) as CategoryFragmentNewKF
        fragment.refreshTitle()
    }

}
