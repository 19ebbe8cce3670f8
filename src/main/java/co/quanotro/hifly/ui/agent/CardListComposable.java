/*
 * Composable body that forwards its captured values to AgentPanels.renderLabelRow on the composer
 * given as the first argument. These are the list, count, spacing, the W0_2 state object, color,
 * radius, elevation and two boolean switches.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import core.NoValue;

import java.util.List;

public final class CardListComposable implements functions.TwoArgAction {

    public final List items;
    public final int count;
    public final float spacing;
    public final androidx.compose.foundation.W0_2 state;
    public final long color;
    public final float radius;
    public final float elevation;
    public final boolean selectable;
    public final boolean clickable;

    /**
     * unusedFlags is dropped, so nothing the caller passes here reaches the flag value used in
     * invoke.
     */
    public CardListComposable(List items, int count, float spacing, androidx.compose.foundation.W0_2 state, long color, float radius, float elevation, boolean selectable, boolean clickable, int unusedFlags) {
        this.items = items;
        this.count = count;
        this.spacing = spacing;
        this.state = state;
        this.color = color;
        this.radius = radius;
        this.elevation = elevation;
        this.selectable = selectable;
        this.clickable = clickable;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        // The flag value is computed from the constant 24577 on every call. It never comes from
        // $changed or from a stored field.
        int changedFlags = androidx.compose.runtime.c_2.L(24577);
        List list = this.items;
        int itemCount = this.count;
        float itemSpacing = this.spacing;
        androidx.compose.foundation.W0_2 scrollState = this.state;
        long itemColor = this.color;
        float itemRadius = this.radius;
        float itemElevation = this.elevation;
        boolean isSelectable = this.selectable;
        boolean isClickable = this.clickable;
        AgentPanels.renderLabelRow(list, itemCount, itemSpacing, scrollState, itemColor, itemRadius, itemElevation, isSelectable, isClickable, $composer2, changedFlags);
        return NoValue.INSTANCE;
    }
}
