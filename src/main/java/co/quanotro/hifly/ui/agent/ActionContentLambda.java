/*
 * Holds the arguments of one of three slider composables and replays them when invoke receives a
 * composer as its first argument. Each constructor fixes $case and fills the shared fields $spec
 * and $target with different types, and invoke casts them back by case, so the case and the stored
 * types must stay paired or the casts throw ClassCastException.
 */
package co.quanotro.hifly.ui.agent;

/** Composable content lambda for three value-slider layouts, chosen by {@code $case}. */
public final class ActionContentLambda implements O9.e_2 {
    public final int $case;
    public final float $value;
    public final O9.c_2 $onValueChange;
    // The range (cases 0 and 2) or the text (case 1).
    public final Object $spec;
    // The modifier (case 0), the label (case 1) or the colors (case 2).
    public final Object $target;

    /**
     * Case 2 constructor: $spec keeps the range and $target the colors, and the changed argument
     * is not stored.
     */
    public ActionContentLambda(float value, O9.c_2 onValueChange, U9.g_2 range,
                               androidx.compose.material3.P3_2 colors, int changed) {
        this.$case = 2;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$spec = range;
        this.$target = colors;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the constructors set $case, to 0, 1 or 2, so the default branch serves case 2, and
        // p2 is never read.
        switch (this.$case) {
            case 0: {
                androidx.compose.ui.v_2 modifier = (androidx.compose.ui.v_2) this.$target;
                U9.g_2 range = (U9.g_2) this.$spec;
                androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
                int $changed = androidx.compose.runtime.c_2.L(1);
                // boundedSlider receives modifier, value, range and callback in the case 0
                // constructor's own order, while case 2 passes value, callback, range and colors
                // to styledSlider.
                SliderValuesKt.boundedSlider(modifier, this.$value, range, this.$onValueChange, $composer, $changed);
                return B9.y.INSTANCE;
            }
            case 1: {
                String label = (String) this.$target;
                String text = (String) this.$spec;
                androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
                int $changed = androidx.compose.runtime.c_2.L(3121);
                co.quanotro.hifly.ui.work.ValueRows.labeledValueRow(label, this.$onValueChange, text, this.$value, $composer, $changed);
                return B9.y.INSTANCE;
            }
            default: {
                U9.g_2 range = (U9.g_2) this.$spec;
                androidx.compose.material3.P3_2 colors = (androidx.compose.material3.P3_2) this.$target;
                androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
                int $changed = androidx.compose.runtime.c_2.L(1);
                co.quanotro.hifly.ui.work.CloneAuthFields.styledSlider(this.$value, this.$onValueChange, range, colors, $composer, $changed);
                return B9.y.INSTANCE;
            }
        }
    }

    /**
     * Case 0 constructor: the modifier goes to $target and the range to $spec.
     */
    public ActionContentLambda(androidx.compose.ui.v_2 modifier, float value, U9.g_2 range,
                               O9.c_2 onValueChange, int changed) {
        this.$case = 0;
        this.$target = modifier;
        this.$value = value;
        this.$spec = range;
        this.$onValueChange = onValueChange;
    }

    public ActionContentLambda(String label, O9.c_2 onValueChange, String text, float value, int changed) {
        this.$case = 1;
        this.$target = label;
        this.$onValueChange = onValueChange;
        this.$spec = text;
        this.$value = value;
    }
}
