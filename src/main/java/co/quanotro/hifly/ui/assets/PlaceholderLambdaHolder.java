/*
 * Holds one J0.h_2, created once at class load around DispatchLambda case 28 with a fixed int and
 * false.
 */
package co.quanotro.hifly.ui.assets;

import app.ui.dispatch.DispatchLambda;

public final class PlaceholderLambdaHolder {
    public static final PlaceholderLambdaHolder INSTANCE = new PlaceholderLambdaHolder();
    public static final J0.h_2 lambda;

    static {
        DispatchLambda content = new DispatchLambda(28, (byte) 0);
        lambda = new J0.h_2(-1762878651, content, false);
    }
}
