/*
 * Dialog click listener that does nothing, so the button only closes the dialog.
 */
package com.li.feiyang.download

import android.content.DialogInterface

object NoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 无操作
    }
}
