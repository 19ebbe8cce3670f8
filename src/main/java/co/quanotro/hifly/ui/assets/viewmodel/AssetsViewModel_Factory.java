/*
 * Supplies Dagger with AssetsViewModel instances; get and newInstance each build a fresh one that
 * needs no dependencies.
 */
package co.quanotro.hifly.ui.assets.viewmodel;

import dagger.internal.Factory;

public final class AssetsViewModel_Factory implements Factory<AssetsViewModel> {
  @Override
  public AssetsViewModel get() {
    return newInstance();
  }

  public static AssetsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AssetsViewModel newInstance() {
    return new AssetsViewModel();
  }

  /**
   * The holder class defers building the shared factory until create is first called.
   */
  private static final class InstanceHolder {
    static final AssetsViewModel_Factory INSTANCE = new AssetsViewModel_Factory();
  }
}
