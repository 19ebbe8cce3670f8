/*
 * Composable content lambda that draws one of three item rows again with the values captured at
 * construction. kind picks the row and the type that item must have; the Composer and the Integer
 * come from the caller on each invoke, while selected, enabled, onClick and changed stay fixed for
 * the instance's life.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import app.ui.action.NoArgAction;
import app.ui.action.TwoArgAction;
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem;
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem;
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup;
import co.quanotro.hifly.view.VoiceDialogsKt;
import coil3.network.k_2;
import kotlin.Unit;

public final class DecorationStyleContent implements TwoArgAction {
    public final int kind;
    public final Object item;
    public final boolean selected;
    public final boolean enabled;
    public final NoArgAction onClick;
    public final int changed;

    public DecorationStyleContent(Object obj, boolean z, boolean z2, NoArgAction noArgAction,
                                  int i, int i2) {
        this.kind = i2;
        this.item = obj;
        this.selected = z;
        this.enabled = z2;
        this.onClick = noArgAction;
        this.changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast of item depends on kind: kind 0 needs a DecorationStyleItem, kind 1 a
        // LiveV2VoiceGroup and any other kind a VoiceGroupsItem; a mismatch throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                DecorationStyleItem decorationStyleItem = (DecorationStyleItem) this.item;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 forces the lowest bit on before the value goes to updateChangedFlags,
                // so changed 6 becomes 7 and changed 7 stays 7.
                int iUpdateChangedFlags = c_2.updateChangedFlags(this.changed | 1);

                AgentActionsKt.DecorationStyle(
                        decorationStyleItem,
                        this.selected,
                        this.enabled,
                        this.onClick,
                        composer,
                        iUpdateChangedFlags);

                return Unit.INSTANCE;
            case 1:
                LiveV2VoiceGroup liveV2VoiceGroup = (LiveV2VoiceGroup) this.item;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = c_2.updateChangedFlags(this.changed | 1);

                k_2.o(
                        liveV2VoiceGroup,
                        this.selected,
                        this.enabled,
                        this.onClick,
                        composer2,
                        iUpdateChangedFlags2);

                return Unit.INSTANCE;
            default:
                VoiceGroupsItem voiceGroupsItem = (VoiceGroupsItem) this.item;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = c_2.updateChangedFlags(this.changed | 1);

                VoiceDialogsKt.voiceGroupItem(
                        voiceGroupsItem,
                        this.selected,
                        this.enabled,
                        this.onClick,
                        composer3,
                        iUpdateChangedFlags3);

                return Unit.INSTANCE;
        }
    }
}
