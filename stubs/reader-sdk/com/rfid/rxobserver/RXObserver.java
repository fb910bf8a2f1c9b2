// Stand-in for the handheld UHF reader SDK (the reader module is a device this machine lacks):
// only the members the app calls, doing the device's part with state of its own.
package com.rfid.rxobserver;

import com.rfid.rxobserver.bean.RXInventoryTag;
import com.rfid.rxobserver.bean.RXOperationTag;

public class RXObserver {
    public void onInventoryTag(RXInventoryTag tag) {
    }

    public void onOperationTag(RXOperationTag tag) {
    }

    public void onOperationTagEnd(int operationTagCount) {
    }

    public void onExeCMDStatus(byte cmd, byte status) {
    }
}
