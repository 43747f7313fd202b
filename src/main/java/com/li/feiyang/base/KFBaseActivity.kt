/*
 * Base activity for the app's screens that bundles shared behaviour behind overridable hooks: an
 * optional layout, EventBus registration, a ViewModel helper, ViewPump context wrapping, and the
 * purchase flow. purchaseProduct hands off to BillingManager, whose callback outcomes toggle the
 * loading view and pick a dialog; each stored dialog first dismisses the others. Purchases
 * delivered to onPurchasesUpdated are consumed, and a new VIP expiry in seconds is computed from
 * subscriptionPeriod plus any remaining time. That expiry is uploaded to a LeanCloud "Login"
 * object when a login id exists, is saved to PreferenceStore, and on success a VipStatusEvent is
 * posted.
 */
package com.li.feiyang.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.leancloud.AVObject
import com.air.fire.AlertDialogBuilder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.li.feiyang.R
import com.li.feiyang.billing.BillingManager
import com.li.feiyang.download.GooglePayDialogFragment
import com.li.feiyang.my.VipStatusEvent
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import com.live.videos.bean.LoginBean
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

abstract class KFBaseActivity : AppCompatActivity(), PurchasesUpdatedListener {

    private lateinit var billingClient: BillingClient
    /**
     * getSubscriptionMonths maps this to 0→12, 1→6, 2→3 and anything else→1, so the starting value
     * 3 grants one month.
     */
    private var subscriptionPeriod: Int = 3

    // Dialog 引用
    private var cancelPayDialog: AlertDialogBuilder? = null
    /**
     * The dialogs are kept in fields so that dismissAllDialogs can close whichever is open before
     * a new one appears.
     */
    private var paySuccessDialog: AlertDialogBuilder? = null
    private var payErrorDialog: AlertDialogBuilder? = null
    private var payTenErrorDialog: AlertDialogBuilder? = null
    private var payRetryDialog: AlertDialogBuilder? = null

    /**** 生命周期 ****/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result leaves setContentView to the subclass, as the splash screen does.
        getLayoutResId()?.let { setContentView(it) }
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard
        // here and the matching one on unregister.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Both hooks run after the layout and EventBus are set up, so subclasses can look up views
        // and receive events in them.
        onBeforeInit()
        onAfterInit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**** 抽象/钩子 方法 ****/
    open fun getLayoutResId(): Int? = null
    protected open fun getLoadingProgress(): KFLoadingProgress? = null
    protected open fun isEventBusEnabled(): Boolean = false
    protected open fun onBeforeInit() {}
    protected open fun onAfterInit() {}

    /**** 计费/支付 ****/
    open fun onPurchaseStarted() {}
    open fun onPurchaseCompleted() {}

    fun purchaseProduct(skuId: Int) {
        startPurchase(skuId)
    }
    /**
     * Every dialog method checks this first so that no window is shown on an activity that is
     * finishing or already destroyed.
     */
    protected fun isAlive(): Boolean = !isFinishing && !isDestroyed

