/* Stand-in for Kongzue DialogV3 (see util/BaseDialog): a message with an OK and an optional cancel button. */
package com.kongzue.dialog.v3;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    public static MessageDialog show(Context context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButton, (d, which) -> messageDialog.click(messageDialog.okListener, d, which));
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, (d, which) -> messageDialog.click(messageDialog.cancelListener, d, which));
        }
        messageDialog.dialog = builder.show();
        return messageDialog;
    }

    private void click(OnDialogButtonClickListener listener, DialogInterface d, int which) {
        // DialogV3 keeps its dialog open when the listener returns true. Here the result is
        // ignored, and AlertDialog dismisses after every button click.
        if (listener != null) listener.onClick(this, dialog.getButton(which));
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
