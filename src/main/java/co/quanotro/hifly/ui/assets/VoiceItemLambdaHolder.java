/*
 * Holds one J0.h_2, built once at class load around ComposableLambdaSwitch case 0 with a fixed
 * int.
 */
package co.quanotro.hifly.ui.assets;

public final class VoiceItemLambdaHolder {
    public static final VoiceItemLambdaHolder INSTANCE = new VoiceItemLambdaHolder();
    public static final J0.h_2 lambda;

    static {
        ComposableLambdaSwitch content = new ComposableLambdaSwitch(0);
        lambda = new J0.h_2(1749221268, content, false);
    }
}
