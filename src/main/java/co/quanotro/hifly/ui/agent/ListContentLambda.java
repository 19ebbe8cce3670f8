/*
 * Captures the eleven arguments of TimelineUiHelpers.renderTrackRow and passes them back in the
 * same order each time invoke is called with a composer. The second invoke argument is ignored.
 */
package co.quanotro.hifly.ui.agent;

import java.util.List;

/** Composable content lambda that renders a track row from its captured items. */
public final class ListContentLambda implements O9.e_2 {
    public final List $items;
    public final int $selectedIndex;
    public final float $rowCount;
    public final androidx.compose.foundation.W0_2 $level;
    public final int $accent;
    public final float $colors;
    public final float $backgroundColor;
    public final boolean $positive;
    public final O9.c_2 $rowItemType;
    public final O9.f_2 $itemContent;
    public final O9.c_2 $horizontalArrangement;

    /**
     * The changed argument is not kept: the flags handed to renderTrackRow come from c_2.L(1) on
     * every invoke.
     */
    public ListContentLambda(List items, int selectedIndex, float rowCount, androidx.compose.foundation.W0_2 level, int accent, float colors, float backgroundColor, boolean positive, O9.c_2 rowItemType, O9.f_2 itemContent, O9.c_2 horizontalArrangement, int changed) {
        this.$items = items;
        this.$selectedIndex = selectedIndex;
        this.$rowCount = rowCount;
        this.$level = level;
        this.$accent = accent;
        this.$colors = colors;
        this.$backgroundColor = backgroundColor;
        this.$positive = positive;
        this.$rowItemType = rowItemType;
        this.$itemContent = itemContent;
        this.$horizontalArrangement = horizontalArrangement;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the composer, or this cast throws ClassCastException before anything is
        // rendered.
        androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
        int $changed = androidx.compose.runtime.c_2.L(1);
        // All fields are final, so each invoke passes the same captured references, including the
        // same items list.
        TimelineUiHelpers.renderTrackRow(this.$items, this.$selectedIndex, this.$rowCount, this.$level, this.$accent, this.$colors, this.$backgroundColor, this.$positive, this.$rowItemType, this.$itemContent, this.$horizontalArrangement, $composer, $changed);
        return B9.y.INSTANCE;
    }
}
