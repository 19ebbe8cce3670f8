/*
 * Holds two no-argument actions on an AppViewModel, selected by kind. Kind 0 records privacy
 * consent and starts app-wide setup, and kind 1 hides a message. The one-argument constructor
 * gives kind 1 and the two-argument constructor gives kind 0.
 */
package co.quanotro.hifly;

import co.quanotro.hifly.base.BaseApplication;
import co.quanotro.hifly.base.SdkInitializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import co.quanotro.hifly.base.local.UserManager;

public final class PrivacyConsentAction implements Function0 {
    public final AppViewModel $viewModel;
    public final int kind;

    public PrivacyConsentAction(AppViewModel viewModel) {
        this.kind = 1;
        this.$viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppViewModel appViewModel = this.$viewModel;
                // compareAndSet lets only the first call do the work. Later calls still return
                // Unit but change nothing.
                if (appViewModel.getPushDisabledFlag().compareAndSet(false, true)) {
                    UserManager.store().encode("first_app", false);
                    // The flags are written before the flow update and SDK start, so they are
                    // already stored when those run.
                    UserManager.store().encode("privacy_consent_version", 2);
                    appViewModel.getPushEnabledFlow().setValue(Boolean.FALSE);
                    BaseApplication baseApplication = BaseApplication.instance;
                    // The application's own flag keeps the SDK launch to once per process, even if
                    // this action runs on several view models.
                    if (baseApplication != null && baseApplication.getInitStarted().compareAndSet(false, true)) {
                        BuildersKt.launch(baseApplication.getAppScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SdkInitializer(baseApplication));
                    }
                    MainActivity.Companion.trackAppOpen(true);
                }
                return Unit.INSTANCE;
            default:
                this.$viewModel.getShowMsgState().setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }

    /**
     * The activity argument is not stored; it only selects kind 0.
     */
    public PrivacyConsentAction(AppViewModel viewModel, MainActivity activity) {
        this.kind = 0;
        this.$viewModel = viewModel;
    }
}
