/*
 * Two static h_2 values built at class load from VideoFlowComposables indexes 12 and 13, each
 * paired with its own fixed integer key.
 */
package co.quanotro.hifly.ui.test.sample;

import J0.h_2;

import co.quanotro.hifly.VideoFlowComposables;

public final class SampleComposables {
    public static final SampleComposables INSTANCE = new SampleComposables();
    public static final h_2 sampleHeaderLambda = new h_2(696615926, new VideoFlowComposables(12), false);
    public static final h_2 sampleBodyLambda = new h_2(560588629, new VideoFlowComposables(13), false);
}
