/*
 * Composable content callback that passes its stored float and the Composer to
 * AiCoverPage.ProcessingIndicator, with a fixed c_2.L(1) as the last argument.
 */
package co.quanotro.hifly.ui.work;

public final class FloatParamContent implements O9.e_2 {
    public final float value;

    public FloatParamContent(float value, int changed) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        AiCoverPage.ProcessingIndicator(this.value, composer, androidx.compose.runtime.c_2.L(1));
        return B9.y.INSTANCE;
    }
}
