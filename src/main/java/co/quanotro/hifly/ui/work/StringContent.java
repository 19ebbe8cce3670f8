/*
 * Composable content callback with two renderings chosen by kind. Kind 0 draws
 * AiCoverPage.PhotoThumbnail from the text and click action. Kind 1 draws
 * VoiceDialogsKt.sectionTitle. Which constructor is called fixes the kind.
 */
package co.quanotro.hifly.ui.work;

public final class StringContent implements O9.e_2 {
    public final int kind;
    public final int flags;
    public final String text;
    public final O9.a_2 onClick;

    /**
     * The three-argument form sets kind 0.
     */
    public StringContent(String text, O9.a_2 action, int flags) {
        this.kind = 0;
        this.text = text;
        this.onClick = action;
        this.flags = flags;
    }

    /**
     * The four-argument form sets kind 1. changed is accepted but not kept.
     */
    public StringContent(String text, int flags, O9.a_2 action, int changed) {
        this.kind = 1;
        this.flags = flags;
        this.text = text;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        Integer integer = (Integer) changedObj;
        switch (kind) {
            case 0:
                integer.intValue();
                AiCoverPage.PhotoThumbnail(this.text, this.onClick, composer, androidx.compose.runtime.c_2.L(this.flags | 1));
                break;
            default:
                integer.getClass();
                // Unlike case 0, flags goes through raw and c_2.L gets a fixed 1. Flags 4 reaches
                // PhotoThumbnail as L(5) but reaches sectionTitle as 4 alongside L(1).
                co.quanotro.hifly.view.VoiceDialogsKt.sectionTitle(this.flags, androidx.compose.runtime.c_2.L(1), this.onClick, composer, this.text);
                break;
        }
        return B9.y.INSTANCE;
    }
}
