/*
 * Starts a media pick for the agent scene editor by building a BiometricConsentSpec and handing
 * it, with a MediaPickAction, to the stored pickAction. The mode state selects image or video,
 * which sets both the consent target and the media label. The variant picks the material label and
 * which MediaPickAction variant is built.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickMediaAction implements Function0 {
    public final int variant;
    public final Function2 pickAction;
    public final MutableState modeState;
    public final List items;
    public final androidx.activity.compose.p_2 launcher;
    public final androidx.fragment.app.G_2 activity;
    public final Context context;

    public PickMediaAction(Function2 pickAction, MutableState modeState, List items, androidx.activity.compose.p_2 launcher, androidx.fragment.app.G_2 activity, Context context, int i) {
        this.variant = i;
        this.pickAction = pickAction;
        this.modeState = modeState;
        this.items = items;
        this.launcher = launcher;
        this.activity = activity;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        MutableState mode = this.modeState;
        switch (i) {
            case 0: {
                // Mode 0 picks an image, any other mode a video
                boolean isImage = ((Number) mode.getValue()).intValue() == 0;
                // Example: mode 0 gives NavigationTarget.Face with "image", while mode 1 gives
                // FaceAndVoice with "video". The mode must be a Number, since it is cast.
                BiometricConsentSpec spec = new BiometricConsentSpec(isImage ? NavigationTarget.Face : NavigationTarget.FaceAndVoice, "agent_background_material", "agent_scene_edit", "upload_click", isImage ? "image" : "video", "open_gallery");
                // The MediaPickAction is given the mode state object itself, not the value read
                // above.
                this.pickAction.invoke(spec, new MediaPickAction(this.items, this.launcher, this.activity, mode, this.context, 0));
                return unit;
            }
            default: {
                boolean isImage = ((Number) mode.getValue()).intValue() == 0;
                // Same as variant 0, but labelled agent_segment_material and building
                // MediaPickAction variant 1.
                BiometricConsentSpec spec2 = new BiometricConsentSpec(isImage ? NavigationTarget.Face : NavigationTarget.FaceAndVoice, "agent_segment_material", "agent_scene_edit", "upload_click", isImage ? "image" : "video", "open_gallery");
                this.pickAction.invoke(spec2, new MediaPickAction(this.items, this.launcher, this.activity, mode, this.context, 1));
                return unit;
            }
        }
    }
}
