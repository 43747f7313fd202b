package com.air.fire

import android.content.Context

/** A confirm/cancel dialog; a forced one is not cancelable. */
class ConfirmDialogBuilder(
    context: Context,
    title: String?,
    message: String?,
    confirm: String?,
    cancel: String?,
    callback: Callback,
    cancelable: Boolean
) : AlertDialogBuilder(context, title, message, confirm, cancel, callback, cancelable) {
    interface Callback : DialogCallback
}
