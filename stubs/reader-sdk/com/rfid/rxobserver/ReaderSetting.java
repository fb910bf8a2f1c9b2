// Stand-in for the handheld UHF reader SDK (the reader module is a device this machine lacks):
// only the members the app calls, doing the device's part with state of its own.
package com.rfid.rxobserver;

/** The one setting object shared by the app and the SDK. */
public class ReaderSetting {
    private static final ReaderSetting INSTANCE = new ReaderSetting();

    public byte btReadId = (byte) 0xFF;
    public byte[] btAryOutputPower;

    public static ReaderSetting newInstance() {
        return INSTANCE;
    }
}
