/*
 * Supplies Dagger with WorkInfoViewModel instances; every get call builds a new view model, while
 * the factory itself is shared.
 */
package co.quanotro.hifly.ui.work.viewmodel;

import dagger.internal.Factory;

public final class WorkInfoViewModel_Factory implements Factory<WorkInfoViewModel> {
  @Override
  public WorkInfoViewModel get() {
    return newInstance();
  }

  /**
   * Returns the same factory on every call, created lazily by the holder.
   */
  public static WorkInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkInfoViewModel newInstance() {
    return new WorkInfoViewModel();
  }

  private static final class InstanceHolder {
    static final WorkInfoViewModel_Factory INSTANCE = new WorkInfoViewModel_Factory();
  }
}
