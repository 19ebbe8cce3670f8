/*
 * One NoArgAction that holds five click actions: confirming the login agreement, submitting a
 * lip-sync generation, finishing an upload, deleting a video, and starting a video download. Each
 * constructor fixes variant and puts its arguments into ten loosely typed fields whose names do
 * not match their contents. invoke casts the fields back per variant, so the field each argument
 * lands in differs per constructor. Any change to a constructor must be mirrored in its case. The
 * real work is handed to UiHelpers, LipSyncPageKt, CloneAuthFields, BaseViewModel tasks or
 * PermissionHelper.
 */
package co.quanotro.hifly.ui.login;

import core.Unit;

import androidx.compose.runtime.E1_2;
import androidx.compose.runtime.o0_2;
import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.q1_2;

import co.quanotro.hifly.base.BaseViewModel;
import co.quanotro.hifly.ui.agent.DispatchAction;
import co.quanotro.hifly.ui.bean.UpLoad;
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;
import co.quanotro.hifly.ui.work.BooleanStateAction;
import co.quanotro.hifly.ui.work.CloneAuthFields;
import co.quanotro.hifly.ui.work.LipSyncPageKt;
import co.quanotro.hifly.ui.work.WorkDialogAction;
import co.quanotro.hifly.ui.work.WorkSaveMode;
import co.quanotro.hifly.ui.work.WorkVideoDownloadLambda;
import co.quanotro.hifly.ui.work.bean.GetVideos;
import co.quanotro.hifly.ui.work.bean.GetVideosItem;
import co.quanotro.hifly.ui.work.viewmodel.DeleteVideoCoroutine;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;
import co.quanotro.hifly.utils.PermissionHelper;

import com.king.ultraswiperefresh.G_2;

import functions.NoArgAction;

import java.util.List;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.z_2;

import app.saveable.DispatchLambda;

import app.compose.util.UiHelpers;

import navigation.NavController;

// Several click actions share this class; variant selects the one that runs.
public final class LoginSubmitTask implements NoArgAction {
    /**
     * 0 is the login constructor, 1 lip-sync, 2 upload, 3 delete and 4 download. The constructors
     * are not written in variant order, so check each assignment rather than its position.
     */
    public final int variant;
    /**
     * Always an o0_2: the countdown in 0, the index in 1, the progress in 2, the tab index in 3
     * and the index in 4.
     */
    public final o0_2 intState;
    /**
     * Holds uiState in 0, sourceState in 1, the UpLoad in 2, the first tab's videos in 3 and the
     * list state in 4.
     */
    public final Object source;
    /**
     * Holds agreed in 0, the toggle in 1, uploading in 2, the second tab's videos in 3 and the
     * requesting flag in 4.
     */
    public final E1_2 observedState;
    public final Object selector;
    public final Object owner;
    public final q0_2 mutableState;
    public final Object handle;
    public final Object target;
    public final Object payload;

