/*
 * Function2 that a Compose host calls with a Composer and change flags to render
 * LayerWebView.LayerContent for one entry of a list. It holds the modifier, the shared items list,
 * the entry's index and the item count, and forwards them unchanged; both kind branches run
 * identical code.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayerContentRenderer implements Function2 {

    public final int kind;
    public final androidx.compose.ui.v_2 modifier;
    public final ArrayList items;
    public final int itemIndex;
    public final int itemCount;

    public LayerContentRenderer(androidx.compose.ui.v_2 modifier, ArrayList items, int itemIndex, int itemCount, int extra, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.itemIndex = itemIndex;
        this.itemCount = itemCount;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
        case 0: {
            Composer current = (Composer) composer;
            ((Integer) changed).getClass();
            int flags = androidx.compose.runtime.c_2.L(1);
            LayerWebView.LayerContent(modifier, this.items, itemIndex, itemCount, current, flags);
            return Unit.INSTANCE;
        }
        default: {
            Composer current = (Composer) composer;
            ((Integer) changed).getClass();
            int flags = androidx.compose.runtime.c_2.L(1);
            LayerWebView.LayerContent(modifier, this.items, itemIndex, itemCount, current, flags);
            return Unit.INSTANCE;
        }
        }
    }
}
