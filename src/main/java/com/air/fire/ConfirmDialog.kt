/*
 * Passes everything to AlertDialogBuilder with cancelable left true; a null activity throws
 * NullPointerException at construction through the non-null assertion.
 */
package com.air.fire

import android.app.Activity

/** A confirm/cancel dialog shown over [activity]. */
class ConfirmDialog(
    activity: Activity?,
    title: String?,
    message: String?,
    confirm: String?,
    cancel: String?,
    listener: OnButtonClickListener
) : AlertDialogBuilder(activity!!, title, message, confirm, cancel, listener) {
    abstract class OnButtonClickListener : DialogCallback
}