    /**
     * Variant 0: dialog goes to mutableState, agreed to observedState, login mode to selector,
     * phone input to owner, code input to handle and the NavController to payload.
     */
    public LoginSubmitTask(q0_2 dialogVisible, q0_2 agreed, q0_2 loginMode, E1_2 uiState, LoginViewModel viewModel, q0_2 phoneInput, o0_2 countdown, q0_2 codeInput, NavController navController) {
        variant = 0;
        this.mutableState = dialogVisible;
        this.observedState = agreed;
        this.selector = loginMode;
        this.source = uiState;
        this.target = viewModel;
        this.owner = phoneInput;
        this.intState = countdown;
        this.handle = codeInput;
        this.payload = navController;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    q0_2 agreed = (q0_2) observedState;
                    q0_2 loginMode = (q0_2) selector;
                    E1_2 uiState = (E1_2) source;
                    LoginViewModel viewModel = (LoginViewModel) target;
                    q0_2 phoneInput = (q0_2) owner;
                    q0_2 codeInput = (q0_2) handle;
                    NavController navController = (NavController) payload;
                    q0_2 dialogVisible = mutableState;
                    // The dialog is closed and agreed set to TRUE before submitting, so the helper
                    // sees consent already given. It also receives true where the plain callbacks
                    // pass false.
                    dialogVisible.setValue(Boolean.FALSE);
                    agreed.setValue(Boolean.TRUE);
                    // Phone mode resubmits the number. Any other mode submits the verification
                    // code and hands navController to that call.
                    if ((LoginMode) loginMode.getValue() == LoginMode.Phone) {
                        UiHelpers.submitPhoneNumber(uiState, viewModel, phoneInput, agreed, dialogVisible, intState, codeInput, loginMode, true);
                    } else {
                        UiHelpers.submitVerificationCode(uiState, viewModel, codeInput, agreed, dialogVisible, phoneInput, navController, true);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    WorkViewModel2 viewModel = (WorkViewModel2) target;
                    q0_2 toggleState = (q0_2) observedState;
                    E1_2 sourceState = (E1_2) source;
                    E1_2 mediaState = (E1_2) payload;
                    q0_2 inputState = (q0_2) selector;
                    q0_2 optionState = (q0_2) owner;
                    q0_2 valueState = (q0_2) handle;
                    o0_2 indexState = intState;
                    // The current index is read once here and passed both as a plain value and as
                    // its state holder, with false as the last argument.
                    int index = ((q1_2) indexState).i();
                    LipSyncPageKt.submitGeneration(viewModel, indexState, mutableState, toggleState, sourceState, mediaState, inputState, optionState, valueState, index, false);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    UpLoad upload = (UpLoad) source;
                    String fileName = (String) target;
                    WorkViewModel2 viewModel = (WorkViewModel2) payload;
                    q0_2 uploading = (q0_2) observedState;
                    q0_2 saveMode = (q0_2) selector;
                    q0_2 ossKey = (q0_2) owner;
                    q0_2 fileNameState = (q0_2) handle;
                    // Progress is reported as 100 through the two progress states first. Then the
                    // save mode becomes Replace, and the upload's oss key and the file name are
                    // recorded.
                    CloneAuthFields.setUploadProgress(viewModel, mutableState, intState, uploading, 100);
                    saveMode.setValue(WorkSaveMode.Replace);
                    ossKey.setValue(upload.getOss_key());
                    fileNameState.setValue(fileName);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    E1_2 firstTabVideos = (E1_2) source;
                    o0_2 selectedIndex = (o0_2) selector;
                    WorkViewModel2 viewModel = (WorkViewModel2) owner;
                    G_2 refreshState = (G_2) handle;
                    o0_2 listIndex = (o0_2) target;
                    o0_2 pageIndex = (o0_2) payload;
                    o0_2 tabIndex = intState;
                    q1_2 tab = (q1_2) tabIndex;
                    // Tab 0 reads the first tab's list, and every other tab reads observedState.
                    // For example, tab 1 uses the second tab's videos.
                    GetVideos getVideos = tab.i() == 0 ? (GetVideos) firstTabVideos.getValue() : (GetVideos) observedState.getValue();
                    // A null list, or a null item at selectedIndex, leaves everything untouched,
                    // the loading flag included.
                    if (getVideos != null) {
                        GetVideosItem getVideosItem = (GetVideosItem) getVideos.getList().get(((q1_2) selectedIndex).i());
                        if (getVideosItem != null) {
                            int id = getVideosItem.getId();
                            // Only tab 1 gives true. This flag goes to DeleteVideoCoroutine
                            // together with the item's id.
                            boolean isSecondTab = tab.i() == 1;
                            // This lambda and the WorkDialogAction below are handed to the
                            // coroutine as its callbacks.
                            DispatchLambda dispatchLambda = new DispatchLambda(mutableState, refreshState, viewModel, listIndex, tabIndex, pageIndex, 14);
                            WorkDialogAction workDialogAction = new WorkDialogAction(13);
                            // Loading is turned on before launchTask, so it is already set while
                            // the delete coroutine runs.
                            BaseViewModel.setLoading(viewModel, true);
                            DeleteVideoCoroutine deleteVideoCoroutine = new DeleteVideoCoroutine(isSecondTab, id, viewModel, workDialogAction, dispatchLambda, null);
                            BaseViewModel.launchTask(viewModel, deleteVideoCoroutine, null, null, 6);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    z_2 scope = (z_2) selector;
                    androidx.fragment.app.G_2 activity = (androidx.fragment.app.G_2) owner;
                    E1_2 listState = (E1_2) source;
                    E1_2 itemState = (E1_2) handle;
                    o0_2 selection = (o0_2) target;
                    String name = (String) payload;
                    q0_2 requesting = (q0_2) observedState;
                    E1_2 permissions = mutableState;
                    o0_2 indexState = intState;
                    // If any permission is missing, requesting is set TRUE and the request goes
                    // out. It carries a DispatchAction built from the same scope, states and name
                    // as the download, plus a BooleanStateAction bound to requesting. If all
                    // permissions are granted, WorkVideoDownloadLambda starts on scope at once
                    // through D_2.v.
                    if (!PermissionHelper.hasAllPermissions((List) permissions.getValue())) {
                        requesting.setValue(Boolean.TRUE);
                        PermissionHelper.requestPermissions(activity, (List) permissions.getValue(), new DispatchAction(scope, requesting, indexState, listState, itemState, selection, name), new BooleanStateAction(28, requesting));
                    } else {
                        D_2.v(scope, null, null, new WorkVideoDownloadLambda(indexState, listState, itemState, selection, name, scope, null), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant 3: the second tab's videos go to observedState, the view model to owner, the refresh
     * state to handle, and the list and page indexes to target and payload.
     */
    public LoginSubmitTask(o0_2 tabIndex, E1_2 firstTabVideos, E1_2 secondTabVideos, o0_2 selectedIndex, WorkViewModel2 viewModel, q0_2 dialogState, G_2 refreshState, o0_2 listIndex, o0_2 pageIndex) {
        variant = 3;
        this.intState = tabIndex;
        this.source = firstTabVideos;
        this.observedState = secondTabVideos;
        this.selector = selectedIndex;
        this.owner = viewModel;
        this.mutableState = dialogState;
        this.handle = refreshState;
        this.target = listIndex;
        this.payload = pageIndex;
    }

    /**
     * Variant 1: the view model goes to target, the media state to payload, and the input, option
     * and value states to selector, owner and handle.
     */
    public LoginSubmitTask(o0_2 indexState, WorkViewModel2 viewModel, q0_2 flagState, q0_2 toggleState, E1_2 sourceState, E1_2 mediaState, q0_2 inputState, q0_2 optionState, q0_2 valueState) {
        variant = 1;
        this.intState = indexState;
        this.target = viewModel;
        this.mutableState = flagState;
        this.observedState = toggleState;
        this.source = sourceState;
        this.payload = mediaState;
        this.selector = inputState;
        this.owner = optionState;
        this.handle = valueState;
    }

    /**
     * Variant 2: progressVisible and progress feed setUploadProgress, and saveMode, ossKey and
     * fileNameState are written when invoke runs.
     */
    public LoginSubmitTask(UpLoad upload, String fileName, WorkViewModel2 viewModel, q0_2 progressVisible, o0_2 progress, q0_2 uploading, q0_2 saveMode, q0_2 ossKey, q0_2 fileNameState) {
        variant = 2;
        this.source = upload;
        this.target = fileName;
        this.payload = viewModel;
        this.mutableState = progressVisible;
        this.intState = progress;
        this.observedState = uploading;
        this.selector = saveMode;
        this.owner = ossKey;
        this.handle = fileNameState;
    }

    /**
     * Variant 4: the permission list state sits in mutableState, the activity in owner, the scope
     * in selector and the item name in payload.
     */
    public LoginSubmitTask(z_2 scope, androidx.fragment.app.G_2 activity, q0_2 permissions, o0_2 indexState, E1_2 listState, E1_2 itemState, o0_2 selection, String name, q0_2 requesting) {
        variant = 4;
        this.selector = scope;
        this.owner = activity;
        this.mutableState = permissions;
        this.intState = indexState;
        this.source = listState;
        this.handle = itemState;
        this.target = selection;
        this.payload = name;
        this.observedState = requesting;
    }
}
