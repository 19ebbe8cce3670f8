package co.quanotro.hifly;

import di.ViewModelComponent;
import marker.ComponentTag;

/** Holds two indexed providers. */
public final class ProviderPair implements ViewModelComponent, ComponentTag {
  /**
   * Public and non-final, so both fields stay null until something assigns them.
   */
  public IndexedProvider firstProvider;

  public IndexedProvider secondProvider;
}
