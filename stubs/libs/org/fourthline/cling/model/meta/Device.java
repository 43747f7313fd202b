/* Stand-in for Cling's org.fourthline.cling.model.meta.Device (cling-core, used through the DLNA stand-in): a device and its details. */
package org.fourthline.cling.model.meta;

public class Device {
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
