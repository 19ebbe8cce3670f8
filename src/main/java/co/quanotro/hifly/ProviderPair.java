package co.quanotro.hifly;

import androidx.lifecycle.ViewModel;
import co.quanotro.hifly.navigation.FirstUseViewModel;
import co.quanotro.hifly.ui.livev2.LiveV2ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

/** Holds two indexed providers: the view model component that Hilt's factory builds view models from. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProviderPair extends App_HiltComponents.ViewModelC implements ViewModelComponent, GeneratedComponent {
  /**
   * Public and non-final: the component's builder (ScopedComponentImpl) assigns both.
   */
  public IndexedProvider firstProvider;

  public IndexedProvider secondProvider;

  /** The view models built here, each by its provider. */
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
    map.put(FirstUseViewModel.class, (Provider) firstProvider);
    map.put(LiveV2ViewModel.class, (Provider) secondProvider);
    return map;
  }

  /** No view model here takes assisted arguments. */
  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }
}
