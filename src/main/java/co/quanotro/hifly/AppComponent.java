/*
 * Serves as the root Hilt component, injecting nothing into App and handing out builders for lower
 * components. Its retained builder ignores the saved-state holder and makes a new
 * ApplicationComponentImpl on every build, passing itself down. Its service builder ignores the
 * service and returns an empty service component.
 */
package co.quanotro.hifly;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import android.app.Service;
import java.util.Collections;
import java.util.Set;

public final class AppComponent extends App_HiltComponents.SingletonC implements ComponentMarker {
  /**
   * Lets the anonymous builders below pass this component on, since inside them `this` means the
   * builder.
   */
  public final AppComponent self = this;

  @Override
  public void injectApp(App app) {
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public App_HiltComponents.ActivityRetainedC build() {
        return new ApplicationComponentImpl(self);
      }
    };
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public App_HiltComponents.ServiceC build() {
        return new App_HiltComponents.ServiceC() {
        };
      }
    };
  }
}
