/*
 * Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3), which no registry here serves: only the members the app
 * calls, each dialog an AppCompat AlertDialog.
 */
package com.kongzue.dialog.util;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {
    protected AlertDialog dialog;

    public void doDismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
