/*
 * Renders one of seven composables from two stored objects and a checked flag, chosen by variant,
 * when Compose calls it with the composer. invoke casts its first argument to the composer and
 * never reads the second. It passes a fixed changed-flags value made by c_2.L. first and second
 * are untyped and are cast per variant, so the constructor arguments must match the types that
 * variant expects, or the cast throws ClassCastException.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman;
import co.quanotro.hifly.ui.livev2.LiveV2ComposablesKt;
import co.quanotro.hifly.ui.livev2.bean.LiveV2MediaInfo;
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackageItem;

import credits.StateUtils;
import guide.ErrorLogger;
import app.compose.util.UiHelpers;

public final class AgentComposeContent implements O9.e_2 {
    public final int variant;
    /**
     * Hold the variant's own arguments. For example, variant 0 reads a String from first and an
     * O9.c_2 from second, while variant 3 reads a String and a modifier.
     */
    public final Object first;
    public final Object second;
    public final boolean checked;

    /**
     * Always sets variant 1, the voice badges. The two Integers may be null because they stay
     * boxed, and i10 is never read.
     */
    public AgentComposeContent(Integer first, Integer second, boolean checked, int i10) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.checked = checked;
    }

    /**
     * Takes the variant from i11 and never reads i10. Callers must supply objects of the types
     * that the chosen case casts to.
     */
    public AgentComposeContent(Object obj, boolean z10, Object obj2, int i10, int i11) {
        this.variant = i11;
        this.first = obj;
        this.checked = z10;
        this.second = obj2;
    }

    /**
     * Always sets variant 5. The one-argument action goes into second and the no-argument action
     * into first, the reverse of variants 2, 4 and default, and case 5 reads them back the same
     * way.
     */
    public AgentComposeContent(boolean z10, O9.c_2 oneArgAction, O9.a_2 noArgAction, int i10) {
        this.variant = 5;
        this.checked = z10;
        this.second = oneArgAction;
        this.first = noArgAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.first;
                O9.c_2 oneArgAction = (O9.c_2) this.second;
                SceneListPageKt.SceneHeader(str, this.checked, oneArgAction, (androidx.compose.runtime.s_2) obj, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
            case 1:
                Integer num = (Integer) this.first;
                Integer num2 = (Integer) this.second;
                VoiceSelector.voiceBadges(num, num2, this.checked, (androidx.compose.runtime.s_2) obj, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
            case 2:
                LiveV2MediaInfo liveV2MediaInfo = (LiveV2MediaInfo) this.first;
                O9.a_2 noArgAction = (O9.a_2) this.second;
                LiveV2ComposablesKt.showMediaInfo(liveV2MediaInfo, this.checked, noArgAction, (androidx.compose.runtime.s_2) obj, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
            case 3:
                String str2 = (String) this.first;
                androidx.compose.ui.v_2 modifier = (androidx.compose.ui.v_2) this.second;
                // The argument order differs from the other cases: flags and composer come first,
                // then the modifier, the text and the checked flag.
                UiHelpers.InputField(androidx.compose.runtime.c_2.L(1), (androidx.compose.runtime.s_2) obj, modifier, str2, this.checked);
                return B9.y.INSTANCE;
            case 4:
                PermanentCreditsPackageItem permanentCreditsPackageItem = (PermanentCreditsPackageItem) this.first;
                O9.a_2 noArgAction2 = (O9.a_2) this.second;
                StateUtils.showCreditsCard(permanentCreditsPackageItem, this.checked, noArgAction2, (androidx.compose.runtime.s_2) obj, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
            case 5:
                O9.c_2 oneArgAction2 = (O9.c_2) this.second;
                O9.a_2 noArgAction3 = (O9.a_2) this.first;
                // Only this case passes 49 to L. Every other case passes 1.
                StateUtils.selectionCard(this.checked, oneArgAction2, noArgAction3, (androidx.compose.runtime.s_2) obj, androidx.compose.runtime.c_2.L(49));
                return B9.y.INSTANCE;
            // Any variant outside 0 to 5 lands here and needs a GuideDigitalHuman in first.
            default:
                GuideDigitalHuman guideDigitalHuman = (GuideDigitalHuman) this.first;
                O9.a_2 noArgAction4 = (O9.a_2) this.second;
                ErrorLogger.showDigitalHumanCard(guideDigitalHuman, this.checked, noArgAction4, (androidx.compose.runtime.s_2) obj, androidx.compose.runtime.c_2.L(1));
                return B9.y.INSTANCE;
        }
    }
}
