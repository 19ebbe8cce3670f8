/*
 * Writes a Bitmap as a PNG into the shared Pictures collection by one of two routes.
 * saveBitmapToMediaStore inserts a MediaStore row with a relative path and streams into the
 * returned Uri. saveBitmapToPictures writes a file straight into the public Pictures directory,
 * then asks the media scanner to index it. Each returns true on success, or false after printing
 * the stack trace of any caught exception.
 */
package co.quanotro.hifly.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageSaver {
    public static final int $stable = 0;
    public static final ImageSaver INSTANCE = new ImageSaver();

    public static final boolean saveBitmapToMediaStore(ImageSaver imageSaver, Context context, Bitmap bitmap, String fileName) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // ".png" is always appended, so fileName should come without an extension: "photo" becomes
        // "photo.png".
        contentValues.put("_display_name", fileName + ".png");
        contentValues.put("mime_type", "image/png");
        contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
        try {
            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null Uri means the provider made no row, so nothing was written and the method
            // reports false.
            if (insert == null) {
                return false;
            }
            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
            if (openOutputStream != null) {
                try (OutputStream stream = openOutputStream) {
                    // PNG is lossless, so the quality of 100 has no effect. try-with-resources
                    // closes the stream before true is returned.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static final boolean saveBitmapToPictures(ImageSaver imageSaver, Context context, Bitmap bitmap, String fileName) {
        try {
            // getExternalStoragePublicDirectory is deprecated from API 29. FileOutputStream
            // truncates, so an existing file with the same name is overwritten.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // Scanning is asynchronous: true is returned before the callback logs the scanned
            // path.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, (path, uri) -> Timber.tag("ImageSaver").d("scanned " + path));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
