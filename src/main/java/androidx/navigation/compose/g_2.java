/*
 * H_2 subclass annotated with S_2("navigation") whose two factory methods, a() and g_3(), each
 * return a new f_2 bound to this instance.
 */
package androidx.navigation.compose;

import p2.B_2;
import p2.E_2;
import p2.H_2;
import p2.S_2;
import p2.V_2;

@S_2("navigation")
public final class g_2 extends H_2 {
    public static final int $stable = 8;

    @Override
    public final B_2 a() {
        return new f_2(this);
    }

    public g_2(V_2 navigatorProvider) {
        super(navigatorProvider);
    }

    @Override
    public final E_2 g_3() {
        return new f_2(this);
    }
}
