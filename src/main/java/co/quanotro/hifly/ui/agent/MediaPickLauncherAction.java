/*
 * Deferred launcher call that starts a content picker, in one of three variants chosen by mode.
 */
package co.quanotro.hifly.ui.agent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.work.CloneAuthFields;
import core.NoValue;

public final class MediaPickLauncherAction implements functions.NoArgAction {

    public final ManagedActivityResultLauncher launcher;
    public final MutableState mediaType;
    public final int mode;

    public MediaPickLauncherAction(ManagedActivityResultLauncher launcher, MutableState mediaType, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.mediaType = mediaType;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                launcher.launch(AgentActionsKt.photoOrVideoIndex(mediaType) == 0 ? "image/*" : "video/*", null);
                return NoValue.INSTANCE;
            case 1:
                launcher.launch(AgentActionsKt.photoOrVideoIndexAlt(mediaType) == 0 ? "image/*" : "video/*", null);
                return NoValue.INSTANCE;
            default:
                CloneAuthFields.resetValue(mediaType, false);
                launcher.launch("audio/*", null);
                return NoValue.INSTANCE;
        }
    }
}
