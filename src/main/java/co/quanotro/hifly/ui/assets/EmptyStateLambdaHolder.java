/*
 * Holds one J0.h_2, created once at class load around DispatchLambda case 27 with a fixed int and
 * false.
 */
package co.quanotro.hifly.ui.assets;

import app.ui.dispatch.DispatchLambda;

public final class EmptyStateLambdaHolder {
    public static final EmptyStateLambdaHolder INSTANCE = new EmptyStateLambdaHolder();
    public static final J0.h_2 lambda;

    static {
        DispatchLambda content = new DispatchLambda(27, (byte) 0);
        lambda = new J0.h_2(1891875173, content, false);
    }
}
