package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.utils.ToastThrottle;
import co.quanotro.hifly.utils.VideoSaver;

import core.Unit;

/**
 * Saves the video at the path in the second argument once the first argument, a Boolean, is true.
 * Both cases behave the same.
 */
public final class SaveToAlbumAction implements functions.TwoArgAction {
    public final int caseIndex;
    public final Context context;

    public SaveToAlbumAction(Context context, int i) {
        this.caseIndex = i;
        this.context = context;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Context context = this.context;
        String str = (String) obj2;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                // A false flag skips the save and shows no toast at all.
                if (booleanValue) {
                    boolean z = VideoSaver.saveVideoToGallery(context, str);
                    ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                    // The result of the save chooses between the success toast and the failure
                    // toast. Repeated toasts go through the throttle.
                    if (z) {
                        toastThrottle.getClass();
                        ToastThrottle.showThrottled(context, "已下载到相册");
                    } else {
                        toastThrottle.getClass();
                        ToastThrottle.showThrottled(context, "保存到相册失败");
                    }
                }
                return Unit.INSTANCE;
            default:
                if (booleanValue) {
                    boolean z2 = VideoSaver.saveVideoToGallery(context, str);
                    ToastThrottle toastThrottle2 = ToastThrottle.INSTANCE;
                    if (z2) {
                        toastThrottle2.getClass();
                        ToastThrottle.showThrottled(context, "已下载到相册");
                    } else {
                        toastThrottle2.getClass();
                        ToastThrottle.showThrottled(context, "保存到相册失败");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
