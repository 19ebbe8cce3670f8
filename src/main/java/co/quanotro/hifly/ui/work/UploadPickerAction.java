/*
 * Opens the media picker behind a consent check. Each invoke builds a MatisseLaunchAction over the
 * permissions, launcher, Matisse instance, fragment manager and picked-media state. It then hands
 * that action, together with a BiometricConsentSpec, to runOrRequest. caseIndex 0 launches picker
 * case 1 with the subtitle_remove video spec, 1 launches case 2 with the video_clone video spec,
 * and any other value launches case 3 with the video_clone image spec. Whether and when the action
 * runs is left to runOrRequest.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.navigation.BiometricConsentConfig;
import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;

import androidx.compose.runtime.MutableState;

import core.Unit;

import github.leavesczy.matisse.Matisse;

import java.util.List;

public final class UploadPickerAction implements functions.NoArgAction {
    public final int caseIndex;
    /**
     * Only its runOrRequest function is used.
     */
    public final BiometricConsentConfig navigator;
    public final List permissions;
    public final androidx.activity.compose.p_2 activityLauncher;
    public final Matisse matisse;
    public final androidx.fragment.app.G_2 fragmentManager;
    public final MutableState pickedMedia;

    public UploadPickerAction(BiometricConsentConfig biometricConsentConfig, List list, androidx.activity.compose.p_2 launcher, Matisse matisse, androidx.fragment.app.G_2 fragmentManager, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.navigator = biometricConsentConfig;
        this.permissions = list;
        this.activityLauncher = launcher;
        this.matisse = matisse;
        this.fragmentManager = fragmentManager;
        this.pickedMedia = mutableState;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        MutableState mutableState = this.pickedMedia;
        androidx.fragment.app.G_2 fragmentManager = this.fragmentManager;
        Matisse matisse = this.matisse;
        androidx.activity.compose.p_2 launcher = this.activityLauncher;
        List list = this.permissions;
        BiometricConsentConfig biometricConsentConfig = this.navigator;
        switch (i) {
            case 0:
                // The picker case is one more than the branch: 0 maps to 1, 1 maps to 2, and the
                // default maps to 3.
                MatisseLaunchAction matisseLaunchAction = new MatisseLaunchAction(list, launcher, matisse, fragmentManager, mutableState, 1);
                // The fourth string is what sets the branches apart: upload_click here, then
                // upload_video_click, then upload_image_click.
                biometricConsentConfig.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.FaceAndVoice, "subtitle_remove", "subtitle_remove", "upload_click", "video", "open_gallery"), matisseLaunchAction);
                return Unit.INSTANCE;
            case 1:
                MatisseLaunchAction matisseLaunchAction2 = new MatisseLaunchAction(list, launcher, matisse, fragmentManager, mutableState, 2);
                biometricConsentConfig.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.FaceAndVoice, "video_clone", "video_clone", "upload_video_click", "video", "open_gallery"), matisseLaunchAction2);
                return Unit.INSTANCE;
            default:
                MatisseLaunchAction matisseLaunchAction3 = new MatisseLaunchAction(list, launcher, matisse, fragmentManager, mutableState, 3);
                // Only this branch passes "image" as the media string and NavigationTarget.Face
                // instead of FaceAndVoice.
                biometricConsentConfig.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.Face, "video_clone", "video_clone", "upload_image_click", "image", "open_gallery"), matisseLaunchAction3);
                return Unit.INSTANCE;
        }
    }
}
