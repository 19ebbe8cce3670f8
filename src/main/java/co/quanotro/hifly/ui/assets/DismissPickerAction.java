/*
 * Callback that hides a picker and then calls launcher.a with the stored Matisse and null. Every
 * variant follows these two steps in the same order and differs only in how false is written into
 * visibleState. The writer is AssetUploadKt.setShowPicker, a direct setValue,
 * WorkActions.setShowUploadPicker, or one of two VoiceDialogsKt setters. Because the flag is
 * cleared first, visibleState already holds false when launcher.a is called.
 */
package co.quanotro.hifly.ui.assets;

import androidx.activity.compose.p_2;
import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.work.WorkActions;
import co.quanotro.hifly.view.VoiceDialogsKt;

import github.leavesczy.matisse.Matisse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissPickerAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * launcher, matisse and visibleState are all supplied by the caller and used unchanged; no
     * field is checked for null before use.
     */
    public final p_2 launcher;
    public final Matisse matisse;
    public final MutableState visibleState;

    public DismissPickerAction(p_2 launcher, Matisse matisse, MutableState visibleState, int variant) {
        this.variant = variant;
        this.launcher = launcher;
        this.matisse = matisse;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses AssetUploadKt; 1 and 2 write Boolean.FALSE directly; 3 and 4 use
        // WorkActions; 5 and the default use setPickerVisible; 6 and 7 use setPickerDialogVisible.
        switch (this.variant) {
            case 0:
                AssetUploadKt.setShowPicker(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 3:
                WorkActions.setShowUploadPicker(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 4:
                WorkActions.setShowUploadPicker(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 5:
                VoiceDialogsKt.setPickerVisible(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 6:
                VoiceDialogsKt.setPickerDialogVisible(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            case 7:
                VoiceDialogsKt.setPickerDialogVisible(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
            default:
                VoiceDialogsKt.setPickerVisible(this.visibleState, false);
                this.launcher.a(this.matisse, null);
                return Unit.INSTANCE;
        }
    }
}
