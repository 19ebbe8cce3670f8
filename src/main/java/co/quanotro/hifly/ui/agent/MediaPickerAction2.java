/*
 * Opens a system content picker once the permissions in the stored list are granted, or asks for
 * them first when they are not. Kind 0 picks images or videos according to an integer in
 * mediaTypeState; any other kind picks audio and hands follow-up actions to the permission
 * request.
 */
package co.quanotro.hifly.ui.agent;

import androidx.activity.compose.p_2;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.G_2;
import app.ui.action.NoArgAction;
import co.quanotro.hifly.ui.work.BooleanStateAction;
import co.quanotro.hifly.ui.work.CloneAuthFields;
import co.quanotro.hifly.utils.PermissionHelper;
import java.util.List;
import kotlin.Unit;

public final class MediaPickerAction2 implements NoArgAction {
    public final int kind;
    public final List uris;
    public final p_2 launcher;
    public final G_2 fragment;
    public final MutableState mediaTypeState;

    public MediaPickerAction2(List list, p_2 activityLauncher, G_2 fragment,
                              MutableState mutableState, int i) {
        this.kind = i;
        this.uris = list;
        this.launcher = activityLauncher;
        this.fragment = fragment;
        this.mediaTypeState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
                permissionHelper.getClass();
                List uris = this.uris;
                if (PermissionHelper.hasAllPermissions(uris)) {
                    int intValue = ((Number) this.mediaTypeState.getValue()).intValue();
                    String mimeType = (intValue != 0 && intValue == 1) ? "video/*" : "image/*";
                    this.launcher.a(mimeType, null);
                } else {
                    G_2 fragment = this.fragment;
                    // With a null fragment no request is made, and the tap has no effect.
                    if (fragment != null) {
                        PermissionHelper.requestPermissionsWithDefaults(permissionHelper, fragment, uris);
                    }
                }
                return Unit.INSTANCE;
            default:
                PermissionHelper.INSTANCE.getClass();
                List uris2 = this.uris;
                boolean allGranted = PermissionHelper.hasAllPermissions(uris2);
                p_2 launcher = this.launcher;
                if (allGranted) {
                    launcher.a("audio/*", null);
                } else {
                    MutableState mediaTypeState = this.mediaTypeState;
                    // The flag is set before the request starts, and the two actions built next,
                    // both holding this same state, are passed to requestPermissions to run later.
                    CloneAuthFields.setFlag(mediaTypeState, true);
                    MediaPickLauncherAction launcherAction = new MediaPickLauncherAction(launcher, mediaTypeState,
                            2);
                    BooleanStateAction stateAction = new BooleanStateAction(24, mediaTypeState);
                    PermissionHelper.requestPermissions(this.fragment, uris2, launcherAction, stateAction);
                }
                return Unit.INSTANCE;
        }
    }
}
