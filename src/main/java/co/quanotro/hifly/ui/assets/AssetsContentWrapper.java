/*
 * Passes three O9.a_2 values and the composer to one of three composables chosen by kind. Kind 0
 * calls StateUtils.AssetsScaffold with c_2.L(439); kind 1 calls coil3.network.k_2.d and any other
 * kind calls VoiceDialogsKt.VoiceDialog, both with c_2.L(7).
 */
package co.quanotro.hifly.ui.assets;

import co.quanotro.hifly.view.VoiceDialogsKt;

import scaffold.StateUtils;

public final class AssetsContentWrapper implements O9.e_2 {
    public final int kind;
    public final O9.a_2 Image;
    public final O9.a_2 StickerContent;
    public final O9.a_2 DownloadContent;

    /**
     * The arguments keep their order into Image, StickerContent and DownloadContent, and invoke
     * passes them on in that same order; the fourth int is ignored.
     */
    public AssetsContentWrapper(O9.a_2 function0, O9.a_2 function02, O9.a_2 function03, int ignored, int kind) {
        this.kind = kind;
        this.Image = function0;
        this.StickerContent = function02;
        this.DownloadContent = function03;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second invoke argument is never read; only the composer is used.
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
        switch (kind) {
            case 0:
                {
                    int changed = androidx.compose.runtime.c_2.L(439);
                    StateUtils.AssetsScaffold(this.Image, this.StickerContent, this.DownloadContent, composer, changed);
                    return B9.y.INSTANCE;
                }
            case 1:
                {
                    int changed = androidx.compose.runtime.c_2.L(7);
                    coil3.network.k_2.d(this.Image, this.StickerContent, this.DownloadContent, composer, changed);
                    return B9.y.INSTANCE;
                }
            default:
                {
                    int changed = androidx.compose.runtime.c_2.L(7);
                    VoiceDialogsKt.VoiceDialog(this.Image, this.StickerContent, this.DownloadContent, composer, changed);
                    return B9.y.INSTANCE;
                }
        }
    }
}
