/*
 * Opens a Matisse picker through the launcher only after PermissionHelper confirms that every
 * permission in selectedItems is held. When they are held, invoke passes the Matisse config
 * straight to launcher.a. Otherwise it sets the shared loading state to true and calls
 * requestPermissions with the fragment manager, the same list and two callbacks built over the
 * same launcher and state. The four branches differ only in the ids given to those callbacks and
 * in how the flag is set.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.assets.DismissPickerAction;
import co.quanotro.hifly.utils.PermissionHelper;
import common.Unit;
import functions.NoArgAction;
import github.leavesczy.matisse.Matisse;

import java.util.List;

public final class MatisseLaunchAction implements NoArgAction {
    public final int actionId;
    /**
     * Despite its name, this list is what gets checked and requested as permissions, not picked
     * media.
     */
    public final List selectedItems;
    public final androidx.activity.compose.p_2 launcher;
    public final Matisse matisse;
    /**
     * Passed only to requestPermissions, so it goes unused when the permissions are already held.
     */
    public final androidx.fragment.app.G_2 fragmentManager;
    /**
     * Set to true just before a permission request starts, and the same object is handed to both
     * callbacks built in invoke.
     */
    public final androidx.compose.runtime.q0_2 isLoadingState;

    public MatisseLaunchAction(List list, androidx.activity.compose.p_2 launcher, Matisse matisse,
            androidx.fragment.app.G_2 fragmentManager, androidx.compose.runtime.q0_2 isLoadingState, int actionId) {
        this.actionId = actionId;
        this.selectedItems = list;
        this.launcher = launcher;
        this.matisse = matisse;
        this.fragmentManager = fragmentManager;
        this.isLoadingState = isLoadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                {
                    PermissionHelper.INSTANCE.getClass();
                    List selectedItems = this.selectedItems;
                    // Checked afresh on every call, so a grant made since an earlier call skips
                    // the request and goes straight to launcher.a.
                    boolean hasAllPermissions = PermissionHelper.hasAllPermissions(selectedItems);
                    androidx.activity.compose.p_2 launcher = this.launcher;
                    Matisse matisse = this.matisse;
                    if (hasAllPermissions) {
                        launcher.a(matisse, null);
                    } else {
                        // The flag is written before requestPermissions is called, not after, so
                        // it already reads true when the request starts.
                        Boolean value = Boolean.TRUE;
                        androidx.compose.runtime.q0_2 isLoadingState = this.isLoadingState;
                        isLoadingState.setValue(value);
                        // Branch 0 pairs DismissPickerAction id 1 with BooleanStateAction id 1;
                        // branches 1 and 2 and the default use 2 with 10, 4 with 23, and 3 with
                        // 22.
                        DismissPickerAction dismissPickerAction = new DismissPickerAction(launcher, matisse, isLoadingState, 1);
                        BooleanStateAction booleanStateAction = new BooleanStateAction(1, isLoadingState);
                        PermissionHelper.requestPermissions(fragmentManager, selectedItems, dismissPickerAction, booleanStateAction);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PermissionHelper.INSTANCE.getClass();
                    List selectedItems = this.selectedItems;
                    boolean hasAllPermissions = PermissionHelper.hasAllPermissions(selectedItems);
                    androidx.activity.compose.p_2 launcher = this.launcher;
                    Matisse matisse = this.matisse;
                    if (hasAllPermissions) {
                        launcher.a(matisse, null);
                    } else {
                        Boolean value = Boolean.TRUE;
                        androidx.compose.runtime.q0_2 isLoadingState = this.isLoadingState;
                        isLoadingState.setValue(value);
                        DismissPickerAction dismissPickerAction = new DismissPickerAction(launcher, matisse, isLoadingState, 2);
                        BooleanStateAction booleanStateAction = new BooleanStateAction(10, isLoadingState);
                        PermissionHelper.requestPermissions(fragmentManager, selectedItems, dismissPickerAction, booleanStateAction);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PermissionHelper.INSTANCE.getClass();
                    List selectedItems = this.selectedItems;
                    boolean hasAllPermissions = PermissionHelper.hasAllPermissions(selectedItems);
                    androidx.activity.compose.p_2 launcher = this.launcher;
                    Matisse matisse = this.matisse;
                    if (hasAllPermissions) {
                        launcher.a(matisse, null);
                    } else {
                        androidx.compose.runtime.q0_2 isLoadingState = this.isLoadingState;
                        // Branches 2 and default set the same flag through
                        // WorkStates.setBooleanState instead of calling setValue directly.
                        WorkStates.setBooleanState(isLoadingState, true);
                        DismissPickerAction dismissPickerAction = new DismissPickerAction(launcher, matisse, isLoadingState, 4);
                        BooleanStateAction booleanStateAction = new BooleanStateAction(23, isLoadingState);
                        PermissionHelper.requestPermissions(fragmentManager, selectedItems, dismissPickerAction, booleanStateAction);
                    }
                    return Unit.INSTANCE;
                }
            // Any actionId other than 0, 1 or 2 lands here, including negative values.
            default:
                {
                    PermissionHelper.INSTANCE.getClass();
                    List selectedItems = this.selectedItems;
                    boolean hasAllPermissions = PermissionHelper.hasAllPermissions(selectedItems);
                    androidx.activity.compose.p_2 launcher = this.launcher;
                    Matisse matisse = this.matisse;
                    if (hasAllPermissions) {
                        launcher.a(matisse, null);
                    } else {
                        androidx.compose.runtime.q0_2 isLoadingState = this.isLoadingState;
                        WorkStates.setBooleanState(isLoadingState, true);
                        DismissPickerAction dismissPickerAction = new DismissPickerAction(launcher, matisse, isLoadingState, 3);
                        BooleanStateAction booleanStateAction = new BooleanStateAction(22, isLoadingState);
                        PermissionHelper.requestPermissions(fragmentManager, selectedItems, dismissPickerAction, booleanStateAction);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
