/*
 * Adapts a no-argument action into a two-argument composable lambda, choosing which UI function to
 * render by kind. The first argument is always taken as the Composer. Kinds 0 and 1 inspect the
 * integer in the second argument, and the other kinds unbox it and ignore it. Every branch passes
 * the stored action to the function it calls and returns Unit.
 */
package co.quanotro.hifly;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.c_2;

import co.quanotro.hifly.ui.agent.AgentActionsKt;
import co.quanotro.hifly.ui.agent.AgentInputContent;
import co.quanotro.hifly.ui.livev2.LiveV2ComposablesKt;
import co.quanotro.hifly.view.VoiceDialogsKt;

import errors.ErrorLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.ActionContentKt;

public final class ScreenContentLambda implements Function2 {
    public final Function0 action;
    public final int kind;

    /**
     * The first int is ignored and the second becomes the kind, so (5, 2, f) renders kind 2.
     */
    public ScreenContentLambda(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.action = function0;
    }

    public ScreenContentLambda(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i2 = MainActivity.$stable;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The first argument is bit 0 of the int. The second is true unless its low two
                // bits equal 2: 2 gives false and goes to W(), while 3 gives true and renders.
                if (composerImpl.T(intValue & 1, (intValue & 3) != 2)) {
                    ServiceBindings.INSTANCE.getClass();
                    // Kinds 0 and 1 make the same call and differ only in passing providerZero or
                    // providerOne.
                    V7.c_2.a(function0, null, false, null, null, null, null, null, null, ServiceBindings.providerZero, composerImpl, 805306368, 510);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int i3 = MainActivity.$stable;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ServiceBindings.INSTANCE.getClass();
                    V7.c_2.a(function0, null, false, null, null, null, null, null, null, ServiceBindings.providerOne, composerImpl2, 805306368, 510);
                } else {
                    composerImpl2.W();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                AgentActionsKt.ActionRow(c_2.L(1), function0, composer3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                AgentActionsKt.ActionButton(c_2.L(1), function0, composer4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                AgentInputContent.InputContent(c_2.L(1), function0, composer5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                // Kind 5 and the default pass c_2.L(7), while kinds 2 to 4, 6 and 7 pass c_2.L(1).
                ActionContentKt.ActionContent(c_2.L(7), function0, composer6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                LiveV2ComposablesKt.showUploadCard(c_2.L(1), function0, composer7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                ErrorLogger.ErrorContent(c_2.L(1), function0, composer8);
                return Unit.INSTANCE;
            // Any kind of 8 or more, or any negative kind, lands here.
            default:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                VoiceDialogsKt.bottomSheet(c_2.L(7), function0, composer9);
                return Unit.INSTANCE;
        }
    }
}
