package co.quanotro.hifly;

import activity.ActivityInjector;
import di.ActivityEntryPoint;
import di.ViewModelCreatorEntryPoint;
import marker.ComponentTag;

public final class ScopedComponentImpl implements ActivityComponent, ActivityInjector, ActivityEntryPoint,
    ViewModelCreatorEntryPoint, ComponentTag {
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
}
