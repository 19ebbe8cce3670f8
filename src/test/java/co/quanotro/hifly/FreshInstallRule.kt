package co.quanotro.hifly

import co.quanotro.hifly.base.local.UserManager
import org.junit.rules.ExternalResource

/**
 * Starts a test as a fresh install: no account, no privacy answer. UserManager keeps the store it
 * opened first for the whole test run, so what one test stored would otherwise reach the next,
 * and App.appViewModel was built from it when the test's App started; it is built again here from
 * the emptied store. Put it before the compose rule.
 */
class FreshInstallRule : ExternalResource() {
    public override fun before() {
        UserManager.store().clearAll()
        App.appViewModel = AppViewModel()
    }
}
