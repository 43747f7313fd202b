/*
 * Builds the profile tab. It routes taps to the history, download, settings, search, store, login
 * and app-market screens, and draws account, VIP and checkbox state from PreferenceStore, VipUtils
 * and PoolConfig. refreshUserState is the one redraw path. It runs from onViewCreated, onResume
 * and each VipStatusEvent, and it reads views with requireView, so it must run only while a view
 * exists. The EventBus registration is tied to the view's lifetime, which covers exactly that
 * window. One onClick dispatches taps by view id, and the two checkboxes get their own listeners
 * in initData.
 */
package com.li.feiyang.my

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.air.fire.ConfirmDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.jaldanix.pool.renderer.PoolConfig
import com.li.feiyang.R
import com.li.feiyang.base.BaseFragment
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.billing.VipUtils
import com.li.feiyang.download.KFDownloadDetailFragmenta
import com.li.feiyang.history.KFHistoryActivityKF
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.EmailHelper
import com.live.videos.prefs.PreferenceStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random

/**
 * Profile tab. User state is redrawn when the view is created, on every resume, and on each
 * VipStatusEvent.
 */
class MeFragment : BaseFragment(), View.OnClickListener {
    // Repeated entries make those tips more likely to be picked at random
    private val tips: ArrayList<String?> by lazy {
        // There are 18 entries. tips1, tips5 and tips6 appear three times each (a 3/18 = 1/6
        // chance each), tips3, tips4 and tips7 twice, and tips2, tips8 and tips9 once. The list is
        // built lazily, so the strings are resolved on the first tap that shows a tip.
        arrayListOf(
            CommonUtils2.getResString(R.string.kflove_tips1),
            CommonUtils2.getResString(R.string.kflove_tips1),
            CommonUtils2.getResString(R.string.kflove_tips1),
            CommonUtils2.getResString(R.string.kflove_tips2),
            CommonUtils2.getResString(R.string.kflove_tips3),
            CommonUtils2.getResString(R.string.kflove_tips3),
            CommonUtils2.getResString(R.string.kflove_tips4),
            CommonUtils2.getResString(R.string.kflove_tips4),
            CommonUtils2.getResString(R.string.kflove_tips5),
            CommonUtils2.getResString(R.string.kflove_tips5),
            CommonUtils2.getResString(R.string.kflove_tips5),
            CommonUtils2.getResString(R.string.kflove_tips6),
            CommonUtils2.getResString(R.string.kflove_tips6),
            CommonUtils2.getResString(R.string.kflove_tips6),
            CommonUtils2.getResString(R.string.kflove_tips7),
            CommonUtils2.getResString(R.string.kflove_tips7),
            CommonUtils2.getResString(R.string.kflove_tips8),
            CommonUtils2.getResString(R.string.kflove_tips9)
        )
    }

    /**
     * Complete accounts go on to openPayPage and all others go to the login route. openPayPage
     * repeats the account check.
     */
    private fun payOrLogin() {
        if (VipUtils.isAccountComplete()) {
            openPayPage()
        } else {
            ARouter.getInstance().build("/activity/login").navigation()
        }
    }

    override fun getLoadingProgress(): KFLoadingProgress? {
        return null
    }

