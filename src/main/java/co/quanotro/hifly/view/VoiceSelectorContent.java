/*
 * Holds the ten arguments of VoiceDialogsKt.voiceGroupList and repeats that call with the given
 * composer whenever invoked. The arguments are two VoiceGroups, a Voices, a VoiceList, two actions
 * and four one-argument callbacks. No defaults word is kept, so the call ends with the flag word.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import co.quanotro.hifly.ui.assets.bean.VoiceGroups;
import co.quanotro.hifly.ui.assets.bean.VoiceList;
import co.quanotro.hifly.ui.assets.bean.Voices;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VoiceSelectorContent implements Function2 {
    public final VoiceGroups voiceGroups;
    public final VoiceGroups otherVoiceGroups;
    public final Voices voices;
    public final VoiceList voiceList;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * The four Function1 callbacks share one type, so swapping two in the constructor or the call
     * still compiles but wires each to the wrong parameter of voiceGroupList; keep their order
     * matched.
     */
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final int changed;

    public VoiceSelectorContent(VoiceGroups voiceGroups, VoiceGroups otherVoiceGroups, Voices voices, VoiceList voiceList, Function0 firstAction, Function0 secondAction, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int changed) {
        this.voiceGroups = voiceGroups;
        this.otherVoiceGroups = otherVoiceGroups;
        this.voices = voices;
        this.voiceList = voiceList;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require an s_2 and a non-null Integer; the Integer is unboxed and ignored.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 forces the low bit on before c_2.L.
        int flags = c_2.L(changed | 1);
        VoiceDialogsKt.voiceGroupList(voiceGroups, otherVoiceGroups, voices, voiceList, firstAction, secondAction, firstCallback, secondCallback, thirdCallback, fourthCallback, composer, flags);
        return Unit.INSTANCE;
    }
}
