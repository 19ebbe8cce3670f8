/*
 * Replays one of two composables with captured arguments when Compose calls it with a composer.
 * caseId 0 calls AgentInputContent.Content, and any other value calls
 * VoiceDialogsKt.deleteConfirmDialog. Each constructor sets its own caseId.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import co.quanotro.hifly.view.VoiceDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgentComposeLambda2 implements Function2 {
    public final int caseId;
    public final Function0 action;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Passed as the same boolean argument in both branches, whatever composable receives it.
     */
    public final boolean body;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public AgentComposeLambda2(String str, String str2, Q0.b_2 painter, boolean body, Function0 action, boolean flag, int changed, int defaults) {
        this.caseId = 0;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = painter;
        this.body = body;
        this.action = action;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.caseId) {
            case 0:
                // ORs 1 into the stored changed value before passing it through c_2.L. The
                // changedArg given to invoke() is not used.
                AgentInputContent.Content((String) this.firstArg, (String) this.secondArg, (Q0.b_2) this.thirdArg, this.body, this.action, this.flag, (Composer) composer, androidx.compose.runtime.c_2.L(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // The stored action becomes the first argument, followed by the three Function0
                // slots in order.
                VoiceDialogsKt.deleteConfirmDialog(this.action, (Function0) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, this.body, this.flag, (Composer) composer, androidx.compose.runtime.c_2.L(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Case 1 constructor. All three extra slots hold Function0 callbacks for the delete dialog.
     */
    public AgentComposeLambda2(Function0 action, Function0 first, Function0 second, Function0 third, boolean body, boolean flag, int changed, int defaults) {
        this.caseId = 1;
        this.action = action;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.body = body;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
