package co.quanotro.hifly.view;

import co.quanotro.hifly.ui.assets.bean.VoiceList;

public final class VoiceListCallbackAction implements O9.a_2 {
    public final int classId;
    public final O9.c_2 $callback;
    public final VoiceList $voice;

    public VoiceListCallbackAction(O9.c_2 callback, VoiceList voice, int classId) {
        this.classId = classId;
        this.$callback = callback;
        this.$voice = voice;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // Both branches pass $voice to $callback exactly once, so classId does not change the
        // outcome.
        if (id != 0) {
            this.$callback.invoke(this.$voice);
            return B9.y.INSTANCE;
        }
        O9.c_2 callback = this.$callback;
        VoiceList voice = this.$voice;
        callback.invoke(voice);
        return B9.y.INSTANCE;
    }
}
