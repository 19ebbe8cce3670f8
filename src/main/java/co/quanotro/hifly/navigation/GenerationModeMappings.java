/*
 * Maps each GenerationMode ordinal to a switch label from 1 to 4, so switches on the enum use
 * fixed labels. An ordinal not set here stays 0.
 */
package co.quanotro.hifly.navigation;

public abstract class GenerationModeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[GenerationMode.values().length];
        try {
            is[GenerationMode.Face.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[GenerationMode.Voice.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[GenerationMode.FaceAndVoice.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[GenerationMode.Generation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
