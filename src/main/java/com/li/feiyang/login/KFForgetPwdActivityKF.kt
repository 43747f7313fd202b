/*
 * Lets a user recover a password by email: the typed address is validated, looked up in the
 * "Login" table with a background query, and if a row exists its pwd field and the address go to
 * the view model's sendEmail, while an empty result offers registration instead. The loading view
 * also works as a busy flag: the reset click handler ignores taps while it shows, and each ending
 * of the lookup or send hides it. A separate contact entry copies a support address to the
 * clipboard and calls EmailHelper. Views are fetched on every access, so they work only once the
 * layout from getLayoutResId is in place.
 */
package com.li.feiyang.login

import android.content.Context
import android.text.ClipboardManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.leancloud.AVObject
import cn.leancloud.AVQuery
import com.air.fire.AlertDialogBuilder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.li.feiyang.R
import com.li.feiyang.base.KFBaseActivity
import com.li.feiyang.widget.KFLoadingProgress
import com.live.videos.KFApp
import com.live.videos.prefs.CommonUtils
import com.live.videos.prefs.CommonUtils2
import com.live.videos.prefs.EmailHelper
import com.live.videos.prefs.PreferenceStore
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

@Route(path = "/activity/forget")
class KFForgetPwdActivityKF : KFBaseActivity() {
    /**
     * Lazy, so the view model is first created inside the lookup callback, when an account was
     * found.
     */
    private val viewModel by lazy {
        createViewModel(ForgetPwdModel::class.java)
    }
    /**
     * Each access calls findViewById again; no reference is cached.
     */
    private val loadingView: KFLoadingProgress get() = findViewById(R.id.loadingView)
    private val email_et: EditText get() = findViewById(R.id.email_et)
    private val resetTv: TextView get() = findViewById(R.id.resetTv)
    private val contact_user: TextView get() = findViewById(R.id.contact_user)
    private val back_iv: ImageView get() = findViewById(R.id.back_iv)

    /**
     * Shared by the contact dialog and the password-sent dialog: it puts the kfemail string on the
     * clipboard, schedules the confirmation toast and hands off to EmailHelper.
     */
    private fun copyEmailToClipboard() {
        val clipboardManager: ClipboardManager =
            KFApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setText(CommonUtils2.getResString(R.string.kfemail))
        // Posted through the view so the toast runs on the main thread about 1500 ms after the
        // copy.
        resetTv.postDelayed(EmailCopiedToast, 1500)
        EmailHelper.sendPasswordEmail(this@KFForgetPwdActivityKF)
    }

    private fun showContactDialog() {
        val dialogBuilder = AlertDialogBuilder(
            this,
            getString(R.string.kftips),
            "发送邮件找回密码",
            "确定",
            "取消",
            object : AlertDialogBuilder.DialogCallback {
                override fun onConfirm() {
                    copyEmailToClipboard()
                }

                override fun onCancel() {

                }
            }
        )
        dialogBuilder.show()
    }

    /**
     * Checks run in order and the first failure toasts and returns before any loading is shown; a
     * well-formed 51-character address stops at the length check.
     */
    private fun requestPasswordReset(email: String) {
        when {
            TextUtils.isEmpty(email) -> {
                CommonUtils.showToast("Email为空!")
                return
            }
            email.length > 50 -> {
                CommonUtils.showToast("Email长度不合法!")
                return
            }
            !CommonUtils2.isValidEmail(email) -> {
                CommonUtils.showToast("Email格式不正确!")
                return
            }
            else -> {
                // Shown before the query; the reset click handler reads it to refuse a second
                // request while this one runs.
                loadingView.show()
                val disposable = AVQuery<AVObject>("Login")
                    .whereEqualTo("email", email)
                    .findInBackground()
                    .subscribe(EmailLookupConsumer(email), Consumer {
                        loadingView.hide()
                        CommonUtils.showToast("网络异常,请重试!")
                    })
                // The result is read and dropped; the subscription is not kept or disposed.
                disposable.isDisposed
            }
        }
    }

    /**
     * Keeps the typed email so the nested send callbacks can show it in the final dialog.
     */
    private inner class EmailLookupConsumer(
        private val email: String
    ) : Consumer<MutableList<AVObject>> {
        override fun accept(list: MutableList<AVObject>?) {
            Log.d("MainActivity", "获取数据成功：${list?.size}")
            // Null or empty means no account; loading is hidden here because no further request
            // follows.
            if (list.isNullOrEmpty()) {
                loadingView.hide()
                showNotRegisteredDialog()
            } else {
                // Only the first matching row is used. Loading stays visible until sendEmail calls
                // one of the two actions below.
                val pwd = list[0].getString("pwd")
                viewModel.sendEmail(
                    email,
                    pwd,
                    SendPasswordAction(),
                    SendPasswordErrorAction()
                )
            }
        }

        private inner class SendPasswordAction : () -> Unit {

            override fun invoke() {
                loadingView.hide()
                showPasswordSentDialog(email)
            }
        }

        /**
         * The error text passed in is ignored; the user sees the same network toast as a failed
         * query.
         */
        private inner class SendPasswordErrorAction : (String?) -> Unit {
            override fun invoke(error: String?) {
                loadingView.hide()
                CommonUtils.showToast("网络异常,请重试!")
            }
        }
    }

    private fun showNotRegisteredDialog() {
        val dialogBuilder = AlertDialogBuilder(
            this,
            "提示",
            "您输入的邮箱没有注册过app,是否现在注册？",
            "去注册",
            "取消",
            object : AlertDialogBuilder.DialogCallback {
                // Posting LoginFinishEvent makes the login screen, which finishes on that event,
                // close too, so back does not return to it.
                override fun onConfirm() {
                    ARouter.getInstance()
                        .build("/activity/register")
                        .navigation()
                    EventBus.getDefault().post(LoginFinishEvent())
                    finish()
                }

                override fun onCancel() {

                }
            }
        )
        dialogBuilder.show()
    }

    /**
     * Only one button, labelled kfi_know; confirming also copies the support email.
     */
    private fun showPasswordSentDialog(email: String) {
        val dialogBuilder = AlertDialogBuilder(
            this,
            "提示",
            "密码已经通过后台系统发送到您${email}的邮箱了,请查看邮箱!",
            null,
            CommonUtils2.getResString(R.string.kfi_know),
            object : AlertDialogBuilder.DialogCallback {
                override fun onConfirm() {
                    copyEmailToClipboard()
                }

                override fun onCancel() {

                }
            }
        )
        dialogBuilder.show()
    }

    /**
     * A single object, so every postDelayed call reuses the same Runnable.
     */
    private object EmailCopiedToast : Runnable {
        override fun run() {
            CommonUtils.showToast(
                CommonUtils2.getResString(R.string.kfemail_already_ok)
            )
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_forget
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // A stored email, when present, prefills the field.
        val emailStr = PreferenceStore.getOrCreate().getEmail()
        if (!TextUtils.isEmpty(emailStr)) {
            email_et.setText(emailStr)
            email_et.requestFocus()
        }
        resetTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val isShowing = loadingView.isShowing()
                // Skips the request while loading shows, so repeated taps start only one query.
                if (!isShowing) {
                    requestPasswordReset(email_et.text.toString().trim())
                }
            }
        })
        contact_user.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showContactDialog()
            }
        })
        back_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }
}
