/*
 * C_2 builder that keeps the navigator and content so that b() can make an i_2 carrying both; a()
 * casts the superclass result to i_2.
 */
package androidx.navigation.compose;

import p2.B_2;
import p2.C_2;

public final class k_2 extends C_2 {
    public static final int $stable = 8;
    public final J0.h_2 g;
    public final j f;

    public k_2(j navigator, String route, J0.h_2 content) {
        super(navigator, route);
        this.f = navigator;
        this.g = content;
    }

    @Override
    public final B_2 a() {
        return (i_2) super.a();
    }

    @Override
    public final B_2 b() {
        return new i_2(this.f, this.g);
    }
}
