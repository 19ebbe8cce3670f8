/*
 * Registers AppScreenViewModel through two maps keyed by its class. BindsModule maps the class to
 * the view model instance, and KeyModule maps the same class to true.
 */
package co.quanotro.hifly.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppScreenViewModel_HiltModules {
  private AppScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppScreenViewModel.class)
    public abstract ViewModel binds(AppScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true and only marks the class as present; the key carries the meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
