// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): holds the current settings. The
// stand-in never fetches any: collection is off and the settings do not expire.
package com.aliyun.emas.apm.settings;

public final class SettingsController {
    private volatile Settings settings = new Settings(Long.MAX_VALUE, false, 0d);

    public Settings getSettingsSync() {
        return settings;
    }

    public void setSettings(Settings settings) {
        if (settings != null) this.settings = settings;
    }
}
