/*
 * Carries one rightDevice flag, set by the constructor and readable either through the public
 * field or through the accessors.
 */
package com.quick.readoflobster.ui.event;

public class IsRightDeviceEvent {
    public boolean rightDevice;

    public IsRightDeviceEvent(boolean rightDevice) {
        this.rightDevice = rightDevice;
    }

    public boolean isRightDevice() {
        return rightDevice;
    }

    public void setRightDevice(boolean rightDevice) {
        this.rightDevice = rightDevice;
    }
}
