/*
 * Composable content callback that draws AiCoverPage.SectionTitle from the stored text and enabled
 * flag. It passes extra unchanged as the last argument.
 */
package co.quanotro.hifly.ui.work;

public final class ParamsContent implements O9.e_2 {
    public final String text;
    public final boolean enabled;
    public final int flags;
    public final int extra;

    public ParamsContent(int flags, int extra, boolean enabled, String text) {
        this.text = text;
        this.enabled = enabled;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // OR-ing with 1 sets the lowest bit before c_2.L: flags 6 becomes 7, and 7 stays 7.
        AiCoverPage.SectionTitle(this.text, this.enabled, composer, androidx.compose.runtime.c_2.L(this.flags | 1), this.extra);
        return B9.y.INSTANCE;
    }
}
