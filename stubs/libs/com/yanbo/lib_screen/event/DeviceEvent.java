/* Stand-in for the DLNA library com.yanbo.lib_screen (not served): EventBus event posted when the device list changes. */
package com.yanbo.lib_screen.event;

public class DeviceEvent {
}
