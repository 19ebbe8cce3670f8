/*
 * Asks the work view model to generate audio with "mp4" and the int 1, and passes two callbacks: a
 * UserViewModelAction and an UploadUrlHandler over the same view model, path and uploading state.
 * caseIndex sets both case numbers. 0 pairs UserViewModelAction 15 with handler case 0, 1 pairs 21
 * with case 1, and any other value pairs 28 with case 2.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.user.viewmodel.UserViewModelAction;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import androidx.compose.runtime.MutableState;

import core.Unit;

public final class OpenUploadAction implements functions.NoArgAction {
    public final int caseIndex;
    public final WorkViewModel2 viewModel;
    public final String uploadingPath;
    public final MutableState uploading;

    public OpenUploadAction(WorkViewModel2 workViewModel2, String str, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.viewModel = workViewModel2;
        this.uploadingPath = str;
        this.uploading = mutableState;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        String str = this.uploadingPath;
        WorkViewModel2 workViewModel2 = this.viewModel;
        MutableState mutableState = this.uploading;
        switch (i) {
            case 0:
                workViewModel2.generateAudio("mp4", 1, new UserViewModelAction(15), new UploadUrlHandler(workViewModel2, str, mutableState, 0));
                return Unit.INSTANCE;
            case 1:
                workViewModel2.generateAudio("mp4", 1, new UserViewModelAction(21), new UploadUrlHandler(workViewModel2, str, mutableState, 1));
                return Unit.INSTANCE;
            default:
                // Any caseIndex other than 0 or 1, negative values included, lands here.
                workViewModel2.generateAudio("mp4", 1, new UserViewModelAction(28), new UploadUrlHandler(workViewModel2, str, mutableState, 2));
                return Unit.INSTANCE;
        }
    }
}
