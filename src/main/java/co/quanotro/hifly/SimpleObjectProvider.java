/*
 * Returns a new RetainedLifecycleImpl on each get; ApplicationComponentImpl's DoubleCheck keeps
 * the first.
 */
package co.quanotro.hifly;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class SimpleObjectProvider implements Provider<Object> {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
