/*
 * Holds one J0.h_2, built once at class load around ComposableLambdaSwitch case 1 with a fixed
 * int.
 */
package co.quanotro.hifly.ui.assets;

public final class CoverLambdaHolder {
    public static final CoverLambdaHolder INSTANCE = new CoverLambdaHolder();
    public static final J0.h_2 lambda;

    static {
        ComposableLambdaSwitch content = new ComposableLambdaSwitch(1);
        lambda = new J0.h_2(-188055056, content, false);
    }
}
