package co.quanotro.hifly;

import component.RetainedComponent;
import component.RetainedEntryPoint;
import marker.ComponentTag;
import provider.CachingProvider;
import provider.ObjectProvider;

public final class ApplicationComponentImpl implements RetainedComponent, RetainedEntryPoint, ComponentTag {
  public final ApplicationComponentImpl self = this;

  public final ObjectProvider objectProvider;

  public final AppComponent appComponent;

  /**
   * Each constructed component gets its own cache, so there is one holder per component instance.
   */
  public ApplicationComponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
    SimpleObjectProvider lifecycleProvider = new SimpleObjectProvider();
    // Created on first request, then reused
    CachingProvider cachingProvider = new CachingProvider();
    // The cache starts at the sentinel rather than at any holder, so the delegate runs on the
    // first request.
    cachingProvider.instance = CachingProvider.UNINITIALIZED;
    cachingProvider.delegate = lifecycleProvider;
    this.objectProvider = cachingProvider;
  }
}
