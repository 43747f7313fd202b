/*
 * Runs one Google Play in-app purchase of a VIP plan and then extends the user's VIP expiry.
 * startPurchase resets the retry counter and connects a fresh BillingClient. A successful setup
 * queries the plan's SKU details, which then launch the billing flow. The result arrives in
 * PurchaseListener, which consumes the purchase, computes the new expiry and saves it to LeanCloud
 * and local preferences. Each outcome reaches the caller through Callback, always posted to the
 * main looper, and most VIP changes also publish a VipStatusEvent.
 */
package com.li.feiyang.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.leancloud.AVObject
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.live.videos.bean.LoginBean
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.LogUtils
import com.live.videos.prefs.PreferenceStore
import com.li.feiyang.R
import com.li.feiyang.my.VipStatusEvent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar

/**
 * Process-wide singleton, so retryCount and mainHandler are shared by every purchase started
 * through it.
 */
class BillingManager private constructor() {

    /**
     * Receives purchase outcomes on the main thread: onError gets a short code string,
     * onStatusChanged gets 1 (saved locally only), 2 (saved to server) or 3 (server quota
     * exceeded, saved locally).
     */
    interface Callback {
        fun onError(msg: String)
        fun onVipTimeUpdated(vipTime: Long)

        fun onStatusChanged(status: Int)
        fun onPending()
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BillingManager() }
    }

    /**
     * Counts reconnects after onBillingServiceDisconnected; startPurchase resets it so each
     * purchase gets its own budget.
     */
    private var retryCount = 0

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Maps the plan index to a product id: 0, 1 and 2 map to the year, 6-month and 3-month ids,
     * and any other index falls back to "vip_c"; PurchaseListener.getMonths must use the same
     * index order.
     */
    private fun getSkuId(index: Int): String {
        return when (index) {
            0 -> "vip_c12"//年
            1 -> "vip_c6"//6月
            2 -> "vip_c3"//3月
            else -> "vip_c"
        }

    }

    // Activity 有效性检查
    private fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null ||
                activity.isDestroyed ||
                activity.isFinishing

    // 启动连接
    private fun startConnection(i: Int, ac: Activity?, callback: Callback?) {
        // Building a BillingClient and later launching the flow both need a live Activity, so a
        // destroyed or finishing one fails early with "connectPlayui_error".
        if (isActivityInvalid(ac)) {
            mainHandler.post {
                callback?.onError("connectPlayui_error")
            }
            return
        }
        val sku = getSkuId(i)
        val listener = PurchaseListener(i, mainHandler, callback)
        // A new client is built on every attempt, and the listener only receives purchase results
        // for this plan index.
        val billingClient = BillingClient.newBuilder(ac!!)
            .enablePendingPurchases()
            .setListener(listener)
            .build()
        // Assigned after build because the listener must exist before the client; handlePurchase
        // needs this reference to consume the purchase.
        listener.billingClient = billingClient

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val code = billingResult.responseCode
                // Response code 0 is BillingResponseCode.OK; any other code is reported as
                // "SetupFinished" followed by the code.
                if (code != 0) {
                    mainHandler.post {
                        callback?.onError("SetupFinished${billingResult.responseCode}")
                    }
                } else {
                    querySkuDetails(ac, billingClient, sku, callback)
                }
            }

            override fun onBillingServiceDisconnected() {
                // The counter is checked before it is incremented, so values 0 to 3 each trigger a
                // reconnect and the fifth disconnect reports "SetupFinishedmax_times". The
                // reconnect passes the same index, Activity and callback.
                if (retryCount > 3) {
                    mainHandler.post {
                        callback?.onError("SetupFinishedmax_times")
                    }
                    return
                }
                startConnection(i, ac, callback)
                retryCount++
            }
        })
    }

    private fun querySkuDetails(
        ac: Activity?,
        billingClient: BillingClient?,
        sku: String,
        callback: Callback?,
    ) {
        // Queries exactly one SKU of type INAPP, so the product is consumable and can be bought
        // again to extend VIP time.
        val skuList = ArrayList<String>()
        skuList.add(sku)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList)
        params.setType(BillingClient.SkuType.INAPP)

        billingClient?.querySkuDetailsAsync(params.build(),
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                    if (billingResult.responseCode == 0) {
                        // A successful response with no details means the product id is unknown to
                        // the store, so the flow stops here.
                        if (skuDetailsList.isNullOrEmpty()) {
                            mainHandler.post {
                                callback?.onError("SkuDetailsAsync${"sku_list_null"}")
                            }
                            return
                        } else {
                            launchBillingFlow(ac, billingClient, sku, skuDetailsList, callback)
                        }
                    } else {
                        mainHandler.post {
                            callback?.onError("SkuDetailsAsync${billingResult.responseCode}")
                        }
                    }
                }

            })
    }

    private fun launchBillingFlow(
        ac: Activity?,
        billingClient: BillingClient?,
        sku: String,
        skuDetailsList: MutableList<SkuDetails>,
        callback: Callback?,
    ) {
        var skuDetails: SkuDetails? = null
        // Scans the whole list without breaking, so if several entries match, the last one wins.
        for (item in skuDetailsList) {
            val iskuId = item.sku
            if (!TextUtils.isEmpty(iskuId) && iskuId == sku) {
                skuDetails = item
            }
        }
        if (skuDetails == null) {
            mainHandler.post {
                callback?.onError("launchBillingFlowno_such_sku")
            }
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // Checked again because the SKU query is asynchronous and the Activity may have closed
        // meanwhile.
        if (isActivityInvalid(ac)) {
            mainHandler.post {
                callback?.onError("connectPlayui_error")
            }
            return
        }
        // The returned code is only logged; the real outcome reaches
        // PurchaseListener.onPurchasesUpdated.
        val responseCode = billingClient?.launchBillingFlow(ac!!, params)
        LogUtils.logDebug("GooglePayUtils launchBillingFlow,responseCode=${responseCode}")
    }

    /**
     * Public entry point that starts the chain connect, then query, then launch, then the purchase
     * result.
     */
    fun startPurchase(index: Int, ac: Activity?, cb: Callback?) {
        retryCount = 0
        startConnection(index, ac, cb)
    }

    /**
     * Remembers the plan index m so the purchased months can be derived once the purchase arrives.
     */
    private class PurchaseListener(
        private val m: Int,
        private val handler: Handler?,
        private val callback: Callback?,
        var billingClient: BillingClient? = null,
    ) :
        PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            val responseCode: Int = billingResult.responseCode
            if (responseCode != 0) {
                handleError(billingResult)
                return
            }
            // A success code with no purchases is reported as "unknow_2".
            if (purchases.isNullOrEmpty()) {
                handler?.post {
                    callback?.onError("unknow_2")
                }
                return
            }
            // Only the first purchase in the list is processed.
            handlePurchase(m, purchases[0], callback)
        }

        // 错误处理
        private fun handleError(billingResult: BillingResult) {
            // Cancellation and already-owned get fixed codes; any other failure reports
            // "onPurchasesUpdated" plus the numeric code.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    handler?.post {
                        callback?.onError("user_cancel")
                    }
                }
                //已经买了
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    handler?.post {
                        callback?.onError("already_owned_ten")
                    }
                }
                else -> {
                    handler?.post {
                        callback?.onError("onPurchasesUpdated${billingResult.responseCode}")
                    }
                }
            }
        }

        // 处理购买
        private fun handlePurchase(m: Int, purchase: Purchase, cb: Callback?) {
            // Only PURCHASED purchases continue; a PENDING purchase is reported as an error with
            // its state number.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                handler?.post {
                    callback?.onError("handlePurchase purchaseState=${purchase.purchaseState}")
                }
                return
            }
            // The caller is told activation is in progress, and a toast is shown, before
            // consumption and the expiry update run.
            handler?.post {
                cb?.onPending()
                CommonUtils.showToast(CommonUtils2.getResString(R.string.kfjihuo_zhong))
            }
            // An acknowledged purchase is treated as already handled and stops with
            // "already_consumer", so its time is not added twice.
            val isconsumed = purchase.isAcknowledged //是否已经被消耗掉
            if (isconsumed) {
                handler?.post {
                    callback?.onError("already_consumer")
                }
                return
            }
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Normally set in startConnection; without it the purchase cannot be consumed.
            if (billingClient == null) {
                handler?.post {
                    callback?.onError("unknow_3")
                }
                return
            }
            billingClient!!.consumeAsync(consumeParams, object : ConsumeResponseListener {
                override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
                    // If consumption fails, no VIP time is granted.
                    if (billingResult.responseCode != 0) {
                        handler?.post {
                            callback?.onError("consumer_failed")
                        }
                        return
                    }
                    // 31 天
                    val monthMs = 31L * 24 * 60 * 60 * 1000
                    // The stored expiry is in seconds, so it is scaled to milliseconds and the
                    // time left is added on top. For example, m = 1 is 6 × 31 = 186 days; with 10
                    // days left, the new expiry is now plus 196 days, converted back to seconds.
                    val videoTimeMs =
                        PreferenceStore.getOrCreate().getVideoTimeNew() * 1000L - System.currentTimeMillis()
                    var tmpTime = Calendar.getInstance().timeInMillis + monthMs * getMonths(m)
                    if (videoTimeMs > 0) {
                        tmpTime += videoTimeMs
                    }
                    syncVipTimeToServer(tmpTime / 1000, callback)
                }
            })
        }

        /**
         * Uses the same index order as getSkuId: 0 gives 12 months, 1 gives 6, 2 gives 3, and
         * anything else gives 1.
         */
        private fun getMonths(m: Int): Int {
            return when (m) {
                0 -> {
                    12
                }

                1 -> {
                    6
                }

                2 -> {
                    3
                }

                else -> 1
            }
        }

        // 处理成功（更新本地和服务器vip时间）
        private fun syncVipTimeToServer(time: Long, cb: Callback?) {
            // Without a login id there is no server record, so the expiry is stored only locally
            // and status 1 is reported.
            val loginId = PreferenceStore.getOrCreate().getLoginId()
            if (TextUtils.isEmpty(loginId)) {
                updateLocalVip(time)
                handler?.post {
                    cb?.onStatusChanged(1)
                }
                EventBus.getDefault().post(VipStatusEvent())
                return
            }
            // Writes vipTime on the existing "Login" object with that id without fetching it
            // first; success reports status 2 and updates the local expiry.
            val leanchatUser = AVObject.createWithoutData("Login", loginId)
            leanchatUser.put("vipTime", time)
            val disposable = leanchatUser.saveInBackground().subscribe(object : Consumer<AVObject?> {
                override fun accept(p0: AVObject?) {
                    handler?.post {
                        cb?.onStatusChanged(2)
                    }
                    PreferenceStore.getOrCreate().setVideoTimeNew(time)
                    EventBus.getDefault().post(VipStatusEvent())
                }
            }, object : Consumer<Throwable> {
                // On any failure the new expiry is still kept locally. The quota-exceeded message
                // reports status 3 and posts the event; any other error calls onVipTimeUpdated
                // with the time in seconds.
                override fun accept(e: Throwable?) {
                    updateLocalVip(time)
                    if (e?.message != null && "The daily quota of API calls is exceeded." == e.message) {
                        handler?.post {
                            cb?.onStatusChanged(3)
                        }
                        EventBus.getDefault().post(VipStatusEvent())
                        return
                    }
                    handler?.post {
                        cb?.onVipTimeUpdated(time)
                    }
                }
            })
            disposable.isDisposed
        }

        /**
         * Stores the new expiry both as the video time and inside the saved login data, rebuilt
         * from the stored email, password and nickname.
         */
        private fun updateLocalVip(time: Long) {
            // 更新本地缓存
            PreferenceStore.getOrCreate().setVideoTimeNew(time)
            val loginbean = LoginBean()
            loginbean.email = PreferenceStore.getOrCreate().getEmail()
            loginbean.pwd = PreferenceStore.getOrCreate().getPwd()
            loginbean.nick = PreferenceStore.getOrCreate().getNickname()
            loginbean.vipTime = time
            PreferenceStore.getOrCreate().saveLoginData(loginbean, 1)
        }
    }
}