    private fun startPurchase(skuId: Int) {
        BillingManager.instance.startPurchase(skuId, this, object : BillingManager.Callback {
            override fun onError(error: String) {
                hideLoading()
                // Each error string maps to one dialog: "consumer_failed" to the Google Pay error,
                // "user_cancel" to the cancel prompt, "already_owned_ten" to the repeat-purchase
                // notice, and anything else to the retry prompt. The retry paths call
                // startPurchase again with the same skuId.
                when (error) {
                    "consumer_failed" -> {
                        showGooglePayErrorDialog()
                    }
                    "user_cancel" -> {
                        showCancelPayDialog(skuId)
                    }
                    "already_owned_ten" -> {
                        showPayTenErrorDialog()
                    }
                    else -> {
                        showPayFailedRetryDialog(skuId)
                    }
                }
            }
            // Pending is the only outcome that shows the loading view; every other callback hides
            // it first.
            override fun onPending() = showLoading()
            override fun onStatusChanged(status: Int) {
                hideLoading()
                showPaySuccessDialog()
            }

            override fun onVipTimeUpdated(vipTime: Long) {
                hideLoading()
                // This goes straight to the retry prompt, whose buttons both upload the given
                // expiry.
                promptNetworkRetry(vipTime)
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Response code 0 is the billing library's OK; any other code, or a null list, is ignored.
        if (result.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            result.responseCode
        }
    }
    private fun handlePurchase(purchase: Purchase) {
        // Purchase state 1 is PURCHASED, so pending purchases are skipped until a later update.
        if (purchase.purchaseState != 1) return

        runOnUiThread {
            onPurchaseStarted()
            CommonUtils.showToast(getString(R.string.kfjihuo_zhong))
        }

        // Only unacknowledged purchases are consumed and credited; an acknowledged one ends the
        // flow without adding time.
        if (!purchase.isAcknowledged) {
            val param = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

            billingClient.consumeAsync(param, ConsumeResponseListener { result, token ->
                if (result.responseCode == 0) {
                    // The stored expiry is in seconds, so it is scaled to milliseconds before
                    // subtracting; a positive result is the remaining VIP time.
                    val diffVipTime = PreferenceStore.getOrCreate().getVideoTimeNew() * 1000L - System.currentTimeMillis()
                    val currentTime = Calendar.getInstance().timeInMillis

                    // nd is one 31-day month in milliseconds, 2,678,400,000. For example, period 2
                    // gives 3 months, or 93 days; with 10 days left the new expiry is now plus 103
                    // days. The Int-by-Long product is computed as a Long, so even 12 months fits.
                    val nd = 1000L * 60 * 60 * 24 * 31
                    var newTime = currentTime + getSubscriptionMonths() * nd
                    if (diffVipTime > 0) {
                        newTime += diffVipTime
                    }

                    // The expiry is divided back into seconds, the unit the preferences and server
                    // use.
                    runOnUiThread { uploadVipTime(newTime / 1000) }
                } else {
                    // A failed consume ends the progress state without granting any time.
                    runOnUiThread { onPurchaseCompleted() }
                }
            })
        } else {
            runOnUiThread { onPurchaseCompleted() }
        }
    }

    private fun getSubscriptionMonths(): Int =
            when (subscriptionPeriod) {
                0 -> 12
                1 -> 6
                2 -> 3
                else -> 1
            }

    /**** 网络上传/本地保存 ****/
    private fun saveVipTime(vipTime: Long) {
        // saveVipTime stores the expiry and also rewrites the login record from the saved email,
        // password and nickname with the new vipTime.
        PreferenceStore.getOrCreate().setVideoTimeNew(vipTime)
        val bean = LoginBean().apply {
            email = PreferenceStore.getOrCreate().getEmail()
            pwd = PreferenceStore.getOrCreate().getPwd()
            nick = PreferenceStore.getOrCreate().getNickname()
            this.vipTime = vipTime
        }
        PreferenceStore.getOrCreate().saveLoginData(bean, 1)
    }

    private fun uploadVipTime(vipTime: Long) {
        val loginId = PreferenceStore.getOrCreate().getLoginId()
        // With no login id there is nothing to update on the server, so the expiry is kept locally
        // and reported as success.
        if (TextUtils.isEmpty(loginId)) {
            saveVipTime(vipTime)
            CommonUtils.showToast(getString(R.string.kfpay_success))
            EventBus.getDefault().post(VipStatusEvent())
            return
        }

        // 创建对象并上传
        val loginObj = AVObject.createWithoutData("Login", loginId)
        loginObj.put("vipTime", vipTime)
        val disposable = loginObj.saveInBackground().subscribe(
                { saved ->
                    onPurchaseCompleted()
                    // On success only the expiry preference is updated; the full login record is
                    // rewritten only on the paths that call saveVipTime.
                    PreferenceStore.getOrCreate().setVideoTimeNew(vipTime)
                    CommonUtils.showToast(getString(R.string.kfpay_success))
                    EventBus.getDefault().post(VipStatusEvent())
                },
                { throwable ->
                    onPurchaseCompleted()
                    saveVipTime(vipTime)
                    // This exact quota message is treated as success, since the expiry is already
                    // saved locally. Any other error opens the retry prompt, which calls
                    // uploadVipTime again.
                    if (throwable.message != null && "The daily quota of API calls is exceeded." == throwable.message) {
                        CommonUtils.showToast(getString(R.string.kfpay_success))
                        EventBus.getDefault().post(VipStatusEvent())
                    } else {
                        promptNetworkRetry(vipTime)
                    }
                }
        )

        disposable.isDisposed
    }

    /**** UI 方法：LoadingProgress / Loading 显隐 ****/
    protected fun showLoading() {
        // Activities that do not override getLoadingProgress get null here, so showing and hiding
        // loading do nothing for them.
        getLoadingProgress()?.show()
    }

    protected fun hideLoading() {
        getLoadingProgress()?.hide()
    }

    /** 包装 ViewModelProvider 拿到 ViewModel */
    open fun <T : ViewModel> createViewModel(clazz: Class<T>): T =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(KFApp.getInstance())).get(clazz)


    // 弹出数据错误对话框
    protected fun showDataErrorDialog(click: () -> Unit) {
        val dialog = MessageDialog.show(
                this,
                getString(R.string.kfdialog_title),
                getString(R.string.kfdata_error),
                getString(R.string.kfconfirm),
                getString(R.string.kfcancel)
        )
        dialog.setOnOkButtonClickListener(DialogClickListener(click))
        // The cancel button gets a listener that runs no code of its own.
        dialog.setOnCancelButtonClickListener(NoOpDialogClickListener)
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase is forced non-null and then wrapped by ViewPump, so its inflation interceptors
        // apply to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
    /**** 支付 UI ****/
    /** 关闭所有支付相关对话框 */
    private fun dismissAllDialogs() {
        dismissDialog(cancelPayDialog)
        dismissDialog(paySuccessDialog)
        dismissDialog(payErrorDialog)
        dismissDialog(payTenErrorDialog)
        dismissDialog(payRetryDialog)
    }
    private fun dismissDialog(dialog: AlertDialogBuilder?) {
        dialog?.dismiss()
    }

    /**
     * Any fragment already tagged tag_fragment_google is removed in the same transaction before a
     * new one is shown, so at most one stays on screen; adding to the back stack lets Back pop it.
     */
    private fun showDownloadFragment(activity: FragmentActivity?) {
        if (activity == null) return
        if (!activity.isFinishing && !activity.isDestroyed) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            val fragment = activity.supportFragmentManager.findFragmentByTag("tag_fragment_google")
            if (fragment != null) {
                transaction.remove(fragment)
            }
            transaction.addToBackStack(null)
            val dialogFragment = GooglePayDialogFragment.newInstance()
            dialogFragment.show(transaction, "tag_fragment_google")
        }
    }

    fun openDownloadFragment() {
        showDownloadFragment(this)
    }
    // 支付取消
    private fun showCancelPayDialog(skuId: Int) {
        if (!isAlive()) return
        dismissAllDialogs()
        // Here onCancel restarts the purchase and onConfirm does nothing, which is the reverse of
        // the retry dialog below.
        cancelPayDialog = AlertDialogBuilder(this,
                getString(R.string.kfpay_tips_title),
                getString(R.string.kfconfirm_cancel_pay),
                CommonUtils2.getResString(R.string.kfconfirm),
                getString(R.string.kfretry_pay),
                object : AlertDialogBuilder.DialogCallback {
                    override fun onCancel() {
                        startPurchase(skuId)
                    }

                    override fun onConfirm() {
                    }
                }
        ).apply { show() }
    }
    // 支付失败 （重试）
    private fun showPayFailedRetryDialog(skuId: Int) {
        if (!isAlive()) return
        dismissAllDialogs()
        payRetryDialog = AlertDialogBuilder(this,
                getString(R.string.kfpay_tips_title),
                getString(R.string.kfpay_failed_click_retry),
                getString(R.string.kfretry),
                CommonUtils2.getResString(R.string.kfsearch_cancel),
                object : AlertDialogBuilder.DialogCallback {
                    override fun onConfirm() {
                        // 点击重试
                        startPurchase(skuId)
                    }

                    override fun onCancel() {
                        // 点击取消，什么都不做
                    }
                }
        ).apply { show() }
    }
    // 支付成功通知
    private fun showPaySuccessDialog() {
        // When the activity can no longer host a dialog, the success message still reaches the
        // user as a toast.
        if (!isAlive()) {
            CommonUtils.showToast(getString(R.string.kfpay_success))
            return
        }

        dismissAllDialogs()

        paySuccessDialog = AlertDialogBuilder(this,
                getString(R.string.kfpay_tips_title),
                getString(R.string.kfpay_success),
                getString(R.string.kfi_know),
                null,
                PaySuccessEmptyListener()
        ).apply { show() }
    }
    // Google 支付服务异常
    private fun showGooglePayErrorDialog() {
        if (!isAlive()) return
        dismissAllDialogs()
        payErrorDialog = AlertDialogBuilder(this,
                getString(R.string.kfpay_tips_title),
                getString(R.string.kfgoogle_pay_error_three),
                getString(R.string.kfi_know),
                null,
                PayTipsEmptyListener()
        ).apply { show() }
    }
    // 重复支付
    private fun showPayTenErrorDialog() {
        if (!isAlive()) return
        dismissAllDialogs()
        payTenErrorDialog = AlertDialogBuilder(this,
                getString(R.string.kfpay_tips_title),
                getString(R.string.kfpay_error_ten),
                getString(R.string.kfi_know),
                null,
                PayErrorEmptyListener()
        ).apply { show() }
    }
    /** VIP 上传失败重试提示 */
    private fun promptNetworkRetry(vipTime: Long) {
        // This prompt neither dismisses nor is tracked by the other dialogs, and both buttons
        // re-upload. The user can only keep retrying until the upload succeeds or hits the quota
        // message.
        if (!isAlive()) return
        AlertDialogBuilder(
                this,
                CommonUtils2.getResString(R.string.kfdialog_title),
                getString(R.string.kfnet_error_refresh),
                CommonUtils2.getResString(R.string.kfconfirm),
                null,
                object : AlertDialogBuilder.DialogCallback {

                    override fun onConfirm() {
                        uploadVipTime(vipTime)
                    }

                    override fun onCancel() {
                        uploadVipTime(vipTime)
                    }
                }
        ).show()
    }

    /** 时间错误提示，确认后打开系统日期设置 */
    protected fun showDateSettingsDialog() {
        val dialog = MessageDialog.show(this, getString(R.string.kfdialog_title), getString(R.string.kftime_error), getString(R.string.kfconfirm)
        )
        // The dialog cannot be dismissed by Back or an outside tap, so the user must press OK,
        // which opens the system date settings.
        dialog.setCancelable(false)
        dialog.setOnOkButtonClickListener(object : OnDialogButtonClickListener {
            override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                // 跳转日期设置
                startActivity(Intent("android.settings.DATE_SETTINGS"))
                return false
            }
        })
    }

    /**
     * Adapts a plain lambda to the dialog library's click interface, returning false after running
     * it.
     */
    class DialogClickListener(
            private val onPositive: () -> Unit
    ) : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean {
            onPositive.invoke()
            return false
        }
    }

    object NoOpDialogClickListener : OnDialogButtonClickListener {
        override fun onClick(dialog: BaseDialog?, v: View?): Boolean = false
    }

    /**
     * These are no-op callbacks for the notice dialogs, which take no action on either button.
     */
    class PayTipsEmptyListener : AlertDialogBuilder.DialogCallback {
        override fun onConfirm() {}
        override fun onCancel() {}
    }

    class PaySuccessEmptyListener : AlertDialogBuilder.DialogCallback {
        override fun onConfirm() {}
        override fun onCancel() {}
    }

    class PayErrorEmptyListener : AlertDialogBuilder.DialogCallback {
        override fun onConfirm() {}
        override fun onCancel() {}
    }
}
