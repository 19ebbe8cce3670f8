/*
 * Dagger factory for KeyModule's map entry. Every call yields true by delegating to
 * KeyModule.provide.
 */
package co.quanotro.hifly.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into the Boolean that the Factory interface returns.
    return provide();
  }

  public static AppScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // All callers share one instance, which the holder class creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AppScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
