/*
 * Applies one fixed update to a shared state when invoked, chosen by classId.
 * MediaPickerLaunchAction passes ids 2 to 5 to PermissionHelper.requestPermissions. Ids 0, 1 and
 * any unlisted value write FALSE directly, 8 writes TRUE, and 6 and 7 clear the flag through
 * VoiceDialogsKt helpers. Ids 2 to 5 clear the flag and then pass the permission_error string to
 * m_2.u.
 */
package co.quanotro.hifly.view;

import android.content.Context;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.R;
import co.quanotro.hifly.base.AppContextProvider;
import co.quanotro.hifly.base.BaseApplication;
import co.quanotro.hifly.utils.ToastThrottle;

public final class PermissionStateAction implements O9.a_2 {
    public final int classId;
    public final q0_2 $state;

    public PermissionStateAction(int classId, q0_2 state) {
        this.classId = classId;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Writes Boolean.FALSE straight into the state, without the VoiceDialogsKt
                // helpers, so the state must accept a Boolean.
                this.$state.setValue(Boolean.FALSE);
                return B9.y.INSTANCE;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                return B9.y.INSTANCE;
            case 2: {
                // Ids 2 and 5 reset through setStateValue and ids 3 and 4 through setDialogFlag,
                // each matching the helper MediaPickerLaunchAction used to raise the same flag.
                VoiceDialogsKt.setStateValue(this.$state, false);
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                AppContextProvider appContextProvider = BaseApplication.Companion;
                // The app context is fetched twice from BaseApplication.Companion. Both values go
                // to m_2.u with R.string.permission_error, the "getString(...)" literal and
                // ToastThrottle.
                Context context = appContextProvider.getAppContext2();
                androidx.compose.runtime.m_2.u(appContextProvider.getAppContext2(), R.string.permission_error, "getString(...)", toastThrottle, context);
                return B9.y.INSTANCE;
            }
            case 3: {
                VoiceDialogsKt.setDialogFlag(this.$state, false);
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                AppContextProvider appContextProvider = BaseApplication.Companion;
                Context context = appContextProvider.getAppContext2();
                androidx.compose.runtime.m_2.u(appContextProvider.getAppContext2(), R.string.permission_error, "getString(...)", toastThrottle, context);
                return B9.y.INSTANCE;
            }
            case 4: {
                VoiceDialogsKt.setDialogFlag(this.$state, false);
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                AppContextProvider appContextProvider = BaseApplication.Companion;
                Context context = appContextProvider.getAppContext2();
                androidx.compose.runtime.m_2.u(appContextProvider.getAppContext2(), R.string.permission_error, "getString(...)", toastThrottle, context);
                return B9.y.INSTANCE;
            }
            case 5: {
                VoiceDialogsKt.setStateValue(this.$state, false);
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                AppContextProvider appContextProvider = BaseApplication.Companion;
                Context context = appContextProvider.getAppContext2();
                androidx.compose.runtime.m_2.u(appContextProvider.getAppContext2(), R.string.permission_error, "getString(...)", toastThrottle, context);
                return B9.y.INSTANCE;
            }
            case 6:
                VoiceDialogsKt.setDialogFlag(this.$state, false);
                return B9.y.INSTANCE;
            case 7:
                VoiceDialogsKt.setStateValue(this.$state, false);
                return B9.y.INSTANCE;
            case 8:
                // The only case that sets the state to TRUE rather than clearing it.
                this.$state.setValue(Boolean.TRUE);
                return B9.y.INSTANCE;
            // Every id not listed, e.g. 9 or -1, writes FALSE like ids 0 and 1.
            default:
                this.$state.setValue(Boolean.FALSE);
                return B9.y.INSTANCE;
        }
    }
}
