/*
 * Declares the hook Dagger calls to inject members into a WXEntryActivity.
 */
package co.quanotro.hifly.wxapi;

public interface WXEntryActivity_GeneratedInjector {
  void injectWXEntryActivity(WXEntryActivity wXEntryActivity);
}
