/*
 * Declares the single call that ActivityC in App_HiltComponents implements to inject a
 * MainActivity.
 */
package co.quanotro.hifly;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
