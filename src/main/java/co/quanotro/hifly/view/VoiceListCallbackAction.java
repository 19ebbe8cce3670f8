/*
 * Passes the stored VoiceList to the stored callback when invoked and returns Unit. Both branches
 * do the same, so classId does not change the outcome.
 */
package co.quanotro.hifly.view;

import co.quanotro.hifly.ui.assets.bean.VoiceList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoiceListCallbackAction implements Function0 {
    public final int classId;
    public final Function1 $callback;
    public final VoiceList $voice;

    public VoiceListCallbackAction(Function1 callback, VoiceList voice, int classId) {
        this.classId = classId;
        this.$callback = callback;
        this.$voice = voice;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // The callback must be non-null; the voice is passed as stored, whatever its value.
        if (id != 0) {
            this.$callback.invoke(this.$voice);
            return Unit.INSTANCE;
        }
        Function1 callback = this.$callback;
        VoiceList voice = this.$voice;
        callback.invoke(voice);
        return Unit.INSTANCE;
    }
}
