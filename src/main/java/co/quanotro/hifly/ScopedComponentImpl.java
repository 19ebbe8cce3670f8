package co.quanotro.hifly;

import androidx.lifecycle.SavedStateHandle;
import co.quanotro.hifly.wxapi.WXEntryActivity;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import java.util.Collections;
import java.util.Map;

public final class ScopedComponentImpl extends App_HiltComponents.ActivityC implements ActivityComponent {
  public final ApplicationComponentImpl singletonComponent;

  public final AppComponent appComponent;

  /**
   * Stores both references as given. Neither argument is null-checked or copied, so both objects
   * stay shared with the caller.
   */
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
    return Collections.emptyMap();
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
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
        throw new IllegalStateException("No view model is built by Hilt");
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
