/*
 * Registration screen that validates trimmed email, password and nickname, then chooses a dialog
 * from the stored register count. Every path that continues ends in checkEmailAvailable, which
 * queries the LeanCloud "Login" class for the email. If the email is free, registerAccount saves a
 * new row there. If the query fails with the daily-quota message, registerLocally stores the
 * account in PreferenceStore instead. Both success paths save the credentials to preferences and
 * finish the activity, and the loading view stays visible while the background work runs.
 */
package com.li.feiyang.login

import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.air.fire.AlertDialogBuilder
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.billing.WeChatLauncher
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.bean.LoginBean
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.PreferenceStore

@Route(path = "/activity/register")
class KFRegisterActivityKF : KFBaseActivity() {
    override fun getLayoutResId(): Int? {
        return R.layout.activity_register
    }

    override fun onAfterInit() {
        super.onAfterInit()
        findViewById<TextView>(R.id.register_bt).setOnClickListener {
            // The loading view doubles as a busy flag, so taps while a query or save is running
            // are ignored.
            if (!findViewById<KFLoadingProgress>(R.id.loadingView).isShowing()) {
                val email = findViewById<EditText>(R.id.email_et).text.toString().trim()
                val pwd = findViewById<EditText>(R.id.pwd_et).text.toString().trim()
                val nick = findViewById<EditText>(R.id.nick_et).text.toString().trim()
                validateAndRegister(email, pwd, nick)
            }
        }
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.login_tv).setOnClickListener {
            ARouter.getInstance().build("/activity/login").navigation()
            finish()
        }
    }

    // 验证输入的内容并注册
    private fun validateAndRegister(email: String, pwd: String, nick: String) {
        // Checks run in order and the first failure shows a toast and stops, so later rules never
        // see empty input.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast("Email或密码为空!")
            return
        }
        // The nickname is optional; only a non-empty one longer than 25 characters is rejected.
        if (!TextUtils.isEmpty(nick) && nick.length > 25) {
            CommonUtils.showToast("您输入的昵称超过25个字符,请重新输入!")
            return
        }
        // Email and password are each capped at 36 characters, and the password needs at least 8,
        // so a 7-character password is rejected even with a valid email.
        if (email.length > 36 || pwd.length > 36 || pwd.length < 8) {
            CommonUtils.showToast("Email或密码长度不合法!")
            return
        }
        if (!CommonUtils2.isValidEmail(email)) {
            CommonUtils.showToast("Email格式不正确!")
            return
        }
        if (!CommonUtils2.isNotQqEmail(email)) {
            CommonUtils.showToast("暂不支持QQ邮箱注册,请改用其他邮箱,并确保真实有效!")
            return
        }
        // For example, a count of 5 or more blocks registration, a count of 3 or 4 asks for
        // confirmation, and a count of 0 to 2 goes straight to the email reminder.
        val registerCount: Int = PreferenceStore.getOrCreate().getRegisterCount()
        if (registerCount >= 5) {
            showTooManyAccountsDialog()
            return
        }
        if (registerCount > 2) {
            showConfirmAgainDialog(email, pwd, nick)
            return
        }
        showEmailVerifyDialog(email, pwd, nick)
    }

    private fun showEmailVerifyDialog(email: String, pwd: String, nick: String) {
        // Both buttons continue to the availability check, so this dialog is only a reminder and
        // cannot cancel registration.
        AlertDialogBuilder(
            this,
            "温馨提示",
            "请确保邮箱真实有效,以方便以后密码找回",
            getString(R.string.kfi_know),
            null,
            object : AlertDialogBuilder.DialogCallback {
                override fun onConfirm() {
                    checkEmailAvailable(email, pwd, nick)
                }

                override fun onCancel() {
                    checkEmailAvailable(email, pwd, nick)
                }
            })
            .show()
    }

    private fun checkEmailAvailable(email: String, pwd: String, nick: String) {
        // Each exit from the query and save callbacks hides the view again, and the register
        // button depends on that to accept taps.
        findViewById<KFLoadingProgress>(R.id.loadingView).show()
        val query = AVQuery<AVObject>("Login")
        query.whereEqualTo("email", email)

        val disposable = query.findInBackground().subscribe({ list ->
            Log.d("MainActivity", "获取数据成功：" + list?.size)
            // A null or empty result means the email is unused, and any match stops with a toast
            // asking the user to log in or choose another email.
            if (!list.isNullOrEmpty()) {
                findViewById<KFLoadingProgress>(R.id.loadingView).hide()
                CommonUtils.showToast("Email已经存在,请登录或者更换Email注册")
                return@subscribe
            }
            registerAccount(email, pwd, nick)
        }, { e ->
            findViewById<KFLoadingProgress>(R.id.loadingView).hide()
            // Only this exact quota message falls back to local registration; any other error just
            // shows a network toast.
            if (e.message != null && "The daily quota of API calls is exceeded." == e.message) {
                registerLocally(email, pwd, nick)
            } else {
                CommonUtils.showToast("网络异常,请重试!")
            }
            Log.d("MainActivity", "获取数据失败：" + e.message)
        })
        disposable.isDisposed
    }

    /**
     * Stores the account on the device only. The LoginBean gets the hashPwd result, setPwd gets
     * the password as typed, and the register count is not incremented.
     */
    private fun registerLocally(email: String, pwd: String, nick: String) {
        val loginBean = LoginBean().apply {
            this.email = email
            this.pwd = PreferenceStore.getOrCreate().hashPwd(pwd)
            this.nick = nick
        }

        PreferenceStore.getOrCreate().saveLoginData(loginBean)
        CommonUtils.showToast("注册成功!")
        PreferenceStore.getOrCreate().setEmail(email)
        PreferenceStore.getOrCreate().setPwd(pwd)
        PreferenceStore.getOrCreate().setNickname(nick)
        finish()
    }

    private fun registerAccount(email: String, pwd: String, nick: String) {
        // The row goes into the same Login class that checkEmailAvailable queries, so later checks
        // find this email; a blank nickname leaves the field unset.
        val loginObj = AVObject("Login")
        loginObj.put("email", email)
        loginObj.put("pwd", pwd)
        if (!TextUtils.isEmpty(nick)) {
            loginObj.put("nick", nick)
        }

        val disposable = loginObj.saveInBackground().subscribe({ obj ->
            findViewById<KFLoadingProgress>(R.id.loadingView).hide()
            // A null saved object counts as a failure, and nothing is written to preferences.
            if (obj == null) {
                CommonUtils.showToast("网络异常,请重试!")
                return@subscribe
            }
            // Only a successful server save raises the count read in validateAndRegister; the
            // returned objectId is kept as the login id.
            PreferenceStore.getOrCreate().incrementRegister()
            CommonUtils.showToast("注册成功!")
            PreferenceStore.getOrCreate().setEmail(email)
            PreferenceStore.getOrCreate().setPwd(pwd)
            PreferenceStore.getOrCreate().setNickname(nick)
            PreferenceStore.getOrCreate().setLoginId(obj.objectId)
            finish()
        }, { e ->
            findViewById<KFLoadingProgress>(R.id.loadingView).hide()
            CommonUtils.showToast("网络异常,请重试!")
        })
        disposable.isDisposed
    }

    private fun showConfirmAgainDialog(email: String, pwd: String, nick: String) {
        AlertDialogBuilder(
            this, CommonUtils2.getResString(id = R.string.kfdialog_title), "您已经注册过多个账号了,确定还要再注册吗?",
            CommonUtils2.getResString(id = R.string.kfconfirm),
            CommonUtils2.getResString(id = R.string.kfsearch_cancel),
            object : AlertDialogBuilder.DialogCallback {
                override fun onConfirm() {
                    checkEmailAvailable(email, pwd, nick)
                }

                // Cancel just closes the dialog and ends the flow.
                override fun onCancel() {

                }

            }
        ).show()
    }

    private fun showTooManyAccountsDialog() {
        AlertDialogBuilder(
            this,
            CommonUtils2.getResString(id = R.string.kfdialog_title),
            "您今天已经注册过多个账号,暂时不能注册,如有需要请明天再注册",
            "联系客服", CommonUtils2.getResString(id = R.string.kfsearch_cancel),
            object : AlertDialogBuilder.DialogCallback {
                override fun onConfirm() {
                    // This button opens WeChat through WeChatLauncher, and no button in this
                    // dialog leads to checkEmailAvailable.
                    WeChatLauncher.openWeChat(this@KFRegisterActivityKF)
                }

                override fun onCancel() {
                }
            },
        ).show()
    }
}
