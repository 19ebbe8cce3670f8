/*
 * Completes an upload. It marks progress as complete, stores the UpLoad in the view model, and
 * then submits the work through CloneAuthFields.submitUpload. The submission uses the captured
 * position, the screen states, the file path, the upload's OSS key and the video's duration. Every
 * input is captured at construction, so one instance always submits the same file and upload.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.ui.bean.UpLoad;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import androidx.compose.runtime.MutableState;

public final class UploadAndSubmitAction implements functions.NoArgAction {
    public final WorkViewModel2 viewModel;
    public final UpLoad upload;
    public final String filePath;
    public final VideoCloneMetadata config;
    public final MutableState progressState;
    public final androidx.compose.runtime.o0_2 progressSetter;
    public final MutableState loadingState;
    /**
     * Passed as the first two arguments of submitUpload, ahead of the Context.
     */
    public final float startX, startY;
    public final Context context;
    public final MutableState titleState;
    public final MutableState descriptionState;
    public final MutableState typeState;
    public final androidx.compose.runtime.n0_2 widthState;
    public final androidx.compose.runtime.n0_2 heightState;
    public final androidx.compose.runtime.n0_2 offsetState;
    public final MutableState errorState;

    public UploadAndSubmitAction(WorkViewModel2 viewModel, UpLoad upload, String filePath, VideoCloneMetadata config, MutableState progressState, androidx.compose.runtime.o0_2 progressSetter, MutableState loadingState, float startX, float startY, Context context, MutableState titleState, MutableState descriptionState, MutableState typeState, androidx.compose.runtime.n0_2 widthState, androidx.compose.runtime.n0_2 heightState, androidx.compose.runtime.n0_2 offsetState, MutableState errorState) {
        this.viewModel = viewModel;
        this.upload = upload;
        this.filePath = filePath;
        this.config = config;
        this.progressState = progressState;
        this.progressSetter = progressSetter;
        this.loadingState = loadingState;
        this.startX = startX;
        this.startY = startY;
        this.context = context;
        this.titleState = titleState;
        this.descriptionState = descriptionState;
        this.typeState = typeState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.offsetState = offsetState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // Passing 100 marks progress as complete; ResetEditorAction and WorkErrorAction call the
        // same helper with null to clear it.
        CloneAuthFields.updateUploadProgress(this.viewModel, this.progressState, this.progressSetter, this.loadingState, 100);
        // The view model receives the upload before submitUpload runs.
        this.viewModel.updateUpload(this.upload);
        // filePath fills two separate arguments, and only durationSeconds is taken from config.
        // The OSS key is read from upload at this moment, so a null upload throws
        // NullPointerException after the progress and view-model updates have already happened.
        CloneAuthFields.submitUpload(this.startX, this.startY, this.context, this.titleState, this.descriptionState, this.typeState, this.widthState, this.heightState, this.offsetState, this.errorState, this.filePath, this.filePath, this.upload.getOss_key(), this.config.durationSeconds);
        return core.Unit.INSTANCE;
    }
}
