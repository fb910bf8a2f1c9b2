// Stand-in for the handheld UHF reader SDK (the reader module is a device this machine lacks):
// only the members the app calls, doing the device's part with state of its own.
package com.rfid;

/** The serial link to the module. */
public class ReaderConnector {
    static volatile boolean connected;

    public boolean connectCom(String port, int baud) {
        connected = true;
        return true;
    }

    public void disConnect() {
        connected = false;
    }
}
