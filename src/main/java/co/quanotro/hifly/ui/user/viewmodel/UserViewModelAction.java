/*
 * One no-argument callback class whose behaviour is picked by an integer id given at construction,
 * so a single class serves many call sites. invoke switches on that id. Some ids show a toast,
 * some clear the app-wide loading flag, some send upload and ready tracking events for image or
 * video material, and the rest do nothing. Every branch, including unknown ids, returns
 * Unit.INSTANCE, so callers get no result to act on.
 */
package co.quanotro.hifly.ui.user.viewmodel;

import co.quanotro.hifly.App;
import co.quanotro.hifly.AppViewModelProvider;
import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.base.BaseApplication;
import co.quanotro.hifly.base.BaseViewModel;
import co.quanotro.hifly.ui.work.LipSyncPageKt;
import co.quanotro.hifly.ui.work.WorkPageKt;
import common.Unit;
import functions.NoArgAction;
import toast.ToastUtils;
import tracking.MaterialTracking;

public final class UserViewModelAction implements NoArgAction {
    /**
     * Chooses the branch in invoke and is fixed for the object's life; ids below 0 or above 28
     * fall to the default branch and do nothing.
     */
    public final int actionId;

    public UserViewModelAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                ToastUtils.show("已保存");
                return Unit.INSTANCE;
            case 7:
                // Reads the permission error text from the application's string resources, while
                // ids 6, 11, 20 and 27 show literal text.
                ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                {
                    App.Companion.getClass();
                    // Ids 9, 18 and 26 all run this same step, turning off the loading flag on the
                    // app-level view model so that a loading state set elsewhere is cleared here.
                    BaseViewModel.setLoading(AppViewModelProvider.getAppViewModel(), false);
                    return Unit.INSTANCE;
                }
            case 10:
                // Upload success is tracked before ready success for the same media type; id 12
                // repeats this pair for image.
                WorkPageKt.trackMaterialUploadSuccess("video");
                WorkPageKt.trackMaterialReadySuccess("video");
                return Unit.INSTANCE;
            case 11:
                ToastUtils.show("举报成功");
                return Unit.INSTANCE;
            case 12:
                WorkPageKt.trackMaterialUploadSuccess("image");
                WorkPageKt.trackMaterialReadySuccess("image");
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                // Ids 17 and 19 report through LipSyncPageKt instead, passing local_upload as the
                // first argument of the ready report together with the media type.
                LipSyncPageKt.reportMaterialUpload("image");
                LipSyncPageKt.reportMaterialReady("local_upload", "image");
                return Unit.INSTANCE;
            case 18:
                {
                    App.Companion.getClass();
                    BaseViewModel.setLoading(AppViewModelProvider.getAppViewModel(), false);
                    return Unit.INSTANCE;
                }
            case 19:
                LipSyncPageKt.reportMaterialUpload("video");
                LipSyncPageKt.reportMaterialReady("local_upload", "video");
                return Unit.INSTANCE;
            case 20:
                ToastUtils.show("举报成功");
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                // Id 25 sends the same pair of image events through MaterialTracking rather than
                // WorkPageKt.
                MaterialTracking.trackUploadSuccess("image");
                MaterialTracking.trackReadySuccess("image");
                return Unit.INSTANCE;
            case 26:
                {
                    App.Companion.getClass();
                    BaseViewModel.setLoading(AppViewModelProvider.getAppViewModel(), false);
                    return Unit.INSTANCE;
                }
            case 27:
                ToastUtils.show("举报成功");
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
