/*
 * Base for fragments that builds the screen through a fixed order of hooks. onCreateView hands off
 * to inflateView, and onViewCreated runs initView and then loadData. onActivityCreated, which the
 * framework calls after onViewCreated, runs initData last. showLoading and hideLoading act on the
 * widget a subclass returns from getLoadingProgress, and do nothing if it returns null. The class
 * also creates ViewModels with an application-backed factory and shows two message dialogs that
 * appear only while the fragment is resumed.
 */
package com.li.feiyang.base

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.li.feiyang.R
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import java.util.HashMap
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

abstract class BaseFragment : Fragment() {
    open var name: String? = null


    protected open fun getLoadingProgress(): KFLoadingProgress? {
        return null
    }


    protected open fun loadData() {
    }

    /**
     * Adapts a Kotlin lambda to the dialog library's button listener: it runs the lambda and then
     * returns false, just as the dismiss listener does.
     */
    private class DialogClickListener(private val click: () -> Unit) : OnDialogButtonClickListener {
        override fun onClick(v: BaseDialog?, view: View?): Boolean {
            click.invoke()
            return false
        }
    }

    private object DialogDismissListener : OnDialogButtonClickListener {
        override fun onClick(v: BaseDialog?, view: View?): Boolean {
            return false
        }
    }

    protected open fun initData() {

    }


    /**
     * Scopes the ViewModel to this fragment's own store, so it lives as long as the fragment and
     * not its activity, and repeated calls for the same class return the same instance.
     */
    open fun <T : ViewModel> obtainViewModel(viewModelClass: Class<T>): T {
        return createViewModel(viewModelStore, viewModelClass)
    }

    /**
     * Any store may be passed, for example the activity's store to share one model between
     * fragments; the factory needs the Application, taken from KFApp.instance.
     */
    open fun <T : ViewModel> createViewModel(store: ViewModelStore, viewModelClass: Class<T>): T {
        return ViewModelProvider(
            store,
            ViewModelProvider.AndroidViewModelFactory.getInstance(KFApp.instance)
        )
            .get(viewModelClass)
    }

    protected fun hideLoading() {
        getLoadingProgress()?.hide()
    }

    protected fun showDataErrorDialog(click: () -> Unit) {
        // Shows nothing unless the fragment is added, not detached, not being removed and resumed,
        // so a request from a backgrounded fragment is dropped, not queued.
        if (!isAdded || isDetached || isRemoving || !isResumed) {
            return
        }
        // The cast throws if the host activity is not an AppCompatActivity.
        val mActivity = requireActivity() as AppCompatActivity
        val dialog = MessageDialog.show(
            mActivity,
            getString(R.string.kfdialog_title),
            getString(R.string.kfdata_error),
            getString(R.string.kfconfirm),
            getString(R.string.kfcancel)
        )
        dialog.setOnOkButtonClickListener(DialogClickListener(click))
        dialog.setOnCancelButtonClickListener(DialogDismissListener)
    }

    protected fun showLoading() {
        getLoadingProgress()?.show()
    }

    protected fun showTimeErrorDialog() {
        if (!isAdded || isDetached || isRemoving || !isResumed) {
            return
        }
        val mActivity = requireActivity() as AppCompatActivity
        val dialog = MessageDialog.show(
            mActivity,
            getString(R.string.kfdialog_title),
            getString(R.string.kftime_error),
            getString(R.string.kfconfirm)
        )
        // Back cannot close this dialog; OK opens the system date settings, and its listener
        // returns true, unlike the data-error listeners.
        dialog.setCancelable(false)
        dialog.setOnOkButtonClickListener { v, view ->
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
            true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadData()
    }

    protected open fun initView(view: View) {
    }

    private var cache: HashMap<*, *>? = null
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() {
        cache?.clear()
    }
}
