/*
 * Builds or reuses four callbacks on each pass and hands them, together with the current
 * LiveV2UiState, to LiveV2ScreenKt.BottomActionBar. Two callbacks are LiveV2RecordAction
 * instances, one for upload and one for record. The other two are a LiveV2ViewModelAction and a
 * ViewModelStateAction. Each callback is first read with composerImpl.Q(). It is rebuilt and
 * passed to composerImpl.n0 only when its change flag is true or the value read equals
 * androidx.compose.runtime.r_2.b. The four blocks run in the same fixed order on every pass.
 */
package co.quanotro.hifly.ui.livev2;

import actions.ViewModelStateAction;

import android.content.Context;

import androidx.compose.runtime.E1_2;

import github.leavesczy.matisse.Matisse;

public final class VoiceGroupPanel implements O9.e_2 {
    public final Context context;
    public final androidx.activity.compose.p_2 pickerLauncher;
    public final E1_2 listState;
    public final androidx.activity.compose.p_2 cameraLauncher;
    public final androidx.activity.compose.p_2 permissionLauncher;
    public final LiveV2ViewModel viewModel;
    public final androidx.compose.runtime.q0_2 uiState;
    public final androidx.compose.runtime.q0_2 asrState;
    public final androidx.compose.runtime.q0_2 routeState;
    public final Matisse matisse;
    public final androidx.compose.runtime.q0_2 scriptState;
    public final androidx.compose.runtime.q0_2 loadingState;
    public final androidx.compose.runtime.q0_2 errorState;
    /**
     * Only the ViewModelStateAction captures this state.
     */
    public final androidx.compose.runtime.q0_2 playbackState;

    public VoiceGroupPanel(Context context, androidx.activity.compose.p_2 pickerLauncher,
                           androidx.compose.runtime.q0_2 listState, androidx.activity.compose.p_2 cameraLauncher,
                           androidx.activity.compose.p_2 permissionLauncher, LiveV2ViewModel viewModel,
                           androidx.compose.runtime.q0_2 uiState, androidx.compose.runtime.q0_2 asrState,
                           androidx.compose.runtime.q0_2 routeState, Matisse matisse,
                           androidx.compose.runtime.q0_2 scriptState, androidx.compose.runtime.q0_2 loadingState,
                           androidx.compose.runtime.q0_2 errorState, androidx.compose.runtime.q0_2 playbackState) {
        this.context = context;
        this.pickerLauncher = pickerLauncher;
        this.listState = listState;
        this.cameraLauncher = cameraLauncher;
        this.permissionLauncher = permissionLauncher;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.asrState = asrState;
        this.routeState = routeState;
        this.matisse = matisse;
        this.scriptState = scriptState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.playbackState = playbackState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) o;
        int changed = (Integer) o1;
        // Worked values: changed 2 gives shouldRun false and flags 0, changed 3 gives true and 1,
        // and changed 0 gives true and 0.
        boolean shouldRun = (changed & 3) != 2;
        int flags = changed & 1;
        androidx.compose.runtime.x_2 composerImpl = (androidx.compose.runtime.x_2) composer;
        if (composerImpl.T(flags, shouldRun)) {
            // Read once, before any callback is built, so BottomActionBar gets the value seen on
            // this pass.
            LiveV2UiState uiStateValue = (LiveV2UiState) uiState.getValue();
            // Remembered callbacks are rebuilt only when their captured inputs change.
            boolean uploadChanged = composerImpl.h(context) | composerImpl.h(pickerLauncher) | composerImpl.f(listState)
                    | composerImpl.h(cameraLauncher) | composerImpl.h(permissionLauncher);
            // The checks above are joined with | rather than ||, so every composerImpl call runs
            // even after an earlier one returns true. asrState, routeState, matisse and the
            // script, loading and error states are captured by the action but are not part of the
            // check.
            Object onUpload = composerImpl.Q();
            if (uploadChanged || onUpload == androidx.compose.runtime.r_2.b) {
                // Kind 2 makes this instance call onSourceSelected with Upload.
                onUpload = new LiveV2RecordAction(asrState, routeState, permissionLauncher, context, pickerLauncher,
                        matisse, cameraLauncher, listState, scriptState, loadingState, errorState, 2);
                composerImpl.n0(onUpload);
            }
            // These are the same five inputs as the upload check, evaluated again so this block
            // has its own result.
            boolean recordChanged = composerImpl.h(context) | composerImpl.h(pickerLauncher) | composerImpl.f(listState)
                    | composerImpl.h(cameraLauncher) | composerImpl.h(permissionLauncher);
            Object onRecord = composerImpl.Q();
            if (recordChanged || onRecord == androidx.compose.runtime.r_2.b) {
                // Kind 3 reaches the default branch of LiveV2RecordAction, which passes Record.
                onRecord = new LiveV2RecordAction(asrState, routeState, permissionLauncher, context, pickerLauncher,
                        matisse, cameraLauncher, listState, scriptState, loadingState, errorState, 3);
                composerImpl.n0(onRecord);
            }
            // Depends only on viewModel and uiState, the two values the action captures.
            boolean viewModelChanged = composerImpl.h(viewModel) | composerImpl.f(uiState);
            Object viewModelAction = composerImpl.Q();
            if (viewModelChanged || viewModelAction == androidx.compose.runtime.r_2.b) {
                viewModelAction = new LiveV2ViewModelAction(viewModel, uiState, 2);
                composerImpl.n0(viewModelAction);
            }
            // Checks the same two inputs in the opposite order. The action also captures
            // playbackState, which is not part of the check.
            boolean stateChanged = composerImpl.f(uiState) | composerImpl.h(viewModel);
            Object stateAction = composerImpl.Q();
            if (stateChanged || stateAction == androidx.compose.runtime.r_2.b) {
                stateAction = new ViewModelStateAction(viewModel, uiState, playbackState, 17);
                composerImpl.n0(stateAction);
            }
            // Callbacks go in the order upload, record, view-model action, state action, followed
            // by composerImpl and 0.
            LiveV2ScreenKt.BottomActionBar(uiStateValue, (O9.a_2) onUpload, (O9.a_2) onRecord,
                    (O9.a_2) viewModelAction, (O9.a_2) stateAction, composerImpl, 0);
        } else {
            // Taken when composerImpl.T(flags, shouldRun) is false: none of the four blocks runs
            // and BottomActionBar is not called on this pass.
            composerImpl.W();
        }
        return B9.y.INSTANCE;
    }
}
