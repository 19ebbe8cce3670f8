/*
 * Serves as the per-activity Hilt component, injecting nothing into the activities it receives. It
 * gives Hilt's view model factory the set of classes Hilt builds plus a builder. Each build makes
 * a ProviderPair whose IndexedProviders create FirstUseViewModel and LiveV2ViewModel. Fragment and
 * view components throw.
 */
package co.quanotro.hifly;

import androidx.lifecycle.SavedStateHandle;
import co.quanotro.hifly.wxapi.WXEntryActivity;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import co.quanotro.hifly.navigation.FirstUseViewModel;
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel;
import java.util.HashMap;
import java.util.Map;

public final class ScopedComponentImpl extends App_HiltComponents.ActivityC implements ActivityComponent {
  public final ApplicationComponentImpl singletonComponent;

  public final AppComponent appComponent;

  public ScopedComponentImpl(AppComponent appComponent,
      ApplicationComponentImpl singletonComponent) {
    this.appComponent = appComponent;
    this.singletonComponent = singletonComponent;
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
  }

  @Override
  public void injectWXEntryActivity(WXEntryActivity wXEntryActivity) {
  }

  /** The view models that Hilt builds; the others come from the default factory. */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    // A new map is built on each call, and every key here must also be in ProviderPair's view
    // model map, or Hilt finds no provider for it.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(FirstUseViewModel.class, true);
    keys.put(LiveV2ViewModel.class, true);
    return keys;
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      // The saved-state handle and lifecycle are dropped, so neither view model receives them from
      // this component.
      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
      }

      @Override
      public App_HiltComponents.ViewModelC build() {
        ProviderPair component = new ProviderPair();
        // Index order must match IndexedProvider's switch: a request for LiveV2ViewModel reads
        // secondProvider, IndexedProvider(1), whose get hits case 1 and returns a new
        // LiveV2ViewModel, while swapping 0 and 1 would hand each class an instance of the other.
        component.firstProvider = new IndexedProvider(0);
        component.secondProvider = new IndexedProvider(1);
        return component;
      }
    };
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    throw new UnsupportedOperationException("No fragment uses Hilt");
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    throw new UnsupportedOperationException("No view uses Hilt");
  }
}
