/*
 * Runs after an upload finishes. Each branch first stores the upload's key in the captured state.
 * Every branch except 0 then fires a pair of upload and ready reports through one of three
 * reporting helpers.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.q0_2;
import co.quanotro.hifly.ui.bean.UpLoad;
import co.quanotro.hifly.ui.work.LipSyncPageKt;
import co.quanotro.hifly.ui.work.WorkPageKt;
import download.Downloader;

// Stores the uploaded file's OSS key; depending on the branch it also reports the audio upload.
public final class UploadCompleteAction implements O9.a_2 {
    public final int branch;
    public final UpLoad upload;
    public final q0_2 ossKeyState;

    /**
     * Unlike the other actions in this package, branch is the last constructor argument.
     */
    public UploadCompleteAction(UpLoad upload, q0_2 ossKeyState, int branch) {
        this.upload = upload;
        this.ossKeyState = ossKeyState;
        this.branch = branch;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                // The key is read from upload when the action runs, so it reflects the object's
                // state at that time, not at construction.
                ossKeyState.setValue(upload.getOss_key());
                return B9.y.INSTANCE;
            case 1:
                ossKeyState.setValue(upload.getOss_key());
                WorkPageKt.trackMaterialUploadSuccess("audio");
                WorkPageKt.trackMaterialReadySuccess("audio");
                return B9.y.INSTANCE;
            case 2:
                ossKeyState.setValue(upload.getOss_key());
                LipSyncPageKt.reportMaterialUpload("audio");
                LipSyncPageKt.reportMaterialReady("local_upload", "audio");
                return B9.y.INSTANCE;
            default:
                ossKeyState.setValue(upload.getOss_key());
                Downloader.trackUpload("audio");
                Downloader.trackReady("audio");
                return B9.y.INSTANCE;
        }
    }
}
