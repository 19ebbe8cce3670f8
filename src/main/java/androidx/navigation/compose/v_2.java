/*
 * Two-argument callback that calls a composable again with arguments captured at construction.
 * When field a is 0, 1 or 2, it calls Y6.o_2.m with a controller, a graph, a modifier, an
 * alignment and four functions. For any other value, it calls CloneAuthFields.MediaInput with
 * three strings, a media type and three actions. Both paths receive the incoming composer and a
 * changed value derived from the stored flags, not from the caller's argument.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import co.quanotro.hifly.ui.work.CloneAuthFields;

import github.leavesczy.matisse.MediaType;

import p2.E_2;
import p2.I_2;

public final class v_2 implements O9.e_2 {
    // Selects which composable invoke() calls again
    public final int a;
    public final Modifier d;
    /**
     * The untyped slots b, c, e and f hold different types depending on the constructor used, and
     * invoke casts them according to a.
     */
    public final Object b;
    public final Object c;
    public final Object e;
    public final Object f;
    public final B9.c_2 g;
    public final B9.c_2 h;
    public final B9.c_2 i;
    /**
     * These are the flags passed at construction; invoke sets bit 1 on them before c_2.L converts
     * them.
     */
    public final int j;

    /**
     * a is fixed at 3, so invoke always takes the default branch for objects built here.
     */
    public v_2(Modifier modifier, String firstText, String secondText, String thirdText, MediaType mediaType, O9.a_2 firstAction, O9.a_2 secondAction, O9.a_2 thirdAction, int flags) {
        this.a = 3;
        this.d = modifier;
        this.b = firstText;
        this.c = secondText;
        this.e = thirdText;
        this.f = mediaType;
        this.g = firstAction;
        this.h = secondAction;
        this.i = thirdAction;
        this.j = flags;
    }

    /**
     * kind is stored unchecked and should be 0, 1 or 2. Any other value sends invoke to the
     * MediaInput branch, whose String and MediaType casts do not match the fields set here.
     */
    public v_2(I_2 navController, E_2 graph, Modifier modifier, androidx.compose.ui.e_2 alignment, O9.c_2 firstFn, O9.c_2 secondFn, O9.c_2 thirdFn, O9.c_2 fourthFn, int flags, int kind) {
        a = kind;
        b = navController;
        c = graph;
        d = modifier;
        e = alignment;
        f = firstFn;
        g = secondFn;
        h = thirdFn;
        i = fourthFn;
        j = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Cases 0, 1 and 2 run identical code.
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // OR-ing in 1 sets the lowest bit: for example, flags 6 becomes 7 before
                // conversion, and flags 7 stays 7.
                int changed = androidx.compose.runtime.c_2.L(j | 1);
                Y6.o_2.m((I_2) this.b, (E_2) c, d, (androidx.compose.ui.e_2) e, (O9.c_2) f, (O9.c_2) g, (O9.c_2) h, (O9.c_2) i, composer, changed);
                return B9.y.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.c_2.L(j | 1);
                Y6.o_2.m((I_2) this.b, (E_2) c, d, (androidx.compose.ui.e_2) e, (O9.c_2) f, (O9.c_2) g, (O9.c_2) h, (O9.c_2) i, composer, changed);
                return B9.y.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.c_2.L(j | 1);
                Y6.o_2.m((I_2) this.b, (E_2) c, d, (androidx.compose.ui.e_2) e, (O9.c_2) f, (O9.c_2) g, (O9.c_2) h, (O9.c_2) i, composer, changed);
                return B9.y.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = androidx.compose.runtime.c_2.L(j | 1);
                // Here the modifier d comes first, followed by b, c and e cast to String, f cast
                // to MediaType, and g, h and i cast to O9.a_2.
                CloneAuthFields.MediaInput(d, (String) this.b, (String) c, (String) e, (MediaType) f, (O9.a_2) g, (O9.a_2) h, (O9.a_2) i, composer, changed);
                return B9.y.INSTANCE;
            }
        }
    }
}
