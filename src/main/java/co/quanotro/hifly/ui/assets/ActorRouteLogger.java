package co.quanotro.hifly.ui.assets;

import java.net.URLEncoder;
import java.util.List;

/**
 * Sets the state to false, then opens the video create page (kind 0) or the photo create page (any
 * other kind).
 */
public final class ActorRouteLogger implements O9.a_2 {
    public final int kind;
    public final Long DownloadContent;
    public final androidx.compose.runtime.q0_2 StickerContent;
    public final String setContentBackgroundColor;
    public final p2.I_2 DownloadScreen;
    public final List showBatchRetryConfirmDialog;

    public ActorRouteLogger(Long l, androidx.compose.runtime.q0_2 mutableState, String str, p2.I_2 navHostController, List list, int kind) {
        this.kind = kind;
        this.DownloadContent = l;
        this.StickerContent = mutableState;
        this.setContentBackgroundColor = str;
        this.DownloadScreen = navHostController;
        this.showBatchRetryConfirmDialog = list;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    {
                        // The state is set to false even when the id is null and no navigation
                        // happens.
                        this.StickerContent.setValue(Boolean.FALSE);
                        Long id = this.DownloadContent;
                        if (id != null) {
                            // URL-encoding keeps slashes in the name from adding path segments.
                            // For example, id 42, name "a b" and three list items give
                            // "ActorVideoCreatePage/42/a+b/3". A null name throws.
                            String route = "ActorVideoCreatePage/" + id.longValue() + "/" + URLEncoder.encode(this.setContentBackgroundColor, "UTF-8")
                                    + "/" + this.showBatchRetryConfirmDialog.size();
                            p2.p_2.e(this.DownloadScreen, route);
                        }
                        return B9.y.INSTANCE;
                    }
                default:
                    {
                        this.StickerContent.setValue(Boolean.FALSE);
                        Long id = this.DownloadContent;
                        if (id != null) {
                            String route = "ActorPhotoCreatePage/" + id.longValue() + "/" + URLEncoder.encode(this.setContentBackgroundColor, "UTF-8")
                                    + "/" + this.showBatchRetryConfirmDialog.size();
                            p2.p_2.e(this.DownloadScreen, route);
                        }
                        return B9.y.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // The only checked exception here is UnsupportedEncodingException from encode, and
            // UTF-8 is always supported. Anything caught is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
