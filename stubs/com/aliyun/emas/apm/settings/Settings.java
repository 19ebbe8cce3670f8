// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the remote settings of the
// monitor (when they expire, whether collection is on, the sample rate).
package com.aliyun.emas.apm.settings;

public final class Settings {
    public final long expiresAtMillis;
    public final boolean collectReports;
    public final double sampleRate;

    public Settings(long expiresAtMillis, boolean collectReports, double sampleRate) {
        this.expiresAtMillis = expiresAtMillis;
        this.collectReports = collectReports;
        this.sampleRate = sampleRate;
    }

    public boolean isExpired(long currentTimeMillis) {
        return expiresAtMillis < currentTimeMillis;
    }
}
