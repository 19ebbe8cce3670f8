package co.quanotro.hifly;

import di.RetainedLifecycleHolder;
import provider.ObjectProvider;

public final class SimpleObjectProvider implements ObjectProvider {
  /**
   * Returns a new RetainedLifecycleHolder on every call. ApplicationComponentImpl wraps this
   * provider in a cache so that one holder is reused.
   */
  @Override
  public final Object get() {
    return new RetainedLifecycleHolder();
  }
}
