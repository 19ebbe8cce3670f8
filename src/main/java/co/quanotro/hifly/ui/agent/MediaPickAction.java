/*
 * Click action that opens a content picker for images or videos. When every permission in files is
 * already granted, the launcher starts at once with a MIME type chosen from mediaType. Otherwise
 * PermissionHelper.requestPermissions receives the fragment and the list. Its two callbacks are a
 * MediaPickLauncherAction and a ContextAction.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.utils.PermissionHelper;
import core.NoValue;

import java.util.List;

public final class MediaPickAction implements functions.NoArgAction {

    public final List files;
    public final ManagedActivityResultLauncher launcher;
    public final androidx.fragment.app.G_2 fragment;
    public final MutableState mediaType;
    public final Context context;
    public final int mode;

    public MediaPickAction(List files, ManagedActivityResultLauncher launcher, androidx.fragment.app.G_2 fragment, MutableState mediaType, Context context, int mode) {
        this.mode = mode;
        this.files = files;
        this.launcher = launcher;
        this.fragment = fragment;
        this.mediaType = mediaType;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The branches differ only in the helpers built for the permission request. Mode 0 pairs
        // MediaPickLauncherAction mode 0 with ContextAction 5, and any other mode pairs launcher
        // mode 1 with ContextAction 6.
        switch (this.mode) {
            case 0:
                List permissions = files;
                if (PermissionHelper.hasAllPermissions(permissions)) {
                    launcher.launch(((Number) mediaType.getValue()).intValue() == 0 ? "image/*" : "video/*", null);
                    return NoValue.INSTANCE;
                }
                // The launcher is not started on this path, so picking depends on the callbacks
                // handed over here.
                PermissionHelper.requestPermissions(
                        fragment,
                        permissions,
                        new MediaPickLauncherAction(launcher, mediaType, 0),
                        new androidx.navigation.compose.ContextAction(context, 5)
                );
                return NoValue.INSTANCE;
            default:
                List permissions2 = files;
                if (PermissionHelper.hasAllPermissions(permissions2)) {
                    launcher.launch(((Number) mediaType.getValue()).intValue() == 0 ? "image/*" : "video/*", null);
                    return NoValue.INSTANCE;
                }
                PermissionHelper.requestPermissions(
                        fragment,
                        permissions2,
                        new MediaPickLauncherAction(launcher, mediaType, 1),
                        new androidx.navigation.compose.ContextAction(context, 6)
                );
                return NoValue.INSTANCE;
        }
    }
}
