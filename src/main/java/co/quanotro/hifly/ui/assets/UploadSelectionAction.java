/*
 * Callback that passes navigator.requestConsent a BiometricConsentSpec together with a
 * PickImageAction to run afterwards. Variant 0 builds an image spec targeting
 * NavigationTarget.Face and a PickImageAction of variant 0. Any other value builds a video spec
 * targeting FaceAndVoice and a PickImageAction of variant 1. The picker is not started here;
 * whether and when the PickImageAction runs is left to requestConsent.
 */
package co.quanotro.hifly.ui.assets;

import androidx.activity.compose.p_2;

import co.quanotro.hifly.navigation.BiometricConsentConfig;
import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;

import github.leavesczy.matisse.Matisse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadSelectionAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final BiometricConsentConfig navigator;
    public final p_2 launcher;
    public final Matisse matisse;

    public UploadSelectionAction(BiometricConsentConfig navigator, p_2 launcher, Matisse matisse, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.launcher = launcher;
        this.matisse = matisse;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The six strings go to the spec constructor in a fixed order; changing one
                    // changes what requestConsent receives for every image upload started here.
                    this.navigator.requestConsent.invoke(new BiometricConsentSpec(NavigationTarget.Face,
                            "face_image_actor", "digital_asset_actor_photo", "upload_click", "image",
                            "open_image_picker"), new PickImageAction(this.launcher, this.matisse, 0));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch, reached by any value other than 0, differs from variant
                    // 0 only in its target, its strings and the PickImageAction variant, which is
                    // 1.
                    this.navigator.requestConsent.invoke(new BiometricConsentSpec(NavigationTarget.FaceAndVoice,
                            "face_video_actor", "digital_asset_actor_video", "upload_click", "video",
                            "open_video_picker"), new PickImageAction(this.launcher, this.matisse, 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
