/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): result of one control action on the TV. */
package com.yanbo.lib_screen.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int code, String msg);
}
