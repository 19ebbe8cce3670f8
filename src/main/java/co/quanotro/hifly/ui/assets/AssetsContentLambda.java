/*
 * Adapts one of three screen composables to a two-argument O9.e_2 call. invoke casts the first
 * argument to the composer, ignores the second, and passes c_2.L(1), the composer and the three
 * held references. Kind 0 calls AssetsPage.DownloadScreen, kind 1 calls
 * DownloadHelper.DownloadPage, and any other kind calls WorkComposables.WorkPage.
 */
package co.quanotro.hifly.ui.assets;

import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.ui.work.WorkComposables;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import download.DownloadHelper;
import pages.AssetsPage;

public final class AssetsContentLambda implements O9.e_2 {
    public final int kind;
    public final p2.I_2 DownloadScreen;
    public final AssetsViewModel DownloadContent;
    public final WorkViewModel2 setContentBackgroundColor;

    /**
     * This constructor always sets kind 0 and ignores its int argument.
     */
    public AssetsContentLambda(p2.I_2 navHostController, AssetsViewModel assetsViewModel, WorkViewModel2 workViewModel2, int ignored) {
        this.kind = 0;
        this.DownloadScreen = navHostController;
        this.DownloadContent = assetsViewModel;
        this.setContentBackgroundColor = workViewModel2;
    }

    /**
     * Takes the two view models in the opposite order from the other constructor, so callers must
     * match that order; the fourth int is ignored.
     */
    public AssetsContentLambda(p2.I_2 navHostController, WorkViewModel2 workViewModel2, AssetsViewModel assetsViewModel,
            int ignored, int kind) {
        this.kind = kind;
        this.DownloadScreen = navHostController;
        this.setContentBackgroundColor = workViewModel2;
        this.DownloadContent = assetsViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
        switch (kind) {
            case 0:
                AssetsPage.DownloadScreen(androidx.compose.runtime.c_2.L(1), composer, this.DownloadContent, this.setContentBackgroundColor, this.DownloadScreen);
                return B9.y.INSTANCE;
            case 1:
                DownloadHelper.DownloadPage(androidx.compose.runtime.c_2.L(1), composer, this.DownloadContent, this.setContentBackgroundColor, this.DownloadScreen);
                return B9.y.INSTANCE;
            default:
                WorkComposables.WorkPage(androidx.compose.runtime.c_2.L(1), composer, this.DownloadContent, this.setContentBackgroundColor, this.DownloadScreen);
                return B9.y.INSTANCE;
        }
    }
}
