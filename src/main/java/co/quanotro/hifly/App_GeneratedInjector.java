/*
 * Declares the single call that SingletonC in App_HiltComponents implements to inject an App
 * instance.
 */
package co.quanotro.hifly;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
