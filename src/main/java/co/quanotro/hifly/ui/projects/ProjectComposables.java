/*
 * Holds four shared static h_2 values, each built once in the static initializer from a
 * ComposableLambdaSwitch with its own index and a fixed integer key, and reached through the
 * static fields or the INSTANCE singleton.
 */
package co.quanotro.hifly.ui.projects;

import J0.h_2;

import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch;

public final class ProjectComposables {
    public static final h_2 projectEmptyLambda;
    public static final h_2 projectFooterLambda;
    public static final ProjectComposables INSTANCE = new ProjectComposables();
    public static final h_2 projectItemLambda;
    public static final h_2 projectListLambda;

    static {
        // Each wrapper gets its own ComposableLambdaSwitch index, 9 through 12 in this block, and
        // its own integer key; the third argument is false for all four.
        ComposableLambdaSwitch composableLambdaSwitch = new ComposableLambdaSwitch(9);
        projectItemLambda = new h_2(-999617217, composableLambdaSwitch, false);
        ComposableLambdaSwitch composableLambdaSwitch2 = new ComposableLambdaSwitch(10);
        projectListLambda = new h_2(-1439396926, composableLambdaSwitch2, false);
        ComposableLambdaSwitch composableLambdaSwitch3 = new ComposableLambdaSwitch(11);
        projectFooterLambda = new h_2(1706766454, composableLambdaSwitch3, false);
        ComposableLambdaSwitch composableLambdaSwitch4 = new ComposableLambdaSwitch(12);
        projectEmptyLambda = new h_2(-14738887, composableLambdaSwitch4, false);
    }
}
