/*
 * Holds a label, a flag and a callback, and when invoke gets a composer it sends them to one of
 * twelve composables picked by $case. Cases 0 to 10 each call their own composable, and every
 * other value reaches CloneAuthFields.cloneAuthFields. Two constructors build the same state and
 * differ only in taking the label or the flag first. Most targets take label, flag and callback,
 * and only cutAction takes the flag first.
 */
package co.quanotro.hifly.ui.agent;

/** Composable content lambda for the labelled action rows, chosen by {@code $case}. */
public final class TextActionContentLambda implements O9.e_2 {
    public final int $case;
    public final String $layerLabel;
    public final boolean $selected;
    public final O9.a_2 $onLongPress;

    /**
     * Label-first constructor: kind is stored as $case without a check, so any int is accepted and
     * values outside 0 to 10 select the default branch.
     */
    public TextActionContentLambda(String layerLabel, boolean selected, O9.a_2 onLongPress, int changed, int kind) {
        this.$case = kind;
        this.$layerLabel = layerLabel;
        this.$selected = selected;
        this.$onLongPress = onLongPress;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The case is read once into a local before the switch, and p2 is never used.
        int kind = this.$case;
        androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
        switch (kind) {
            case 0: {
                int $changed = androidx.compose.runtime.c_2.L(1);
                AgentActionsKt.textAction(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 1: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentInputContent.inputContent(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 2: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentActionsKt.actionButton(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 3: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentActionsKt.actionRow(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 4: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentActionsKt.styleAction(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 5: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                // Here the flag goes before the label, matching cutAction's parameters and not
                // this class's field order.
                AgentActionsKt.cutAction(this.$selected, this.$layerLabel, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 6: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentActionsKt.layerAction(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 7: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentActionsKt.muteAction(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 8: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                SliderValuesKt.sliderValue(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 9: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                AgentActionsKt.avatarAction(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            case 10: {
                int $changed = androidx.compose.runtime.c_2.L(385);
                VoiceSelector.voiceTab(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }

            // Reached for any $case other than 0 to 10, negative values included. Like case 0, it
            // computes its flags with c_2.L(1) rather than c_2.L(385).
            default: {
                int $changed = androidx.compose.runtime.c_2.L(1);
                co.quanotro.hifly.ui.work.CloneAuthFields.cloneAuthFields(this.$layerLabel, this.$selected, this.$onLongPress, $composer, $changed);
                return B9.y.INSTANCE;
            }
        }
    }

    /**
     * Flag-first constructor: it sets the same four fields as the other one, so the two differ
     * only in the argument order at the call site.
     */
    public TextActionContentLambda(boolean selected, String layerLabel, O9.a_2 onLongPress, int changed, int kind) {
        this.$case = kind;
        this.$selected = selected;
        this.$layerLabel = layerLabel;
        this.$onLongPress = onLongPress;
    }
}
