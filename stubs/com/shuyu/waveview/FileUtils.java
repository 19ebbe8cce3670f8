// Stand-in for WaveView's FileUtils (com.shuyu:waveview): where recordings go, and deleting one.
// getAppPath ends with a separator, so a file name can be appended to it.
package com.shuyu.waveview;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static String getAppPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        return new File(base, "waveview").getAbsolutePath() + File.separator;
    }

    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) return false;
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
