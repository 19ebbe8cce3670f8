/*
 * Emits one of two composables: variant 0 calls AgentUtilsKt.SlotContent and variant 1 calls
 * UserAvatarKt.UserAvatar, each with the stored label, content and two ints. The two constructors
 * differ only in parameter order, and that order sets the variant.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import core.Unit;
import functions.NoArgAction;
import functions.TwoArgAction;
import widgets.UserAvatarKt;

public final class ComposeSlotContent implements TwoArgAction {
    public final int variant;
    public final String $label;
    /**
     * Passed as the first int of SlotContent in variant 0; in variant 1 it has 1 OR-ed in before
     * c_2.L.
     */
    public final int $valueOrChanged;
    public final NoArgAction $content;
    public final int $changedOrValue;

    public ComposeSlotContent(String label, int valueOrChanged, NoArgAction content, int changedOrValue) {
        this.variant = 0;
        this.$label = label;
        this.$valueOrChanged = valueOrChanged;
        this.$content = content;
        this.$changedOrValue = changedOrValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (variant) {
            case 0:
                {
                    changed.intValue();
                    // The stored int has its lowest bit set before c_2.L, so 6 becomes 7 and 7
                    // stays 7; the Integer passed to invoke is unboxed but its value is not used.
                    int flags = androidx.compose.runtime.c_2.L(this.$changedOrValue | 1);
                    AgentUtilsKt.SlotContent(this.$valueOrChanged, flags, this.$content, composer, this.$label);
                    return Unit.INSTANCE;
                }
            default:
                {
                    changed.getClass();
                    UserAvatarKt.UserAvatar(androidx.compose.runtime.c_2.L(this.$valueOrChanged | 1), this.$changedOrValue, this.$content, composer, this.$label);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The argument order decides the variant: a call with String, NoArgAction, int, int builds
     * variant 1.
     */
    public ComposeSlotContent(String label, NoArgAction content, int valueOrChanged, int changedOrValue) {
        this.variant = 1;
        this.$label = label;
        this.$content = content;
        this.$valueOrChanged = valueOrChanged;
        this.$changedOrValue = changedOrValue;
    }
}
