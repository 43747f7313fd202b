/*
 * Hosts the search screen: a KFSearchTitle bar on top and, once a keyword is submitted, a
 * SearchResultFragment in root_fl tagged serach_result_fragment. Keywords arrive from the bar's
 * right button, the keyboard action key or a SearchEvent, and every path ends in showSearchResult.
 * What is typed sets the button label, which decides whether a click searches or closes the
 * screen.
 */
package com.li.feiyang.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.binding.ActivitySearchBinding
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.KeyboardObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/activity/search")
class KFSearchActivityKF : KFBaseActivity(), KeyboardObserver.KeyboardListener {


    private lateinit var binding: ActivitySearchBinding
    /**
     * No resource id is returned; the view comes from ActivitySearchBinding in onCreate.
     */
    override fun getLayoutResId(): Int? {
        return null
    }

    /**
     * Does nothing when no fragment has the tag, so it can be called repeatedly.
     */
    private fun removeFragment(tag: String) {
        val searchFragment = supportFragmentManager.findFragmentByTag(tag)
        if (searchFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(searchFragment)
            transaction.commit()
        }
    }

    private fun bindListeners() {
        binding.searchBar.inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Empty input drops any shown results and turns the button into cancel, while any
                // text turns it into search.
                if (TextUtils.isEmpty(binding.searchBar.inputEt.text.toString())) {
                    removeFragment("serach_result_fragment")
                    binding.searchBar.rightText.text = CommonUtils2.getResString(R.string.kfsearch_cancel)
                } else {
                    binding.searchBar.rightText.text = CommonUtils2.getResString(R.string.kfsearch)
                }

            }
        })

        binding.searchBar.rightText.setOnClickListener {
            val clickStr = binding.searchBar.rightText.text.toString()
            val searchContent = binding.searchBar.inputEt.text.toString()

            val filtered = CommonUtils2.filterSpecialChars(searchContent.trim())
            // The keyword is filtered and then cut to 10 characters, so a filtered 12-character
            // text like abcdefghijkl becomes abcdefghij.
            val keyword = if (filtered.length > 10) {
                filtered.substring(0, 10)
            } else {
                filtered
            }

            // The action is chosen by comparing the label text, so it depends on the strings set
            // in onTextChanged.
            if (clickStr == CommonUtils2.getResString(R.string.kfsearch)) {
                showSearchResult(keyword)
            } else {
                finish()
            }
        }
        binding.searchBar.inputEt.setOnEditorActionListener { v, actionId, event ->
            val contentStr = binding.searchBar.inputEt.text.toString()
            TextUtils.isEmpty(contentStr)
            // The keyboard action passes the raw input, without the filtering and 10-character cut
            // the button applies, and it always consumes the event.
            showSearchResult(contentStr)
            true
        }
    }

    private fun showSearchResult(keyword: String) {
        // The keyboard is toggled before the empty check, so it changes even when nothing is
        // searched.
        CommonUtils2.toggleKeyboard(this, binding.searchBar)

        if (TextUtils.isEmpty(keyword)) return

        // Any earlier result fragment is removed before a fragment for the new keyword is added.
        val searchFragment = supportFragmentManager.findFragmentByTag("serach_result_fragment")
        if (searchFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(searchFragment)
            transaction.commit()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.root_fl, SearchResultFragment.newInstance(keyword), "serach_result_fragment")
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // This must pair with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this)

        KeyboardObserver.observeKeyboard(this, this)
        bindListeners()
    }

    fun getBinding(): ActivitySearchBinding = binding

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Setting the text fires onTextChanged, which switches the
     * button to search before the results are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchKeyEvent(event: SearchEvent) {
        if (!TextUtils.isEmpty(event.keyword)) {
            binding.searchBar.inputEt.setText(event.keyword)
            showSearchResult(event.keyword!!)
        }
    }


    override fun onKeyboardChanged(softKeyboardHeight: Int, visible: Boolean) {
        Log.d("SearchActivity", "onSoftKeyBoardChange() called with: softKeyboardHeight = [$softKeyboardHeight], visible = [$visible]")
    }

    override fun onPurchaseStarted() {
        super.onPurchaseStarted()
        // The loading view is shown while a purchase runs, and onPurchaseCompleted hides it.
        binding.loadingView?.let {
            it.show()
        }
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        binding.loadingView?.let {
            it.hide()
        }
    }

    /**
     * While results are shown, back clears the input and removes them instead of leaving;
     * otherwise normal back handling applies.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("serach_result_fragment")
        if (fragment != null) {
            binding.searchBar.inputEt.setText("")
            removeFragment("serach_result_fragment")
        } else {
            super.onBackPressed()
        }
    }

    override fun getLoadingProgress(): KFLoadingProgress {
        return findViewById(R.id.loadingView)
    }
}
