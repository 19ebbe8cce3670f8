/*
 * Supplies AppScreenViewModel instances to Dagger. get builds a new view model on every call,
 * while create returns one shared factory.
 */
package co.quanotro.hifly.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppScreenViewModel_Factory implements Factory<AppScreenViewModel> {
  @Override
  public AppScreenViewModel get() {
    return newInstance();
  }

  public static AppScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppScreenViewModel newInstance() {
    return new AppScreenViewModel();
  }

  // The holder class delays building the shared factory until create first touches it.
  private static final class InstanceHolder {
    static final AppScreenViewModel_Factory INSTANCE = new AppScreenViewModel_Factory();
  }
}
