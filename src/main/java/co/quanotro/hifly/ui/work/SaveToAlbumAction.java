/*
 * Handles the result of a video download. When the first argument is true, it saves the file at
 * filePath to the gallery through VideoSaver and shows a throttled toast that reports whether the
 * save worked. Both caseIndex branches do exactly the same thing.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.utils.ToastThrottle;
import co.quanotro.hifly.utils.VideoSaver;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveToAlbumAction implements Function2<Boolean, String, Unit> {
    public final int caseIndex;
    public final Context context;

    public SaveToAlbumAction(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Unit invoke(Boolean succeeded, String filePath) {
        Context context = this.context;
        switch (this.caseIndex) {
            case 0:
                // succeeded is unboxed here, so a null Boolean throws NullPointerException. A
                // false result shows no message at all.
                if (succeeded) {
                    boolean saved = VideoSaver.INSTANCE.saveVideoToGallery(context, filePath);
                    if (saved) {
                        // Success message when saveVideoToGallery returns true. The failure
                        // message below is shown when it returns false.
                        ToastThrottle.INSTANCE.showThrottled(context, "已下载到相册");
                    } else {
                        ToastThrottle.INSTANCE.showThrottled(context, "保存到相册失败");
                    }
                }
                return Unit.INSTANCE;
            default:
                if (succeeded) {
                    boolean saved = VideoSaver.INSTANCE.saveVideoToGallery(context, filePath);
                    if (saved) {
                        ToastThrottle.INSTANCE.showThrottled(context, "已下载到相册");
                    } else {
                        ToastThrottle.INSTANCE.showThrottled(context, "保存到相册失败");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
