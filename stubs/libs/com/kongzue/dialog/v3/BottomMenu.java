/* Stand-in for Kongzue DialogV3 (see util/BaseDialog): a list of choices. */
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {
    public static BottomMenu show(AppCompatActivity activity, List<? extends CharSequence> items, OnMenuItemClickListener listener) {
        CharSequence[] texts = items.toArray(new CharSequence[0]);
        BottomMenu menu = new BottomMenu();
        // A plain AlertDialog list, without DialogV3's bottom-sheet look or cancel button.
        menu.dialog = new AlertDialog.Builder(activity)
                .setItems(texts, (d, which) -> listener.onClick(texts[which].toString(), which))
                .show();
        return menu;
    }
}
