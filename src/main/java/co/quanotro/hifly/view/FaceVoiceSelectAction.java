/*
 * Gates a media upload click. Only when the text state is empty and the condition returns true
 * does it hand a BiometricConsentSpec and a follow-up MediaPickerLaunchAction to the navigator.
 * classId 0 targets NavigationTarget.Face with the picture strings and picker mode 0; any other id
 * targets FaceAndVoice with the one-click strings and mode 2. The follow-up is only constructed
 * and passed on, so the picker starts only if the navigator invokes it.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;

import github.leavesczy.matisse.Matisse;

public final class FaceVoiceSelectAction implements O9.a_2 {
    public final int classId;
    public final androidx.activity.compose.p_2 $launcher;
    public final O9.a_2 $condition;
    public final O9.e_2 $navigator;
    public final Matisse $mediaPicker;
    public final androidx.fragment.app.G_2 $fragmentManager;
    public final q0_2 $fileListState;
    public final q0_2 $flagState;
    public final q0_2 $textState;

    public FaceVoiceSelectAction(O9.a_2 condition, O9.e_2 navigator, q0_2 textState, androidx.activity.compose.p_2 launcher, Matisse mediaPicker, androidx.fragment.app.G_2 fragmentManager, q0_2 fileListState, q0_2 flagState, int classId) {
        this.classId = classId;
        this.$condition = condition;
        this.$navigator = navigator;
        this.$textState = textState;
        this.$launcher = launcher;
        this.$mediaPicker = mediaPicker;
        this.$fragmentManager = fragmentManager;
        this.$fileListState = fileListState;
        this.$flagState = flagState;
    }

    @Override
    public final Object invoke() {
        MediaPickerLaunchAction mediaPickerLaunchAction;
        MediaPickerLaunchAction mediaPickerLaunchAction2;
        int id = this.classId;
        if (id == 0) {
            // The && short-circuits, so the condition callback is not called at all when the text
            // is non-empty. The state must hold a non-null String for the length check.
            if (((String) this.$textState.getValue()).length() == 0 && ((Boolean) this.$condition.invoke()).booleanValue()) {
                BiometricConsentSpec biometricConsentSpec = new BiometricConsentSpec(NavigationTarget.Face, "photo_singing", "picture_singing", "upload_click", "image", "open_gallery");
                // Mode 0 of MediaPickerLaunchAction raises the flag via setDialogFlag while
                // permissions are requested.
                mediaPickerLaunchAction2 = new MediaPickerLaunchAction(this.$launcher, this.$mediaPicker, this.$fragmentManager, this.$fileListState, this.$flagState, 0);
                this.$navigator.invoke(biometricConsentSpec, mediaPickerLaunchAction2);
            }
            return B9.y.INSTANCE;
        }
        if (((String) this.$textState.getValue()).length() == 0 && ((Boolean) this.$condition.invoke()).booleanValue()) {
            BiometricConsentSpec biometricConsentSpec2 = new BiometricConsentSpec(NavigationTarget.FaceAndVoice, "one_click_material", "one_click_create", "upload_click", "image_video", "open_gallery");
            // Mode 2 raises the same flag via setStateValue instead.
            mediaPickerLaunchAction = new MediaPickerLaunchAction(this.$launcher, this.$mediaPicker, this.$fragmentManager, this.$fileListState, this.$flagState, 2);
            this.$navigator.invoke(biometricConsentSpec2, mediaPickerLaunchAction);
        }
        return B9.y.INSTANCE;
    }
}
