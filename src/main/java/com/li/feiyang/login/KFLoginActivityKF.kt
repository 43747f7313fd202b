/*
 * Signs a user in by querying the "Login" table for the typed email and comparing the row's pwd
 * field with the typed password on the device. On a match it saves email, pwd, nick, objectId and
 * vipTime to PreferenceStore, then asks the view model to fetch history and lists before closing;
 * if that fetch fails a retry dialog appears, and declining leads to a notice that still closes
 * the screen. It also finishes on LoginFinishEvent, which the forget-password screen posts when
 * sending the user to registration.
 */
package com.li.feiyang.login

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

@Route(path = "/activity/login")
class KFLoginActivityKF : KFBaseActivity() {
    private val viewModel by lazy {
        createViewModel(LoginViewModel::class.java)
    }
    private val loadingView: KFLoadingProgress get() = findViewById(R.id.loadingView)
    private val email_et: EditText get() = findViewById(R.id.email_et)
    private val pwd_et: EditText get() = findViewById(R.id.pwd_et)
    private val login_bt: TextView get() = findViewById(R.id.login_bt)
    private val register_tv: TextView get() = findViewById(R.id.register_tv)
    private val login_forget_tv: TextView get() = findViewById(R.id.login_forget_tv)
    private val back_iv: ImageView get() = findViewById(R.id.back_iv)

    /**
     * Closes this screen when another screen posts LoginFinishEvent; handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: LoginFinishEvent) {
        finish()
    }

    /**
     * Returns true so this screen takes part in EventBus delivery.
     */
    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Checks in order: both fields non-empty, then email at most 36 and password 8 to 36
     * characters, then email format; a 7-character password fails the second check.
     */
    private fun login(email: String, pwd: String) {
        when {
            TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd) -> {
                CommonUtils.showToast("Email或密码为空!")
                return
            }
            email.length > 36 || pwd.length > 36 || pwd.length < 8 -> {
                CommonUtils.showToast("Email或密码长度不合法!")
                return
            }
            !CommonUtils2.isValidEmail(email) -> {
                CommonUtils.showToast("Email格式不正确!")
                return
            }
            else -> {
                loadingView.show()
                val disposable =
                    AVQuery<AVObject>("Login").whereEqualTo("email", email).findInBackground()
                        .subscribe(Consumer<MutableList<AVObject>> {
                            // Hidden first, before any branch, so every success outcome clears it.
                            loadingView.hide()
                            Log.d("MainActivity", "获取数据成功：${it?.size}")
                            if (it.isNullOrEmpty()) {
                                // No account and wrong password show the same message.
                                CommonUtils.showToast("账号或者密码输入有误,请重试!")
                            } else {
                                val avObject = it[0]
                                val storedPwd = avObject.getString("pwd")
                                val nickname = avObject.getString("nick")
                                val vipTime = avObject.getLong("vipTime")
                                val objectId = avObject.objectId
                                // Plain string comparison; both sides come trimmed from the click
                                // handler.
                                if (pwd != storedPwd) {
                                    CommonUtils.showToast("账号或者密码输入有误,请重试!")
                                } else {
                                    // Saved before the history fetch, so the login stays stored
                                    // even if that fetch fails and the user takes the relogin
                                    // path.
                                    PreferenceStore.getOrCreate().setEmail(email)
                                    PreferenceStore.getOrCreate().setPwd(storedPwd)
                                    PreferenceStore.getOrCreate().setNickname(nickname)
                                    PreferenceStore.getOrCreate().setLoginId(objectId)
                                    PreferenceStore.getOrCreate().setVideoTimeNew(vipTime)
                                    loadHistoryAndFinish()
                                }
                            }
                        }, Consumer<Throwable> {
                            loadingView.hide()
                            CommonUtils.showToast("网络异常,请重试!")
                            Log.d("MainActivity", "获取数据失败：" + it.message)
                        })
                // The result is read and dropped; the subscription is not kept.
                disposable.isDisposed
            }
        }
    }

    /**
     * Fail callback for fetchHistoryLove: wraps a rerun of loadHistoryAndFinish as the retry
     * action, so each failure opens a fresh error dialog.
     */
    private inner class LoadErrorHandler : () -> Unit {
        override fun invoke() {
            val retry = {
                loadHistoryAndFinish()
            }
            showLoadErrorDialog(retry)
        }
    }

    /**
     * Confirm runs the given action; cancel moves to the relogin notice instead of leaving the
     * user here.
     */
    private fun showLoadErrorDialog(action: () -> Unit) {
        val dialog = MessageDialog.show(
            this,
            getString(R.string.kfdialog_title),
            "获取您的观看历史和播单失败,请重试",
            getString(R.string.kfconfirm),
            getString(R.string.kfcancel)
        )
        dialog.setOnOkButtonClickListener(DialogButtonClick(action))
        dialog.setOnCancelButtonClickListener(object : OnDialogButtonClickListener {
            override fun onClick(baseDialog: BaseDialog?, view: View?): Boolean {
                showReloginDialog()
                return false
            }
        })

    }

    /**
     * Adapts a plain lambda to the dialog's OK listener; not an inner class, so it holds only the
     * lambda.
     */
    private class DialogButtonClick(
        private val action: () -> Unit
    ) : OnDialogButtonClickListener {
        override fun onClick(baseDialog: BaseDialog?, view: View?): Boolean {
            action()
            return false
        }
    }

    private fun showReloginDialog() {
        val dialog = MessageDialog.show(
            this, getString(R.string.kfdialog_title),
            "如果之后需要获取您的观看历史和播单,您需要重新登录",
            "知道了"
        )
        // Not cancelable, so the OK button is the only exit, and it finishes the screen with a
        // success toast.
        dialog.setCancelable(false)
        dialog.setOnOkButtonClickListener { _, _ ->
            finish()
            CommonUtils.showToast("登录成功!")
            return@setOnOkButtonClickListener false
        }
    }

    private fun loadHistoryAndFinish() {
        // The Int passed to success is ignored; any success just closes and toasts.
        val onLoadSuccess = { _: Int ->
            finish()
            CommonUtils.showToast("登录成功!")
        }
        val onError = LoadErrorHandler()
        viewModel
            .fetchHistoryLove(
                success = onLoadSuccess,
                fail = onError
            )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    override fun onAfterInit() {
        super.onAfterInit()
        val emailStr = PreferenceStore.getOrCreate().getEmail()
        if (!TextUtils.isEmpty(emailStr)) {
            email_et.setText(emailStr)
            // With the email prefilled, focus goes straight to the password.
            pwd_et.requestFocus()
        }
        login_bt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val isShowing = loadingView.isShowing()
                if (!isShowing) {
                    login(
                        email_et.text.toString().trim(),
                        pwd_et.text.toString().trim()
                    )
                }
            }

        })
        // Register and forget both finish this screen after navigating, so back does not return to
        // login.
        register_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ARouter.getInstance()
                    .build("/activity/register")
                    .navigation()
                finish()
            }
        })
        login_forget_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ARouter.getInstance()
                    .build("/activity/forget")
                    .navigation()
                finish()
            }
        })
        // Back closes without saving anything.
        back_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }
}
