package co.quanotro.hifly.utils;

import download.DownloadState;

/**
 * Maps DownloadState ordinals to case numbers 1 to 4. Ordinals of any other constant stay 0.
 */
public abstract class DownloadStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so that every ordinal present at runtime has a slot.
        int[] mapping = new int[DownloadState.values().length];
        // Each entry tolerates an enum constant missing at runtime.
        try {
            mapping[DownloadState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadState.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DownloadState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
