/*
 * T_2 subclass annotated with S_2("dialog") that creates o_2 destinations. d() passes each given
 * entry to b().f in list order. e() first hands the popped entry to b().e. It then finds that
 * entry's index in the current value of b().f.a and calls b().c on each entry at a later position.
 */
package androidx.navigation.compose;

import java.util.List;

import kotlinx.coroutines.flow.c0_2;

import p2.B_2;
import p2.M_2;
import p2.S_2;
import p2.T_2;

@S_2("dialog")
public final class p_2 extends T_2 {
    public static final n_2 Companion = new n_2();
    public static final String NAME = "dialog";
    public static final int $stable = 8;

    @Override
    public final B_2 a() {
        e_2.INSTANCE.getClass();
        return new o_2(this);
    }

    @Override
    public final void d(List list, M_2 navOptions) {
        for (p2.j entry : (List<p2.j>) list) {
            b().f(entry);
        }
    }

    @Override
    public final void e(p2.j popped, boolean saveState) {
        b().e(popped, saveState);
        int poppedIndex = kotlin.collections.r_2.j0((Iterable) ((c0_2) b().f.a).getValue(), popped);
        int i = 0;
        // Every entry that comes after the popped one is handed to c()
        for (Object obj : (Iterable) ((c0_2) b().f.a).getValue()) {
            int next = i + 1;
            if (i < 0) {
                k9.a_2.V();
                throw null;
            }
            p2.j entry = (p2.j) obj;
            // The comparison is strict, so the popped entry itself is skipped. For example,
            // popping B from [A, B, C, D] gives poppedIndex 1, and only C and D reach b().c.
            if (i > poppedIndex) {
                b().c(entry);
            }
            i = next;
        }
    }
}
