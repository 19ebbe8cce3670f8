/*
 * Stores all twenty-three arguments of VoiceDialogsKt.videoPickerScreen and replays that single
 * call with the supplied composer each time it is invoked. The arguments are a G_2 host, voice
 * group and voice data, a RecommendVideos, a string, a boolean and many Function0, Function1 and
 * Function2 handlers. The fields keep the exact parameter order of videoPickerScreen, which the
 * constructor also follows. Apart from forcing the low bit of changed, nothing is altered between
 * construction and the call.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import co.quanotro.hifly.ui.assets.bean.VoiceGroups;
import co.quanotro.hifly.ui.assets.bean.VoiceList;
import co.quanotro.hifly.ui.assets.bean.Voices;
import co.quanotro.hifly.ui.work.bean.RecommendVideos;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VoiceSettingsContent implements Function2 {
    public final androidx.fragment.app.G_2 host;
    public final VoiceGroups voiceGroups;
    public final VoiceGroups otherVoiceGroups;
    public final Voices voices;
    public final VoiceList voiceList;
    public final RecommendVideos recommendVideos;
    public final Function0 firstAction;
    public final Function1 firstCallback;
    /**
     * firstPairCallback and secondPairCallback are the only two-argument handlers. The nine
     * Function1 fields share one type, as do the four Function0 fields, so a misordered argument
     * still compiles and silently reaches the wrong parameter.
     */
    public final Function2 firstPairCallback;
    public final String text;
    public final Function1 secondCallback;
    public final Function0 secondAction;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function0 thirdAction;
    public final Function1 fifthCallback;
    public final Function1 sixthCallback;
    public final Function1 seventhCallback;
    public final boolean flag;
    public final Function1 eighthCallback;
    public final Function1 ninthCallback;
    public final Function0 fourthAction;
    public final Function2 secondPairCallback;
    /**
     * changed has its low bit forced on at invoke time, while defaults is handed to
     * videoPickerScreen unchanged.
     */
    public final int changed;
    public final int defaults;

    public VoiceSettingsContent(androidx.fragment.app.G_2 host, VoiceGroups voiceGroups, VoiceGroups otherVoiceGroups, Voices voices, VoiceList voiceList, RecommendVideos recommendVideos, Function0 firstAction, Function1 firstCallback, Function2 firstPairCallback, String text, Function1 secondCallback, Function0 secondAction, Function1 thirdCallback, Function1 fourthCallback, Function0 thirdAction, Function1 fifthCallback, Function1 sixthCallback, Function1 seventhCallback, boolean flag, Function1 eighthCallback, Function1 ninthCallback, Function0 fourthAction, Function2 secondPairCallback, int changed, int defaults) {
        this.host = host;
        this.voiceGroups = voiceGroups;
        this.otherVoiceGroups = otherVoiceGroups;
        this.voices = voices;
        this.voiceList = voiceList;
        this.recommendVideos = recommendVideos;
        this.firstAction = firstAction;
        this.firstCallback = firstCallback;
        this.firstPairCallback = firstPairCallback;
        this.text = text;
        this.secondCallback = secondCallback;
        this.secondAction = secondAction;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.thirdAction = thirdAction;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.seventhCallback = seventhCallback;
        this.flag = flag;
        this.eighthCallback = eighthCallback;
        this.ninthCallback = ninthCallback;
        this.fourthAction = fourthAction;
        this.secondPairCallback = secondPairCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an s_2 and obj2 a non-null Integer, or a cast throws; the Integer's value is
        // discarded.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int flags = c_2.L(changed | 1);
        // The composer, the flag word and defaults follow the twenty-three stored values, whose
        // order must stay in step with both the constructor and videoPickerScreen.
        VoiceDialogsKt.videoPickerScreen(host, voiceGroups, otherVoiceGroups, voices, voiceList, recommendVideos, firstAction, firstCallback, firstPairCallback, text, secondCallback, secondAction, thirdCallback, fourthCallback, thirdAction, fifthCallback, sixthCallback, seventhCallback, flag, eighthCallback, ninthCallback, fourthAction, secondPairCallback, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
