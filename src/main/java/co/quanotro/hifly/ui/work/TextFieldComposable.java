/*
 * One class serves two renderers, chosen by the constructor that built it. Mode 0 calls
 * CloneAuthFields.TextFieldItem with two strings, a flag, an Integer and a click callback. Mode 1
 * calls com.bumptech.glide.c_2.c with a v_2 value, an n_2 value and a content callback. The
 * modifier, layout and action fields are typed loosely so both modes can share them, and invoke
 * casts them back according to mode.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.Composer;

public final class TextFieldComposable implements functions.TwoArgAction {
    public final String text;
    /**
     * Holds the second String in mode 0 and the androidx.compose.ui.v_2 value in mode 1.
     */
    public final Object modifier;
    public final boolean enabled;
    public final Object layout;
    public final core.Function action;
    public final int changedFlags, defaultFlags;
    public final int mode;

    /**
     * Mode 0 constructor: secondText is stored in modifier and number in layout, and invoke casts
     * them back to String and Integer.
     */
    public TextFieldComposable(String text, String secondText, boolean enabled, Integer number, functions.NoArgAction onClick, int changedFlags, int defaultFlags) {
        this.mode = 0;
        this.text = text;
        this.modifier = secondText;
        this.enabled = enabled;
        this.layout = number;
        this.action = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Mode 1 constructor: the casts in the default branch of invoke rely on these exact types.
     */
    public TextFieldComposable(String text, androidx.compose.ui.v_2 modifier, androidx.compose.ui.layout.n_2 layout, boolean enabled, functions.TwoArgAction content, int changedFlags, int defaultFlags) {
        this.mode = 1;
        this.text = text;
        this.modifier = modifier;
        this.layout = layout;
        this.enabled = enabled;
        this.action = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0: {
                String secondText = (String) this.modifier;
                Integer number = (Integer) this.layout;
                functions.NoArgAction onClick = (functions.NoArgAction) this.action;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // changedFlags is ORed with 1 before it goes through c_2.L: a value of 6 becomes
                // 7, and odd values pass unchanged. defaultFlags is passed as it is.
                CloneAuthFields.TextFieldItem(this.text, secondText, this.enabled, number, onClick, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), this.defaultFlags);
                return core.Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.v_2 modifier = (androidx.compose.ui.v_2) this.modifier;
                androidx.compose.ui.layout.n_2 layoutValue = (androidx.compose.ui.layout.n_2) this.layout;
                functions.TwoArgAction content = (functions.TwoArgAction) this.action;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                int changed = androidx.compose.runtime.c_2.L(this.changedFlags | 1);
                // androidx.compose.ui.c_2.f is a fixed fourth argument and is not taken from any
                // field.
                com.bumptech.glide.c_2.c(this.text, modifier, layoutValue, androidx.compose.ui.c_2.f, this.enabled, content, composer, changed, this.defaultFlags);
                return core.Unit.INSTANCE;
            }
        }
    }
}
