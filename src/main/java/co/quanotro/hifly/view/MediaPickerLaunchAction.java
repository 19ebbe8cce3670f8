/*
 * Opens the Matisse picker through the stored launcher once every permission in the list state is
 * granted, and requests the permissions first otherwise. classId picks one of four variants. They
 * differ only in the helper that sets the flag state and in the ids of the two follow-up actions:
 * 0 and 1 use setDialogFlag, while 2 and any other value use setStateValue. The flag is set to
 * true before the request, and the PermissionStateAction passed with the request sets it back to
 * false through the same helper.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.assets.PermissionGrantedAction;
import co.quanotro.hifly.utils.PermissionHelper;

import github.leavesczy.matisse.Matisse;

import java.util.List;

public final class MediaPickerLaunchAction implements O9.a_2 {
    public final int classId;
    public final androidx.activity.compose.p_2 $launcher;
    public final Matisse $mediaPicker;
    public final androidx.fragment.app.G_2 $fragmentManager;
    public final q0_2 $fileListState;
    public final q0_2 $flagState;

    public MediaPickerLaunchAction(androidx.activity.compose.p_2 launcher, Matisse mediaPicker, androidx.fragment.app.G_2 fragmentManager, q0_2 fileListState, q0_2 flagState, int classId) {
        this.classId = classId;
        this.$launcher = launcher;
        this.$mediaPicker = mediaPicker;
        this.$fragmentManager = fragmentManager;
        this.$fileListState = fileListState;
        this.$flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
                // The state must hold a List of permission strings; it is read here for the check
                // and read again for the request.
                List<String> list = (List) this.$fileListState.getValue();
                permissionHelper.getClass();
                if (PermissionHelper.hasAllPermissions(list)) {
                    // All permissions granted: the picker opens at once, with null as the second
                    // argument, and the flag is left unchanged.
                    this.$launcher.a(this.$mediaPicker, null);
                } else {
                    // Set to true before requestPermissions is called.
                    VoiceDialogsKt.setDialogFlag(this.$flagState, true);
                    // PermissionStateAction 3 pairs with this branch: it calls
                    // setDialogFlag(false) and passes the permission_error string to m_2.u,
                    // undoing the true set above.
                    PermissionHelper.requestPermissions(this.$fragmentManager, (List) this.$fileListState.getValue(), new PermissionGrantedAction(this.$launcher, this.$mediaPicker, this.$flagState, 6), new PermissionStateAction(3, this.$flagState));
                }
                return B9.y.INSTANCE;
            case 1:
                PermissionHelper permissionHelper2 = PermissionHelper.INSTANCE;
                List<String> list2 = (List) this.$fileListState.getValue();
                permissionHelper2.getClass();
                if (PermissionHelper.hasAllPermissions(list2)) {
                    this.$launcher.a(this.$mediaPicker, null);
                } else {
                    VoiceDialogsKt.setDialogFlag(this.$flagState, true);
                    // Same as mode 0 but with follow-up ids 7 and 4; PermissionStateAction 4 also
                    // resets through setDialogFlag.
                    PermissionHelper.requestPermissions(this.$fragmentManager, (List) this.$fileListState.getValue(), new PermissionGrantedAction(this.$launcher, this.$mediaPicker, this.$flagState, 7), new PermissionStateAction(4, this.$flagState));
                }
                return B9.y.INSTANCE;
            case 2:
                PermissionHelper permissionHelper3 = PermissionHelper.INSTANCE;
                List<String> list3 = (List) this.$fileListState.getValue();
                permissionHelper3.getClass();
                if (PermissionHelper.hasAllPermissions(list3)) {
                    this.$launcher.a(this.$mediaPicker, null);
                } else {
                    VoiceDialogsKt.setStateValue(this.$flagState, true);
                    // PermissionStateAction 2 resets through setStateValue(false), the same helper
                    // used on the line before.
                    PermissionHelper.requestPermissions(this.$fragmentManager, (List) this.$fileListState.getValue(), new PermissionGrantedAction(this.$launcher, this.$mediaPicker, this.$flagState, 5), new PermissionStateAction(2, this.$flagState));
                }
                return B9.y.INSTANCE;
            // Any classId other than 0, 1 or 2 lands here, with follow-up ids 8 and 5.
            default:
                PermissionHelper permissionHelper4 = PermissionHelper.INSTANCE;
                List<String> list4 = (List) this.$fileListState.getValue();
                permissionHelper4.getClass();
                if (PermissionHelper.hasAllPermissions(list4)) {
                    this.$launcher.a(this.$mediaPicker, null);
                } else {
                    VoiceDialogsKt.setStateValue(this.$flagState, true);
                    PermissionHelper.requestPermissions(this.$fragmentManager, (List) this.$fileListState.getValue(), new PermissionGrantedAction(this.$launcher, this.$mediaPicker, this.$flagState, 8), new PermissionStateAction(5, this.$flagState));
                }
                return B9.y.INSTANCE;
        }
    }
}
