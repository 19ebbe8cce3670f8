package co.quanotro.hifly;

import co.quanotro.hifly.navigation.FirstUseViewModel;
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel;
import dagger.internal.Provider;

/** Creates a new instance of the class chosen by an integer index. */
@SuppressWarnings("rawtypes")
public final class IndexedProvider implements Provider {
  public final int index;

  public IndexedProvider(int index) {
    this.index = index;
  }

  @Override
  public final Object get() {
    // Index 0 builds FirstUseViewModel and 1 builds LiveV2ViewModel, a new one on each call. Any
    // other index throws AssertionError from get(), not from the constructor.
    switch (this.index) {
      case 0: return new FirstUseViewModel();
      case 1: return new LiveV2ViewModel();
      default: throw new AssertionError(this.index);
    }
  }
}
