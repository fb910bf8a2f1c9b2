// Stand-in for the handheld UHF reader SDK (the reader module is a device this machine lacks):
// only the members the app calls, doing the device's part with state of its own.
package com.nativec.tools;

/** Powers the UHF module. */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private boolean uhfOn;

    public static ModuleManager newInstance() {
        return INSTANCE;
    }

    public boolean setUHFStatus(boolean on) {
        uhfOn = on;
        return true;
    }

    public boolean isUHFOn() {
        return uhfOn;
    }

    public boolean release() {
        uhfOn = false;
        return true;
    }
}
