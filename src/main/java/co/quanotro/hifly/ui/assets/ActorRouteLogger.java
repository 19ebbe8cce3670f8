/*
 * Clears a boolean flag and then navigates to an actor create page whose route is built from an
 * id, a text value and a list's size; despite its name, it logs nothing. Kind 0 targets
 * ActorVideoCreatePage, and every other kind targets ActorPhotoCreatePage.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActorRouteLogger implements Function0<Unit> {
    public final int kind;
    public final Long DownloadContent;
    public final MutableState<Boolean> StickerContent;
    public final String setContentBackgroundColor;
    public final NavHostController DownloadScreen;
    public final List showBatchRetryConfirmDialog;

    public ActorRouteLogger(Long l, MutableState<Boolean> mutableState, String str, NavHostController navHostController, List list, int kind) {
        this.kind = kind;
        this.DownloadContent = l;
        this.StickerContent = mutableState;
        this.setContentBackgroundColor = str;
        this.DownloadScreen = navHostController;
        this.showBatchRetryConfirmDialog = list;
    }

    @Override
    public final Unit invoke() {
        try {
            switch (kind) {
                case 0:
                    {
                        // The flag is cleared before the id check, so with a null id the flag
                        // still becomes false but no navigation happens.
                        this.StickerContent.setValue(Boolean.FALSE);
                        Long id = this.DownloadContent;
                        if (id != null) {
                            // The route has the form page/id/encoded text/list size; for example,
                            // id 42, text a b and three list items give
                            // ActorVideoCreatePage/42/a+b/3, because URLEncoder turns a space into
                            // +.
                            String route = "ActorVideoCreatePage/" + id.longValue() + "/" + URLEncoder.encode(this.setContentBackgroundColor, "UTF-8")
                                    + "/" + this.showBatchRetryConfirmDialog.size();
                            this.DownloadScreen.navigate(route);
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        this.StickerContent.setValue(Boolean.FALSE);
                        Long id = this.DownloadContent;
                        if (id != null) {
                            String route = "ActorPhotoCreatePage/" + id.longValue() + "/" + URLEncoder.encode(this.setContentBackgroundColor, "UTF-8")
                                    + "/" + this.showBatchRetryConfirmDialog.size();
                            this.DownloadScreen.navigate(route);
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // URLEncoder.encode with a charset name declares a checked exception that invoke
            // cannot declare, so any throwable is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates; the method never returns normally.
        throw (T) thrown;
    }
}
