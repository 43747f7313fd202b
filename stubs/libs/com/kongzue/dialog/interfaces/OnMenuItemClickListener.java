/* Stand-in for Kongzue DialogV3 (see util/BaseDialog). */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