    /**
     * For a complete account it asks the host activity to open its download fragment, but only
     * when that host is alive and is a KFBaseActivity. Otherwise nothing happens. Incomplete
     * accounts go to login.
     */
    private fun openPayPage() {
        if (VipUtils.isAccountComplete()) {
            val activity = getActivity()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                if (getActivity() is KFBaseActivity) {
                    (getActivity() as KFBaseActivity).openDownloadFragment()
                }
            }
        } else {
            ARouter.getInstance().build("/activity/login").navigation()
        }
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.fragment_me, parent, false)
    }

    /**
     * Reached only from the avatar's long-press, and only for complete accounts. Whatever email is
     * stored goes to the clipboard, and the success toast always follows.
     */
    private fun copyEmail() {
        val clipboardManager =
            KFApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = PreferenceStore.getOrCreate().getEmail()
        CommonUtils.showToast(
            CommonUtils2.getResString(
                R.string.kfemail_already_ok
            )
        )
    }

    /**
     * Returns early when the host is gone, because the dialog is built on getActivity(). Confirm
     * leads into payOrLogin; the cancel handler runs no code.
     */
    private fun showPayDialog() {
        if (!isActivityAlive()) {
            return
        }
        val dialog = ConfirmDialog(
            getActivity(), CommonUtils2.getResString(R.string.kfdialog_title),
            CommonUtils2.getResString(R.string.kfp_in_p_tips),
            CommonUtils2.getResString(R.string.kfget_vip_c),
            CommonUtils2.getResString(R.string.kfsearch_cancel),
            object : ConfirmDialog.OnButtonClickListener() {
                override fun onConfirm() {
                    payOrLogin()
                }

                override fun onCancel() {

                }
            })
        dialog.show()
    }

    /**
     * Reached from the mm_rl row. After the liveness check, openVipPayment hands the activity to
     * EmailHelper.sendFeedback with a null second argument.
     */
    private fun openMembership() {
        if (!isActivityAlive()) {
            return
        }
        openVipPayment()
    }

    /**
     * True only when the host is non-null and neither finishing nor destroyed. getActivity returns
     * null once the fragment is detached.
     */
    private fun isActivityAlive(): Boolean {
        val activity = getActivity()
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    private fun refreshUserState() {
        // The login row's visibility follows the stored isShowLogin flag on every redraw.
        val llLogin = requireView().findViewById<LinearLayout>(R.id.login_ll)
        llLogin.setVisibility(if (PreferenceStore.getOrCreate().isShowLogin()) View.VISIBLE else View.GONE)
        val ppCb = requireView().findViewById<CheckBox>(R.id.pp_cb)
        // Without a valid VIP the box is forced off, whatever isPpkModel holds. When this
        // assignment changes the box's state it re-enters the initData listener: for a VIP user
        // that writes the same stored value back, and for others an unchecked state falls through
        // doing nothing.
        ppCb.isChecked = if (VipUtils.isVipValid()) PreferenceStore.getOrCreate()
            .isPpkModel() else false
        PreferenceStore.getOrCreate().getEmail()
        // Chooses one of three layouts: guest (no complete account), active VIP (account complete
        // and time not expired), or member without VIP (account complete but time expired).
        if (VipUtils.isAccountComplete()) {
            val videoTime = PreferenceStore.getOrCreate().getVideoTimeNew()
            val name = getDisplayName()
            // videoTime is compared in seconds. For example, if now is 1000 s and videoTime is
            // 1500, the VIP layout is chosen and formatDate receives 1,500,000 ms.
            if (videoTime > System.currentTimeMillis() / 1000) {
                Glide.with(context!!)
                    .load(R.mipmap.user_login2)
                    .into(requireView().findViewById<ImageView>(R.id.account_iv))
                requireView().findViewById<TextView>(R.id.user_email_tv)
                    .setText(
                        String.format(
                            CommonUtils2.getResString(R.string.kfvip_user_space),
                            name
                        )
                    )

                requireView().findViewById<TextView>(R.id.user_email_tv).setTextSize(13f)
                requireView().findViewById<TextView>(R.id.pay_money_tv)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(R.id.vip_iv).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.pay_money_tv)
                    .setText(CommonUtils2.getResString(R.string.kfcontinue_pay))
                requireView().findViewById<TextView>(R.id.free_time_tv)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.free_time_tv)
                    .setText(
                        String.format(
                            CommonUtils2.getResString(R.string.kfvip_time),
                            CommonUtils2.formatDate(videoTime * 1000)
                        )
                    )
            } else {
                // Expired or no VIP time: the VIP badge and expiry line are hidden, the plain name
                // is shown, and the button offers to get VIP.
                Glide.with(context!!)
                    .load(R.mipmap.user_login)
                    .into(requireView().findViewById<ImageView>(R.id.account_iv))
                requireView().findViewById<TextView>(R.id.free_time_tv).setVisibility(View.GONE)

                requireView().findViewById<TextView>(R.id.user_email_tv).setTextSize(13f)
                requireView().findViewById<ImageView>(R.id.vip_iv).setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.user_email_tv).setText(name)
                requireView().findViewById<TextView>(R.id.pay_money_tv)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.pay_money_tv)
                    .setText(CommonUtils2.getResString(R.string.kfget_vip))
            }
        } else {
            requireView().findViewById<ImageView>(R.id.vip_iv).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.free_time_tv).setVisibility(View.GONE)

            Glide.with(context!!)
                .load(R.mipmap.account)
                .into(requireView().findViewById<ImageView>(R.id.account_iv))
            requireView().findViewById<TextView>(R.id.user_email_tv)
                .setText(CommonUtils2.getResString(R.string.kflogin_go))
            // The larger 17f size is only for the login prompt; the name layouts use 13f. Each
            // branch sets every view it shares with the others, because views keep their previous
            // state across redraws.
            requireView().findViewById<TextView>(R.id.user_email_tv).setTextSize(17f)
            requireView().findViewById<TextView>(R.id.pay_money_tv).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.pay_money_tv)
                .setText(CommonUtils2.getResString(R.string.kfget_vip))
        }
    }

    /**
     * Wires every tappable row to onClick. download_type_cb gets the shared stateless listener,
     * which copies its state into PoolConfig.isMobileDataAllowed.
     */
    override fun initData() {
        super.initData()
        requireView().findViewById<RelativeLayout>(R.id.history_rl).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.setting_iv).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.download_rl).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.feedback_rl).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.update_app_rl).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.search_iv).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.store_rl).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.login_ll).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.pay_money_tv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.account_iv).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.mm_rl).setOnClickListener(this)
        requireView().findViewById<CheckBox>(R.id.download_type_cb)
            .setOnCheckedChangeListener(DownloadTypeListener.instance)
        requireView().findViewById<CheckBox>(R.id.pp_cb)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!VipUtils.isVipValid()) {
                    // When a user without VIP checks the box, the check is undone and the pay
                    // dialog is offered. Unchecking re-enters this listener with false, and that
                    // call falls through doing nothing.
                    if (isChecked) {
                        if (requireView().findViewById<CheckBox>(R.id.pp_cb).isChecked()) {
                            requireView().findViewById<CheckBox>(R.id.pp_cb).isChecked = false
                        }
                        showPayDialog()
                    }
                } else {
                    // For VIP users the choice is persisted, and refreshUserState reads it back
                    // through isPpkModel.
                    PreferenceStore.getOrCreate().setPpkModel(isChecked)
                }
            }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.history_rl) {
            val intent = Intent()
            intent.setClass(getActivity()!!, KFHistoryActivityKF::class.java)
            startActivity(intent)
        } else if (v.id == R.id.download_rl) {
            val intent = Intent()
            intent.setClass(getActivity()!!, KFDownloadDetailFragmenta::class.java)
            startActivity(intent)
        } else if (v.id == R.id.feedback_rl) {
            // 去应用市场
            CommonUtils2.openMarket(getActivity(), KFApp.getInstance().packageName)
        } else if (v.id == R.id.setting_iv) {
            ARouter.getInstance().build("/activity/setting").navigation()
        } else if (v.id == R.id.update_app_rl) {
            // 去应用市场
            CommonUtils2.openMarket(getActivity(), KFApp.getInstance().packageName)
        } else if (v.id == R.id.search_iv) {
            ARouter.getInstance().build("/activity/search").navigation()
        } else if (v.id == R.id.store_rl) {
            ARouter.getInstance().build("/activity/love").navigation()
        } else if (v.id == R.id.pay_money_tv) {
            payOrLogin()
        } else if (v.id == R.id.mm_rl) {
            openMembership()
        } else if (v.id == R.id.account_iv) {
            // The avatar and login_ll behave the same way. Guests are sent to login, VIP users get
            // a random tip, and everyone else gets a fixed message.
            val va = VipUtils
            if (!va.isAccountComplete()) {
                ARouter.getInstance().build("/activity/login").navigation()
            } else if (va.isVipValid()) {
                // Random.nextInt(tips.size) gives an index from 0 to 17, so every entry can be
                // picked. Any exception while picking or showing a tip is only logged.
                try {
                    CommonUtils.showToast(
                        tips[Random.nextInt(tips.size)]
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                CommonUtils.showToast("我饿了,想吃会员")
            }
        } else if (v.id == R.id.login_ll) {
            // Same three-way choice as the avatar branch above.
            val va = VipUtils
            if (!va.isAccountComplete()) {
                ARouter.getInstance().build("/activity/login").navigation()
            } else if (va.isVipValid()) {
                try {
                    CommonUtils.showToast(
                        tips[Random.nextInt(tips.size)]
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                CommonUtils.showToast(
                    "我饿了,想吃会员"
                )
            }
        }
    }

    private fun openVipPayment() {
        EmailHelper.sendFeedback(requireActivity(), null)
    }

    /**
     * Prefers the nickname and falls back to the email, with null treated as "". Either one is cut
     * to 30 characters, so a 45-character nickname shows its first 30. If both are empty the
     * result is "".
     */
    private fun getDisplayName(): String {
        var displayName = PreferenceStore.getOrCreate().getEmail() ?: ""
        val nickname = PreferenceStore.getOrCreate().getNickname() ?: ""
        if (!TextUtils.isEmpty(nickname)) {
            displayName = if (nickname.length > 30) nickname.substring(0, 30) else nickname
        } else {
            if (displayName.length > 30) {
                displayName = displayName.substring(0, 30)
            }
        }
        return displayName
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, which refreshUserState needs because it touches views. Any
     * posted VipStatusEvent triggers a full redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: VipStatusEvent) {
        refreshUserState()
    }

    /**
     * Syncs the mobile-data box from PoolConfig in case it changed while the tab was hidden. If
     * setChecked changes the state, DownloadTypeListener writes the same value back. The user
     * state is then redrawn.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<CheckBox>(R.id.download_type_cb)
            .setChecked(PoolConfig.getInstance().isMobileDataAllowed)
        refreshUserState()
    }

    /**
     * The user state is drawn before the subscriber is registered. After registration, events can
     * arrive at any time until onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserState()
        requireView().findViewById<ImageView>(R.id.account_iv)
            .setOnLongClickListener(object : View.OnLongClickListener {
                // Returns true even for guests, which consumes the long press so no click is
                // delivered after it.
                override fun onLongClick(v: View): Boolean {
                    if (VipUtils.isAccountComplete()) {
                        copyEmail()
                    }
                    return true
                }
            })
        showVersion()
        EventBus.getDefault().register(this)
    }

    /**
     * Shows only the version name, without the kfversion label that the disclaimer screen adds.
     */
    private fun showVersion() {
        val version = requireView().findViewById<TextView>(R.id.version_tv)
        version.text = CommonUtils2.getVersionName(KFApp.getInstance())
    }

    /**
     * Unregisters the subscriber registered in onViewCreated, which runs again for a new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object Factory {
        /**
         * Plain no-argument construction; no arguments bundle is attached.
         */
        fun create(): MeFragment {
            return MeFragment()
        }
    }
}
