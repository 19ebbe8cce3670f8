/*
 * Captures the nine arguments of SliderValuesKt.styleItem and passes them in the same order each
 * time invoke gets a composer as its first argument. The second argument is ignored.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle;

/** Composable content lambda that renders one subtitle style item. */
public final class StyleContentLambda implements O9.e_2 {
    public final androidx.compose.ui.v_2 $modifier;
    public final p1.h_2 $fontSizePx;
    public final ProjectAssStyle $style;
    public final boolean $consume;
    public final boolean $fade;
    public final String $label;
    public final O9.c_2 $action;
    public final O9.a_2 $selected;
    public final O9.c_2 $fontSize;

    /**
     * The changed argument is dropped, and invoke always passes flags from c_2.L(7).
     */
    public StyleContentLambda(androidx.compose.ui.v_2 modifier, p1.h_2 fontSizePx, ProjectAssStyle style, boolean consume, boolean fade, String label, O9.c_2 action, O9.a_2 selected, O9.c_2 fontSize, int changed) {
        this.$modifier = modifier;
        this.$fontSizePx = fontSizePx;
        this.$style = style;
        this.$consume = consume;
        this.$fade = fade;
        this.$label = label;
        this.$action = action;
        this.$selected = selected;
        this.$fontSize = fontSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any p1 that is not the composer fails this cast before styleItem runs.
        androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
        int $changed = androidx.compose.runtime.c_2.L(7);
        // $fontSizePx and $fontSize differ in type, p1.h_2 and O9.c_2, and sit second and last in
        // the call.
        SliderValuesKt.styleItem(this.$modifier, this.$fontSizePx, this.$style, this.$consume, this.$fade, this.$label, this.$action, this.$selected, this.$fontSize, $composer, $changed);
        return B9.y.INSTANCE;
    }
}
