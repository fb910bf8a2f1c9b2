// Stand-in for the handheld UHF reader SDK (the reader module is a device this machine lacks):
// only the members the app calls, doing the device's part with state of its own.
package com.module.interaction;

public interface RXTXListener {
    void reciveData(byte[] data);

    void sendData(byte[] data);

    void onLostConnect();
}
