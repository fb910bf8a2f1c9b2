// Stand-in for the handheld UHF reader SDK (the reader module is a device this machine lacks):
// only the members the app calls, doing the device's part with state of its own.
package com.rfid;

import com.module.interaction.RXTXListener;
import com.nativec.tools.ModuleManager;
import com.rfid.rxobserver.RXObserver;
import com.rfid.rxobserver.ReaderSetting;
import com.rfid.rxobserver.bean.RXInventoryTag;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Which tags are in the reader's field is read at each inventory from the system property
 * "reader.tags" (EPCs separated by commas); none set: no tag in the field.
 */
public class RFIDReaderHelper {
    public static final String TAGS_PROPERTY = "reader.tags";
    public static final byte CMD_SET_OUTPUT_POWER = 0x76;
    public static final byte CMD_GET_OUTPUT_POWER = 0x77;
    public static final byte STATUS_SUCCESS = 0x10;

    private static final RFIDReaderHelper HELPER = new RFIDReaderHelper();

    private final List<RXObserver> observers = new CopyOnWriteArrayList<>();
    private RXTXListener listener;
    private boolean trigger;
    private byte outputPower = 30;

    public static RFIDReaderHelper getDefaultHelper() {
        return HELPER;
    }

    public void registerObserver(RXObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void unRegisterObserver(RXObserver observer) {
        observers.remove(observer);
    }

    public void setRXTXListener(RXTXListener listener) {
        this.listener = listener;
    }

    public void setTrigger(boolean trigger) {
        this.trigger = trigger;
    }

    private boolean ready() {
        return ReaderConnector.connected && ModuleManager.newInstance().isUHFOn();
    }

    /** Reports each tag in the field to every observer; returns the number reported. */
    public int realTimeInventory(byte readId, byte repeat) {
        String field = System.getProperty(TAGS_PROPERTY, "");
        if (!ready() || field.trim().isEmpty()) return 0;
        int count = 0;
        for (String epc : field.split(",")) {
            if (epc.trim().isEmpty()) continue;
            RXInventoryTag tag = new RXInventoryTag();
            tag.strEPC = epc.trim();
            for (RXObserver observer : observers) observer.onInventoryTag(tag);
            count++;
        }
        return count;
    }

    public int getOutputPower(byte readId) {
        if (!ready()) return -1;
        ReaderSetting.newInstance().btAryOutputPower = new byte[]{outputPower};
        for (RXObserver observer : observers) observer.onExeCMDStatus(CMD_GET_OUTPUT_POWER, STATUS_SUCCESS);
        return 0;
    }

    public int setOutputPower(byte readId, byte power) {
        if (!ready()) return -1;
        outputPower = power;
        for (RXObserver observer : observers) observer.onExeCMDStatus(CMD_SET_OUTPUT_POWER, STATUS_SUCCESS);
        return 0;
    }
}
