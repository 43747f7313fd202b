/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): click on an item of a list. */
package com.yanbo.lib_screen.listener;

public abstract class ItemClickListener {
    public abstract void onItemAction(int position, Object object);
}
