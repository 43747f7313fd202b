/*
 * Builds one AlertDialog at construction from the texts, callback and cancelable flag, and
 * afterwards only shows or dismisses that same dialog.
 */
package com.air.fire

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's message dialog: a title, a message, a positive and an optional negative button.
 */
open class AlertDialogBuilder @JvmOverloads constructor(
    context: Context,
    title: String?,
    message: String?,
    positive: String?,
    negative: String?,
    callback: DialogCallback?,
    cancelable: Boolean = true
) {
    interface DialogCallback {
        fun onConfirm()
        fun onCancel()
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .apply {
            // A button is added only when its label is non-null; with a null callback, pressing it
            // just closes the dialog.
            if (positive != null) setPositiveButton(positive) { _, _ -> callback?.onConfirm() }
            if (negative != null) setNegativeButton(negative) { _, _ -> callback?.onCancel() }
        }
        .create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
