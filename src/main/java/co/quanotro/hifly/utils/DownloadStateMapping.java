/*
 * Builds a table from each DownloadStatus ordinal to a small case number for switching on that
 * enum. DOWNLOADING maps to 1, PAUSED to 2, COMPLETED to 3 and FAILED to 4, and any other constant
 * keeps the default 0.
 */
package co.quanotro.hifly.utils;

import cn.calvevel.downloader.entity.DownloadStatus;

public abstract class DownloadStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length, so every ordinal present at runtime indexes in range, even if
        // constants are added or reordered.
        int[] mapping = new int[DownloadStatus.values().length];
        // Each entry tolerates an enum constant missing at runtime.
        try {
            mapping[DownloadStatus.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
