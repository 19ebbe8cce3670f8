package co.quanotro.hifly;

import component.SingletonComponent;
import marker.ComponentTag;

public final class AppComponent implements ComponentMarker, SingletonComponent, ComponentTag {
  /**
   * Always refers to this same instance, since it is final and set at construction.
   */
  public final AppComponent self = this;
}
