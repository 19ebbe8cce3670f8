/*
 * Gates an audio upload click. When the URL text is empty and the condition returns true, it hands
 * the navigator a BiometricConsentSpec targeting NavigationTarget.Voice and a follow-up
 * MediaPickerLaunchAction. classId 0 uses the picture strings with picker mode 1, and any other id
 * uses the one-click strings with mode 3. The follow-up is only passed on, so the picker runs only
 * if the navigator invokes it.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;

import github.leavesczy.matisse.Matisse;

public final class VoiceSelectAction implements O9.a_2 {
    public final int classId;
    public final androidx.activity.compose.p_2 $launcher;
    public final O9.a_2 $condition;
    public final O9.e_2 $navigator;
    public final Matisse $mediaPicker;
    public final androidx.fragment.app.G_2 $fragmentManager;
    public final q0_2 $fileListState;
    public final q0_2 $flagState;
    public final String $urlText;

    public VoiceSelectAction(String urlText, O9.a_2 condition, O9.e_2 navigator, androidx.activity.compose.p_2 launcher, Matisse mediaPicker, androidx.fragment.app.G_2 fragmentManager, q0_2 fileListState, q0_2 flagState, int classId) {
        this.classId = classId;
        this.$urlText = urlText;
        this.$condition = condition;
        this.$navigator = navigator;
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
            // $urlText is a plain String fixed at construction, not read from a state, so a
            // different value needs a new instance. The && skips the condition whenever the text
            // is non-empty.
            if (this.$urlText.length() == 0 && ((Boolean) this.$condition.invoke()).booleanValue()) {
                BiometricConsentSpec biometricConsentSpec = new BiometricConsentSpec(NavigationTarget.Voice, "photo_singing", "picture_singing", "upload_audio_click", "audio", "open_audio_picker");
                // Mode 1 raises the flag through setDialogFlag during the permission request,
                // while mode 3 uses setStateValue.
                mediaPickerLaunchAction2 = new MediaPickerLaunchAction(this.$launcher, this.$mediaPicker, this.$fragmentManager, this.$fileListState, this.$flagState, 1);
                this.$navigator.invoke(biometricConsentSpec, mediaPickerLaunchAction2);
            }
            return B9.y.INSTANCE;
        }
        if (this.$urlText.length() == 0 && ((Boolean) this.$condition.invoke()).booleanValue()) {
            BiometricConsentSpec biometricConsentSpec2 = new BiometricConsentSpec(NavigationTarget.Voice, "one_click_material", "one_click_create", "upload_audio_click", "audio", "open_audio_picker");
            mediaPickerLaunchAction = new MediaPickerLaunchAction(this.$launcher, this.$mediaPicker, this.$fragmentManager, this.$fileListState, this.$flagState, 3);
            this.$navigator.invoke(biometricConsentSpec2, mediaPickerLaunchAction);
        }
        return B9.y.INSTANCE;
    }
}
