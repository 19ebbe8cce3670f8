/*
 * Builds four composable lambda holders once, when the class initializes, and shares them through
 * static fields.
 */
package co.quanotro.hifly;

import app.ui.dispatch.DispatchLambda;
import app.ui.lambda.ComposableLambdaHolder;

/** Holders for composable lambdas, each keyed by a fixed id. */
public final class ServiceBindings {
  public static final ServiceBindings INSTANCE = new ServiceBindings();

  /**
   * Field names follow the number given to the wrapped lambda: zero and one for
   * VideoFlowComposables, sixteen and seventeen for DispatchLambda.
   */
  public static final ComposableLambdaHolder providerZero = new ComposableLambdaHolder(-826133985,
      new VideoFlowComposables(0), false);

  public static final ComposableLambdaHolder providerOne = new ComposableLambdaHolder(1680963489,
      new VideoFlowComposables(1), false);

  public static final ComposableLambdaHolder providerSixteen = new ComposableLambdaHolder(872946995,
      new DispatchLambda(16, (byte) 0), false);

  public static final ComposableLambdaHolder providerSeventeen = new ComposableLambdaHolder(-20987916,
      new DispatchLambda(17, (byte) 0), false);
}
