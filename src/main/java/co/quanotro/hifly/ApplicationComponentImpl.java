/*
 * Serves as the activity-retained component, keeping one lifecycle object for its lifetime. It
 * builds a new ScopedComponentImpl for each activity request and shares both itself and the root
 * AppComponent with it. The activity passed to its builder is ignored.
 */
package co.quanotro.hifly;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponentImpl extends App_HiltComponents.ActivityRetainedC {
  public final ApplicationComponentImpl self = this;

  public final Provider<Object> objectProvider;

  public final AppComponent appComponent;

  public ApplicationComponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
    SimpleObjectProvider lifecycleProvider = new SimpleObjectProvider();
    // Created on first request, then reused
    this.objectProvider = DoubleCheck.provider(lifecycleProvider);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds because the wrapped provider only yields RetainedLifecycleImpl, Hilt's class
    // for this interface, and repeated calls return the same object.
    return (ActivityRetainedLifecycle) objectProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        return this;
      }

      @Override
      public App_HiltComponents.ActivityC build() {
        return new ScopedComponentImpl(appComponent, self);
      }
    };
  }
}
